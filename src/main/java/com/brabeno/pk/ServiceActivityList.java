/*
 * Shows the first level of sub-categories for one service category. onCreate reads the category
 * name from the "service_name" intent extra, sets the header from that name and the saved
 * language, wires the back button, attaches an adapter to the recycler and then calls getSubCat1
 * with the same name. getSubCat1 shows a progress dialog, fetches the list from the server
 * asynchronously, and on a reply puts a new adapter over the returned list. The dialog closes on
 * both a reply and a failure.
 */
package com.brabeno.pk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabeno.pk.adapter.ServiceAdapter;
import com.brabeno.pk.model.service_cat_1.GetServiceCat1;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.sharePrefClass.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceActivityList extends AppCompatActivity {
    /**
     * Backing list for the adapter; getSubCat1 clears it and then replaces the reference with the
     * server's list, so it is not the same object from one load to the next.
     */
    ArrayList<GetServiceCat1> list=new ArrayList<>();
    @BindView(R.id.service_recycler)
    RecyclerView serviceRecycler;
    @BindView(R.id.back_btn_liner)
    LinearLayout backBtn;
    ServiceAdapter adapter;
    PrefManager prefManager;
@BindView(R.id.service_title_txt)
    TextView serviceTitleTxt;
    String  titleName;
    /**
     * Made non-cancelable in onCreate, so the user cannot dismiss it; only getSubCat1's callbacks
     * close it.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(this);
        prefManager=new PrefManager(this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setCancelable(false);
         // The same name drives both the header text and the server query below.
         titleName=getIntent().getStringExtra("service_name");
        changeLanguage(titleName);
         backBtn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 finish();
             }
         });
        // The adapter starts over the still-empty list, so the recycler has an adapter before the
        // reply arrives.
        adapter=new ServiceAdapter(ServiceActivityList.this,list);
        serviceRecycler.setLayoutManager(new LinearLayoutManager(ServiceActivityList.this));
        serviceRecycler.setAdapter(adapter);
        // Called last so that the dialog, adapter and recycler all exist when the load starts.
        getSubCat1(titleName);

    }
    /**
     * Loads sub-categories for the given category name; Retrofit on Android delivers enqueue
     * callbacks on the main thread, so they can touch views directly.
     */
    void getSubCat1(String name){
        list.clear();
        serviceRecycler.removeAllViews();
        progressDialog.show();
        // A new service instance is created from the shared Retrofit client on each call.
        ApiService apiService=NetworkClient.getRetrofitClient().create(ApiService.class);
        Call<ArrayList<GetServiceCat1>> call=apiService.getServiceCat1(name);
        call.enqueue(new Callback<ArrayList<GetServiceCat1>>() {
            @Override
            public void onResponse(Call<ArrayList<GetServiceCat1>> call, Response<ArrayList<GetServiceCat1>> response) {
                Log.e("response",String.valueOf(response.body()));
                // The body replaces the list object instead of filling it, so a new adapter is
                // needed; the one made in onCreate still holds the old list. An error status has no
                // body, and an empty list takes its place.
                list=response.body()!=null?response.body():new ArrayList<>();
                adapter=new ServiceAdapter(ServiceActivityList.this,list);
                serviceRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();

              progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<ArrayList<GetServiceCat1>> call, Throwable t) {
                Log.e("error",String.valueOf(t));
                // Failure closes the dialog too and asks the user to try again.
                progressDialog.cancel();
                Toast.makeText(ServiceActivityList.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sets the header from the category name. With language "eng" it rewords the two repair names,
     * for example "Repair car" becomes "Car repair", and shows "Insurance" and "Service"
     * unchanged; any other language uses string resources. A name matching none of the four leaves
     * the header as the layout set it.
     */
    void changeLanguage(String titleName){
        if (prefManager.getLanguage().equals("eng")){
            if (titleName.equals("Repair car")){
                serviceTitleTxt.setText("Car repair");
            }else if (titleName.equals("Repair bike")){
                serviceTitleTxt.setText("Bike repair");
            }else if (titleName.equals("Insurance")){
                serviceTitleTxt.setText(titleName);
            }else if (titleName.equals("Service")){
                serviceTitleTxt.setText(titleName);
            }
        }else {
            if (titleName.equals("Repair car")){
                serviceTitleTxt.setText(R.string.repair_car_ban);
            }else if (titleName.equals("Repair bike")){
                serviceTitleTxt.setText(R.string.repair_bike_ban);
            }else if (titleName.equals("Insurance")){
                serviceTitleTxt.setText(R.string.insurance_ban);
            }else if (titleName.equals("Service")){
                serviceTitleTxt.setText(R.string.traning_ban);
            }
        }
    }
}
