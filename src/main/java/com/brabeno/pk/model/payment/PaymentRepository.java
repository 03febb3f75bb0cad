/*
 * Sends credit-recharge and online-payment requests through a Retrofit Api built from
 * LaravelApiClint and reports each result asynchronously to a listener. Each constructor creates
 * its own Api and sets at most one listener. payment() reports to listner and requestPayment() to
 * requestListener, so the repository must be built with the matching listener before that call.
 * getInstance hands out one shared instance made with no listener.
 */
package com.brabeno.pk.model.payment;

import android.util.Log;

import com.brabeno.pk.network.Api;
import com.brabeno.pk.network.LaravelApiClint;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentRepository {

    public static  String baseUrl = "https://api.example/public/api/";
    public isPaymetServerResponse listner;
    public isMonthlyPaymetServerResponse listner2;
    public isRequestServerResponse requestListener;
    private Api paymentApi;
    /**
     * Shared instance, created lazily by getInstance with no listener set.
     */
    public static PaymentRepository  paymentRepository ;

    public static PaymentRepository getInstance(){
        if(paymentRepository==null){
            paymentRepository = new PaymentRepository();
        }
        return paymentRepository;
    }

    /**
     * Each listener gets the answer's body, or null when the call returned an error status or
     * failed.
     */
    public interface isPaymetServerResponse {
        void paymentResponse(List<SSLPayment> response);
    }
    public interface isMonthlyPaymetServerResponse {
        void paymentResponse(List<SSLPayment> response);
    }

    public interface isRequestServerResponse{
        void paymentResponse(ArrayList<RequestPayment> requestPayments);
    }


    /**
     * Constructor for payment results; each constructor stores only its own listener and leaves
     * the others null.
     */
    public PaymentRepository(isPaymetServerResponse listner) {
        this.paymentApi = LaravelApiClint.getRetrofitClient().create(Api.class);
        this.listner = listner;
    }

    public PaymentRepository(isMonthlyPaymetServerResponse listner2) {
        this.paymentApi = LaravelApiClint.getRetrofitClient().create(Api.class);
        this.listner2 = listner2;
    }

    public PaymentRepository(isRequestServerResponse requestServerResponse){
        this.paymentApi = LaravelApiClint.getRetrofitClient().create(Api.class);
        this.requestListener = requestServerResponse;
    }

    public PaymentRepository() {
        this.paymentApi = LaravelApiClint.getRetrofitClient().create(Api.class);

    }

    public void payment(String auth_token, String send_mobile, int amount, String transaction_id, int login_id) {
        // The header value is the token after "Bearer ", so token "abc" sends "Bearer abc".
        String Authorization = "Bearer "+auth_token;
        Call call = paymentApi.addCreditToUser(Authorization,amount,send_mobile,transaction_id,login_id);

        // enqueue returns at once; on Android, Retrofit runs these callbacks on the main thread,
        // so listeners may touch views.
        call.enqueue(new Callback<List<SSLPayment>>() {
            @Override
            public void onResponse(Call<List<SSLPayment>> call, Response<List<SSLPayment>> response) {

                // 2xx responses reach the listener with their body; error responses and network
                // failures are logged and reach it as null.
                if(response.isSuccessful()){
                    listner.paymentResponse(response.body());
                }
                else {
                    Log.d("payment",response.errorBody().toString());
                    listner.paymentResponse(null);
                }

            }

            @Override
            public void onFailure(Call<List<SSLPayment>> call, Throwable t) {
                Log.d("payment",String.valueOf(t));
                // A transport failure, such as no connection, ends here, and the listener gets
                // null just as it does for an error status.
                listner.paymentResponse(null);
            }
        });

    }

    public void requestPayment(String auth_token,int product_amount,String cus_phone,String cus_email,String cus_name,
                               String cus_add1,String cus_add2,String cus_city,String cus_state,String cus_postcode,
                               String cus_country,String cus_fax,String receiver_id) {
        String Authorization = "Bearer "+auth_token;
        // Arguments go in the same order as Api.requestPayment declares them, and the form keys
        // come from its @Field names.
        Call call = paymentApi.requestPayment(Authorization,product_amount,cus_phone,cus_email,cus_name,cus_add1,cus_add2,
                cus_city,cus_state,cus_postcode,cus_country,cus_fax,receiver_id);

        call.enqueue(new Callback<ArrayList<RequestPayment>>() {
            @Override
            public void onResponse(Call<ArrayList<RequestPayment>> call, Response<ArrayList<RequestPayment>> response) {
                if(response.isSuccessful()){
                    requestListener.paymentResponse(response.body());
                }
                else {
                    // Error statuses reach the listener as null, as network failures do below.
                    requestListener.paymentResponse(null);
                }
               // Logs after the listener has run; the body is null for error statuses.
               Log.d("payment",String.valueOf(response.body()));

            }

            @Override
            public void onFailure(Call<ArrayList<RequestPayment>> call, Throwable t) {
                Log.d("payment",String.valueOf(t));
                requestListener.paymentResponse(null);

            }
        });

    }

}
