package com.brabeno.pk.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the app's PHP routes under Api.BASE_URL. Plain-text answers ("success", "same",
 * "sent", "ok") come through the scalars converter, everything else through Gson.
 */
public class NetworkClient {

    /**
     * Points a URL that the code names at the server given by the system property "pk.server"
     * (such as http://127.0.0.1:8089), keeping its path; without the property the URL is unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("pk.server");
        if (server == null || server.isEmpty()) return url;
        return server.replaceAll("/+$", "") + url.replaceFirst("^[a-z]+://[^/]+", "");
    }

    static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                // answers on the main thread, as Retrofit does on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
    }

    public static Retrofit getRetrofitClient() {
        return build(Api.BASE_URL + "/");
    }
}
