/*
 * Robolectric tests for monthly parking booking, covering the chain from division to area list,
 * then the area's place list, then a place's details screen where the booking is posted. openArea
 * opens the list screen, clicks the area with the given name and waits for the place list. The
 * booking test checks the date validation, the form fields the stub server records, and the
 * confirmation dialog that closes the screen.
 */
package com.brabeno.pk;

import static com.brabeno.pk.TestServer.row;
import static com.brabeno.pk.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MonthlyTest {

    /** Opens the monthly list (first division), taps the named area and waits for its places. */
    static BookMounthlyParking openArea(String area) {
        // The areas come from the server asynchronously, so the adapter is polled for before any
        // rows are read.
        BookMounthlyParking activity = Robolectric.setupActivity(BookMounthlyParking.class);
        RecyclerView areas = activity.findViewById(R.id.area_recycler);
        TestServer.waitUntil(() -> areas.getAdapter() != null);
        int count = areas.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(areas, count, i);
            // Every row is checked and each one whose name matches is clicked; if none matches,
            // nothing is clicked.
            if (text(row, R.id.txt_ares_name).equals(area)) row.performClick();
        }
        RecyclerView places = activity.findViewById(R.id.place_recycler);
        // The place list gets its adapter once the clicked area's places have arrived.
        TestServer.waitUntil(() -> places.getAdapter() != null);
        return activity;
    }

    /** Dhaka's monthly areas, then Gulshan's monthly places; a place's button opens its booking. */
    @Test
    public void areasThenPlacesThenDetails() {
        TestServer.start();
        BookMounthlyParking activity = openArea("Gulshan");
        // The first division lists three areas, and the second of them is checked by name.
        assertEquals("Dhanmondi", text(row(activity.findViewById(R.id.area_recycler), 3, 1), R.id.txt_ares_name));
        RecyclerView places = activity.findViewById(R.id.place_recycler);
        View first = row(places, 2, 0);
        assertEquals("Gulshan 2 Car Park", text(first, R.id.place_name));
        assertEquals("Gulshan,Dhaka", text(first, R.id.tvPlace));
        assertEquals("Total 30 place available.", text(first, R.id.total_place));

        first.findViewById(R.id.btn_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthlyDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The place's button passes its details to the booking screen as extras, including the
        // price "3000".
        assertEquals("Salma Begum", next.getStringExtra("o_name"));
        assertEquals("3000", next.getStringExtra("price"));
    }

    /** Another division clears the last area's places; one without monthly areas shows the empty text. */
    @Test
    public void divisionWithoutAreasClearsPlacesAndShowsEmpty() {
        TestServer.start();
        BookMounthlyParking activity = openArea("Uttara");
        RecyclerView areas = activity.findViewById(R.id.area_recycler);
        View empty = activity.findViewById(R.id.empty_txt);
        assertEquals(View.GONE, empty.getVisibility());
        ((Spinner) activity.findViewById(R.id.spinner_division)).setSelection(1);
        TestServer.waitUntil(() -> areas.getAdapter().getItemCount() == 0);
        // The places of the area picked before are dropped, leaving the place list with no adapter
        // at all.
        assertNull(((RecyclerView) activity.findViewById(R.id.place_recycler)).getAdapter());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** Refused without a check-in date; with one it is posted, the server keeps it, and the dialog closes the screen. */
    @Test
    public void bookingNeedsDateThenIsKept() {
        StubServer server = TestServer.start();
        // The saved user details supply the "name" and "mobile" fields of the booking form; the
        // stored email is what gets sent as "name".
        new PrefManager(RuntimeEnvironment.getApplication()).saveEmailAndName("karim@example.com", "Karim Ahmed", "01711111111");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthlyDetailsActivity.class)
                .putExtra("o_name", "Salma Begum").putExtra("o_mobile", "01733333333")
                .putExtra("address", "Gulshan 2 Car Park").putExtra("price", "3000");
        MonthlyDetailsActivity activity = Robolectric.buildActivity(MonthlyDetailsActivity.class, intent).setup().get();
        // The price extra is shown with the taka sign in front.
        assertEquals("৳3000", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        activity.findViewById(R.id.btn_book).performClick();
        // Booking before any check-in date is set is refused with a toast and posts nothing.
        assertEquals("Set Check In Date First", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_set_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month index starts at zero, so index 0 comes out as "01" in the button text
        // and in the posted "date" field.
        picker.updateDate(2030, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the picker's callback, which writes the chosen date onto
        // the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05-01-2030", ((Button) activity.findViewById(R.id.btn_set_time)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_bkash_trans)).setText("TX42");
        activity.findViewById(R.id.btn_book).performClick();

        // The confirmation dialog only appears after the post has succeeded, so this wait also
        // guarantees the request was recorded.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.gdacciaro.iOSDialog.iOSDialog);
        List<Map<String, String>> kept = server.posted("/car-lot/add-monthly-parking.php");
        // Exactly one booking was posted, so the earlier refused attempt reached no server.
        assertEquals(1, kept.size());
        Map<String, String> f = kept.get(0);
        assertEquals("05-01-2030", f.get("date"));
        assertEquals("TX42", f.get("bkash_id"));
        assertEquals("Gulshan 2 Car Park", f.get("address"));
        assertEquals("karim@example.com", f.get("name"));
        assertEquals("01711111111", f.get("mobile"));
        // The owner's mobile comes from the intent extras, while the user's mobile comes from the
        // saved preferences.
        assertEquals("01733333333", f.get("o_mobile"));

        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button finishes the details screen after the main looper runs.
        assertTrue(activity.isFinishing());
    }
}
