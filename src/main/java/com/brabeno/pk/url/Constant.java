package com.brabeno.pk.url;

import com.brabeno.pk.network.Api;
import com.brabeno.pk.network.NetworkClient;

/**
 * The Volley POST URLs, on the same server as NetworkClient.
 */
public class Constant {
    public String addPlaceUrl() {
        return NetworkClient.serverUrl(Api.BASE_URL + "/add-place.php");
    }

    public String addMonthlyParkingdUrl() {
        return NetworkClient.serverUrl(Api.BASE_URL + "/add-monthly-parking.php");
    }
}
