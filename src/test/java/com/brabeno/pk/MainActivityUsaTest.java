/*
 * Robolectric tests for the hourly parking map reached from the home screen's search card. Each
 * test starts a fresh stub server, places the device at a fixed point with fine-location
 * permission, and opens the map through the home screen so it gets the same intent the app builds.
 * The static helpers read the map's markers through their MarkerModel tags and wait until loading
 * has finished. Tests then tap markers and buttons and check the detail sheet, the posted form
 * fields, the parked-spot preferences and the intents that get started.
 */
package com.brabeno.pk;

import static com.brabeno.pk.TestServer.row;
import static com.brabeno.pk.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;


import com.brabeno.pk.adapter.OpeningHourAdapter;
import com.brabeno.pk.model.MarkerModel;
import com.brabeno.pk.model.MyPark;
import com.brabeno.pk.model.placeDetailsResponse.Sedual;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.stub.StubServer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityUsaTest {
    /**
     * The fix every test in this class starts from; the first test expects these values as the
     * camera target and as the "post_lat" form field.
     */
    static final double LAT = 23.7806, LON = 90.4163; // Gulshan 1
    // hourly places within 10 km of Gulshan 1, nearest first; 4 and 7 have no prices
    static final List<String> NEAR = Arrays.asList("1", "2", "4", "5", "6", "10", "7");
    /**
     * Records what the app posts, read back per endpoint with posted(path).
     */
    StubServer server;

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with a new server and a freshly set
        // location.
        server = startNearGulshan();
    }

    /** Starts the stub server and puts the user at Gulshan 1 with location permission. */
    static StubServer startNearGulshan() {
        // The server is started before the location is set, so the first place query made by the
        // opened map goes to this server.
        StubServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LON);
        // The fix is set on the application's LocationManager; the map later centres on it and
        // sends it as the query point.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return server;
    }

    /** Opens the map the way the home screen's search card does (HomeActivity.presentActivity). */
    static MainActivity_usa open() {
        // The home screen's click builds the launch intent, so the map receives the same extras it
        // gets in the app.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        home.findViewById(R.id.search_bar_home).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // setup() runs create, start and resume, and waitLoaded then blocks until the first place
        // query has drawn its markers.
        MainActivity_usa activity = Robolectric.buildActivity(MainActivity_usa.class, intent).setup().get();
        waitLoaded(activity);
        return activity;
    }

    static void waitLoaded(MainActivity_usa activity) {
        // All three conditions are needed: the map must exist, at least one marker must be drawn,
        // and the progress bar must be hidden again after a reload.
        TestServer.waitUntil(() -> activity.mMap != null && !activity.mMap.getMarkers().isEmpty()
                && activity.progressBar.getVisibility() == View.GONE);
    }

    static List<String> ids(MainActivity_usa activity) {
        List<String> ids = new ArrayList<>();
        // Collects ids in the map's marker order; a marker whose tag is not a MarkerModel makes
        // the cast throw.
        for (Marker m : activity.mMap.getMarkers()) ids.add(((MarkerModel) m.getTag()).getId());
        return ids;
    }

    static Marker marker(MainActivity_usa activity, String id) {
        // indexOf gives -1 for an unknown id, so get() throws instead of returning null.
        return activity.mMap.getMarkers().get(ids(activity).indexOf(id));
    }

    /** The drawable the marker's pin was drawn with, e.g. "ic_location_2". */
    static String icon(Marker marker) {
        // The shadow bitmap's description holds the path of the drawable it was created from; the
        // name is the part after the last '/', and the whole string when there is no '/'.
        String d = shadowOf(marker.getIcon().getBitmap()).getDescription();
        return d.substring(d.lastIndexOf('/') + 1);
    }

    static void assertAt(double lat, double lon, LatLng target) {
        // A tolerance of 1e-6 degrees absorbs the rounding that happens when a LatLng is converted
        // through the camera position.
        assertEquals(lat, target.latitude, 1e-6);
        assertEquals(lon, target.longitude, 1e-6);
    }

    static void tap(MainActivity_usa activity, String id) {
        // After the click the test waits for the details view, because the details arrive from a
        // separate get-place-details request.
        activity.mMap.clickMarker(marker(activity, id));
        TestServer.waitUntil(() -> activity.detailsView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void placesNearTheUserShowAsPricedOrFreeMarkers() {
        MainActivity_usa activity = open();
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        // The camera opens on the user's fix at zoom 18, and the place query is posted with the
        // latitude as text.
        assertAt(LAT, LON, activity.mMap.getCameraPosition().target);
        assertEquals(18, activity.mMap.getCameraPosition().zoom, 0);
        assertEquals("23.7806", server.posted("/car-lot/get-place.php").get(0).get("post_lat"));
        assertEquals(NEAR, ids(activity));
        for (Marker m : activity.mMap.getMarkers()) {
            String id = ((MarkerModel) m.getTag()).getId();
            // Places 4 and 7 have no prices, so their cost reads "free" and they use the other pin
            // drawable.
            boolean free = id.equals("4") || id.equals("7");
            assertEquals(free ? "free" : "100", ((MarkerModel) m.getTag()).getCost());
            assertEquals(free ? "ic_location_3" : "ic_location_2", icon(m));
        }
        // Nothing is parked yet, so the button that returns to a parked spot stays hidden.
        assertEquals(View.GONE, activity.myParkBtn.getVisibility());
    }

    @Test
    public void movingAgainAddsNoDuplicateMarker() {
        MainActivity_usa activity = open();
        // Pressing the button queries the same point again; a second post with an unchanged ids
        // list shows that existing markers were replaced rather than added twice.
        activity.myLocationBtn.performClick();
        waitLoaded(activity);
        assertEquals(2, server.posted("/car-lot/get-place.php").size());
        assertEquals(NEAR, ids(activity));
    }

    @Test
    public void markerTapShowsDetailsPricesAndHours() {
        MainActivity_usa activity = open();
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(activity.llBottomSheet);
        // The sheet starts hidden and only collapses once a marker's details have loaded.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());

        tap(activity, "1");
        assertEquals("1", server.posted("/car-lot/get-place-details.php").get(0).get("id"));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals("Gulshan 1 Circle Parking,Gulshan Circle 1", activity.place_name.getText().toString());
        assertEquals("30", activity.price.getText().toString());
        assertEquals("30", activity.bookPrice.getText().toString());
        assertEquals(View.VISIBLE, activity.bookLayout.getVisibility());
        assertEquals(View.GONE, activity.my_parkLayout.getVisibility());
        // Place 1 has three price rows, and the second one reads "50$".
        assertEquals("50$", text(row(activity.priceRecycler, 3, 1), R.id.price));
        assertEquals(1, activity.openHoursRecycler.getAdapter().getItemCount());
        // the tapped pin is drawn large, and shrinks when another is tapped
        assertEquals(170, marker(activity, "1").getIcon().getBitmap().getWidth());
        // Tapping a second pin shrinks the first one back from 170 to 110 pixels wide.
        tap(activity, "2");
        assertEquals(110, marker(activity, "1").getIcon().getBitmap().getWidth());
        assertEquals(170, marker(activity, "2").getIcon().getBitmap().getWidth());
    }

    @Test
    public void hourLabelsFromMinutes() {
        MainActivity_usa activity = open();
        // Price and opening times are stored in minutes from midnight and shown as hour labels: 60
        // becomes "1 Am", 240 "4 Am", 420 "7 Am", and 1380 (hour 23) becomes "11 Pm".
        tap(activity, "2"); // prices 0-60, 60-240; open 420-1380
        View price = row(activity.priceRecycler, 2, 1);
        assertEquals("1 Am", text(price, R.id.start_time));
        assertEquals("4 Am", text(price, R.id.end_time));
        View hours = row(activity.openHoursRecycler, 1, 0);
        assertEquals("7 Am", text(hours, R.id.start_time));
        assertEquals("11 Pm", text(hours, R.id.end_time));

        tap(activity, "1"); // prices 0-60, 60-180, 180-720: midnight and noon
        // Hour 0 is labelled "12 Am" rather than "0 Am", and 720 minutes (hour 12) is labelled "12
        // Pm".
        assertEquals("12 Am", text(row(activity.priceRecycler, 3, 0), R.id.start_time));
        assertEquals("12 Pm", text(row(activity.priceRecycler, 3, 2), R.id.end_time));
        // A hand-built single opening period checks the same midnight and noon labelling in the
        // opening-hours adapter.
        activity.openHoursRecycler.setAdapter(new OpeningHourAdapter(activity, new ArrayList<>(Arrays.asList(new Sedual("", "1", "720", "", "1", "0", "")))));
        hours = row(activity.openHoursRecycler, 1, 0);
        assertEquals("12 Am", text(hours, R.id.start_time));
        assertEquals("12 Pm", text(hours, R.id.end_time));
    }

    /** Without location permission the map asks for it; the grant turns the location layer on and shows the places there. */
    @Test
    public void grantedLocationShowsPlaces() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted and then denied, so the map cannot find any
        // permission already in place when it starts.
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Dexter keeps one request at a time in a static: first answer one an earlier home screen left open
        shadowOf(app).grantPermissions(location);
        Robolectric.buildActivity(DexterActivity.class).setup();
        shadowOf(app).denyPermissions(location);
        MainActivity_usa activity = Robolectric.buildActivity(MainActivity_usa.class).setup().get();
        // The map asks through Dexter, whose permission screen shows up as the next started
        // activity.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location is granted before that screen runs, so Dexter reports a grant back to the
        // map, which then loads places.
        Robolectric.buildActivity(DexterActivity.class, ask).setup();
        waitLoaded(activity);
        assertTrue(activity.mMap.isMyLocationEnabled());
        assertEquals(NEAR, ids(activity));
    }

    @Test
    public void placeWithoutPricesIsFreeAndOffersParking() {
        MainActivity_usa activity = open();
        tap(activity, "7");
        // With no price rows the place is shown as "Free", with no booking and only the park
        // option.
        assertEquals("Free", activity.price.getText().toString());
        assertEquals(View.GONE, activity.bookLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.my_parkLayout.getVisibility());
        assertEquals("Park Here", activity.myParkTxt.getText().toString());
        assertEquals(0, activity.priceRecycler.getAdapter().getItemCount());
    }

    /** Cancelled, the booking parks nothing; confirmed, it parks the spot, which the next start opens on and leave clears. */
    @Test
    public void confirmedBookingParksTheSpotAndLeaveClearsIt() {
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        MainActivity_usa activity = open();
        tap(activity, "2");

        activity.bookBtn.performClick();
        // The booking screen is started for a result, so its answer only reaches the map through
        // receiveResult.
        ShadowActivity.IntentForResult book = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BookActivity.class.getName(), book.intent.getComponent().getClassName());
        BookActivity screen = Robolectric.buildActivity(BookActivity.class, book.intent).setup().get();
        screen.findViewById(R.id.cancel_btn).performClick();
        assertTrue(screen.isFinishing());
        // The cancel button's result code is passed back unchanged; the map must then leave the
        // preferences unparked and keep the book button visible.
        shadowOf(activity).receiveResult(book.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertFalse(prefs.getMyParkDetails().isMypark());
        assertEquals(View.VISIBLE, activity.bookLayout.getVisibility());

        activity.bookBtn.performClick();
        book = shadowOf(activity).getNextStartedActivityForResult();
        screen = Robolectric.buildActivity(BookActivity.class, book.intent).setup().get();
        screen.findViewById(R.id.confirm_btn).performClick();
        // Confirming finishes with RESULT_OK, and delivering that result saves the place's id and
        // position as the parked spot.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(book.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        MyPark park = prefs.getMyParkDetails();
        assertTrue(park.isMypark());
        // Joining the fields with '|' lets one assertion check the id together with the exact
        // coordinates.
        assertEquals("2|23.7925|90.4078", park.getId() + "|" + park.getLat() + "|" + park.getLng());
        assertEquals(View.GONE, activity.bookLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.my_parkLayout.getVisibility());
        // The parked place is drawn with the car pin, and its action switches to leaving the spot.
        assertEquals("ic_car_place_icon", icon(marker(activity, "2")));
        assertEquals("Leave The Spot", activity.myParkTxt.getText().toString());
        assertEquals(View.VISIBLE, activity.myParkBtn.getVisibility());

        // Moving to the user's location first moves the camera off the spot, so the parked-spot
        // button has a real move to make.
        activity.myLocationBtn.performClick();
        waitLoaded(activity);
        activity.myParkBtn.performClick();
        assertAt(23.7925, 90.4078, activity.mMap.getCameraPosition().target);
        waitLoaded(activity);

        // the next start opens on the parked spot
        MainActivity_usa again = open();
        // A new map instance reads the saved spot at start and opens on it, with its car pin
        // already drawn.
        assertAt(23.7925, 90.4078, again.mMap.getCameraPosition().target);
        assertEquals("ic_car_place_icon", icon(marker(again, "2")));
        assertEquals(View.VISIBLE, again.myParkBtn.getVisibility());

        // Leaving is done on the first activity, which clears the preference and restores the
        // priced pin and the "Park Here" text.
        activity.leaveSpotLayout.performClick();
        assertFalse(prefs.getMyParkDetails().isMypark());
        assertEquals("ic_location_2", icon(marker(activity, "2")));
        assertEquals("Park Here", activity.myParkTxt.getText().toString());
        assertEquals(View.GONE, activity.myParkBtn.getVisibility());
    }

    @Test
    public void directionProfileAndLogout() {
        Application app = RuntimeEnvironment.getApplication();
        // The drawer shows whatever is stored under "email" in the default shared preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("email", "rahim@mail.example").commit();
        MainActivity_usa activity = open();
        assertEquals("rahim@mail.example", activity.nav_email.getText().toString());
        tap(activity, "4");
        activity.getDirectionLayout.performClick();
        // The direction action starts a VIEW intent aimed at the Google Maps app, with place 4's
        // coordinates as the destination.
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?daddr=23.7937,90.4043", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        // The drawer has to be opened before its profile entry is clicked.
        activity.navBtn.performClick();
        activity.nav_profile.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.logoutBtn.performClick();
        // Logout starts the splash screen, removes "email" from the default preferences and
        // finishes the map.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("email"));
        assertTrue(activity.isFinishing());
    }
}
