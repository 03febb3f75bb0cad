/*
 * Checks the older list adapters by binding a hand-built model into a real RecyclerView hosted by
 * a ServiceActivity. Each test reads the text a row shows, then clicks the row or its buttons to
 * see which screen starts and with which extras. firstRow does the binding for every adapter test
 * and replaces the activity's content with a fresh list each time, so a test sees only its own
 * adapter. started reads the next started intent, checks its target class, and builds that screen
 * from the same intent. The monthly tests also seed the "login" preferences and Picasso's provider
 * before binding. The filter test calls the adapter's filter directly, without showing any list.
 */
package com.brabeno.pk;

import static com.brabeno.pk.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.adapter.old.BookMounthlyAdapter;
import com.brabeno.pk.adapter.old.CarRepairAdapter;
import com.brabeno.pk.adapter.old.NotificationAdapter;
import com.brabeno.pk.adapter.old.ServiceOtherAdapter;
import com.brabeno.pk.model.old_model.CarRepairModel;
import com.brabeno.pk.model.old_model.MounthlyBookModel;
import com.brabeno.pk.model.old_model.NotificationModel;
import com.brabeno.pk.model.old_model.ServiceOtherModel;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OldAdaptersTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own host
     * activity. Every row it binds and every intent it starts are read through that activity.
     */
    private final Activity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();

    /** Shows the adapter in a list on the screen and returns the first row. */
    private View firstRow(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Setting the list as content attaches it to the window, so the layout manager can measure
        // it and lay out rows. The 1 passed to TestServer.row matches the single model each test
        // hands in.
        activity.setContentView(list);
        return TestServer.row(list, 1, 0);
    }

    /** The started screen, which shows its layout. */
    private Intent started(Class<? extends Activity> screen) {
        // The shadow's getNextStartedActivity takes the intent off its queue, so each click can be
        // checked through this helper only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the target screen from this same intent makes it read the extras the caller
        // then checks. A single child under android.R.id.content shows that it set its layout
        // without failing.
        ViewGroup content = Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        return intent;
    }

    @Test
    public void carRepairRowOpensServiceFrom() {
        CarRepairModel model = new CarRepairModel();
        model.setId("7");
        model.setName("Engine wash");
        model.setPrice("500");
        // The adapter gets an ArrayList rather than the fixed-size list view that Arrays.asList
        // returns.
        View row = firstRow(new CarRepairAdapter(activity, new ArrayList<>(Arrays.asList(model))));
        // The row puts "Service ID: " before the id and " TK" after the price, while the intent
        // extras carry the raw strings.
        assertEquals("Service ID: 7", text(row, R.id.tvid));
        assertEquals("Engine wash", text(row, R.id.tvname));
        assertEquals("500 TK", text(row, R.id.tvprice));

        row.performClick();
        Intent intent = started(ServiceFrom.class);
        assertEquals("7", intent.getStringExtra("service_id"));
        assertEquals("500", intent.getStringExtra("price"));
        assertEquals("Engine wash", intent.getStringExtra("service_name"));
    }

    @Test
    public void serviceOtherRowShortensLongTextAndBookOpensServiceFromNew() {
        ServiceOtherModel model = new ServiceOtherModel();
        model.setTitle("Full service");
        model.setPrice("1200");
        model.setOffrer("20");
        model.setName("Car wash");
        // new char[120] holds 120 '\0' characters, and replace turns each one into 'a'. The result
        // is longer than the 80 characters the row keeps before it adds ".....".
        String description = new String(new char[120]).replace('\0', 'a');
        model.setDescription(description);
        View row = firstRow(new ServiceOtherAdapter(activity, new ArrayList<>(Arrays.asList(model))));
        assertEquals("Full service", text(row, R.id.item_title));
        assertEquals("1200 TK", text(row, R.id.item_price));
        assertEquals("Today's offer :20% OFF", text(row, R.id.item_offer));
        // Worked example: 120 'a's show as the first 80 'a's followed by five dots. A tap on
        // view_more_btn restores all 120 and hides the button.
        assertEquals(description.substring(0, 80) + ".....", text(row, R.id.description_tv));

        row.findViewById(R.id.view_more_btn).performClick();
        assertEquals(description, text(row, R.id.description_tv));
        assertEquals(View.GONE, row.findViewById(R.id.view_more_btn).getVisibility());

        row.findViewById(R.id.book_btn).performClick();
        Intent intent = started(ServiceFromNew.class);
        assertEquals("Full service", intent.getStringExtra("service_title"));
        assertEquals("20", intent.getStringExtra("discount"));
        // The model never sets an id, yet the extra arrives as "0".
        assertEquals("0", intent.getStringExtra("service_id"));
    }

    @Test
    public void serviceOtherWithoutDescriptionHidesIt() {
        ServiceOtherModel model = new ServiceOtherModel();
        // A description of "0" counts as no description, so the whole description_layout is GONE
        // rather than just empty.
        model.setDescription("0");
        View row = firstRow(new ServiceOtherAdapter(activity, new ArrayList<>(Arrays.asList(model))));
        assertEquals(View.GONE, row.findViewById(R.id.description_layout).getVisibility());
    }

    @Test
    public void notificationRowShowsTitleAndBody() {
        NotificationModel model = new NotificationModel();
        model.setTitel("Booked");
        model.setBody("Your spot is ready");
        View row = firstRow(new NotificationAdapter(activity, new ArrayList<>(Arrays.asList(model))));
        assertEquals("Booked", text(row, R.id.titel));
        assertEquals("Your spot is ready", text(row, R.id.body));
    }

    private static MounthlyBookModel spot(String name, String location) {
        MounthlyBookModel model = new MounthlyBookModel();
        model.setName(name);
        model.setLocation(location);
        // Owner mobile and price are fixed, so spots differ only in name and location. The filter
        // and the detail extras are checked against those two fields.
        model.setOwner_mobile("01700000000");
        model.setPrize("3000");
        return model;
    }

    @Test
    public void monthlyRowShowsItsSpotAndOpensDetails() {
        Robolectric.setupContentProvider(PicassoProvider.class); // the host starts it; Picasso takes its context from it
        // The value stored under "email" here is what arrives as the "name" extra after the row is
        // clicked.
        activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("email", "01800000000").commit();
        View row = firstRow(new BookMounthlyAdapter(Arrays.asList(spot("Rahim Garage", "Gulshan 1")), activity));
        assertEquals("Rahim Garage", text(row, R.id.place_name));
        assertEquals("Gulshan 1", text(row, R.id.tvPlace));
        assertEquals("3000 TK", text(row, R.id.total_place));
        row.performClick();
        Intent intent = started(MonthlyDetailsActivity.class);
        assertEquals("01700000000", intent.getStringExtra("o_mobile"));
        assertEquals("Rahim Garage", intent.getStringExtra("o_name"));
        assertEquals("01800000000", intent.getStringExtra("name"));
        assertEquals("Gulshan 1", intent.getStringExtra("address"));
        assertEquals("3000", intent.getStringExtra("price"));
    }

    @Test
    public void monthlyFilterMatchesLocationIgnoringCaseAndEmptyRestoresAll() {
        BookMounthlyAdapter adapter = new BookMounthlyAdapter(
                Arrays.asList(spot("A", "Gulshan 1"), spot("B", "Banani"), spot("C", "north gulshan")), activity);
        // "GULSHAN" matches "Gulshan 1" and "north gulshan" but not "Banani", leaving 2 of 3. The
        // match therefore ignores case and need not start at the beginning of the location.
        adapter.getFilter().filter("GULSHAN");
        assertEquals(2, adapter.getItemCount());
        // An empty query brings back all three spots instead of matching none.
        adapter.getFilter().filter("");
        assertEquals(3, adapter.getItemCount());
    }
}
