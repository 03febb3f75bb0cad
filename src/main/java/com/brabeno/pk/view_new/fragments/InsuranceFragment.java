/*
 * Shows the "Insurance" category as a list. onCreate prepares a blocking progress dialog, and
 * onCreateView inflates the layout, attaches a ServiceAdapter over list and calls getSubCat1,
 * which asks ApiService through Retrofit for that category. The callback replaces list with the
 * returned items, or with an empty list, installs a fresh adapter and closes the dialog.
 * callgetCat1 keeps the pending call so onDestroyView can cancel it. list belongs to the fragment
 * rather than the view, so its items outlive a destroyed view until the next request clears them.
 */
package com.brabeno.pk.view_new.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.adapter.ServiceAdapter;
import com.brabeno.pk.model.service_cat_1.GetServiceCat1;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.sharePrefClass.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceFragment extends Fragment {

    PrefManager prefManager;
    ProgressDialog progressDialog;
    RecyclerView serviceRecycler;
    ArrayList<GetServiceCat1> list = new ArrayList<>();
    ServiceAdapter adapter;
    String titleName;
    /**
     * Holds the latest request; onCreateView always calls getSubCat1, so the field is set before
     * onDestroyView cancels it.
     */
    Call<ArrayList<GetServiceCat1>> callgetCat1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = new PrefManager(getContext());
        // The dialog cannot be cancelled by the user and stays until a callback cancels it or the
        // view goes. It is created here so it exists before onCreateView starts the request.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading...");
        progressDialog.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_insurance, container, false);

        serviceRecycler = view.findViewById(R.id.service_recycler);
        // The adapter starts on the current list, which may still hold items from an earlier view
        // until getSubCat1 clears it just after.
        adapter = new ServiceAdapter(getContext(),list);
        serviceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        serviceRecycler.setAdapter(adapter);
        getSubCat1("Insurance");

        return view;
    }

    /**
     * The argument is the category name sent to the server, and each call empties the shown rows
     * and raises the dialog before the request goes out.
     */
    void getSubCat1(String insurance){

        // Clearing first keeps stale rows from a previous view or request from appearing beside
        // the new result.
        list.clear();
        serviceRecycler.removeAllViews();

        progressDialog.show();

        ApiService apiService = NetworkClient.getRetrofitClient().create(ApiService.class);

        callgetCat1 = apiService.getServiceCat1(insurance);

        // enqueue runs the request off the main thread and delivers either callback back on it,
        // where updating the views is allowed.
        callgetCat1.enqueue(new Callback<ArrayList<GetServiceCat1>>() {
            @Override
            public void onResponse(Call<ArrayList<GetServiceCat1>> call, Response<ArrayList<GetServiceCat1>> response) {

                Log.e("response",String.valueOf(response.body()));

                // body() is null for non-2xx responses; an empty list then takes its place.
                list = response.body() != null ? response.body() : new ArrayList<>();
                // A new adapter is built because list now refers to a different object from the
                // one the old adapter holds.
                adapter = new ServiceAdapter(getContext(),list);
                serviceRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                progressDialog.cancel();

            }

            @Override
            public void onFailure(Call<ArrayList<GetServiceCat1>> call, Throwable t) {
                Log.e("error",String.valueOf(t));
                progressDialog.cancel();
            }
        });

    }

    /**
     * Leaving the page drops its pending request and closes the dialog; onCreateView asks again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callgetCat1.cancel();
        progressDialog.dismiss();
    }

}
