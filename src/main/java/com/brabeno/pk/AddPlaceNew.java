/*
 * Runs a step-by-step form for listing a parking place and posts it to a server. Each step is a
 * layout that is shown or hidden in turn: map location, cropped image, hourly or monthly type,
 * name, bike and car slot counts, locality, then facilities. The Continue buttons move forward,
 * and onBackPressed steps back. Results from PickMapPlaceActivity and the cropper arrive in
 * onActivityResult, and spinner callbacks arrive in onItemSelected; both fill the fields that
 * addPlace reads when it builds its request. The map preview is set up only after the first pick,
 * through loadMap, onMapReady and moveMap.
 */
package com.brabeno.pk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brabeno.pk.model.DivisionModel;
import com.brabeno.pk.model.LocalModel;
import com.brabeno.pk.model.addPlaceLocationModel.AddLocationResponse;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.url.Constant;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * Serves as its own map-ready callback and as the single item-selected listener for all four
 * spinners, which onItemSelected tells apart by view id.
 */
public class AddPlaceNew extends AppCompatActivity implements OnMapReadyCallback, AdapterView.OnItemSelectedListener {

    @BindView(R.id.select_location_title)
    TextView selectLocationTitle;
    @BindView(R.id.select_location_body)
    TextView selectLocationBody;
    @BindView(R.id.details_txt)
    TextView detailtsTxt;
    @BindView(R.id.select_location_btn_txt)
    TextView selectBtnTxt;
    @BindView(R.id.add_image_title)
    TextView addImgTitle;
    @BindView(R.id.add_image_body)
    TextView addImgBody;
    @BindView(R.id.add_image_btn_txt)
    TextView addImageBtnTxt;

    @BindView(R.id.add_location_img)
    ImageView addLocationImg;

    @BindView(R.id.select_location_btn)
    CardView selectLocationBtn;
    @BindView(R.id.cancel_btn)
    CardView cancelBtn;
    @BindView(R.id.add_image_btn)
    CardView addImageBtn;

    @BindView(R.id.image_place)
    ImageView imageView1;
    @BindView(R.id.add_details_layout)
    LinearLayout addDetailsLayout;

    @BindView(R.id.cancel_btn_txt)
    TextView cancelBtnTxt;

    @BindView(R.id.imageview_camera)
    ImageView imageCamera;

    @BindView(R.id.top_bar_title)
    TextView topBarTitle;

    private String TAG =  "AddPlaceNew";
    /**
     * Request code for the picker opened by location; onActivityResult matches it before reading
     * the lat and lon extras.
     */
    int PLACE_PICKER_REQUEST = 1;
    /**
     * latitude and longitude hold the picked point; they stay 0.0 until a pick returns, and
     * addPlace sends whatever they hold at submit time.
     */
    Double lat=0.0,lng=0.0,latitude = 0.0,longitude = 0.0;
    @BindView(R.id.banar_card)
    CardView bannerCard;
    @BindView(R.id.back_btn_liner)
    LinearLayout back;

    int joom = 15;
    /**
     * Set only by loadMap, which runs after the first successful pick; while it is false the
     * location button opens the picker, and once it is true the button advances to the image step.
     */
    boolean mapLoad = false;
    @BindView(R.id.add_location_layout)
    LinearLayout addLocationLayput;
    @BindView(R.id.add_img_layout)
    RelativeLayout addImageLayout;
    @BindView(R.id.select_place_type_layout)
    RelativeLayout SelectPlaceTypeLayout;
    @BindView(R.id.place_type_title)
    TextView placeTypeTitle;
    @BindView(R.id.place_type_body)
    TextView placeTypeBody;
    @BindView(R.id.hourly_select_txt)
    TextView hourlySelectText;
    @BindView(R.id.monthly_select_txt)
    TextView monthlySelectText;
    @BindView(R.id.select_place_type_btn)
    CardView selectPlaceTypeBtn;
    @BindView(R.id.select_place_type_btn_txt)
    TextView selectPlaceTypeBtnTxt;

