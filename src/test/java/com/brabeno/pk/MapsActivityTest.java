/*
 * Robolectric tests for the map screen that lists nearby places both as markers and as rows in a
 * list, nearest first. Each test starts the stub server and grants fine location, then open()
 * creates the activity, optionally sets a GPS fix on the activity's own LocationManager, and only
 * then starts and resumes it so the fix is read. The tests tap rows, markers and buttons and check
 * the bottom sheet, the booking dialog, the direction intent and the search round trip.
 */
package com.brabeno.pk;

import static com.brabeno.pk.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.adapter.NearestParkingAdapter;
import com.brabeno.pk.dialog.RequestDialog;
import com.brabeno.pk.model.getPlaceResponseBD.PlaceResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    static final double LAT = 23.7806, LON = 90.4163; // Gulshan 1

    @Before
    public void setUp() {
        // The server is started and permission granted before every test, while the fix is set
        // later per test in open().
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the screen with the device at Gulshan 1 (or with no fix) and waits for its places. */
    private MapsActivity open(boolean located) {
        // Only create() runs here, because the fix has to be in place before start and resume read
        // the location.
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).create();
        // the activity's own LocationManager: BaseActivity gives it a context of its own
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LON);
        if (located) shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // After this point the activity has read the location and sent its place query.
        MapsActivity activity = controller.start().resume().visible().get();
        waitLoaded(activity);
        return activity;
    }

    private void waitLoaded(MapsActivity activity) {
        // Markers are not required here, unlike on the hourly map, because the no-fix test expects
        // an empty map.
        TestServer.waitUntil(() -> activity.mMap != null && activity.progressBar.getVisibility() == View.GONE);
    }

    private static void assertAt(double lat, double lon, LatLng target) {
        assertEquals(lat, target.latitude, 1e-6);
        assertEquals(lon, target.longitude, 1e-6);
    }

    /** Lets the bottom sheet finish sliding. */
    private static void settle() {
        // One second of main-looper time lets the bottom sheet's state animation finish, so
        // getState() reports the final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void nearbyPlacesShowAsMarkersAndRowsNearestFirst() {
        MapsActivity activity = open(true);
        assertAt(LAT, LON, activity.mMap.getCameraPosition().target);
        // With a fix and the permission granted, the map's my-location layer is turned on.
        assertTrue(activity.mMap.isMyLocationEnabled());

        RecyclerView list = activity.nearParkRecycler;
        NearestParkingAdapter adapter = (NearestParkingAdapter) list.getAdapter();
        int count = adapter.getItemCount();
        assertTrue(count > 1);
        // The number of markers equals the number of rows, and every row i has the same place as
        // marker i.
        assertEquals(count, activity.mMap.getMarkers().size());
        assertEquals(View.GONE, activity.emptyViewSuggession.getVisibility());

        double last = -1;
        for (int i = 0; i < count; i++) {
            NearestParkingAdapter.MyViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            // Everything except digits and dots is removed from the distance text, for example
            // "1.2 km" becomes "1.2", so the distances can be checked to never decrease.
            double distance = Double.parseDouble(text(row.itemView, R.id.distance).replaceAll("[^0-9.]", ""));
            assertTrue(distance >= last);
            last = distance;
            PlaceResponse place = (PlaceResponse) activity.mMap.getMarkers().get(i).getTag();
            assertEquals(place.getName(), text(row.itemView, R.id.place_name));
        }

        // a row shown again for a place without a photo drops the earlier place's photo
        NearestParkingAdapter.MyViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        ImageView photo = row.itemView.findViewById(R.id.place_img);
        // A bitmap is put on the recycled row's photo so that the next bind has to replace it.
        photo.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // A place whose image1 is an empty string takes the adapter's no-photo path.
        PlaceResponse bare = new Gson().fromJson("{\"image1\":\"\"}", PlaceResponse.class);
        // The place is bound into the same holder by a separate adapter, which is the reuse case;
        // its third argument is null.
        new NearestParkingAdapter(activity, new ArrayList<>(Arrays.asList(bare)), null).bindViewHolder(row, 0);
        assertEquals(R.drawable.no_image, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noPlaceNearShowsEmptyView() {
        MapsActivity activity = open(false); // no fix: the map stays at 0,0, far from every place
        assertEquals(View.VISIBLE, activity.emptyViewSuggession.getVisibility());
        assertEquals(0, activity.nearParkRecycler.getAdapter().getItemCount());
        assertTrue(activity.mMap.getMarkers().isEmpty());
    }

    @Test
    public void rowOrMarkerTapFillsTheSheet() {
        MapsActivity activity = open(true);
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(activity.llBottomSheet);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());

        RecyclerView list = activity.nearParkRecycler;
        // The list is measured and laid out at a fixed size, because a RecyclerView that has never
        // been laid out has no view holders to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        PlaceResponse first = (PlaceResponse) activity.mMap.getMarkers().get(0).getTag();
        // The sheet shows the name and locality joined by a comma, and the cost with a "TK"
        // suffix.
        assertEquals(first.getName() + "," + first.getLocal(), activity.place_name_txt.getText().toString());
        assertEquals(first.getCost() + "TK", activity.price_txt.getText().toString());
        // A row tap expands the sheet fully.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(View.VISIBLE, activity.bookLayout.getVisibility());

        Marker marker = activity.mMap.getMarkers().get(1);
        activity.mMap.clickMarker(marker);
        settle();
        PlaceResponse second = (PlaceResponse) marker.getTag();
        assertEquals(second.getName() + "," + second.getLocal(), activity.place_name_txt.getText().toString());
        assertEquals(second.getCost() + "TK", activity.bookPriceTxt.getText().toString());
        // A marker tap fills the same sheet fields and also moves the camera to the place.
        assertAt(Double.parseDouble(second.getLat()), Double.parseDouble(second.getLon()), activity.mMap.getCameraPosition().target);

        activity.goToMap.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
    }

    private RequestDialog book(MapsActivity activity, Marker marker) {
        // The marker has to be clicked first so that the book button acts on that place.
        activity.mMap.clickMarker(marker);
        activity.bookBtn.performClick();
        // Returns the dialog the book button opened, cast to RequestDialog.
        return (RequestDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void bookingOpensTheDialogAndItsDirection() {
        MapsActivity activity = open(true);
        Marker marker = activity.mMap.getMarkers().get(2);
        PlaceResponse place = (PlaceResponse) marker.getTag();
        RequestDialog dialog = book(activity, marker);
        assertTrue(dialog.isShowing());
        assertEquals(place.getName(), ((TextView) dialog.findViewById(R.id.place_name_txt)).getText().toString());
        assertEquals(place.getCost() + "TK", ((TextView) dialog.findViewById(R.id.txt_price)).getText().toString());
        View success = dialog.findViewById(R.id.success_liner);
        // The dialog opens on its request pane, with the success pane hidden.
        assertEquals(View.GONE, success.getVisibility());

        dialog.findViewById(R.id.confrim).performClick();
        // Confirming swaps the request pane for the success pane in the same dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.request_liner).getVisibility());
        assertEquals(View.VISIBLE, success.getVisibility());
        dialog.findViewById(R.id.get_direction_btn).performClick();
        Intent direction = shadowOf(activity).getNextStartedActivity();
        assertEquals(DirectionActivity.class.getName(), direction.getComponent().getClassName());
        // The route runs from the device's fix to the place's coordinates, which are parsed from
        // the text fields in the response.
        assertEquals(LAT, direction.getDoubleExtra("start_lat", 0), 1e-9);
        assertEquals(LON, direction.getDoubleExtra("start_lon", 0), 1e-9);
        assertEquals(Double.parseDouble(place.getLat()), direction.getDoubleExtra("end_lat", 0), 1e-9);
        assertEquals(Double.parseDouble(place.getLon()), direction.getDoubleExtra("end_lon", 0), 1e-9);
        assertEquals(place.getName(), direction.getStringExtra("name"));
        assertFalse(dialog.isShowing());
        // Going to directions dismisses the dialog and finishes the map.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogCancelAndCloseFinishTheMap() {
        // Both paths get a new activity: unconfirmed closes through the request pane's cancel,
        // confirmed through the success pane's button, and either one finishes the map.
        for (boolean confirmed : new boolean[]{false, true}) {
            MapsActivity activity = open(true);
            RequestDialog dialog = book(activity, activity.mMap.getMarkers().get(0));
            if (confirmed) dialog.findViewById(R.id.confrim).performClick();
            dialog.findViewById(confirmed ? R.id.cancel_dialog_btn : R.id.cancel_dialog).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void searchMovesTheMapMyLocationMovesBackNavCloses() {
        MapsActivity activity = open(true);
        // The name of the place nearest home is kept for comparison after the search.
        String nearHome = ((PlaceResponse) activity.mMap.getMarkers().get(0).getTag()).getName();

        activity.searchBar.performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        double lat = 23.8103, lon = 90.4125; // Dhaka centre, away from Gulshan 1
        // A search result carries "lat", "lng" and "name" extras; the map shows the name, centres
        // on the point and queries places there.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("lat", lat).putExtra("lng", lon).putExtra("name", "Banani"));
        waitLoaded(activity);
        assertEquals("Banani", activity.searchText.getText().toString());
        assertAt(lat, lon, activity.mMap.getCameraPosition().target);
        // The nearest place is now a different one, which shows the list was reloaded for the new
        // point.
        assertFalse(nearHome.equals(((PlaceResponse) activity.mMap.getMarkers().get(0).getTag()).getName()));

        activity.goToMyLocationBtn.performClick();
        waitLoaded(activity);
        // The my-location button returns to the device's fix and to the same nearest place as
        // before.
        assertAt(LAT, LON, activity.mMap.getCameraPosition().target);
        assertEquals(nearHome, ((PlaceResponse) activity.mMap.getMarkers().get(0).getTag()).getName());

        activity.backBtn.performClick();
        assertTrue(activity.isFinishing());
    }
}
