/*
 * Walks the service screens against the stub server: from home's repair card to the category list,
 * then sub-categories, then service details with reviews. Requests go through
 * RequestServiceActivity, or through InsuranceFrom for the "Insurance" category only. open builds
 * a screen from an intent, and started takes the next intent a screen launched and checks its
 * target, so each step hands the real intent to the next screen. details builds the extras that
 * ServiceDetails and both request forms read, varying only the service id and category. The
 * request tests sign a user in through TestServer.signIn and read the forms the server recorded,
 * including the credit the profile shows afterwards.
 */
package com.brabeno.pk;

import static com.brabeno.pk.TestServer.row;
import static com.brabeno.pk.TestServer.signIn;
import static com.brabeno.pk.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.adapter.SubCategoryAdapter;
import com.brabeno.pk.model.service_cat_2.GetServiceCat2;
import com.brabeno.pk.stub.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * JUnit makes one instance per test, so every test starts its own stub server.
     */
    private final StubServer server = TestServer.start();

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent started(Activity from, Class<?> screen) {
        // The intent is taken off the shadow's queue, so asking twice for the same click finds
        // nothing the second time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent details(String id, String cat) {
        // RequestServiceActivity receives "sub_cat1_name" as "Engine", and InsuranceFrom receives
        // "regularprice" as "1500".
        return new Intent().putExtra("name", "Engine Tune-up").putExtra("details", "<p>Tune-up</p>").putExtra("id", id)
                .putExtra("id_sub_1", "1").putExtra("cat", cat).putExtra("sub_cat1_name", "Engine").putExtra("regularprice", "1500");
    }

    @Test
    public void categoryRowOpensSubCategoriesWhoseBuyOpensDetails() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.findViewById(R.id.repair_card_car).performClick();
        ServiceActivityList list = open(ServiceActivityList.class, started(home, ServiceActivityList.class));
        assertEquals("Car repair", text(list, R.id.service_title_txt));
        // Of the two categories, row 0 opens sub-category "1".
        row(list.findViewById(R.id.service_recycler), 2, 0).performClick();
        Intent intent = started(list, SubCategoryActivity.class);
        assertEquals("1", intent.getStringExtra("sub_1_id"));

        SubCategoryActivity sub = open(SubCategoryActivity.class, intent);
        assertEquals("Engine", text(sub, R.id.service_title_txt));
        View tuneUp = row(sub.findViewById(R.id.service_recycler), 2, 0);
        // Sub-category rows show the price followed by " BDT".
        assertEquals("1500 BDT", text(tuneUp, R.id.price));
        tuneUp.findViewById(R.id.but_btn).performClick();
        intent = started(sub, ServiceDetails.class);
        assertEquals("11", intent.getStringExtra("id"));
        assertEquals("Repair car", intent.getStringExtra("cat"));
    }

    @Test
    public void detailsShowReviewsAndTheirAverage() {
        ServiceDetails details = open(ServiceDetails.class, details("11", "Repair car"));
        // The "<p>Tune-up</p>" extra is shown as plain text, and trim drops the line breaks the
        // paragraph leaves behind.
        assertEquals("Tune-up", text(details, R.id.service_details_txt).trim());
        View first = row(details.findViewById(R.id.review_recycler), 3, 0);
        assertEquals("Rahim", text(first, R.id.name));
        // Three reviews averaging 4 show as "4.00" with two decimals, while the no-review case
        // shows "0.0".
        assertEquals("4.00", text(details, R.id.rating_txt));
        assertEquals("(3 reviews)", text(details, R.id.rating_count));
    }

    @Test
    public void detailsWithoutReviewsShowZeroAndTheEmptyText() {
        ServiceDetails details = open(ServiceDetails.class, details("12", "Repair car"));
        // The rating block turns visible only once the review request has been answered, so the
        // waits hinge on it.
        TestServer.waitUntil(() -> details.findViewById(R.id.rating_layout).getVisibility() == View.VISIBLE);
        assertEquals("0.0", text(details, R.id.rating_txt));
        assertEquals(View.VISIBLE, details.findViewById(R.id.empty_txt).getVisibility());
    }

    @Test
    public void detailsAndSubCategoriesOutliveAnErrorStatus() {
        // Pointed at a missing path, both screens still settle: the rating block shows, and the
        // sub-category list gets an adapter with zero rows.
        TestServer.pointedAt(System.getProperty("pk.server") + "/gone", () -> {
            ServiceDetails details = open(ServiceDetails.class, details("11", "Repair car"));
            TestServer.waitUntil(() -> details.findViewById(R.id.rating_layout).getVisibility() == View.VISIBLE);
            RecyclerView list = open(SubCategoryActivity.class, new Intent().putExtra("sub_1_id", "1")).findViewById(R.id.service_recycler);
            TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 0);
        });
    }

    @Test
    public void unratedServiceStillBinds() {
        SubCategoryActivity sub = open(SubCategoryActivity.class, new Intent().putExtra("sub_1_id", "2"));
        RecyclerView list = sub.findViewById(R.id.service_recycler);
        TestServer.waitUntil(() -> list.getAdapter() != null);
        // Gson fills in only the name and leaves every other field at its default, so the row must
        // bind without a rating or price.
        GetServiceCat2 unrated = new Gson().fromJson("{\"sub_catagory2\":\"Dent Repair\"}", GetServiceCat2.class);
        list.setAdapter(new SubCategoryAdapter(sub, new ArrayList<>(Collections.singletonList(unrated)), "Repair car", "2"));
        assertEquals("Dent Repair", text(row(list, 1, 0), R.id.name));
    }

    @Test
    public void requestOpensInsuranceFormOnlyForInsurance() {
        // Only the "Insurance" category routes the request button to InsuranceFrom; "Repair car"
        // goes to RequestServiceActivity.
        ServiceDetails insurance = open(ServiceDetails.class, details("51", "Insurance"));
        insurance.findViewById(R.id.request_btn).performClick();
        assertEquals("1500", started(insurance, InsuranceFrom.class).getStringExtra("regularprice"));

        ServiceDetails other = open(ServiceDetails.class, details("11", "Repair car"));
        other.findViewById(R.id.request_btn).performClick();
        assertEquals("Engine", started(other, RequestServiceActivity.class).getStringExtra("sub_cat1_name"));
    }

    @Test
    public void serviceRequestChecksPromoConfirmsThenSendsAndCloses() {
        // User 2 has enough credit for the request, and afterwards the profile reports 3500.
        signIn(2, "Nadia Islam", "01799999999");
        RequestServiceActivity request = open(RequestServiceActivity.class, details("11", "Repair car"));
        assertEquals("Nadia Islam", text(request, R.id.et_name));
        ((EditText) request.findViewById(R.id.et_address)).setText("House 5, Gulshan");
        ((EditText) request.findViewById(R.id.et_next_call)).setText("2020-06-01 10:00");

        request.findViewById(R.id.promo_txt).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        ((Spinner) promo.findViewById(R.id.spinner_division)).setSelection(0);
        ((TextView) promo.findViewById(R.id.et_promo)).setText("PARK50");
        // Idling lets the spinner's posted selection handling run, so the form picks up "Dhaka" as
        // the division before OK is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        promo.findViewById(R.id.ok_btn).performClick();
        // The promo line changes only after the code has been checked with the server.
        TestServer.waitUntil(() -> text(request, R.id.promo_txt).equals("50 TK off applied."));

        request.findViewById(R.id.request_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Nothing reaches the request endpoint until the confirm dialog is accepted.
        assertTrue(server.posted("/public/api/service-request-app-credit").isEmpty());
        confirm.findViewById(R.id.confirm_service).performClick();
        TestServer.waitUntil(request::isFinishing);
        assertEquals("Service request received", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.posted("/public/api/service-request-app-credit").get(0);
        // Joining the seven fields with "|" lets one assertion check every posted value in order.
        assertEquals("Nadia Islam|House 5, Gulshan|Repair car|11|PARK50|Dhaka|2020-06-01 10:00", sent.get("name") + "|" + sent.get("address")
                + "|" + sent.get("type") + "|" + sent.get("id") + "|" + sent.get("promo") + "|" + sent.get("division") + "|" + sent.get("next_call"));
        ProfileActivity profile = open(ProfileActivity.class, new Intent());
        TestServer.waitUntil(() -> text(profile, R.id.credit_txt).equals("3500"));
    }

    @Test
    public void serviceRequestIsRefusedWhenTheCreditIsShort() {
        // User 1's credit is too low, so the server refuses and the screen stays open.
        signIn(1, "Karim Ahmed", "01711111111");
        RequestServiceActivity request = open(RequestServiceActivity.class, details("11", "Repair car"));
        request.findViewById(R.id.request_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_service).performClick();
        TestServer.waitUntil(() -> "Not enough credit for this service".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(request.isFinishing());
    }

    @Test
    public void insuranceRequestSendsEveryFieldAndShowsTheAnswer() {
        // The first form is submitted with every field blank and answered with the required-fields
        // toast.
        open(InsuranceFrom.class, details("51", "Insurance")).findViewById(R.id.request_btn).performClick();
        TestServer.waitUntil(() -> "Full name and phone are required".equals(ShadowToast.getTextOfLatestToast()));

        InsuranceFrom form = open(InsuranceFrom.class, details("51", "Insurance"));
        LinearLayout fields = form.findViewById(R.id.form_layout);
        // The form holds seventeen EditTexts, each set to "v" plus its index, so v0 is the full
        // name and v16 the note.
        assertEquals(17, fields.getChildCount());
        for (int i = 0; i < 17; i++) ((EditText) fields.getChildAt(i)).setText("v" + i);
        form.findViewById(R.id.request_btn).performClick();
        TestServer.waitUntil(() -> "Insurance request received".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 skips the post from the blank submission made first.
        Map<String, String> sent = server.posted("/public/api/book-insurance-v2").get(1);
        // sub2_id carries the "51" id extra, and source is fixed to "app" by the form.
        assertEquals("v0 v16 51 app", sent.get("full_name") + " " + sent.get("note") + " " + sent.get("sub2_id") + " " + sent.get("source"));
    }
}
