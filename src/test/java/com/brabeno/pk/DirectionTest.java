/*
 * Checks the route screen against the stub server, and the route parser on its own. The screen
 * gets both ends and a title as intent extras. The test waits until a polyline is drawn, then
 * compares the two markers and the route's first and last points with those ends. The parser test
 * feeds a minimal directions answer and reads back the decoded points.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.brabeno.pk.service.DirectionsParser;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectionTest {

    private static void assertAt(double lat, double lon, LatLng point) {
        // Coordinates are compared within 1e-5 degrees rather than exactly.
        assertEquals(lat, point.latitude, 1e-5);
        assertEquals(lon, point.longitude, 1e-5);
    }

    @Test
    public void routeIsDrawnBetweenBothEnds() {
        TestServer.start();
        Intent intent = new Intent().putExtra("start_lat", 23.7806).putExtra("start_lon", 90.4163)
                .putExtra("end_lat", 23.7937).putExtra("end_lon", 90.4066).putExtra("name", "Banani Parking");
        DirectionActivity activity = Robolectric.buildActivity(DirectionActivity.class, intent).setup().get();
        // Polls until the map exists and the route answer has added a polyline.
        TestServer.waitUntil(() -> activity.mMap != null && !activity.mMap.getPolylines().isEmpty());

        assertEquals("Banani Parking", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertEquals(2, activity.mMap.getMarkers().size());
        assertAt(23.7806, 90.4163, activity.mMap.getMarkers().get(0).getPosition());
        assertAt(23.7937, 90.4066, activity.mMap.getMarkers().get(1).getPosition());
        List<LatLng> route = activity.mMap.getPolylines().get(0).getPoints();
        assertAt(23.7806, 90.4163, route.get(0));
        assertAt(23.7937, 90.4066, route.get(route.size() - 1));
    }

    @Test
    public void parserDecodesTheEncodedPolyline() throws Exception {
        // The answer has one route, one leg and one step; the first list parse returns holds that
        // step's points as lat and lon strings.
        JSONObject answer = new JSONObject("{\"routes\":[{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC_mqNvxq`@\"}}]}]}]}");
        List<HashMap<String, String>> path = new DirectionsParser().parse(answer).get(0);
        assertEquals(3, path.size());
        assertEquals("38.5", path.get(0).get("lat"));
        assertEquals("-120.2", path.get(0).get("lon"));
        assertEquals("40.7", path.get(1).get("lat"));
        assertEquals("-120.95", path.get(1).get("lon"));
        assertEquals("43.252", path.get(2).get("lat"));
        assertEquals("-126.453", path.get(2).get("lon"));
    }
}
