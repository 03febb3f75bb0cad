/*
 * Checks the toolbox home screen and the car and bike service pages against the stub server. It
 * covers the top services, the slider, discounted prices, and a service request that changes the
 * profile credit. It also covers how pages behave when the server cannot be reached, answers 404,
 * or answers only after the page is gone. Pages find the server through pk.server, and
 * TestServer.pointedAt swaps that value for a single test step.
 */
package com.brabeno.pk;

import static com.brabeno.pk.TestServer.row;
import static com.brabeno.pk.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brabeno.pk.adapter.ViewPagerAdapter;
import com.brabeno.pk.view_new.ShowCar_Bike_services;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    {
        // An instance initializer, so it runs before each test: every test starts with the stub
        // server reset and pk.server set.
        TestServer.start();
    }

    /**
     * Joins the pager's titles with commas and no trailing comma; the four car pages give "Repair
     * Car,Insurance,Accessories,Parts".
     */
    private static String titles(ShowCar_Bike_services screen) {
        PagerAdapter pages = ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < pages.getCount(); i++) s.append(pages.getPageTitle(i)).append(i < pages.getCount() - 1 ? "," : "");
        return s.toString();
    }

    @Test
    public void toolboxShowsTopServicesSlidesAndRequestsOneWithCredit() {
        TestView toolbox = Robolectric.setupActivity(TestView.class);
        assertEquals(toolbox.getString(R.string.top_service_eng), text(toolbox, R.id.top_service_select_txt));
        SliderView slider = toolbox.findViewById(R.id.imageSlider);
        assertEquals(4, slider.getSliderAdapter().getCount());
        // Reads the first slide's text through the slider view itself, which works because text()
        // accepts any View.
        assertEquals("This is slider item 0", text(slider, R.id.tv_auto_image_slider));
        RecyclerView list = toolbox.findViewById(R.id.top_service_recycler);
        // Row 0 is the discounted service: its discount field shows the reduced price, and its
        // price field carries the strike-through flag.
        View discounted = row(list, 3, 0);
        assertEquals("450 BDT", text(discounted, R.id.discount));
        TextView price = discounted.findViewById(R.id.price);
        // Masks out the other paint flags so only strike-through is compared.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        View plain = row(list, 3, 1);
        assertEquals("1500 BDT", text(plain, R.id.discount));
        // A service without a discount shows its price in the discount field and hides the price
        // field.
        assertEquals(View.GONE, plain.findViewById(R.id.price).getVisibility());

        discounted.performClick();
        Intent intent = shadowOf(toolbox).getNextStartedActivity();
        assertEquals(RequestServiceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Top service", intent.getStringExtra("sub_cat1_name"));
        // Signs in before building the request screen; id 2 picks the seeded user whose credit is
        // checked below.
        TestServer.signIn(2, "Nadia Islam", "01799999999");
        RequestServiceActivity request = Robolectric.buildActivity(RequestServiceActivity.class, intent).setup().get();
        ((EditText) request.findViewById(R.id.et_address)).setText("House 5, Gulshan");
        request.findViewById(R.id.request_btn).performClick();
        // The request is confirmed in a dialog, reached as the latest dialog ShadowDialog
        // recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_service).performClick();
        TestServer.waitUntil(request::isFinishing);
        ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        // 4550 is the credit expected after the request; the profile screen loads it
        // asynchronously, hence the wait.
        TestServer.waitUntil(() -> text(profile, R.id.credit_txt).equals("4550"));

        toolbox.findViewById(R.id.car_card).performClick();
        assertEquals("car", shadowOf(toolbox).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void failedTopServicesHideTheLoaderAndSaySo() {
        // Nothing listens on port 1 of localhost, so the top-services call fails outright.
        TestServer.pointedAt("http://127.0.0.1:1", () -> {
            TestView toolbox = Robolectric.setupActivity(TestView.class);
            TestServer.waitUntil(() -> toolbox.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
            assertEquals(toolbox.getString(R.string.req_try_again), ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void repairPageOutlivesAnErrorStatus() {
        // The stub's address plus /gone answers 404, so the repair category request gets an error
        // status.
        TestServer.pointedAt(System.getProperty("pk.server") + "/gone", () -> {
            ShowCar_Bike_services car = Robolectric.buildActivity(ShowCar_Bike_services.class, new Intent().putExtra("type", "car")).setup().get();
            // Waits until no recorded dialog is still showing, meaning the loader was dismissed
            // after the error.
            TestServer.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            ViewPagerAdapter pages = (ViewPagerAdapter) ((ViewPager) car.findViewById(R.id.viewpager)).getAdapter();
            // The repair list must be there with zero rows after the error.
            assertEquals(0, ((RecyclerView) pages.getRegisteredFragment(0).getView().findViewById(R.id.service_recycler)).getAdapter().getItemCount());
        });
    }

    @Test
    public void leavingTheRepairPageBeforeItsAnswerClosesItsLoader() {
        synchronized (TestServer.start()) { // the stub server answers once this block ends
            // The activity runs through destroy while its request is still pending, so the loader
            // must be closed by teardown, not by a response.
            Robolectric.buildActivity(ShowCar_Bike_services.class, new Intent().putExtra("type", "car")).setup().pause().stop().destroy();
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        }
    }

    @Test
    public void carAndBikePagesStartWithTheirRepairPageAndItLoadsItsCategory() {
        ShowCar_Bike_services car = Robolectric.buildActivity(ShowCar_Bike_services.class,
                new Intent().putExtra("type", "car")).setup().get();
        // Titles are compared in order; only the first depends on the type extra.
        assertEquals("Repair Car,Insurance,Accessories,Parts", titles(car));
        ViewPagerAdapter pages = (ViewPagerAdapter) ((ViewPager) car.findViewById(R.id.viewpager)).getAdapter();
        // Fragment 0's view already exists after setup, so its recycler can be read directly.
        RecyclerView repair = pages.getRegisteredFragment(0).getView().findViewById(R.id.service_recycler);
        // row waits until the two repair categories are in the adapter, then lays out the list.
        assertEquals("Engine", text(row(repair, 2, 0), R.id.name));

        ShowCar_Bike_services bike = Robolectric.buildActivity(ShowCar_Bike_services.class,
                new Intent().putExtra("type", "bike")).setup().get();
        assertEquals("Repair Bike,Insurance,Accessories,Parts", titles(bike));
    }
}
