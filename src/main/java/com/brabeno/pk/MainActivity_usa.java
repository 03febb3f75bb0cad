/*
 * Shows a map of parking places around the user or a searched point, with a bottom sheet of
 * details for the tapped place and a saved "my park" spot. Once the map is ready, moveMap centers
 * the camera and calls getPlaces, which adds one custom-icon marker for each place id not already
 * recorded in old_places. Tapping a marker enlarges its icon, shrinks the previously selected one
 * and calls getPlaceDetails, which fills the sheet's name, price and Sedual lists. The saved spot
 * lives in PrefManager and is mirrored in the myPark field; the icon builders re-read it so the
 * saved place shows the car icon. The search and booking screens are started for a result, which
 * onActivityResult turns into a map move or a park-here click.
 */
package com.brabeno.pk;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.brabeno.pk.adapter.OpeningHourAdapter;
import com.brabeno.pk.adapter.PriceAdapter;
import com.brabeno.pk.model.MarkerModel;
import com.brabeno.pk.model.MyPark;
import com.brabeno.pk.model.getPlaceResponse.GetPlaceResponse;
import com.brabeno.pk.model.placeDetailsResponse.PlaceDetailsResponse;
import com.brabeno.pk.model.placeDetailsResponse.Price;
import com.brabeno.pk.model.placeDetailsResponse.Sedual;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.service.GpsTracker;
import com.brabeno.pk.sharePrefClass.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map callbacks and view clicks all run on the main thread and share the fields below. mMap stays
 * null until onMapReady runs, so moveMap, moveCamera and createMyMarker need that callback to have
 * happened first.
 */
