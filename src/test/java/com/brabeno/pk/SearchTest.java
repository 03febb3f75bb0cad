/*
 * Covers place search: from the map screen's search bar into SearchActivity, through autocomplete
 * and place-details requests on the stub server, and back to the map. The answer returns as an
 * activity result that moves the camera and reloads places. open, assertAt, waitLoaded and ids
 * come from MainActivityUsaTest, and setUp starts the stub server through its startNearGulshan.
 * The remaining tests check that an unknown place id leaves the search open, and that PrefManager
 * keeps each saved search place, newest first.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.brabeno.pk.MainActivityUsaTest.*;
import static com.brabeno.pk.TestServer.row;
import static com.brabeno.pk.TestServer.text;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.model.Feature;
import com.brabeno.pk.model.Geometry;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.stub.StubServer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    static final String AUTOCOMPLETE = "/maps/api/place/autocomplete/json";
    StubServer server;

    @Before
    public void setUp() {
        server = startNearGulshan();
    }

    @Test
    public void searchedPlaceMovesTheMap() throws InterruptedException {
        MainActivity_usa map = open();
        map.searchBar.performClick();
        // The recorded request keeps its intent, which is later passed to receiveResult to deliver
        // the search's answer to the map.
        ShadowActivity.IntentForResult forResult = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), forResult.intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, forResult.intent).setup().get();

        search.inputSearch.setText("ut"); // two characters ask nothing
        // Half a second gives any delayed autocomplete call time to reach the server before the
        // empty check.
        Thread.sleep(500);
        assertTrue(server.posted(AUTOCOMPLETE).isEmpty());

        search.inputSearch.setText("UTTARA");
        RecyclerView list = search.recyclerView;
        View row = row(list, 1, 0);
        // The query is sent exactly as typed, in upper case.
        assertEquals("UTTARA", server.posted(AUTOCOMPLETE).get(0).get("input"));
        assertEquals("Uttara Sector 7, Dhaka, Bangladesh", text(row, R.id.place_name));
        assertEquals("Uttara Sector 7", text(row, R.id.place_address));
        row.performClick();
        TestServer.waitUntil(search::isFinishing);
        assertEquals("pl-uttara", server.posted("/maps/api/place/details/json").get(0).get("place_id"));

        // The two screens are built separately, so the search's result code and intent are handed
        // to the map explicitly.
        shadowOf(map).receiveResult(forResult.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("Uttara Sector 7", map.search_txt.getText().toString());
        assertAt(23.87, 90.399, map.mMap.getCameraPosition().target);
        // After a place is picked, the bottom sheet ends up hidden.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(map.llBottomSheet).getState());
        waitLoaded(map);
        assertTrue(ids(map).contains("8"));
        // Comparing the list's size with the size of a HashSet built from it shows that no place
        // id appears twice after the reload.
        assertEquals(ids(map).size(), new HashSet<>(ids(map)).size());
    }

    /** A place the details service does not know (an error status, no result) leaves the search open. */
    @Test
    public void unknownPlaceKeepsTheSearchOpen() throws InterruptedException {
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        search.getDetailsByPlaceId("pl-gone", "Gone");
        TestServer.waitUntil(() -> server.posted("/maps/api/place/details/json").size() == 1);
        // Once the details request has arrived, the sleep and the idle let its reply be handled on
        // the main thread before the finishing state is read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(search.isFinishing());
    }

    /** Each saved search place is kept, newest first. */
    @Test
    public void savedSearchesKeepEachPlace() {
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"Uttara", "Banani"})
            prefs.saveSearchPlace(new Feature(null, null, null, new Geometry(Arrays.asList(90.4, 23.8), " "), " ", " ", " ", name + ", Dhaka", null, null, 0, name, " "));
        List<Feature> saved = prefs.getSavedSearch();
        assertEquals(2, saved.size());
        assertEquals("Banani", saved.get(0).getText());
        assertEquals("Uttara, Dhaka", saved.get(1).getPlace_name());
    }
}
