/*
 * Collects a service request and posts it to the server, with name and mobile prefilled from
 * PrefManager. The service's title, category and id arrive as the extras "name", "cat" and "id".
 * The promo dialog passes a division and a code to checkPromo, which overwrites the promo and
 * division fields only when the server accepts them. sendRequest later sends whatever those two
 * fields hold at that moment. The request button only opens the confirm dialog; sendRequest is
 * reached through its confirm listener.
 */
package com.brabeno.pk;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brabeno.pk.dialog.ServiceRequestDialoge;
import com.brabeno.pk.dialog.promodialog;
import com.brabeno.pk.model.payment.SSLPayment;
import com.brabeno.pk.model.promo_response.PromoResponse;
import com.brabeno.pk.network.Api;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.LaravelApiClint;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.sharePrefClass.PrefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The service request form. A promo code is checked for a division first; the request is sent
 * only after the confirm dialog, and the screen closes when the server accepts it.
 */
public class RequestServiceActivity extends BaseActivity {

    /**
     * Name and mobile are prefilled but stay editable; sendRequest reads all four fields as they
     * stand when it runs.
     */
    EditText name, mobile, address, nextCall;
    TextView promoTxt;
    // No promo is "0"; the division is the promo dialog's first choice until a promo is accepted.
    String promo = "0", division = "Dhaka";
    /**
     * Built once in onCreate and reused. Its listeners refer to this field, which is assigned
     * before any click can reach them.
     */
    ServiceRequestDialoge confirmDialog;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_service);
        prefManager = new PrefManager(this);
        ((TextView) findViewById(R.id.service_title_txt)).setText(getIntent().getStringExtra("name"));
        name = findViewById(R.id.et_name);
        mobile = findViewById(R.id.et_mobile);
        address = findViewById(R.id.et_address);
        nextCall = findViewById(R.id.et_next_call);
        promoTxt = findViewById(R.id.promo_txt);
        name.setText(prefManager.getNAME());
        mobile.setText(prefManager.getMobile());
        findViewById(R.id.back_btn_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        promoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only gathers the input; nothing is kept until checkPromo's answer
                // arrives.
                new promodialog(RequestServiceActivity.this, new promodialog.RetryListener() {
                    @Override
                    public void onClickRetry(String division, String promo) {
                        checkPromo(division, promo);
                    }
                }).show();
            }
        });
        confirmDialog = new ServiceRequestDialoge(this, new ServiceRequestDialoge.cancleListner() {
            @Override
            public void onClickCancle() {
                confirmDialog.dismiss();
            }
        }, new ServiceRequestDialoge.confirmListner() {
            @Override
            public void onClickConfirm() {
                // Dismissed before sending, so the dialog is gone while the request runs.
                confirmDialog.dismiss();
                sendRequest();
            }
        });
        findViewById(R.id.request_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.show();
            }
        });
    }

    void checkPromo(String div, String code) {
        ApiService apiService = NetworkClient.getRetrofitClient().create(ApiService.class);
        apiService.ckPromo(div, code).enqueue(new Callback<ArrayList<PromoResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<PromoResponse>> call, Response<ArrayList<PromoResponse>> response) {
                // Only the first element of the answer is read, and its message is shown whether
                // or not the code was accepted.
                PromoResponse answer = response.body().get(0);
                promoTxt.setText(answer.getMgs());
                // Status "1" means accepted and the pair is kept. A rejected code leaves the
                // previous promo and division in place, which are "0" and "Dhaka" if nothing was
                // accepted before.
                if (answer.getStatus().equals("1")) {
                    promo = code;
                    division = div;
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PromoResponse>> call, Throwable t) {
                showToast(getString(R.string.req_try_again));
            }
        });
    }

    void sendRequest() {
        // The request goes through the LaravelApiClint base, while the promo check uses
        // NetworkClient.
        Api api = LaravelApiClint.getRetrofitClient().create(Api.class);
        // Category and service id come from the launching extras, and the user id is stored text
        // parsed to an int. Promo and division are the pair checkPromo last accepted, or the
        // defaults.
        api.buyServiceViaCredit("Bearer YOUR_API_TOKEN", name.getText().toString(), mobile.getText().toString(),
                getIntent().getStringExtra("cat"), address.getText().toString(), "app", getIntent().getStringExtra("id"),
                Integer.parseInt(prefManager.getUserId()), promo, nextCall.getText().toString(), division)
                .enqueue(new Callback<List<SSLPayment>>() {
                    @Override
                    public void onResponse(Call<List<SSLPayment>> call, Response<List<SSLPayment>> response) {
                        // An error status has no usable body, so the user is asked to retry and
                        // the form stays open.
                        if (!response.isSuccessful()) {
                            showToast(getString(R.string.req_try_again));
                            return;
                        }
                        SSLPayment answer = response.body().get(0);
                        showToast(answer.getMessage());
                        // Any status other than "success" leaves the form open after the server's
                        // message, so the user can edit and send again.
                        if (answer.getStatus().equals("success")) finish();
                    }

                    @Override
                    public void onFailure(Call<List<SSLPayment>> call, Throwable t) {
                        showToast(getString(R.string.req_try_again));
                    }
                });
    }

    void showToast(String msg) {
        // Every message on this screen, server text included, uses the long duration.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
