/*
 * Fields are built at run time from the insurance_fields hints. On request, their texts go out by
 * position together with the source "app", the stored user id and the intent's "id". A 2xx reply
 * shows the first message in the body and closes the screen; other replies and failures show a
 * retry message and leave the form filled.
 */
package com.brabeno.pk;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabeno.pk.model.servicerequest_model.ServiceRequestModel;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.LaravelApiClint;
import com.brabeno.pk.sharePrefClass.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The insurance request form: one field for each value ApiService.bookInsurance sends, in its
 * order, then the server's message.
 */
public class InsuranceFrom extends BaseActivity {

    /**
     * Child index i is read as request value i, so every child must be an EditText and the
     * children's order must follow the hints array.
     */
    LinearLayout form;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_from);
        prefManager = new PrefManager(this);
        ((TextView) findViewById(R.id.service_title_txt)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.back_btn_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        form = findViewById(R.id.form_layout);
        for (String hint : getResources().getStringArray(R.array.insurance_fields)) {
            EditText field = new EditText(this);
            field.setHint(hint);
            form.addView(field);
        }
        findViewById(R.id.request_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookInsurance();
            }
        });
    }

    void bookInsurance() {
        String[] v = new String[form.getChildCount()];
        for (int i = 0; i < v.length; i++) {
            v[i] = ((EditText) form.getChildAt(i)).getText().toString();
        }
        ApiService apiService = LaravelApiClint.getRetrofitClient().create(ApiService.class);
        // Indices 0 to 16 are read, so the array needs at least 17 hints or v[16] throws. The
        // fields' order must match the parameter order of bookInsurance.
        apiService.bookInsurance(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12],
                v[13], v[14], v[15], v[16], "app", prefManager.getUserId(), getIntent().getStringExtra("id"),
                "Bearer YOUR_API_TOKEN").enqueue(new Callback<ServiceRequestModel>() {
            @Override
            public void onResponse(Call<ServiceRequestModel> call, Response<ServiceRequestModel> response) {
                if (response.isSuccessful()) {
                    showToast(response.body().get(0).getMsg());
                    finish();
                } else {
                    showToast(getString(R.string.req_try_again));
                }
            }

            @Override
            public void onFailure(Call<ServiceRequestModel> call, Throwable t) {
                showToast(getString(R.string.req_try_again));
            }
        });
    }

    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
