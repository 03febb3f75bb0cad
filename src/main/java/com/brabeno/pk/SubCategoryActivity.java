/*
 * Loads the second-level services for the id in "sub_1_id" and hands them to SubCategoryAdapter
 * together with the "cat" and sub-1 ids. A progress dialog that cannot be cancelled covers the
 * screen from the moment the request is sent until its answer or failure arrives.
 */
package com.brabeno.pk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.adapter.SubCategoryAdapter;
import com.brabeno.pk.model.service_cat_2.GetServiceCat2;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the second-level services of the first-level service named by the "sub_1" extra.
 */
public class SubCategoryActivity extends BaseActivity {

    RecyclerView serviceRecycler;
    ProgressDialog progressDialog;
    /**
     * cat is only passed on to the adapter, while sub1Id both selects the list to fetch and is
     * passed on.
     */
    String cat, sub1Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        cat = getIntent().getStringExtra("cat");
        sub1Id = getIntent().getStringExtra("sub_1_id");
        ((TextView) findViewById(R.id.service_title_txt)).setText(getIntent().getStringExtra("sub_1"));
        findViewById(R.id.back_btn_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        serviceRecycler = findViewById(R.id.service_recycler);
        serviceRecycler.setLayoutManager(new LinearLayoutManager(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        // Because it cannot be cancelled, the user cannot dismiss it; only the callbacks below
        // close it.
        progressDialog.setCancelable(false);
        getSubCat2();
    }

    void getSubCat2() {
        // Shown before enqueue, so it covers the whole request.
        progressDialog.show();
        ApiService apiService = NetworkClient.getRetrofitClient().create(ApiService.class);
        apiService.getServiceCat2(sub1Id).enqueue(new Callback<ArrayList<GetServiceCat2>>() {
            @Override
            public void onResponse(Call<ArrayList<GetServiceCat2>> call, Response<ArrayList<GetServiceCat2>> response) {
                // An error status has no body; an empty list then takes its place.
                serviceRecycler.setAdapter(new SubCategoryAdapter(SubCategoryActivity.this,
                        response.body() != null ? response.body() : new ArrayList<GetServiceCat2>(), cat, sub1Id));
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<ArrayList<GetServiceCat2>> call, Throwable t) {
                // On failure the dialog closes but no adapter is set, so the list stays blank.
                progressDialog.cancel();
            }
        });
    }
}
