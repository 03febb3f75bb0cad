/*
 * Shows the stored profile fields and keeps the credit figure current, and loads the user's places
 * from the server into a list. The credit is first shown from PrefManager in onResume. It is shown
 * again when getUserProfile's callback has stored the server value, and again after a pending
 * transaction is confirmed. PrefManager holds everything shared with the rest of the app: the
 * profile fields, the credit and the stored transaction details read here. Every server call runs
 * through Retrofit's enqueue, so its callback can arrive after the user has already left the
 * screen.
 */
package com.brabeno.pk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.adapter.ActivityAdapter;
import com.brabeno.pk.dialog.AddCredit;
import com.brabeno.pk.model.getPlaceResponseBD.PlaceResponse;
import com.brabeno.pk.model.payment.PaymentRepository;
import com.brabeno.pk.model.payment.SSLPayment;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.sharePrefClass.PrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's name, mobile, email and credit, their own places, and the ways to add credit and to
 * open the settings.
 */
public class ProfileActivity extends BaseActivity {
    /**
     * Created first in onCreate, before any read; every later method depends on it.
     */
    PrefManager prefManager;
    TextView creditTxt;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        prefManager = new PrefManager(this);
        ((TextView) findViewById(R.id.profile_name)).setText(prefManager.getNAME());
        ((TextView) findViewById(R.id.profile_mobile)).setText(prefManager.getMobile());
        ((TextView) findViewById(R.id.profile_email)).setText(prefManager.getEmail());
        creditTxt = findViewById(R.id.credit_txt);
        recyclerView = findViewById(R.id.my_places_recycler);
        // A RecyclerView draws nothing without a layout manager, even once an adapter is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.title_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.add_credit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AddCredit(ProfileActivity.this).show();
            }
        });
        findViewById(R.id.setting_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ProfileActivity.this, SeetingActivity.class));
            }
        });
        // The two requests go out together and may finish in either order; each updates a
        // different view, so their order does not matter.
        getMyPlaces();
        getUserProfile();
    }

    /** Keeps the credit that getprofile.php holds, through AddCredit.getUserProfile, and shows it. */
    void getUserProfile() {
        AddCredit.getUserProfile(prefManager, new Runnable() {
            @Override
            public void run() {
                // Reads back the value just stored in PrefManager rather than receiving it as an
                // argument.
                creditTxt.setText(String.valueOf(prefManager.getUserCredit()));
            }
        });
    }

    /**
     * Coming back from the payment page with a stored, still valid transaction confirms it once;
     * the answer carries the user's credit after it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this line gives the first credit display,
        // before any confirmation below has answered.
        creditTxt.setText(String.valueOf(prefManager.getUserCredit()));
        if (prefManager.getIsValid()) {
            // Cleared before the request is sent, not after its answer. This is what limits the
            // confirmation to a single attempt even when it fails.
            prefManager.setTransInvalid();
            // The mobile, amount, transaction id and user id all come from PrefManager; the user
            // id is stored as text and parsed to an int.
            new PaymentRepository(new PaymentRepository.isPaymetServerResponse() {
                @Override
                public void paymentResponse(List<SSLPayment> response) {
                    // null: the confirmation failed.
                    if (response == null) {
                        Toast.makeText(ProfileActivity.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the first element is read. The credit arrives as text, so "150" is
                    // parsed to 150 before it is saved.
                    prefManager.saveUserCredit(Integer.parseInt(response.get(0).getCredit()));
                    creditTxt.setText(String.valueOf(prefManager.getUserCredit()));
                }
            }).payment("YOUR_API_TOKEN", prefManager.getMobile(), prefManager.getAmount(), prefManager.getTransId(), Integer.parseInt(prefManager.getUserId()));
        }
    }

    void getMyPlaces() {
        ApiService apiService = NetworkClient.getRetrofitClient().create(ApiService.class);
        apiService.getMyPlaces(prefManager.getMobile()).enqueue(new Callback<ArrayList<PlaceResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<PlaceResponse>> call, Response<ArrayList<PlaceResponse>> response) {
                // An error status gives a null body; no adapter is set then, so the list stays
                // empty.
                if (response.body() != null) {
                    recyclerView.setAdapter(new ActivityAdapter(ProfileActivity.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PlaceResponse>> call, Throwable t) {
                // Failures are only logged, and the list stays empty.
                Log.e("places", t.toString());
            }
        });
    }
}
