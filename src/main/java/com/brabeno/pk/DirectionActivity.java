/*
 * Draws the route between two points passed in the intent. onCreate reads the points and attaches
 * or reuses the map fragment. onMapReady marks both ends, centers on the start, requests the
 * directions JSON on a worker thread, and hands the parsed routes to drawRoutes on the UI thread.
 * mMap is set in onMapReady before that thread starts, so drawRoutes can rely on it.
 */
package com.brabeno.pk;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brabeno.pk.app.Const;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.service.DirectionsParser;
import com.brabeno.pk.url.DownloadUrl;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The route from start_lat/start_lon to end_lat/end_lon (double extras) drawn on the map, with
 * both ends marked; "name" names the destination.
 */
public class DirectionActivity extends BaseActivity implements OnMapReadyCallback {

    GoogleMap mMap;
    LatLng start, end;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction);
        // Missing extras default to 0, which puts that end at latitude 0, longitude 0.
        start = new LatLng(getIntent().getDoubleExtra("start_lat", 0), getIntent().getDoubleExtra("start_lon", 0));
        end = new LatLng(getIntent().getDoubleExtra("end_lat", 0), getIntent().getDoubleExtra("end_lon", 0));
        name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.top_title)).setText(name);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager mgr = getSupportFragmentManager();
        // After a recreation the fragment manager already holds the map fragment, so it is reused
        // instead of a second one being added.
        SupportMapFragment mapFragment = (SupportMapFragment) mgr.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mgr.beginTransaction().replace(R.id.map_container, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.addMarker(new MarkerOptions().position(start).title(getString(R.string.hourly_you_are_here))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        mMap.addMarker(new MarkerOptions().position(end).title(name).icon(BitmapDescriptorFactory.defaultMarker()));
        // Zoom 14 is centered on the start, so the end may fall outside the view if it is far
        // away.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 14));

        // The doubles are concatenated as Java prints them: for example, start 23.7, 90.4 and end
        // 23.8, 90.41 give origin=23.7,90.4&destination=23.8,90.41. The request address is then
        // passed through NetworkClient.serverUrl.
        final String url = NetworkClient.serverUrl(Const.BASE_URL + "/maps/api/directions/json?origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude + "&key=" + getString(R.string.google_maps_key));
        // The download and parsing run off the main thread; the route is drawn back on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<List<HashMap<String, String>>> routes = new DirectionsParser().parse(new JSONObject(new DownloadUrl().readUrl(url)));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            drawRoutes(routes);
                        }
                    });
                } catch (Exception e) {
                    // Any download, JSON or parsing error is only logged, and the map keeps its
                    // two markers without a route.
                    Log.e("direction", e.toString());
                }
            }
        }).start();
    }

    /**
     * Each inner list is one path and becomes its own 12-pixel blue polyline, built from its
     * points in order.
     */
    void drawRoutes(List<List<HashMap<String, String>>> routes) {
        for (List<HashMap<String, String>> path : routes) {
            PolylineOptions polylineOptions = new PolylineOptions().width(12).color(Color.parseColor("#2096F3"));
            for (HashMap<String, String> point : path) {
                polylineOptions.add(new LatLng(Double.parseDouble(point.get("lat")), Double.parseDouble(point.get("lon"))));
            }
            mMap.addPolyline(polylineOptions);
        }
    }
}
