/*
 * Drives the add-place screen in Robolectric against the stub server that TestServer starts before
 * each test, checking each step's validation, the form fields of the POST to add-place.php, back
 * navigation, a failed and a refused submit, an empty locality list and the time label. Most tests
 * share walkToFacilities, which clicks each step's button and answers the location picker and the
 * image cropper by hand through receiveResult. The main looper is idled after each click so that
 * queued UI work has run before an assertion. Steps that need a server answer are polled with
 * TestServer.waitUntil instead.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.stub.StubServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AddPlaceTest {

    /**
     * The Robolectric application, used here for preferences, the cache directory and permission
     * grants.
     */
    Application app = RuntimeEnvironment.getApplication();
    StubServer server;
    AddPlaceNew activity;

    @Before
    public void setUp() {
        // The server starts before the activity is created, so requests the screen makes on
        // creation reach it; posted later returns the forms it received.
        server = TestServer.start();
        // The signed-in user must be stored before the screen is created; the owner_mobile value
        // expected in the POST is this phone number.
        new PrefManager(app).saveEmailAndName("karim@example.com", "Karim Ahmed", "01711111111");
        // setupActivity runs create, start, resume and visible, so views exist and are on screen
        // at once.
        activity = Robolectric.setupActivity(AddPlaceNew.class);
    }

    View find(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        find(id).performClick();
        // Idling runs whatever the click posted, such as a step change, a toast or a dialog,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void shown(int id) {
        // isShown is true only when the view and all its ancestors are visible, so this checks
        // which step layout is on screen.
        assertTrue(find(id).isShown());
    }

    void select(int id, int position) {
        ((Spinner) find(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GoogleMap map(FragmentActivity a) {
        // getMapAsync hands the map to a callback posted to the main looper; idling runs it, and
        // the one-element array carries the map out of the lambda, which stays null if the
        // callback has not run yet.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Walks every step to the facilities, meeting each step's check on the way. */
    void walkToFacilities(String name) throws Exception {
        // location: the picker opens on the user's position; a tap moves the pin, and the point comes back
        click(R.id.select_location_btn);
        // Robolectric records a started activity instead of launching it, so the picker is built
        // by hand from the captured intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<PickMapPlaceActivity> controller = Robolectric.buildActivity(PickMapPlaceActivity.class, pick.intent).create();
        PickMapPlaceActivity picker = controller.get();
        // The permission and a last known GPS fix are set after create and before start, and the
        // picker's camera is then expected to be centred on that fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.794);
        here.setLongitude(90.404);
        shadowOf(picker.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        controller.start().resume().visible();
        GoogleMap pickMap = map(picker);
        assertEquals(new LatLng(23.794, 90.404), pickMap.getCameraPosition().target);
        // The tap moves the pin; select_btn sets the picker's result, which is passed back to the
        // add-place screen with the same request intent.
        pickMap.clickMap(new LatLng(23.7952, 90.4061));
        picker.findViewById(R.id.select_btn).performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The marker appears only once the result is handled and the map is ready, so this polls
        // until exactly one marker exists.
        TestServer.waitUntil(() -> map(activity) != null && map(activity).getMarkers().size() == 1);
        assertEquals(new LatLng(23.7952, 90.4061), map(activity).getMarkers().get(0).getPosition());
        // With a point chosen the button reads Continue, and the second click moves on to the
        // image step.
        assertEquals("Continue", ((TextView) find(R.id.select_location_btn_txt)).getText().toString());
        click(R.id.select_location_btn);

        // image: the cropper's image is shown
        shown(R.id.add_img_layout);
        click(R.id.add_image_btn);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The request code shows that the image button started the cropper flow.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        File jpeg = new File(app.getCacheDir(), "place.jpg");
        // A real 40x30 JPEG is written so the screen can load and encode a genuine image; the
        // posted image1 is later checked for the JPEG start bytes FF D8.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        shown(R.id.image_place);
        click(R.id.add_image_btn);

        // type: monthly needs its cost
        click(R.id.monthly_type_card);
        click(R.id.select_place_type_btn);
        // With monthly chosen and no cost, continue is refused with a toast and the type step
        // stays; once 3200 is typed the same click goes on.
        assertEquals("Please give Bike and car cost", ShadowToast.getTextOfLatestToast());
        shown(R.id.select_place_type_layout);
        ((EditText) find(R.id.cost_monthly)).setText("3200");
        click(R.id.select_place_type_btn);

        // name: empty is refused
        click(R.id.give_placeName_btn);
        // An empty name is refused through the field's error text rather than a toast.
        assertEquals("Please give your place name", ((EditText) find(R.id.edittext_name)).getError().toString());
        shown(R.id.give_place_name_layout);
        ((EditText) find(R.id.edittext_name)).setText(name);
        click(R.id.give_placeName_btn);

        // slots: the placeholders are refused
        click(R.id.select_slot_btn);
        // Both slot spinners still on their first entry are refused; positions 5 and 10 are then
        // chosen, and the POST is expected to carry total_slot_bike 5 and total_slot_car 10.
        assertEquals("Please select your total  parking slot", ShadowToast.getTextOfLatestToast());
        shown(R.id.select_slot_layout);
        select(R.id.spinner_total_slot_bike, 5);
        select(R.id.spinner_total_slot_car, 10);
        click(R.id.select_slot_btn);

        // division (first: Dhaka) and its localities from the server
        Spinner city = (Spinner) find(R.id.spinner_city);
        // The division adapter is set only after the list has arrived, so selection waits for it;
        // the POST is later expected to name division Dhaka and local Banani.
        TestServer.waitUntil(() -> city.getAdapter() != null);
        select(R.id.spinner_city, 1);
        click(R.id.select_locality_btn);
        shown(R.id.select_facility_layout);
    }

    /**
     * Every step leads to one POST; the answer shows the animation and the complete button, and the
     * place then lists among its area's monthly places.
     */
    @Test
    public void addPlaceEndToEnd() throws Exception {
        walkToFacilities("Banani Lake Garage");
        activity.placeAddressMap = null; // the picked point's match had no sub-locality; at submit the geocoder finds none
        ((CheckBox) find(R.id.ck_cctv)).setChecked(true);
        click(R.id.select_facility_btn);
        // Success is awaited on two signs together: the complete button is visible and the loading
        // animation's composition has loaded.
        TestServer.waitUntil(() -> find(R.id.complete_btn).isShown() && activity.loadingView.getComposition() != null);

        // posted returns the forms received on that path; index 0 is the first submit, the one
        // made here.
        Map<String, String> f = server.posted("/car-lot/add-place.php").get(0);
        assertEquals("Banani Lake Garage", f.get("name"));
        assertEquals("Dhaka", f.get("division"));
        assertEquals("Banani", f.get("local"));
        assertEquals("23.7952", f.get("lat"));
        assertEquals("90.4061", f.get("lon"));
        assertEquals("5", f.get("total_slot_bike"));
        assertEquals("10", f.get("total_slot_car"));
        // Type flags are sent as yes and no, facility flags as 1 and 0: cctv was checked, guard
        // never was.
        assertEquals("no", f.get("hourly"));
        assertEquals("yes", f.get("monthly"));
        assertEquals("3200", f.get("monthly_cost"));
        assertEquals("1", f.get("cctv"));
        assertEquals("0", f.get("guard"));
        // No hours were picked in this walk, so these are the values the time fields held from the
        // start.
        assertEquals("9 am", f.get("start_time"));
        assertEquals("7 pm", f.get("end_time"));
        assertEquals("01711111111", f.get("owner_mobile"));
        // With placeAddressMap cleared, the address field is sent as this fallback text.
        assertEquals("no address found", f.get("map_location"));
        byte[] image = Base64.decode(f.get("image1"), Base64.DEFAULT);
        assertEquals((byte) 0xFF, image[0]);
        assertEquals((byte) 0xD8, image[1]);
        click(R.id.complete_btn);
        assertTrue(activity.isFinishing());

        // The place is then looked up in its area's monthly list; its total of 15 is the 5 bike
        // plus 10 car slots chosen above.
        RecyclerView places = MonthlyTest.openArea("Banani").findViewById(R.id.place_recycler);
        View garage = TestServer.row(places, 1, 0);
        assertEquals("Banani Lake Garage", TestServer.text(garage, R.id.place_name));
        assertEquals("Total 15 place available.", TestServer.text(garage, R.id.total_place));
    }

    /** Back walks the steps in reverse, and from the first one closes the screen. */
    @Test
    public void backWalksStepsInReverse() throws Exception {
        walkToFacilities("Banani Lake Garage");
        // Expected layouts from the facilities step back to the first: each back press must show
        // the next entry and hide the one shown before.
        int[] steps = {R.id.select_locality_layout, R.id.select_slot_layout, R.id.give_place_name_layout,
                R.id.select_place_type_layout, R.id.add_img_layout, R.id.add_location_layout};
        int last = R.id.select_facility_layout;
        for (int step : steps) {
            activity.onBackPressed();
            shown(step);
            assertFalse(find(last).isShown());
            last = step;
        }
        // From the location step one more back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A failed or refused submit shows the last step again with a message, and the boxes as they stand are sent again. */
    @Test
    public void failedSubmitReturnsToTheLastStep() throws Exception {
        walkToFacilities(" "); // the app lets a blank name through; the server refuses it
        ((CheckBox) find(R.id.ck_cctv)).setChecked(true);
        // Pointing pk.server at port 1 makes the next request fail to connect; the URL goes
        // through NetworkClient.serverUrl when the request is made during the click, so the
        // property is restored right after it and the retry reaches the stub.
        String url = System.getProperty("pk.server");
        System.setProperty("pk.server", "http://127.0.0.1:1"); // no network
        click(R.id.select_facility_btn);
        System.setProperty("pk.server", url);
        TestServer.waitUntil(() -> find(R.id.select_facility_layout).isShown());
        assertEquals("Check your Internet!", ShadowToast.getTextOfLatestToast());
        // After the failure the loading layout must be hidden again and the facility step shown.
        assertFalse(find(R.id.loading_layout).isShown());

        ((CheckBox) find(R.id.ck_cctv)).setChecked(false);
        click(R.id.select_facility_btn);
        TestServer.waitUntil(() -> find(R.id.select_facility_layout).isShown());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(find(R.id.complete_btn).isShown());
        assertEquals("0", server.posted("/car-lot/add-place.php").get(0).get("cctv"));
        // Back still works from the restored step and leads to the locality step.
        activity.onBackPressed();
        shown(R.id.select_locality_layout);
    }

    /** A division the server lists no locality for leaves the locality list empty. */
    @Test
    public void divisionWithoutLocalities() {
        Spinner city = (Spinner) find(R.id.spinner_city);
        // getLocality is called directly with a division for which the stub lists nothing; the
        // adapter is still set, with zero rows.
        activity.getLocality("Comilla");
        TestServer.waitUntil(() -> city.getAdapter() != null);
        assertEquals(0, city.getAdapter().getCount());
    }

    /**
     * Opens the time dialog from the view, sets hour and minute, confirms, and returns the label
     * the view then shows.
     */
    String pickTime(int id, int hour, int minute) {
        click(id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) find(id)).getText().toString();
    }

    /** A picked 24-hour time shows as a 12-hour label (minutes unpadded). */
    @Test
    public void timeLabelIsTwelveHour() {
        // Worked cases: 14:30 shows as 2:30 PM, 12:00 as 12:0 PM, and 9:05 as 9:5 AM.
        assertEquals("2:30 PM", pickTime(R.id.tv_start_time, 14, 30));
        assertEquals("12:0 PM", pickTime(R.id.tv_end_time, 12, 0));
        assertEquals("9:5 AM", pickTime(R.id.tv_start_time, 9, 5));
    }
}
