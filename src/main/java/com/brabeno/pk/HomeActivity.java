/*
 * Runs the home screen: it binds its views, sets label text from the stored language, starts a
 * scheduled-service lookup for the stored mobile number, requests location permissions and loads
 * monthly places into a horizontal list. Clicks on the registered cards and bottom tabs all go
 * through one onClick switch, which opens another activity for the clicked view's id or finishes
 * this one. The Retrofit callbacks run on the main thread, swap the adapter of the shared
 * topServices_recycler and then hide loadingLayout. Labels are set again on every resume, so they
 * follow the stored language.
 */
package com.brabeno.pk;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.brabeno.pk.adapter.ScheduleAdapter;
import com.brabeno.pk.adapter.TopParkingAdapter;
import com.brabeno.pk.adapter.TopServiceAdapter;
import com.brabeno.pk.model.ScheduleServiceModel;
import com.brabeno.pk.model.monthlyplaceResponse.MonthlyPlaceResponse;
import com.brabeno.pk.model.top_service_response.TopServiceResponse;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.service.GpsTracker;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.view_new.RoadSideParking;
import com.smarteist.autoimageslider.SliderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.hourly_card)
    CardView hourlyCard;
    @BindView(R.id.monthly_card)
    CardView monthlyCard;
    @BindView(R.id.add_place_card)
    CardView addPlaceCard;
    @BindView(R.id.contract_card)
    CardView contractCard;
    @BindView(R.id.roadside_card)
    CardView roadSideCard;

    @BindView(R.id.home_buttom_tab)
    ImageView home_buttom_tab;

    @BindView(R.id.notification_img)
    ImageView notificationImg;
    @BindView(R.id.hourly_select_txt)
    TextView hourly_select_txt;
    @BindView(R.id.monthly_select_txt)
    TextView monthly_select_txt;
    @BindView(R.id.add_place_select_txt)
    TextView add_place_select_txt;
    @BindView(R.id.contact_select_txt)
    TextView contact_select_txt;
    @BindView(R.id.road_side_txt)
    TextView road_side_txt;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    /**
     * Set to this activity in onCreate and used as the Context for intents and the preference
     * manager; null until then.
     */
    Context context;
    TopServiceAdapter topServiceAdapter;
    @BindView(R.id.txt_top_srvice)
    TextView top_service_select_txt;

    @BindView(R.id.history_txt)
    TextView history_select_txt;
    @BindView(R.id.profile_txt)
    TextView profile_select_txt;



    @BindView(R.id.recycler_topservice)
    RecyclerView topServices_recycler;

    @BindView(R.id.profile_buttom_tab)
    RelativeLayout profile_buttom_tab;

    @BindView(R.id.inbox_buttom_tab)
    RelativeLayout inbox_buttom_tab;
    @BindView(R.id.inbox_txt)
    TextView inbox_select_txt;

    @BindView(R.id.history_buttom_tab)
    RelativeLayout history_buttom_tab;
    @BindView(R.id.back_btn)
    ImageView backBtn;


    /**
     * Starts empty and is replaced, not appended to, by each top-service response.
     */
    ArrayList<TopServiceResponse> topServiceResponseArrayList = new ArrayList<>();

    /**
     * Holds the adapter built in checkService once a non-empty schedule list arrives; stays null
     * otherwise.
     */
    ScheduleAdapter adapter;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_view);
        // Binding must come before changeLanguage and the listener calls below, which all use the
        // bound fields and would hit null views if run earlier.
        ButterKnife.bind(this);
        context = this;
        // Created before changeLanguage and checkService, which both read stored values through
        // it.
        prefManager = new PrefManager(context);
        changeLanguage();
        // Asks for the user's scheduled services by the stored mobile number; the list comes back
        // later through the repository callback.
        checkService(prefManager.getMobile());

        SliderView sliderView = findViewById(R.id.imageSlider);
        hourlyCard.setOnClickListener(this);
        monthlyCard.setOnClickListener(this);
        addPlaceCard.setOnClickListener(this);
        contractCard.setOnClickListener(this);
        roadSideCard.setOnClickListener(this);
        profile_buttom_tab.setOnClickListener(this);
        inbox_buttom_tab.setOnClickListener(this);
        history_buttom_tab.setOnClickListener(this);
        notificationImg.setOnClickListener(this);
        history_buttom_tab.setOnClickListener(this);
        home_buttom_tab.setOnClickListener(this);





        // Dexter's check runs asynchronously, so the GPS tracker below is created without waiting
        // for the user's answer to the location request.
        Dexter.withActivity(this)
                .withPermissions(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown
                    (List<PermissionRequest> permissions,
                     PermissionToken
                             token) {
            }
        }).check();

        GpsTracker gpsTracker = new GpsTracker(context);
        gpsTracker.getLat();
        gpsTracker.getLon();

        if (prefManager.getFirstTimeUser()) {
            prefManager.firstTimeuser();
        }
        // Loads monthly places for the fixed query "Gulshan" into the top list; see getValidPlaces
        // for when that list becomes visible.
        getValidPlaces("Gulshan");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Picks the English strings only when the stored language is exactly "eng" (a case-sensitive
     * equals); any other value, including another language code, takes the _ban set.
     */
    public void changeLanguage() {
        if (prefManager.getLanguage().equals("eng")) {
            hourly_select_txt.setText(R.string.hourly_english);
            monthly_select_txt.setText(R.string.monthly_english);
            add_place_select_txt.setText(R.string.add_place_eng);
            contact_select_txt.setText(R.string.storage_enf);
            top_service_select_txt.setText(R.string.top_parking_eng);
            inbox_select_txt.setText(R.string.inbox_buttom_eng);
            history_select_txt.setText(R.string.history_buttom_eng);
            profile_select_txt.setText(R.string.profile_buttom_eng);
            road_side_txt.setText(R.string.roadside_eng);

        } else {

            hourly_select_txt.setText(R.string.hourly_english_ban);
            monthly_select_txt.setText(R.string.monthly_english_ban);
            add_place_select_txt.setText(R.string.add_place_ban);
            contact_select_txt.setText(R.string.storage_ban);
            road_side_txt.setText(R.string.roadside_bn);
            top_service_select_txt.setText(R.string.top_parking_ban);
            inbox_select_txt.setText(R.string.inbox_buttom_ban);
            history_select_txt.setText(R.string.history_buttom_ban);
            profile_select_txt.setText(R.string.profile_buttom_ban);

        }
    }

    /**
     * Routes a click by the clicked view's id; ids with no case fall to default and do nothing.
     * The home tab finishes this activity instead of starting one, which returns to whatever lies
     * beneath it on the back stack.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hourly_card:
                startActivity(new Intent(context, MapsActivity.class));

                break;
            case R.id.add_place_card:
                startActivity(new Intent(context, AddPlaceNew.class));
                break;
            case R.id.repair_card_car:
                // Service cards pass a display name to startServiceActivity instead of opening a
                // screen directly.
                startServiceActivity("Repair car");
                break;
            case R.id.repair_card_bike:
                startServiceActivity("Repair bike");
                break;
            case R.id.insurance_card:
                startServiceActivity("Insurance");
                break;
            case R.id.traning_card:
                startServiceActivity("Service");
                break;
            case R.id.monthly_card:
                startActivity(new Intent(context, BookMounthlyParking.class));
                break;
            case R.id.profile_buttom_tab:
                startActivity(new Intent(context, ProfileActivity.class));
                break;
            case R.id.inbox_buttom_tab:
                startActivity(new Intent(context, InboxActivity.class));
                break;
            case R.id.history_buttom_tab:
                startActivity(new Intent(context, HistoryActivity.class));
                break;
            case R.id.home_buttom_tab:
                finish();
                break;
            case R.id.notification_img:
                startActivity(new Intent(context, NotificationActivity.class));
                break;
            case R.id.contract_card:
                startActivity(new Intent(this, RequestStorageActivity.class));
                break;
            case R.id.roadside_card:
                startActivity(new Intent(context, RoadSideParking.class));
                break;
            default:
                break;
        }
    }


    /**
     * Starts MainActivity_usa with a shared-element transition named "transition" and passes the
     * centre of the clicked view as reveal coordinates. The half width uses integer division:
     * x=100.0 and width=51 give 100.0+25=125.0, cast to 125.
     */
    public void presentActivity(View view) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                view, "transition");
        int revealX = (int) (view.getX() + view.getWidth() / 2);
        int revealY = (int) (view.getY() + view.getHeight() / 2);

        Intent intent = new Intent(this, MainActivity_usa.class);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", revealX);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", revealY);

        ActivityCompat.startActivity(this, intent, options.toBundle());

    }

    /**
     * Opens ServiceActivityList with the given name under the "service_name" extra.
     */
    void startServiceActivity(String name) {
        Intent intent = new Intent(this, ServiceActivityList.class);
        intent.putExtra("service_name", name);
        startActivity(intent);
    }

    /**
     * Reverse-geocodes at most one result and returns its locality. It returns "no address found"
     * when the geocoder finds nothing or throws IOException, as with no network; a found address
     * with no locality yields null, since getLocality returns null then.
     */
    public String getAddress(double lat, double lng) {
        String add = "no address found";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses.size() != 0) {
                Address obj = addresses.get(0);
                add = obj.getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return add;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied each time the screen comes to the front, so a language changed on another
        // screen shows here without recreating the activity.
        changeLanguage();
    }

    /**
     * Fetches top services and shows them in the same recycler that getValidPlaces fills,
     * replacing whatever adapter it held.
     */
    void getTopService() {
        ApiService apiService = NetworkClient.getRetrofitClient().create(ApiService.class);
        Call<ArrayList<TopServiceResponse>> call = apiService.getTopService();
        call.enqueue(new Callback<ArrayList<TopServiceResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<TopServiceResponse>> call, Response<ArrayList<TopServiceResponse>> response) {
                Log.e("response", String.valueOf(response.body()));
                // An error status has no body; an empty list then takes its place.
                topServiceResponseArrayList = response.body() != null ? response.body() : new ArrayList<>();

                topServiceAdapter = new TopServiceAdapter(HomeActivity.this, topServiceResponseArrayList);
                // The third argument is reverseLayout, so the horizontal list is laid out starting
                // from the end side rather than the start.
                topServices_recycler.setLayoutManager(new LinearLayoutManager(HomeActivity.this, LinearLayoutManager.HORIZONTAL, true));
                topServices_recycler.setAdapter(topServiceAdapter);
                loadingLayout.setVisibility(View.GONE);
                topServices_recycler.setVisibility(View.VISIBLE);

            }

            // On failure the loading layout goes and a toast asks to try again.
            @Override
            public void onFailure(Call<ArrayList<TopServiceResponse>> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The listener is handed to the repository's constructor, so it is in place before checkStatus
     * starts the lookup for the given number.
     */
    private void checkService(String mobile) {


        SheduleServiceRepository.getInstance();
        SheduleServiceRepository repository = new SheduleServiceRepository(new SheduleServiceRepository.isUserHaveService() {


            @Override
            public void scheduleService(List<ScheduleServiceModel> list) {

                Log.d("data", "no");

                // An empty list leaves schedule_recycler without an adapter, so nothing is shown
                // there.
                if (list.size() != 0) {
                    adapter = new ScheduleAdapter(HomeActivity.this, list, new ScheduleAdapter.scheduleListner() {

                        @Override
                        public void onScheduleSelected(ScheduleServiceModel scheduleServiceModel) {

                            // Selecting a schedule opens the confirmation screen with the whole
                            // model under "services"; that putExtra overload needs the model to be
                            // Serializable or Parcelable.
                            Intent intent = new Intent(HomeActivity.this, ServiceConfarmationActivity.class);
                            intent.putExtra("services", scheduleServiceModel);
                            startActivity(intent);


                        }
                    });
                    // Looked up here with findViewById, since this view is not among the
                    // ButterKnife fields.
                    RecyclerView scheduleRecycler = findViewById(R.id.schedule_recycler);
                    scheduleRecycler.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
                    scheduleRecycler.setAdapter(adapter);
                }
            }
        });
        repository.checkStatus(mobile);
    }


    /**
     * Fetches monthly places matching query and shows them in topServices_recycler through a
     * TopParkingAdapter.
     */
    void getValidPlaces(String query) {
        ApiService apiService = NetworkClient.getRetrofitClient().create(ApiService.class);
        Call<ArrayList<MonthlyPlaceResponse>> call = apiService.getPlacesMonthly(query);
        call.enqueue(new Callback<ArrayList<MonthlyPlaceResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<MonthlyPlaceResponse>> call, Response<ArrayList<MonthlyPlaceResponse>> response) {
                // A null body, which an error status gives, or an empty list changes nothing: the
                // loading layout stays visible and the recycler keeps its earlier state.
                if (response.body() != null) {
                    ArrayList<MonthlyPlaceResponse> placeArrayList = new ArrayList<>();
                    placeArrayList = response.body();
                    if (placeArrayList.size() != 0) {
                        TopParkingAdapter topParkingAdapter = new TopParkingAdapter(HomeActivity.this, placeArrayList);
                        topServices_recycler.setLayoutManager(new LinearLayoutManager(HomeActivity.this, LinearLayoutManager.HORIZONTAL, true));
                        topServices_recycler.setAdapter(topParkingAdapter);
                        loadingLayout.setVisibility(View.GONE);
                        topServices_recycler.setVisibility(View.VISIBLE);


                    }


                }
            }

            @Override
            public void onFailure(Call<ArrayList<MonthlyPlaceResponse>> call, Throwable t) {
                // Failure is logged, the loading layout goes and a toast asks to try again.
                Log.e("response", t.toString());
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
