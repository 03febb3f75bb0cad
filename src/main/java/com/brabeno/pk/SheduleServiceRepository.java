/*
 * Wraps two authorized Retrofit calls on a single ApiService built from LaravelApiClint. Each
 * public constructor stores one listener and leaves the other null. checkStatus reports through
 * the isUserHaveService listener and getShopInfo through the getShopInfo listener, so a caller
 * picks the constructor that matches the call it will make. Results arrive asynchronously. Network
 * failures are only logged, and the listener is not called for them.
 */
package com.brabeno.pk;

import android.util.Log;

import com.brabeno.pk.model.ScheduleServiceModel;
import com.brabeno.pk.model.ShopModel;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.LaravelApiClint;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the user's scheduled services and for a shop's details, and reports to whichever
 * listener the chosen constructor set.
 */
public class SheduleServiceRepository {

    /**
     * Public and not final, so a caller can also set or replace it after construction.
     */
    public isUserHaveService serviceListner;
    public getShopInfo shopListner;
    private ApiService api;
    public static SheduleServiceRepository sheduleServiceRepository;
    /**
     * Every request from this class sends this same Authorization value.
     */
    private static final String Authorization = "Bearer " + "YOUR_API_TOKEN";

    /**
     * Creates one shared instance on first use through the private constructor, which sets neither
     * listener.
     */
    public static SheduleServiceRepository getInstance() {
        if (sheduleServiceRepository == null) {
            sheduleServiceRepository = new SheduleServiceRepository();
        }
        return sheduleServiceRepository;
    }

    public interface isUserHaveService {
        void scheduleService(List<ScheduleServiceModel> list);
    }

    public interface getShopInfo {
        void getShopResponse(List<ShopModel> response);
    }

    private SheduleServiceRepository() {
        // Both public constructors chain here, so each instance builds its own ApiService.
        this.api = LaravelApiClint.getRetrofitClient().create(ApiService.class);
    }

    public SheduleServiceRepository(isUserHaveService listner) {
        this();
        this.serviceListner = listner;
    }

    public SheduleServiceRepository(getShopInfo listner) {
        this();
        this.shopListner = listner;
    }

    public void checkStatus(String mobile) {
        api.checkService(Authorization, mobile).enqueue(new Callback<List<ScheduleServiceModel>>() {
            @Override
            public void onResponse(Call<List<ScheduleServiceModel>> call, Response<List<ScheduleServiceModel>> response) {
                // The listener is called only when there is a body; an error status or a network
                // failure leaves it uncalled.
                if (response.body() != null) {
                    serviceListner.scheduleService(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ScheduleServiceModel>> call, Throwable t) {
                Log.d("schedule", String.valueOf(t));
            }
        });
    }

    public void getShopInfo(String shopId) {
        api.getShop(Authorization, shopId).enqueue(new Callback<List<ShopModel>>() {
            @Override
            public void onResponse(Call<List<ShopModel>> call, Response<List<ShopModel>> response) {
                // Unlike checkStatus, the body is passed even when null, so the listener receives
                // null on an error status.
                shopListner.getShopResponse(response.body());
            }

            @Override
            public void onFailure(Call<List<ShopModel>> call, Throwable t) {
                Log.d("shop", String.valueOf(t));
            }
        });
    }
}