    @BindView(R.id.monthly_type_card)
    CardView monthlyTypeCard;
    @BindView(R.id.hourly_type_card)
    CardView hourlyTypeCard;
    @BindView(R.id.edittext_name)
    EditText placeNameEdt;
    @BindView(R.id.complete_btn)
    CardView completeBtn;
    @BindView(R.id.give_place_name_layout)
    RelativeLayout givePlaceNameLayout;
    @BindView(R.id.give_plce_name_title)
    TextView givePlaceNameTitle;
    @BindView(R.id.give_place_name_body)
    TextView givePlaceNameBody;
    @BindView(R.id.give_place_name_btn_txt)
    TextView givePlaceNameBtnTxt;
    @BindView(R.id.give_placeName_btn)
    CardView givePlaceNameBtn;
    @BindView(R.id.select_slot_layout)
    RelativeLayout selectSlotLayout;
    @BindView(R.id.select_slot_title)
    TextView selectSlotTitle;
    @BindView(R.id.select_slot_body)
    TextView selectSlotBody;
    @BindView(R.id.select_slot_txt)
    TextView selectSlotTxt;
    @BindView(R.id.select_slot_btn)
    CardView selectSlotBtn;
    @BindView(R.id.select_locality_layout)
    RelativeLayout selectLocalityLayout;
    @BindView(R.id.select_locality_title)
    TextView selectLocalityTitle;
    @BindView(R.id.select_locality_body)
    TextView selectLocalityBody;
    @BindView(R.id.select_locality_btn_txt)
    TextView selectLocalityBtnTxt;
    @BindView(R.id.select_locality_btn)
    CardView selectLocalityBtn;
    @BindView(R.id.select_facility_layout)
    RelativeLayout selectFacilityLayout;
    @BindView(R.id.select_facility_title)
    TextView selectFacilityTitle;
    @BindView(R.id.select_facility_body)
    TextView selectFacilityBody;
    @BindView(R.id.select_facility_btn_txt)
    TextView selectFacilityBtnTxt;
    @BindView(R.id.select_facility_btn)
    CardView selectFacilityBtn;

    Bitmap bitmap;
    /**
     * Base64 JPEG from getStringImage; it is null until a crop is read successfully, and the image
     * button checks it to decide between opening the cropper and moving on.
     */
    String imageStr;



    GoogleMap mMap;
    SupportMapFragment fragment;
    FragmentManager fm;
    /**
     * Address text sent as map_location; each pick sets it from getAddress.
     */
    String placeAddressMap;
    @BindView(R.id.loading_txt)
    TextView loadingTxt;
    @BindView(R.id.progress_view)
    ProgressBar progressBar;
    @BindView(R.id.intro_lottie_animation_view)
    LottieAnimationView loadingView;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    String place_name;
    PrefManager prefManager;


    private Spinner spinner, spinnerCity;
    private ArrayAdapter adapter,cityAdapter;
    ArrayList<DivisionModel> divisionModelArrayList = new ArrayList<>();
    ArrayList<LocalModel> localModelArrayList = new ArrayList<>();
    /**
     * Text of the current division and locality selections, written by onItemSelected; the
     * locality text is the toString of a LocalModel.
     */
    String strDiv,strCity;

    //slot spinners
    private Spinner spinnerTotalSlotBike,spinnerTotalSlotCar,
            spinnerAvailableSlot;
    /**
     * Spinner items are a placeholder at index 0 followed by "1" to "100", so position n shows the
     * count n; selectSlotBtn checks for the placeholder text.
     */
    List slots = new ArrayList(), slotsCar = new ArrayList();
    private ArrayAdapter totalAdapter,avaAdapter,hourCost_adapter;
    String strTotalSlotBike, strTotalSlotCar;

    //opening hours
    private TextView tvOpenTime, tvCloseTime;
    /**
     * Values sent if no time is ever picked; openTimePicker replaces them with its own format,
     * such as "2:5 PM".
     */
    String strCloseTime = "7 pm";
    String strStartTime = "9 am";

    //facilities
    private CheckBox ck_cctv, ck_guard, ck_indor;
    /**
     * Type flags start as hourly; the two card listeners swap them, and selectPlaceTypeBtn reads
     * the monthly cost only when monthly is chosen.
     */
    String is_hourly = "yes", is_monthly = "no", cost_monthly_str = "0", is_cctv  = "0", is_guard = "0", is_indoor = "0";
    /**
     * Checkbox states as "1" or "0"; addPlace rereads them from the boxes before each send.
     */
    String strCCtv = "0", strguard = "0", strIndor = "0";


