package com.brabeno.pk.network;

import com.brabeno.pk.app.Const;

import retrofit2.Retrofit;

/**
 * Retrofit for the Google Maps web services (Places autocomplete and details) at Const.BASE_URL.
 */
public class ApiClient {
    public static Retrofit getClient() {
        return NetworkClient.build(Const.BASE_URL + "/");
    }
}
