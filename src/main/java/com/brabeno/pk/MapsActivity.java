/*
 * Centers a styled map on the user's position and loads the parking places around a point. Each
 * place appears as a tagged marker and as a row in a horizontal list built on the same places
 * list. A marker or row tap goes through showPlace, which records selectedPlace and expands the
 * bottom sheet; its book button opens RequestDialog for that place. A new point comes from the
 * my-location button or from a search result in onActivityResult, and both go through moveMap,
 * which recenters and then reloads. moveMap, showPlace and the load callback use mMap, so they
 * rely on onMapReady having run.
 */
package com.brabeno.pk;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabeno.pk.adapter.NearestParkingAdapter;
import com.brabeno.pk.dialog.RequestDialog;
import com.brabeno.pk.model.getPlaceResponseBD.PlaceResponse;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.service.GpsTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hourly parking near the user: places around a point as markers and as rows, a tapped one in the
 * bottom sheet, and booking through RequestDialog.
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * These views are null until ButterKnife.bind in onCreate fills them from the layout, so no
     * code may touch them before that call.
     */
    @BindView(R.id.bottom_sheet) LinearLayout llBottomSheet;
    @BindView(R.id.loading_view) LinearLayout loadingView;
    @BindView(R.id.details_view) LinearLayout detailsView;
    @BindView(R.id.search_bar) RelativeLayout searchBar;
    @BindView(R.id.near_park_recycler) RecyclerView nearParkRecycler;
    @BindView(R.id.progress_main) ProgressBar progressBar;
    @BindView(R.id.my_car_btn) ImageView myCarBtn;
    @BindView(R.id.near_place_card) CardView nearPlaceCard;
    @BindView(R.id.place_name) TextView place_name_txt;
    @BindView(R.id.price) TextView price_txt;
    @BindView(R.id.book_price) TextView bookPriceTxt;
    @BindView(R.id.place_image) ImageView placeImage;
    @BindView(R.id.search_txt) TextView searchText;
    @BindView(R.id.my_park_layout) LinearLayout myParkLayout;
    @BindView(R.id.go_to_map) ImageView goToMap;
    @BindView(R.id.nav_button) ImageView backBtn;
    @BindView(R.id.go_to_my_location_btn) RelativeLayout goToMyLocationBtn;
    @BindView(R.id.book_btn) LinearLayout bookBtn;
    @BindView(R.id.book_layout) LinearLayout bookLayout;
    @BindView(R.id.emptyview) LinearLayout emptyViewSuggession;

    GoogleMap mMap;
    BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * getPlaces refills this same list in place and then notifies the adapter built on it, so the
     * rows track the markers.
     */
    ArrayList<PlaceResponse> places = new ArrayList<>();
    NearestParkingAdapter nearestParkingAdapter;
    /** The place shown in the bottom sheet; the book button books it. */
    PlaceResponse selectedPlace;
    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    private int SEARCH_ACTIVITY = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);

        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        bottomSheetBehavior.setHideable(true);
        // setHideable(true) must come first, since a bottom sheet that is not hideable cannot
        // enter STATE_HIDDEN. The sheet stays hidden until a place is shown.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        FragmentManager mgr = getSupportFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) mgr.findFragmentById(R.id.map_container);
        // On recreation the fragment manager already holds the map fragment, so it is reused
        // instead of a second map being added.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mgr.beginTransaction().replace(R.id.map_container, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);

        // Tapping a row goes through showPlace, just as tapping a marker does.
        nearestParkingAdapter = new NearestParkingAdapter(this, places, new NearestParkingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PlaceResponse response) {
                showPlace(response);
            }
        });
        nearParkRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        nearParkRecycler.setAdapter(nearestParkingAdapter);

        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MapsActivity.this, SearchActivity.class), SEARCH_ACTIVITY);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        goToMyLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsTracker gpsTracker = new GpsTracker(MapsActivity.this);
                // Recenters on the position GpsTracker reports and reloads the places around it.
                moveMap(gpsTracker.getLat(), gpsTracker.getLon());
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        goToMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        bookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the place set by the last showPlace; the dialog is shown before its static
                // views are filled.
                new RequestDialog(MapsActivity.this, selectedPlace.getLat(), selectedPlace.getLon(), selectedPlace.getName(), MapsActivity.this).show();
                RequestDialog.placeNameTxt.setText(selectedPlace.getName());
                // The cost is followed by "TK" without a space; for example, a cost of 50 shows
                // "50TK".
                RequestDialog.h_cost_txt.setText(selectedPlace.getCost() + "TK");
                // Confirm only swaps the dialog's request view for its success view; this listener
                // sends nothing.
                RequestDialog.confrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestDialog.request_dialog_layout.setVisibility(View.GONE);
                        RequestDialog.success_dialog_layout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mystyle));
        mMap.setOnMarkerClickListener(this);
        // The map's own location button is off because goToMyLocationBtn serves that role. The
        // blue location layer is turned on only when fine location is granted, since enabling it
        // without the permission throws.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        // The first load runs here rather than in onCreate because moveMap needs mMap.
        GpsTracker gpsTracker = new GpsTracker(this);
        moveMap(gpsTracker.getLat(), gpsTracker.getLon());
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showPlace((PlaceResponse) marker.getTag());
        // Returning true consumes the tap, so the map skips its default info window and camera
        // move; showPlace animates the camera itself.
        return true;
    }

    /** Moves the camera to the point and loads the places around it. */
    void moveMap(double lat, double lng) {
        // Zoom 15 is set at once, before the places arrive.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
        getPlaces(String.valueOf(lat), String.valueOf(lng));
    }

    /** Replaces the markers and rows with the places the server gives for the point. */
    void getPlaces(String lat, String lng) {
        myCarBtn.setVisibility(View.GONE);
        // The car button is swapped for the progress bar while loading, and both callbacks swap
        // them back.
        progressBar.setVisibility(View.VISIBLE);
        NetworkClient.getRetrofitClient()
                .create(ApiService.class)
                .getPlaces(lat, lng)
                .enqueue(new Callback<ArrayList<PlaceResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PlaceResponse>> call, Response<ArrayList<PlaceResponse>> response) {
                        progressBar.setVisibility(View.GONE);
                        myCarBtn.setVisibility(View.VISIBLE);
                        // clear removes every marker and shape on the map, so old places vanish
                        // even when the new answer is empty.
                        mMap.clear();
                        places.clear();
                        // A non-2xx answer has no body, so the list stays empty and the empty view
                        // shows.
                        if (response.body() != null) {
                            places.addAll(response.body());
                        }
                        for (PlaceResponse place : places) {
                            // Each place's string lat and lon are parsed into the marker position,
                            // and the place is kept as the tag that onMarkerClick reads back.
                            Marker marker = mMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(place.getLat()), Double.parseDouble(place.getLon())))
                                    .title(place.getName())
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_2)));
                            marker.setTag(place);
                        }
                        nearestParkingAdapter.notifyDataSetChanged();
                        emptyViewSuggession.setVisibility(places.isEmpty() ? View.VISIBLE : View.GONE);
                        nearParkRecycler.setVisibility(places.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<ArrayList<PlaceResponse>> call, Throwable t) {
                        // On failure the previous markers and rows stay as they were.
                        Log.e("fail", "onFailure: " + t.getMessage());
                        progressBar.setVisibility(View.GONE);
                        myCarBtn.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Fills the bottom sheet with the place and opens it. */
    void showPlace(PlaceResponse place) {
        // Recorded first so that the book button refers to the place now on screen.
        selectedPlace = place;
        // Name and local are joined by a comma without a space; for example, "Central" and
        // "Gulshan" give "Central,Gulshan".
        place_name_txt.setText(place.getName() + "," + place.getLocal());
        price_txt.setText(place.getCost() + "TK");
        bookPriceTxt.setText(place.getCost() + "TK");
        // The placeholder is set first so the previous place's photo does not linger, and it stays
        // when the place has no image1.
        placeImage.setImageResource(R.drawable.no_image);
        if (!place.getImage1().isEmpty()) {
            Picasso.get().load(place.getImage1()).placeholder(R.drawable.no_image).fit().centerCrop().into(placeImage);
        }
        loadingView.setVisibility(View.GONE);
        detailsView.setVisibility(View.VISIBLE);
        bookLayout.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Only the center moves; the current zoom is kept.
        mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(place.getLat()), Double.parseDouble(place.getLon()))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or any other request code changes nothing.
        if (requestCode == SEARCH_ACTIVITY && resultCode == RESULT_OK) {
            // The sheet is hidden because the place it shows may not be among the places loaded at
            // the new point.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            searchText.setText(data.getStringExtra("name"));
            moveMap(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0));
        }
    }
}