    EditText cost_monthly;
    @BindView(R.id.type_cost_layout)
    LinearLayout typeCostLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_place);
        // Must run before changeLanguage and before any use of the @BindView fields, which are
        // null until bound.
        ButterKnife.bind(this);

        prefManager = new PrefManager(this);
        changeLanguage();

        // Starts on the location step by hiding the details, loading, image and place type
        // layouts.
        addLocationLayput.setVisibility(View.VISIBLE);
        addDetailsLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        addImageLayout.setVisibility(View.GONE);
        SelectPlaceTypeLayout.setVisibility(View.GONE);

        spinner =  (Spinner)  findViewById(R.id.spinner);
        spinnerCity = (Spinner) findViewById(R.id.spinner_city);
        // The activity also listens to the division and slot spinners, which are hooked up after
        // their adapters are set below.
        spinnerCity.setOnItemSelectedListener(this);

        //slot spinners
        spinnerTotalSlotBike = (Spinner) findViewById(R.id.spinner_total_slot_bike);
        spinnerTotalSlotCar = (Spinner) findViewById(R.id.spinner_total_slot_car);

        //opening hours
        tvOpenTime = findViewById(R.id.tv_start_time);
        tvCloseTime = findViewById(R.id.tv_end_time);

        //facilities
        ck_cctv = (CheckBox) findViewById(R.id.ck_cctv);
        ck_guard = (CheckBox) findViewById(R.id.guard);
        ck_indor = (CheckBox) findViewById(R.id.ck_indor);

        cost_monthly = (EditText) findViewById(R.id.cost_monthly);

        selectLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is disabled once the user moves past the location step.
                if(mapLoad){
                    addLocationLayput.setVisibility(View.GONE);
                    addImageLayout.setVisibility(View.VISIBLE);
                    cancelBtn.setEnabled(false);


                }else{
                    location();
                }
            }
        });


        fm = getSupportFragmentManager();
        // May be null if the layout has no map fragment at map_container; loadMap then creates
        // one.
        fragment = (SupportMapFragment) fm.findFragmentById(R.id.map_container);


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getDivision();
        // The division spinner's items come from the R.array.division resource; selecting one
        // passes its text to getLocality.
        adapter = ArrayAdapter.createFromResource(this, R.array.division,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        int i, j ;

        //total bike slot
        slots.add("Select Total Slot Bike");
        for (i = 1; i <= 100; i++) {
            slots.add(Integer.toString(i));
        }

        ArrayAdapter totalAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,slots);
        totalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTotalSlotBike.setAdapter(totalAdapter);
        spinnerTotalSlotBike.setOnItemSelectedListener(this);

        //Total car slot
        slotsCar.add("Select Total Slot Car");
        for (j = 1; j <= 100; j++) {
            slotsCar.add(Integer.toString(j));
        }

        ArrayAdapter totalAdapter2 = new ArrayAdapter(this,android.R.layout.simple_spinner_item,slotsCar);
        totalAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTotalSlotCar.setAdapter(totalAdapter2);
        spinnerTotalSlotCar.setOnItemSelectedListener(this);


        hourlyTypeCard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // Hourly hides the monthly cost input; monthly shows it so that selectPlaceTypeBtn
                // can read the cost. The chosen card is highlighted and the other is reset to
                // white.
                monthlyTypeCard.setCardBackgroundColor(Color.WHITE);
                hourlyTypeCard.setCardBackgroundColor(Color.parseColor("#FFCC00"));
                is_hourly = "yes";
                is_monthly = "no";
                typeCostLayout.setVisibility(View.GONE);

            }
        });
        monthlyTypeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourlyTypeCard.setCardBackgroundColor(Color.WHITE);
                monthlyTypeCard.setCardBackgroundColor(Color.parseColor("#FFCC00"));
                is_hourly = "no";
                is_monthly = "yes";
                typeCostLayout.setVisibility(View.VISIBLE);


            }
        });


        addImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If reading the cropped bitmap has never succeeded, imageStr is still null, and
                // the next tap opens the cropper again instead of moving on.
                if (imageStr==null){
                    CropImage.activity()
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(AddPlaceNew.this);
                }else{
                    addImageLayout.setVisibility(View.GONE);
                    SelectPlaceTypeLayout.setVisibility(View.VISIBLE);
                }


            }
        });


        // The close-time view passes "start", and the "start" branch of openTimePicker writes
        // strCloseTime and tvCloseTime, so each view still updates its own field.
        tvCloseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = "start";
                openTimePicker(time);
            }
        });

        tvOpenTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = "end";
                openTimePicker(time);
            }
        });


        givePlaceNameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 place_name = placeNameEdt.getText().toString();
                 // An empty name keeps the user on this step with an error on the field; text made
                 // only of spaces passes, because only equality with "" is checked.
                 if (placeNameEdt.getText().toString().equals("")){
                    placeNameEdt.setError("Please give your place name");
                 }else {
                     givePlaceNameLayout.setVisibility(View.GONE);
                     selectSlotLayout.setVisibility(View.VISIBLE);
                 }
            }
        });

        selectSlotBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings come from onItemSelected, which Spinner calls for its initial
                // selection, so they hold the placeholders until the user picks; a placeholder in
                // either one blocks the step.
                if(strTotalSlotBike.equals("Select Total Slot Bike") || strTotalSlotCar.equals("Select Total Slot Car")){
                    Toast.makeText(AddPlaceNew.this, "Please select your total  parking slot", Toast.LENGTH_SHORT).show();
                }else {
                    selectSlotLayout.setVisibility(View.GONE);
                    selectLocalityLayout.setVisibility(View.VISIBLE);
                }


            }
        });
        selectLocalityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No check is done here; strCity is whatever the locality spinner last reported,
                // or null if it has never reported a selection.
                selectLocalityLayout.setVisibility(View.GONE);
                selectFacilityLayout.setVisibility(View.VISIBLE);
            }
        });

        selectFacilityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits everything gathered in the earlier steps.
                addPlace();
            }
        });


        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectPlaceTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Monthly needs some cost text, which is not checked as a number; hourly goes
                // straight to the name step and leaves cost_monthly_str as it stands.
                if (is_monthly.equals("yes")){
                    cost_monthly_str = cost_monthly.getText().toString();
                    if(cost_monthly_str.isEmpty()){
                        Toast.makeText(AddPlaceNew.this, "Please give Bike and car cost", Toast.LENGTH_SHORT).show();
                    }else{
                        SelectPlaceTypeLayout.setVisibility(View.GONE);
                        givePlaceNameLayout.setVisibility(View.VISIBLE);
                    }

                }else{
                    SelectPlaceTypeLayout.setVisibility(View.GONE);
                    givePlaceNameLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    /**
     * Posts the whole form as a Volley form request and replaces the step layouts with the loading
     * layout until a reply or an error comes.
     */
    private void addPlace() {
        // placeAddressMap is normally set from getAddress after a pick. When that left it null,
        // this takes the full first address line for the same coordinates instead, or getAddress's
        // "no address found" when the geocoder fails or finds nothing.
        if (placeAddressMap == null){
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            placeAddressMap = addresses == null || addresses.isEmpty() ? "no address found" : addresses.get(0).getAddressLine(0);

        }
        showDialog();
        // This local PrefManager, not the field, is the one that getParams reads for the owner
        // mobile and name.
        PrefManager prefManager = new PrefManager(this);

        // These flags follow the boxes as they stand at each submit, a retry included.
        strCCtv = ck_cctv.isChecked() ? "1" : "0";
        strguard = ck_guard.isChecked() ? "1" : "0";
        strIndor = ck_indor.isChecked() ? "1" : "0";
        String url = new Constant().addPlaceUrl();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RESPONSE ", response);

                // Only a body exactly equal to "success" counts; hideDialog then turns the loading
                // layout into the done screen. Any other body, such as "success" followed by a
                // newline, returns to the facility step.
                if (response.equals("success")){
                    hideDialog();
                }else{
                    loadingLayout.setVisibility(View.GONE);
                    selectFacilityLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(AddPlaceNew.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("Add Place Error" + error.getMessage());

                // back to the last step, so the user can send again
                loadingLayout.setVisibility(View.GONE);
                selectFacilityLayout.setVisibility(View.VISIBLE);
                Toast.makeText(AddPlaceNew.this, "Check your Internet!", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the body, so the form values are read as
                // they are at send time. Many keys carry fixed values such as "N/A", "admin" or
                // "residential" rather than form input.
                Map<String, String> postParam = new HashMap<>();
                postParam.put("name", place_name);
                postParam.put("owner_mobile", prefManager.getMobile());
                postParam.put("owner_name", prefManager.getNAME());
                postParam.put("sequrity_number", "N/A");
                postParam.put("cost_bike", "N/A");
                postParam.put("cost_car", "N/A");
                postParam.put("division", strDiv);
                postParam.put("local", strCity);
                postParam.put("map_location", placeAddressMap);
                postParam.put("lat", String.valueOf(latitude));
                postParam.put("lon", String.valueOf(longitude));
                postParam.put("status", "admin");
                postParam.put("ava_slot", "0");
                postParam.put("total_slot_bike", strTotalSlotBike);
                postParam.put("total_slot_car", strTotalSlotCar);
                postParam.put("image1", imageStr);
                postParam.put("image2", "N/A");
                postParam.put("image3", "N/A ");
                postParam.put("bike", "N/A");
                postParam.put("car", "N/A");
                postParam.put("bycycle", "N/A");
                postParam.put("get_request", "No");
                postParam.put("get_reg", "N/A");
                postParam.put("monthly_cost", cost_monthly_str);
                postParam.put("start_time", strStartTime);
                postParam.put("end_time", strCloseTime);
                postParam.put("hourly", is_hourly);
                postParam.put("monthly", is_monthly);
                postParam.put("cctv", strCCtv);
                postParam.put("guard", strguard);
                postParam.put("indoor", strIndor);
                postParam.put("source", "app");
                postParam.put("place_cat", "residential");
                postParam.put("user_commission", "N/A");
                return postParam;
            }
        };
        // 10-second timeout with 0 retries: a slow server ends in onErrorResponse after a single
        // attempt, and the user can resend from the facility step.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // Turns off response caching, so each submit goes to the server.
        request.setShouldCache(false);
        // A new request queue is created on every submit, not shared across calls, and stopped
        // once its request has finished.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> finished) {
                // Stopping ends this queue's dispatcher threads once its single request is done.
                requestQueue.stop();
            }
        });
        requestQueue.add(request);
    }


    /**
     * Opens the map picker; its result comes back to onActivityResult under PLACE_PICKER_REQUEST.
     */
    private void location() {
        Intent intent = new Intent(AddPlaceNew.this, PickMapPlaceActivity.class);
        startActivityForResult(intent, PLACE_PICKER_REQUEST);

    }

    /**
     * Runs after loadMap asks for the map; by then latitude and longitude already hold the first
     * pick, so the camera and the marker land on it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        try {
            // Style comes from the raw mystyle resource; a parse failure or a missing resource is
            // only logged, and the map keeps its default look.
            boolean success = mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mystyle));

            if (!success) {
                Log.e("success", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("failed", "Can't find style. Error: ", e);
        }
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        // With every gesture off, the map is a still preview; a tap on it opens the picker again.
        mMap.getUiSettings().setAllGesturesEnabled(false);

        moveMap(latitude, longitude);

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                location();
            }
        });


    }



    /**
     * Turns a view into a bitmap for use as a marker icon. The context is cast to Activity to read
     * the display size, and the view is measured and laid out at that size. It is then drawn into
     * an ARGB_8888 bitmap of its measured width and height.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }


    /**
     * Called on the first pick. Uses the fragment found in the layout, or attaches a new one to
     * map_container, and then asks for the map. mapLoad is set at once, before onMapReady has run.
     */
    void loadMap(){

        if (fragment==null){
            fragment = new SupportMapFragment();
            fm.beginTransaction()
                    .replace(R.id.map_container, fragment)
                    .commit();
        }


        fragment.getMapAsync(this);
        mapLoad = true;

    }

    //handles the location picked on the map and the cropped place image
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // lat and lon come back as string extras; they keep their "0.0" defaults only when no
        // intent is returned.
        if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {


                String lat = "0.0", lon = "0.0";
                if (data != null) {
                     lat = data.getStringExtra("lat");
                     lon = data.getStringExtra("lon");
                }

                latitude = Double.parseDouble(lat);
                longitude = Double.parseDouble(lon);
                System.out.println(latitude);
                System.out.println(longitude);


                // getAddress gives the first match's sub-locality or "no address found"; the
                // result is shown in the detail text and kept for map_location.
                String address = getAddress(latitude, longitude);

                addLocationImg.setVisibility(View.GONE);
                // The first pick loads the map, and its onMapReady centres it; later picks move
                // the map that already exists.
                if (mapLoad){
                    moveMap(Double.valueOf(lat),Double.valueOf(lon));
                }else{
                    loadMap();
                }


                placeAddressMap = address;
                detailtsTxt.setText(address);
                detailtsTxt.setTextColor(getResources().getColor(R.color.txtviewColor));
                // The location button now reads Continue, and because mapLoad is set, its next tap
                // goes to the image step.
                if(prefManager.getLanguage().equals("eng")){
                    selectBtnTxt.setText("Continue");
                }else{
                    selectBtnTxt.setText(R.string.continue_eng_bn);
                }


            }
        }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropped file's URI is read back into a bitmap, shown in place of the camera
            // icon, and encoded for the image1 field.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK){
                Uri resultUri = result.getUri();

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),resultUri);
                    imageView1.setImageBitmap(bitmap);


                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the read above throws, bitmap still holds any earlier crop, so imageStr is
                // encoded again from that earlier image.
                if (bitmap != null) {
                    imageStr = getStringImage(bitmap);
                    Log.e("REQUEST CODE",String.valueOf(imageStr));
                }

                imageCamera.setVisibility(View.GONE);
                imageView1.setVisibility(View.VISIBLE);
                if(prefManager.getLanguage().equals("eng")){
                    addImageBtnTxt.setText("Continue");
                }else{
                    addImageBtnTxt.setText(R.string.continue_eng_bn);
                }

            }else if (resultCode==CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                // The error is read, but the screen is left as it was, so the user can tap to crop
                // again.
                Exception error = result.getError();
            }
        }

    }

    /**
     * Needs mMap, which is set in onMapReady. Clears earlier markers so that one marker shows,
     * limits zoom to 13–18 and centres at zoom 18. The marker is built from
     * custom_marker_layout_paid, and its 0.5 anchors centre the icon on the point.
     */
    void moveMap(Double lat1, Double lng1){

        mMap.clear();



        LatLng  location = new LatLng(lat1, lng1);

        mMap.setMinZoomPreference(13.0f);
        mMap.setMaxZoomPreference(18.0f);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(location)              // Sets the center of the map to the picked location
                .zoom(18)                   // Sets the zoom
                .build();                   // Creates a CameraPosition from the builder
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

          LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

          View view1 = inflater.inflate(R.layout.custom_marker_layout_paid, null);
          ImageView mMarkerImageView = (ImageView) view1.findViewById(R.id.marker);
         mMarkerImageView.setImageResource(R.drawable.ic_car_place_icon);
         mMap.addMarker(new MarkerOptions().position(new LatLng(lat1, lng1)).anchor(0.5f,0.5f)
                 .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this,view1))));



    }

    //get division from server
    void getDivision(){
        // Fetches the division list into divisionModelArrayList; a failure is only logged.
        ApiService service = NetworkClient.getRetrofitClient().create(ApiService.class);
        Call<ArrayList<DivisionModel>> call = service.getDivision();

        call.enqueue(new retrofit2.Callback<ArrayList<DivisionModel>>() {
            @Override
            public void onResponse(Call<ArrayList<DivisionModel>> call, retrofit2.Response<ArrayList<DivisionModel>> response) {
                divisionModelArrayList = response.body();
                Log.e("response", String.valueOf(divisionModelArrayList));


            }

            @Override
            public void onFailure(Call<ArrayList<DivisionModel>> call, Throwable t) {
                Log.e("response", String.valueOf(t));

            }
        });
    }


    //get locality from server
    void getLocality(String division){
        // Runs on every division selection; each reply replaces the locality spinner's adapter,
        // whose items display LocalModel.toString and whose selected item becomes strCity.
        ApiService service = NetworkClient.getRetrofitClient().create(ApiService.class);
        Call<ArrayList<LocalModel>> call = service.getLocality(division);

        call.enqueue(new retrofit2.Callback<ArrayList<LocalModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LocalModel>> call, retrofit2.Response<ArrayList<LocalModel>> response) {

                localModelArrayList = response.body();
                // An error reply has no body; like an empty list, it leaves the spinner empty.
                if (localModelArrayList == null) localModelArrayList = new ArrayList<>();

                Log.e("response", String.valueOf(localModelArrayList));

                ArrayAdapter cityAdapter = new ArrayAdapter(AddPlaceNew.this.getApplicationContext(),android.R.layout.simple_spinner_dropdown_item,localModelArrayList);
                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerCity.setAdapter(cityAdapter);


            }

            @Override
            public void onFailure(Call<ArrayList<LocalModel>> call, Throwable t) {
                // On failure the spinner keeps the list it had.
                Toast.makeText(AddPlaceNew.this, "Check your Internet!", Toast.LENGTH_SHORT).show();
            }
        });



    }


    /**
     * Sends the point, the stored user id and the address. Only a reply whose message is "success"
     * swaps the location layout for the details layout and disables cancel. The progress bar is
     * hidden on any reply or failure.
     */
    void addPlaceLocation(String latStr, String lngStr, String addressMap){
        PrefManager prefManager = new PrefManager(this);
        Log.e("UserId", latStr + "," + lngStr + "," + addressMap);

        ApiService service = NetworkClient.getRetrofitClient().create(ApiService.class);
        Call<AddLocationResponse> call = service.addPlaceLocation(latStr, lngStr, prefManager.getUserId(), addressMap);

        call.enqueue(new retrofit2.Callback<AddLocationResponse>() {
            @Override
            public void onResponse(Call<AddLocationResponse> call, retrofit2.Response<AddLocationResponse> response) {

                progressBar.setVisibility(View.GONE);
                Log.e("response", response.body().toString());
                if (response.body().getMeg().equals("success")){
                    addLocationLayput.setVisibility(View.GONE);
                    addDetailsLayout.setVisibility(View.VISIBLE);
                    cancelBtn.setEnabled(false);
                }

            }

            @Override
            public void onFailure(Call<AddLocationResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });



    }

    /**
     * Sends the place name and the encoded image through ApiService.uploadImage.
     */
    void uploadImage(String image,String place_name){
        ApiService service = NetworkClient.getRetrofitClient().create(ApiService.class);
        Call<String> call = service.uploadImage(place_name,image);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if(response.body().equals("success")){

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each case copies the selected item's text into its field; a division change also fetches
        // its localities again.
        switch (parent.getId()) {
            case R.id.spinner:
                strDiv = spinner.getSelectedItem().toString();
                getLocality(strDiv);
                break;
            case R.id.spinner_city:
                strCity = spinnerCity.getSelectedItem().toString();
                break;

            case R.id.spinner_total_slot_car:
                strTotalSlotCar = spinnerTotalSlotCar.getSelectedItem().toString();
                break;
            case R.id.spinner_total_slot_bike:
                strTotalSlotBike = spinnerTotalSlotBike.getSelectedItem().toString();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * JPEG quality 10 keeps the upload small at the cost of detail; Base64.DEFAULT wraps lines, so
     * the returned string contains line breaks.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedImage;
    }

    /**
     * Opens a 12-hour picker preset to the current time. "start" writes strCloseTime and
     * tvCloseTime; any other value writes strStartTime and tvOpenTime. Hours 13–23 drop 12 and say
     * PM, 12 says PM and 0–11 say AM. Minutes are not padded, so 14:05 becomes "2:5 PM" and 00:30
     * becomes "0:30 AM".
     */
    private void openTimePicker(final String time) {

        Calendar calendar = Calendar.getInstance();
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(AddPlaceNew.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {

                if(time.equals("start")){

                    if (i<12){
                        strCloseTime = String.valueOf(i) + ":"+ String.valueOf(i1) +" AM";
                    }else if(i==12){
                        strCloseTime = String.valueOf(i) + ":"+ String.valueOf(i1) +" PM";
                    }else{
                        strCloseTime = String.valueOf(i-12) + ":"+ String.valueOf(i1) +" PM";
                    }

                    tvCloseTime.setText(strCloseTime);

                }else{
                    if (i<12){
                        strStartTime = String.valueOf(i) + ":"+ String.valueOf(i1) +" AM";
                    }else if(i==12){
                        strStartTime = String.valueOf(i) + ":"+ String.valueOf(i1) +" PM";
                    }else{
                        strStartTime = String.valueOf(i-12) + ":"+ String.valueOf(i1) +" PM";
                    }
                    tvOpenTime.setText(strStartTime);
                }
            }
        }, startHour, startMinute, false);
        timePickerDialog.show();

    }

    /**
     * Hides the step layouts and shows the loading layout while the request is in flight.
     * hideDialog is only called on a "success" reply; any other reply or an error shows the
     * facility step again.
     */
    void showDialog(){

        addLocationLayput.setVisibility(View.GONE);
        addDetailsLayout.setVisibility(View.GONE);
        selectLocalityLayout.setVisibility(View.GONE);
        selectFacilityLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingTxt.setText("Reqesting....");

    }
    /**
     * Leaves the loading layout up as a done screen: plays loading_ani.json once, changes the text
     * and shows completeBtn, whose tap finishes the activity.
     */
    void hideDialog(){


        LottieComposition.Factory.fromAssetFileName(AddPlaceNew.this, "loading_ani.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                loadingView.setComposition(composition);
                loadingView.loop(false);
                loadingView.playAnimation();

            }
        });
        loadingTxt.setText("Your request is accepted, we will connect to you shortly");
        completeBtn.setVisibility(View.VISIBLE);


    }

    /**
     * Uses the English resources when the stored language is "eng" and the _bn resources
     * otherwise. In the second branch several title and body pairs swap roles; for example,
     * selectLocationTitle gets your_location_bn, while in the English branch the title gets
     * select.
     */
    void changeLanguage(){
        PrefManager prefManager = new PrefManager(this);
        if (prefManager.getLanguage().equals("eng")){
            selectLocationTitle.setText(R.string.select);
            selectLocationBody.setText(R.string.your_location);
            detailtsTxt.setText(R.string.select_location_from_google_map_it_will_helps_you_to_get_more_customer);
            selectBtnTxt.setText(R.string.select_location);
            cancelBtnTxt.setText(R.string.no_i_will_add_later);
            addImgTitle.setText(R.string.upload);
            addImgBody.setText(R.string.your_image);
            addImageBtnTxt.setText(R.string.add_image);
            topBarTitle.setText(R.string.add_place);
            placeTypeTitle.setText(R.string.select);
            placeTypeBody.setText(R.string.place_type);
            hourlySelectText.setText(R.string.hourly_english);
            monthlySelectText.setText(R.string.monthly_english);
            selectPlaceTypeBtnTxt.setText(R.string.continue_eng);
            givePlaceNameTitle.setText(R.string.give);
            givePlaceNameBody.setText(R.string.place_name);
            givePlaceNameBtnTxt.setText(R.string.continue_eng);
            selectSlotTitle.setText(R.string.select);
            selectSlotBody.setText(R.string.available_slots);
            selectSlotTxt.setText(R.string.continue_eng);
            selectLocalityTitle.setText(R.string.select);
            selectLocalityBody.setText(R.string.locality);
            selectLocalityBtnTxt.setText(R.string.continue_eng);
            selectFacilityTitle.setText(R.string.select);
            selectFacilityBody.setText(R.string.facilities_you_provide);
            selectFacilityBtnTxt.setText(R.string.continue_eng);

        }else {
            selectLocationTitle.setText(R.string.your_location_bn);
            selectLocationBody.setText(R.string.select_bn);
            detailtsTxt.setText(R.string.select_location_from_google_map_it_will_helps_you_to_get_more_customer_bn);
            selectBtnTxt.setText(R.string.select_location_bn);
            cancelBtnTxt.setText(R.string.no_i_will_add_later_bn);
            addImgTitle.setText(R.string.your_image_bn);
            addImgBody.setText(R.string.upload_bn);
            addImageBtnTxt.setText(R.string.add_image_bn);
            topBarTitle.setText(R.string.add_place_ban);
            placeTypeTitle.setText(R.string.place_type_bn);
            placeTypeBody.setText(R.string.select_bn);
            hourlySelectText.setText(R.string.hourly_english_ban);
            monthlySelectText.setText(R.string.monthly_english_ban);
            selectPlaceTypeBtnTxt.setText(R.string.continue_eng_bn);
            givePlaceNameTitle.setText(R.string.place_name_bn);
            givePlaceNameBody.setText(R.string.give_bn);
            givePlaceNameBtnTxt.setText(R.string.continue_eng_bn);
            selectSlotTitle.setText(R.string.available_slots_bn);
            selectSlotBody.setText(R.string.select_bn);
            selectSlotTxt.setText(R.string.continue_eng_bn);
            selectLocalityTitle.setText(R.string.locality_bn);
            selectLocalityBody.setText(R.string.select_bn);
            selectLocalityBtnTxt.setText(R.string.continue_eng_bn);
            selectFacilityTitle.setText(R.string.facilities_you_provide_bn);
            selectFacilityBody.setText(R.string.select_bn);
            selectFacilityBtnTxt.setText(R.string.continue_eng_bn);
        }
    }

    /**
     * Goes back one step per press from whichever step is visible, and closes the activity from
     * the location step. While the loading or details layout is showing, no branch matches, so
     * back does nothing.
     */
    @Override
    public void onBackPressed() {
        if(addLocationLayput.isShown()){
            finish();

        }else if(addImageLayout.isShown()){
            addImageLayout.setVisibility(View.GONE);
            addLocationLayput.setVisibility(View.VISIBLE);

        }else if(SelectPlaceTypeLayout.isShown()){
            SelectPlaceTypeLayout.setVisibility(View.GONE);
            addImageLayout.setVisibility(View.VISIBLE);
        }else if(givePlaceNameLayout.isShown()){
            givePlaceNameLayout.setVisibility(View.GONE);
            SelectPlaceTypeLayout.setVisibility(View.VISIBLE);
        }else if (selectSlotLayout.isShown()){
            selectSlotLayout.setVisibility(View.GONE);
            givePlaceNameLayout.setVisibility(View.VISIBLE);
        }else if(selectLocalityLayout.isShown()){
            selectLocalityLayout.setVisibility(View.GONE);
            selectSlotLayout.setVisibility(View.VISIBLE);
        }else if(selectFacilityLayout.isShown()){
            selectFacilityLayout.setVisibility(View.GONE);
            selectLocalityLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the sub-locality of the first geocoder match rather than a full address line, or "no
     * address found" when the list is empty or an IOException is caught.
     */
    public String getAddress(double latitude, double longitude) {
        String addressLine2 = "no address found";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1); //1 num of possible location returned
            if (addresses.size() != 0) {
                addressLine2 = addresses.get(0).getSubLocality();
            }
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
        return addressLine2;
    }



}
