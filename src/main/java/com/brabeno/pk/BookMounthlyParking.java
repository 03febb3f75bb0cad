/*
 * Lets the user choose a division, loads that division's monthly areas into a horizontal list, and
 * loads the places of a tapped area into a vertical list. Control runs from the spinner through
 * onItemSelected and getMonthlyLocality into AreaAdapter, whose taps come back through onAreaClick
 * and getPlacesMonthly into BookMonthlyAdapterNew. Both lists share one empty-state text, which
 * follows whichever request answered last. A failed request only shows a toast.
 */
package com.brabeno.pk;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.adapter.AreaAdapter;
import com.brabeno.pk.adapter.BookMonthlyAdapterNew;
import com.brabeno.pk.model.LocalModel;
import com.brabeno.pk.model.monthlyplaceResponse.MonthlyPlaceResponse;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Monthly parking: the areas of the chosen division, and the monthly places of the tapped area.
 * A place's button opens MonthlyDetailsActivity (see BookMonthlyAdapterNew).
 */
public class BookMounthlyParking extends BaseActivity implements AdapterView.OnItemSelectedListener, AreaAdapter.SelectAreaListener {

    Spinner spinner;
    RecyclerView areaRecycler, placeRecycler;
    TextView emptyTxt;
    /**
     * One Retrofit service, created when the activity is constructed, serves both requests.
     */
    ApiService service = NetworkClient.getRetrofitClient().create(ApiService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mounthly_parking);

        spinner = findViewById(R.id.spinner_division);
        areaRecycler = findViewById(R.id.area_recycler);
        placeRecycler = findViewById(R.id.place_recycler);
        emptyTxt = findViewById(R.id.empty_txt);
        areaRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        placeRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The division names come from the string array resource, and the selected name itself is
        // sent as the query, so the array's entries must match what the server expects.
        ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.division, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(adapter);
        // A Spinner also reports its first selection once it is laid out, so the first division's
        // areas load without a tap.
        spinner.setOnItemSelectedListener(this);

        findViewById(R.id.back_btn_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Clears the places of the previous division at once, so they do not sit under the new
        // division's areas while the request runs.
        placeRecycler.setAdapter(null);
        service.getMonthlyLocality(spinner.getSelectedItem().toString()).enqueue(new Callback<ArrayList<LocalModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LocalModel>> call, Response<ArrayList<LocalModel>> response) {
                areaRecycler.setAdapter(new AreaAdapter(BookMounthlyParking.this, response.body(), BookMounthlyParking.this));
                emptyTxt.setVisibility(response.body().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<LocalModel>> call, Throwable t) {
                Toast.makeText(BookMounthlyParking.this, "Check your Internet!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onAreaClick(LocalModel localModel) {
        // Loads the places of the tapped area by its local name; a second tap before the first
        // answer arrives starts another request, and whichever answers last fills the list.
        service.getPlacesMonthly(localModel.getLocal()).enqueue(new Callback<ArrayList<MonthlyPlaceResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<MonthlyPlaceResponse>> call, Response<ArrayList<MonthlyPlaceResponse>> response) {
                placeRecycler.setAdapter(new BookMonthlyAdapterNew(BookMounthlyParking.this, response.body()));
                emptyTxt.setVisibility(response.body().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<MonthlyPlaceResponse>> call, Throwable t) {
                Toast.makeText(BookMounthlyParking.this, "Check your Internet!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