public class MainActivity_usa extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    @BindView(R.id.progress_main)
    ProgressBar progressBar;

    /**
     * Assigned in onMapReady and used afterwards by every camera move and marker creation.
     */
    GoogleMap mMap;

    @BindView(R.id.price_recycler)
    RecyclerView priceRecycler;

    @BindView(R.id.open_hours_recycler)
    RecyclerView openHoursRecycler;

    @BindView(R.id.place_name)
    TextView place_name;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.book_price)
    TextView bookPrice;

    @BindView(R.id.view_more_btn)
    TextView view_more_btn;

    @BindView(R.id.loading_view)
    LinearLayout loadingView;

    @BindView(R.id.go_to_my_park_btn)
    RelativeLayout myParkBtn;

    @BindView(R.id.get_direction_layout)
    RelativeLayout getDirectionLayout;
    @BindView(R.id.details_view)
    LinearLayout detailsView;

    @BindView(R.id.book_layout)
    LinearLayout bookLayout;

    @BindView(R.id.my_park_layout)
    LinearLayout my_parkLayout;

    @BindView(R.id.leave_spot_layout)
    RelativeLayout leaveSpotLayout;

    @BindView(R.id.my_car_btn)
    ImageView myCarBtn;

    @BindView(R.id.txt_my_park)
    TextView myParkTxt;

    @BindView(R.id.view_more_layout)
    LinearLayout viewMoreLayout;
    @BindView(R.id.nav_button)
    ImageView navBtn;

    @BindView(R.id.logout_btn)
    TextView logoutBtn;

    @BindView(R.id.nav_invite)
    RelativeLayout nav_invite;

    @BindView(R.id.nav_profile)
    RelativeLayout nav_profile;

    @BindView(R.id.nav_notification)
    RelativeLayout nav_notification;
    @BindView(R.id.nav_help)
    RelativeLayout nav_help;

    @BindView(R.id.nav_email)
    TextView nav_email;
    @BindView(R.id.nav_user_name)
    TextView nav_user_name;

    @BindView(R.id.search_bar)
    RelativeLayout searchBar;
    @BindView(R.id.search_txt)
    TextView search_txt;

    @BindView(R.id.bottom_sheet)
    LinearLayout llBottomSheet;

    @BindView(R.id.book_btn)
    LinearLayout bookBtn;

    /**
     * Created in bottomSeet, which onCreate calls right after ButterKnife.bind because it needs
     * the bound sheet view.
     */
    BottomSheetBehavior<LinearLayout> bottomSheetBehavior;


    /**
     * Replaced as a whole by each getPlaces response, so it holds only the latest batch of places.
     */
    ArrayList<GetPlaceResponse> places = new ArrayList<>();
    /**
     * Holds every place that has received a marker, across all getPlaces calls. Nothing here
     * clears it, so it grows with each new place id. addPlaceValidity scans it so that a place
     * returned again for a nearby center is not drawn twice.
     */
    ArrayList<GetPlaceResponse> old_places = new ArrayList<>();
    /**
     * This list and the one below start empty and are handed to the adapters in onCreate.
     * getPlaceDetails clears them, then points the fields at the response lists, which is why it
     * also builds new adapters.
     */
    ArrayList<Price> priceArrayList = new ArrayList<>();
    ArrayList<Sedual> sedualArrayList = new ArrayList<>();

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.go_to_my_location_btn)
    RelativeLayout myLocationBtn;


    @BindView(R.id.buttom_main_view)
    RelativeLayout buttomMainView;


    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private int SEARCH_ACTIVITY = 11;
    private int BOOK_ACTIVITY = 12;
    /**
     * Id of the most recently tapped place. The getPlaceDetails callbacks compare their own id
     * with it so that answers for earlier taps are ignored.
     */
    String currentPlaceID = "0";

    //for circular Revalve********
    View rootLayout;
    /**
     * Center of the opening reveal, in root-view pixels, read from the intent extras.
     * unRevealActivity reuses the same point for the closing animation.
     */
    private int revealX;
    private int revealY;
    /**
     * Keys under which the starting activity passes int coordinates. The reveal runs only when
     * both keys are present.
     */
    public static final String EXTRA_CIRCULAR_REVEAL_X = "EXTRA_CIRCULAR_REVEAL_X";
    public static final String EXTRA_CIRCULAR_REVEAL_Y = "EXTRA_CIRCULAR_REVEAL_Y";
    //*************************

    PriceAdapter priceAdapter;
    OpeningHourAdapter openingHourAdapter;
    /**
     * Cached copy of the saved spot. It is refreshed in getPlaceDetails and after each leave-spot
     * click, while the three icon builders read a fresh copy from prefs instead.
     */
    MyPark myPark;
    private Marker myMarker;
    /**
     * The marker currently selected; it is null until the first tap. The leave-spot and directions
     * handlers read its position and tag.
     */
    Marker clickMarker;
    /**
     * The previously selected marker, kept only long enough to shrink its icon back.
     */
    Marker reliseMarker;


    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // annotated id in it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must run before anything touches bottomSheetBehavior, including the first marker tap.
        bottomSeet();
        prefManager = new PrefManager(this);
        // Loaded before the map callback, which branches on myPark.isMypark().
        myPark = prefManager.getMyParkDetails();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to a placeholder address when no email is stored; the logout handler removes
        // this same key.
        String email = prefs.getString("email", "user@mail.example");
        nav_email.setText(email);
        nav_user_name.setText("Demo User");


        final Intent intent = getIntent();
        // Check activity was created by circular reveal animation or not
        rootLayout = findViewById(R.id.root_layout);
        // Runs the reveal only on first creation, since a recreated activity gets a non-null
        // savedInstanceState. It also needs API 21 or higher and both coordinates. In any other
        // case the root is shown normally.
        if (savedInstanceState == null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                intent.hasExtra(EXTRA_CIRCULAR_REVEAL_X) &&
                intent.hasExtra(EXTRA_CIRCULAR_REVEAL_Y)) {
            // Kept hidden until layout is done, because the reveal radius needs the root's
            // measured width and height.
            rootLayout.setVisibility(View.INVISIBLE);
            revealX = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_X, 0);
            revealY = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_Y, 0);
            ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // Fires once the root has sizes. The listener removes itself, so the reveal runs
                // once and not on every later layout pass.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        revealActivity(revealX, revealY);
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                // When the observer is no longer alive, no listener can be added, so the root is
                // shown without animation instead of staying invisible.
                rootLayout.setVisibility(View.VISIBLE);
            }
        }
        FragmentManager mgr = getSupportFragmentManager();
        // After recreation the FragmentManager restores the earlier map fragment. A new one is
        // added only when none is found, which avoids stacking two maps.
        SupportMapFragment mapFragment = (SupportMapFragment) mgr.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            FragmentTransaction fragTransaction = mgr.beginTransaction();
            fragTransaction.replace(R.id.map_container, mapFragment).commit();
        }
        // The map arrives asynchronously in onMapReady.
        mapFragment.getMapAsync(this);

        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentActivity(v);
            }
        });


        // The adapters start out bound to the empty lists; getPlaceDetails later replaces them.
        openingHourAdapter = new OpeningHourAdapter(this, sedualArrayList);
        priceAdapter = new PriceAdapter(this, priceArrayList);
        priceRecycler.setLayoutManager(new LinearLayoutManager(this));
        openHoursRecycler.setLayoutManager(new LinearLayoutManager(this));
        priceRecycler.setAdapter(priceAdapter);
        openHoursRecycler.setAdapter(openingHourAdapter);

        view_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        navBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "email" key is removed. commit writes synchronously before the splash
                // screen starts, and finish keeps Back from returning here.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity_usa.this).edit();
                editor.remove("email");
                editor.commit();
                startActivity(new Intent(MainActivity_usa.this, SplashScreenActivity.class));
                finish();
            }
        });

        nav_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity_usa.this, ProfileActivity.class));
            }
        });


        bookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A RESULT_OK from this screen makes onActivityResult switch to the park layout
                // and run the leave-spot click.
                Intent intent=new Intent(MainActivity_usa.this,BookActivity.class);
                startActivityForResult(intent,BOOK_ACTIVITY);
            }
        });

        leaveSpotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This branch reads the myPark field. That field is refreshed from prefs in
                // getPlaceDetails and after the save or delete below. A save stores the selected
                // marker's lat and lng as strings plus its place id.
                if (myPark.isMypark()) {
                    myParkTxt.setText("Park Here");
                    prefManager.deleteMyPark();
                    myParkBtn.setVisibility(View.GONE);
                } else {
                    myParkTxt.setText("Leave The Spot");
                    // Saving needs clickMarker to be non-null and tagged with a MarkerModel, as
                    // createMyMarker does. Each tap through onMarkerClick sets it before the sheet
                    // can be used.
                    MarkerModel markerModel = (MarkerModel) clickMarker.getTag();
                    prefManager.saveMyPark(String.valueOf(clickMarker.getPosition().latitude), String.valueOf(clickMarker.getPosition().longitude), markerModel.getId());
                    myParkBtn.setVisibility(View.VISIBLE);
                }
                // Re-reads prefs so the field matches what was just saved or deleted.
                myPark = prefManager.getMyParkDetails();

                // Redraws the selected marker at the highlighted size, so it switches to or from
                // the car icon at once.
                highliteMarker(clickMarker);
            }
        });

        myParkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the lat and lng strings stored by saveMyPark; moveMap then recenters on
                // them and reloads nearby places.
                double latitude=Double.parseDouble(myPark.getLat());
                double longitude=Double.parseDouble(myPark.getLng());
                String placeId=myPark.getId();
                moveMap(latitude,longitude);

            }
        });

        myLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the current device position; moveMap jumps there and fetches places around
                // it.
                GpsTracker gpsTracker = new GpsTracker(MainActivity_usa.this);
                double lat = gpsTracker.getLat();
                double lng = gpsTracker.getLon();
                moveMap(lat,lng);

            }
        });

        getDirectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDirectionactivity();
            }
        });


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        try {
            // setMapStyle returns false for style JSON it cannot parse, and loading throws
            // NotFoundException when the raw resource is missing. In both cases the map keeps its
            // default style.
            boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mystyle));
            if (!success) {
                Log.e("success", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("failed", "Can't find style. Error: ", e);
        }
        // Marker taps go to onMarkerClick, which consumes them.
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        // The built-in location button is turned off; myLocationBtn provides that action instead.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Below API 23 permissions are granted at install, so there is no runtime check. Without
        // either location permission, a request is started and this method returns early. In that
        // case setMyLocationEnabled and the initial moveMap are skipped; a grant turns the
        // location layer on, animates the camera and fetches the places there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && checkSelfPermission(ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                getLocationPermission();
                return;
            } else {
                GpsTracker gpsTracker = new GpsTracker(this);
                double lat = gpsTracker.getLat();
                double lng = gpsTracker.getLon();
            }
        }
        // Reached only when a location permission is held or the API level is below 23.
        googleMap.setMyLocationEnabled(true);
        GpsTracker gpsTracker = new GpsTracker(MainActivity_usa.this);
        double lat = gpsTracker.getLat();
        double lng = gpsTracker.getLon();

        // A saved spot takes precedence, so the camera opens on it. Otherwise the my-park button
        // is hidden and the camera opens on the device position. Either way moveMap also fetches
        // the places around that point.
        if(myPark.isMypark()){
            double latitude=Double.parseDouble(myPark.getLat());
            double longitude=Double.parseDouble(myPark.getLng());
            String placeId=myPark.getId();

            moveMap(latitude,longitude);
        }else {
            myParkBtn.setVisibility(View.GONE);
            moveMap(lat,lng);
        }
    }

    protected void revealActivity(int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The radius is 1.1 times the larger side; a 1080×1920 root gives 1920 × 1.1 = 2112
            // px.
            float finalRadius = (float) (Math.max(rootLayout.getWidth(), rootLayout.getHeight()) * 1.1);

            // create the animator for this view (the start radius is zero)
            Animator circularReveal =
                    ViewAnimationUtils.createCircularReveal(rootLayout, x, y, 0, finalRadius);
            circularReveal.setDuration(400);
            circularReveal.setInterpolator(new AccelerateInterpolator());

            // make the view visible and start the animation
            rootLayout.setVisibility(View.VISIBLE);
            circularReveal.start();
        } else {
            // The reveal API needs API 21; below it the activity finishes.
            finish();
        }
    }

    // Hide the activity with a reverse circular reveal, then finish it
    protected void unRevealActivity() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finish();
        } else {
            // Reverse of the opening reveal: it shrinks from the full radius to zero around the
            // same revealX and revealY.
            float finalRadius = (float) (Math.max(rootLayout.getWidth(), rootLayout.getHeight()) * 1.1);
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    rootLayout, revealX, revealY, finalRadius, 0);
            circularReveal.setDuration(400);
            // finish waits for the animation to end. The view is set INVISIBLE first so it does
            // not reappear at full size before the activity closes.
            circularReveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rootLayout.setVisibility(View.INVISIBLE);
                    finish();
                }
            });

            circularReveal.start();
        }
    }

    private void bottomSeet() {

        // Looks up the same view that ButterKnife already bound to this field.
        llBottomSheet = (LinearLayout) findViewById(R.id.bottom_sheet);

        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        // The sheet starts hidden; onMarkerClick and hideLoading bring it up collapsed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setHideable(true);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        buttomMainView.setVisibility(View.VISIBLE);

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // A peek of 800 px in the collapsed state makes the sheet visible while details load;
        // hideLoading sets the same values again.
        bottomSheetBehavior.setPeekHeight(800);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // The tag is the MarkerModel set in createMyMarker, so only markers made there can be
        // clicked here safely.
        MarkerModel markerModel = (MarkerModel) marker.getTag();
        // Details are requested on every tap, including a second tap on the already selected
        // marker.
        getPlaceDetails(markerModel.getId());

        // Moves the selection: the new marker is enlarged and the old one shrunk. If the same id
        // is tapped again, both icons stay as they are. On the first tap there is nothing to
        // shrink.
        if (clickMarker != null) {
            MarkerModel tempModel = (MarkerModel) clickMarker.getTag();
            if(!markerModel.getId().equals(tempModel.getId())){
                reliseMarker = clickMarker;
                clickMarker = marker;
                highliteMarker(clickMarker);
                deHighliteMarker(reliseMarker);
            }
        } else {
            clickMarker = marker;
            highliteMarker(clickMarker);

        }

        // Returning true consumes the click, so the map skips its default camera move and info
        // window.
        return true;
    }

    public void presentActivity(View view) {
        Intent intent = new Intent(MainActivity_usa.this, SearchActivity.class);
        // The result comes back to onActivityResult with request code SEARCH_ACTIVITY.
        // overridePendingTransition is called right after the start so the custom enter and exit
        // animations apply to this transition.
        startActivityForResult(intent,SEARCH_ACTIVITY);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Bounces the marker down onto its point over 1500 ms by shifting its anchor. It then shows
     * the marker's info window.
     */
    private void dropPinEffect(final Marker marker) {
        // Handler allows us to repeat a code block after a specified delay
        final Handler handler = new Handler();
        // uptimeMillis is monotonic, so wall-clock changes cannot distort the elapsed time.
        final long start = SystemClock.uptimeMillis();
        final long duration = 1500;

        // Use the bounce interpolator
        final Interpolator interpolator = new BounceInterpolator();

        // Animate marker with a bounce updating its position every 15ms
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Calculate t for bounce based on elapsed time
                float t = Math.max(1 - interpolator.getInterpolation((float) elapsed / duration), 0);
                // Set the anchor
                marker.setAnchor(0.5f, 1 + 14 * t);

                if (t > 0.0) {
                    // Post this event again 15ms from now.
                    handler.postDelayed(this, 15);
                } else { // done elapsing, show window
                    marker.showInfoWindow();
                }
            }
        });
    }

    void getLocationPermission() {
        // Asks only for fine location, although onMapReady accepted either permission.
        // onSameThread delivers the listener calls on the calling thread, here the main thread, so
        // the map calls inside are made there.
        Dexter.withActivity(this)
                .withPermission(ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        GpsTracker gpsTracker = new GpsTracker(MainActivity_usa.this);
                        double lat = gpsTracker.getLat();
                        double lng = gpsTracker.getLon();
                        LatLng latLng = new LatLng(lat, lng);
                        // mMap is already assigned, because this request is started only from
                        // onMapReady. The camera is animated to zoom 17 and places are fetched
                        // around the device position.
                        mMap.setMyLocationEnabled(true);
                        moveCamera(latLng);
                        getPlaces(String.valueOf(lat), String.valueOf(lng));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                    }
                }).onSameThread().check();
    }

    void getPlaces(String lat,String lng) {

        Log.e("lat",lat+ lng);

        // The progress bar replaces the car button until the request answers or fails.
        showDialog();
        NetworkClient.getRetrofitClient()
                .create(ApiService.class)
                .getPlacesUSA(lat,lng)
                .enqueue(new Callback<ArrayList<GetPlaceResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GetPlaceResponse>> call, Response<ArrayList<GetPlaceResponse>> response) {

                        Log.e("response", String.valueOf(response.body()));
                        hideDiagog();
                        // A null body leaves the existing markers untouched; the progress bar is
                        // already hidden.
                        if (response.body() == null) {
                            return;
                        }
                        places = response.body();

                        for (int i = 0; i < places.size(); i++) {
                            GetPlaceResponse place = places.get(i);
                            // Ids already in old_places are skipped, so overlapping searches do
                            // not draw duplicate markers.
                            if (!addPlaceValidity(place.getId())) {
                                old_places.add(place);
                                // The cost label is "100" when the place has any price entries and
                                // "free" otherwise. The icon code only compares it with "free", so
                                // any other string gives the paid icon. Lat and lng are parsed
                                // from text; text that is not a number throws
                                // NumberFormatException.
                                if (place.getPrice().size() != 0) {

                                    createMyMarker(Double.parseDouble(place.getLat()), Double.parseDouble(place.getLng()), "100", "1", place.getId());
                                } else {
                                    createMyMarker(Double.parseDouble(place.getLat()), Double.parseDouble(place.getLng()), "free", "1", place.getId());

                                }

                            }
                        }
                        if (places.size() != 0) {
                            LatLng cameraLocation = new LatLng(Double.parseDouble(places.get(places.size() - 1).getLat()), Double.parseDouble(places.get(places.size() - 1).getLng()));

                        }

                    }

                    @Override
                    public void onFailure(Call<ArrayList<GetPlaceResponse>> call, Throwable t) {
                        // On failure only a log is written and the progress bar hidden; markers
                        // already on the map remain.
                        Log.e("fail", "onFailure: " + t.getMessage());
                        hideDiagog();
                    }
                });
    }

    /**
     * Renders the inflated marker layout to a bitmap icon. The saved spot's id gets the car icon;
     * any other place gets the free or paid icon. The returned marker is tagged with a MarkerModel
     * holding cost and id, which onMarkerClick and both highlight methods rely on.
     */
    public Marker createMyMarker(double latitude, double longitude, String cost, String marker_type, String id) {
        View marker = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_marker_layout_paid, null);

        ImageView markerImage = (ImageView) marker.findViewById(R.id.marker);


        // This local copy is read fresh from prefs and shadows the myPark field.
        MyPark myPark=prefManager.getMyParkDetails();
        if(myPark.isMypark()){
            if(id.equals(myPark.getId())){
                markerImage.setImageResource(R.drawable.ic_car_place_icon);
            }else {
                if (cost.equals("free")) {
                    markerImage.setImageResource(R.drawable.ic_location_3);
                } else {
                    markerImage.setImageResource(R.drawable.ic_location_2);
                }
            }
        }else {
            if (cost.equals("free")) {
                markerImage.setImageResource(R.drawable.ic_location_3);
            } else {
                markerImage.setImageResource(R.drawable.ic_location_2);
            }
        }



        // The anchor (0.5, 0.5) puts the icon's center on the coordinate.
        Marker tempMarker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))));

        MarkerModel markerModel = new MarkerModel();
        markerModel.setCost(cost);
        markerModel.setId(id);
        tempMarker.setTag(markerModel);
        return tempMarker;
    }

    /**
     * Draws a view off-screen into a bitmap. The screen sizes passed to measure are small ints
     * whose mode bits are zero, so they act as UNSPECIFIED specs and the view measures to its
     * content. The bitmap therefore has the content size and not the screen size. The context must
     * be an Activity, or the cast throws ClassCastException.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // ARGB_8888 keeps the transparent pixels around the icon.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    void moveCamera(LatLng latLng) {
        // Animated move at zoom 17, used after a permission grant. moveMap instead jumps at zoom
        // 18.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(17)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * The flags below follow the saved spot as it stands when the request starts. The lists are
     * cleared and the loading view is shown at once. On a null or empty body the loading view
     * stays up; a failure hides the sheet and asks the user to try again.
     */
    void getPlaceDetails(String placeId) {

        // Refreshed so the park and book layout choice in onResponse reflects the spot saved when
        // this request starts.
        myPark=prefManager.getMyParkDetails();
        currentPlaceID = placeId;

        // The default shows the book layout; onResponse may swap in the park layout.
        bookLayout.setVisibility(View.VISIBLE);
        my_parkLayout.setVisibility(View.GONE);

        priceArrayList.clear();
        sedualArrayList.clear();
        showLoading();
        NetworkClient.getRetrofitClient()
                .create(ApiService.class)
                .getPlacesDetails(placeId)
                .enqueue(new Callback<ArrayList<PlaceDetailsResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<PlaceDetailsResponse>> call, Response<ArrayList<PlaceDetailsResponse>> response) {

                        Log.e("response", String.valueOf(response.body()));

                        // An answer for an earlier tapped marker is dropped.
                        if (response.body() == null || response.body().isEmpty() || !placeId.equals(currentPlaceID)) {
                            return;
                        }
                        // Only the first element of the response list is used.
                        PlaceDetailsResponse placeDetails = response.body().get(0);
                        place_name.setText(placeDetails.getName()+","+ placeDetails.getAddress());

                        // The adapters built earlier still hold the old lists, which is why new
                        // ones are created further down.
                        priceArrayList = placeDetails.getPrice();
                        sedualArrayList = placeDetails.getSedual();

                        // Whenever any spot is saved, the sheet shows the park layout with "Leave
                        // The Spot", whether or not this place is the saved one.
                        if(myPark.isMypark()){
                            myParkTxt.setText("Leave The Spot");

                            bookLayout.setVisibility(View.GONE);
                            my_parkLayout.setVisibility(View.VISIBLE);
                        }else {
                            myParkTxt.setText("Park Here");
                        }
                        // The first price entry fills both price labels. With no entries the place
                        // shows "Free" and the park layout replaces booking.
                        if (priceArrayList.size() > 0) {
                            price.setText(priceArrayList.get(0).getPrice());
                            bookPrice.setText(priceArrayList.get(0).getPrice());
                        } else {
                            price.setText("Free");
                            bookLayout.setVisibility(View.GONE);
                            my_parkLayout.setVisibility(View.VISIBLE);
                        }


                        // New adapters are built over the lists that came from the response.
                        priceAdapter = new PriceAdapter(MainActivity_usa.this, priceArrayList);
                        openingHourAdapter = new OpeningHourAdapter(MainActivity_usa.this, sedualArrayList);
                        priceRecycler.setAdapter(priceAdapter);
                        openHoursRecycler.setAdapter(openingHourAdapter);


                        // Swaps the loading view for the details and re-collapses the sheet at an
                        // 800 px peek.
                        hideLoading();

                    }

                    @Override
                    public void onFailure(Call<ArrayList<PlaceDetailsResponse>> call, Throwable t) {
                        // Only a failure for the place still selected hides the sheet and shows
                        // the toast; failures for earlier taps are dropped.
                        if (placeId.equals(currentPlaceID)) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            Toast.makeText(MainActivity_usa.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The loading view replaces the details while a request is running.
     */
    void showLoading() {
        viewMoreLayout.setVisibility(View.GONE);
        view_more_btn.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        detailsView.setVisibility(View.GONE);
    }

    void hideLoading() {
        bottomSheetBehavior.setPeekHeight(800);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        loadingView.setVisibility(View.GONE);
        detailsView.setVisibility(View.VISIBLE);
        viewMoreLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws a marker larger, with a 170×200 px image against 110×140 in deHighliteMarker. The
     * sizes are set on the layout params before createDrawableFromView measures, so the bitmap
     * takes these dimensions.
     */
    void highliteMarker(Marker marker) {
        final MarkerModel tempMarkerModel = (MarkerModel) marker.getTag();
        final String cost = tempMarkerModel.getCost();
        final View tempView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_marker_layout_paid, null);

        ImageView markerImage = (ImageView) tempView.findViewById(R.id.marker);
        markerImage.getLayoutParams().height = 200;
        markerImage.getLayoutParams().width = 170;
        markerImage.requestLayout();

        // Read fresh so a spot saved or deleted a moment ago changes the icon at once.
        MyPark myPark=prefManager.getMyParkDetails();

        if(myPark.isMypark()){
            if(tempMarkerModel.getId().equals(myPark.getId())){
                markerImage.setImageResource(R.drawable.ic_car_place_icon);
            }else {
                if (cost.equals("free")) {
                    markerImage.setImageResource(R.drawable.ic_location_3);
                } else {
                    markerImage.setImageResource(R.drawable.ic_location_2);
                }
            }
        }else {
            if (cost.equals("free")) {
                markerImage.setImageResource(R.drawable.ic_location_3);
            } else {
                markerImage.setImageResource(R.drawable.ic_location_2);
            }
        }



        // setIcon swaps only the picture; the marker's position and tag stay the same.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, tempView)));

    }

    /**
     * Restores a marker to the normal size, using the same icon choice as createMyMarker.
     */
    void deHighliteMarker(Marker marker) {
        final MarkerModel tempMarkerModel = (MarkerModel) marker.getTag();
        final String cost = tempMarkerModel.getCost();
        final View tempView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_marker_layout_paid, null);


        ImageView markerImage = (ImageView) tempView.findViewById(R.id.marker);
        markerImage.getLayoutParams().height = 140;
        markerImage.getLayoutParams().width = 110;
        markerImage.requestLayout();

        MyPark myPark=prefManager.getMyParkDetails();

        if(myPark.isMypark()){
            if(tempMarkerModel.getId().equals(myPark.getId())){
                markerImage.setImageResource(R.drawable.ic_car_place_icon);
            }else {
                if (cost.equals("free")) {
                    markerImage.setImageResource(R.drawable.ic_location_3);
                } else {
                    markerImage.setImageResource(R.drawable.ic_location_2);
                }
            }
        }else {
            if (cost.equals("free")) {
                markerImage.setImageResource(R.drawable.ic_location_3);
            } else {
                markerImage.setImageResource(R.drawable.ic_location_2);
            }
        }


        marker.setIcon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, tempView)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Any other result code, such as the user backing out, changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEARCH_ACTIVITY) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Missing extras default to 0, which would move the map to latitude 0, longitude
                // 0.
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String name=data.getStringExtra("name");
                search_txt.setText(name);
                moveMap(lat,lng);


            }

            if(requestCode==BOOK_ACTIVITY){

                // Booking succeeded, so the park layout is shown and the leave-spot click runs.
                // That click toggles: with no saved spot it saves clickMarker, and with one it
                // deletes it.
                bookLayout.setVisibility(View.GONE);
                my_parkLayout.setVisibility(View.VISIBLE);
                leaveSpotLayout.performClick();
            }
        }
    }

    /**
     * Fetches places around the point, then jumps the camera there. The zoom limits of 13 to 18
     * are set again on every call. The boxed Double parameters are unboxed by the LatLng
     * constructor, so null would throw.
     */
    void moveMap(Double lat, Double lng) {

        LatLng latLng = new LatLng(lat, lng);
        getPlaces(String.valueOf(lat), String.valueOf(lng));
        mMap.setMinZoomPreference(13);
        mMap.setMaxZoomPreference(18);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(18)
                .build();
        // moveCamera jumps without animation, unlike the animateCamera in moveCamera(LatLng).
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Returns true when the id is already in old_places. A response of m places against n stored
     * ones makes up to m × n comparisons.
     */
    private boolean addPlaceValidity(String id) {
        for (int i = 0; i < old_places.size(); i++) {
            if (old_places.get(i).getId().equals(id)) {
                return true;
            }

        }

        return false;

    }

    /**
     * Swaps the car button for the progress bar; hideDiagog reverses the swap.
     */
    void showDialog() {
        myCarBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    void hideDiagog() {
        progressBar.setVisibility(View.GONE);
        myCarBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Needs clickMarker to be set. The ACTION_VIEW intent carries the marker position as the daddr
     * destination, and setPackage limits it to that one package. If no activity in that package
     * handles it, startActivity throws ActivityNotFoundException.
     */
    void startDirectionactivity(){
        String lat=String.valueOf(clickMarker.getPosition().latitude);
        String lng=String.valueOf(clickMarker.getPosition().longitude);

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="+lat+","+lng));
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back uses the default behavior and finishes without the reverse reveal.
        super.onBackPressed();
    }
}
