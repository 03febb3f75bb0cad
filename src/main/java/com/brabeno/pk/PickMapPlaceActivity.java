/*
 * Lets the user choose a point on a map and hand it to whoever started this screen. onCreate
 * places a new map fragment and asks for the map asynchronously, so nothing map-related runs until
 * onMapReady. onMapReady seeds point from GpsTracker, centers the camera there and pins it, and
 * each tap then replaces point and pins again. point is the state that the tap listener, pin and
 * the select button share; the button reads whatever it holds at the moment of the click.
 */
package com.brabeno.pk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brabeno.pk.service.GpsTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map on the user's position. A tap moves the pin, and the select button sends the pinned point
 * back as the String extras "lat" and "lon" with RESULT_OK.
 */
public class PickMapPlaceActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Assigned only in onMapReady; pin reads it, so pin can only run after the map has arrived.
     */
    GoogleMap mMap;
    LatLng point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_map_place);

        SupportMapFragment fragment = new SupportMapFragment();
        // replace puts the fragment into map_container, and getMapAsync calls onMapReady later on
        // the main thread, not during onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.map_container, fragment).commit();
        fragment.getMapAsync(this);

        findViewById(R.id.back_btn_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.select_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Each coordinate leaves as a decimal string from String.valueOf, for example
                // 23.8103 becomes "23.8103", so the receiver has to parse it back.
                intent.putExtra("lat", String.valueOf(point.latitude));
                intent.putExtra("lon", String.valueOf(point.longitude));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        GpsTracker gpsTracker = new GpsTracker(this);
        // The first pin is wherever GpsTracker reports, and zoom 16 shows that spot up close.
        point = new LatLng(gpsTracker.getLat(), gpsTracker.getLon());
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        pin();
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                point = latLng;
                pin();
            }
        });
    }

    void pin() {
        // clear removes every marker first, so only the newest point carries a pin.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(point));
    }
}
