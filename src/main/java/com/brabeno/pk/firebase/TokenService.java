/*
 * When the token refreshes, reads the current Firebase instance-id token and stores it under
 * "token" in the private "login" preferences. commit writes synchronously, so the value is on disk
 * when the method returns.
 */
package com.brabeno.pk.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class TokenService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.w("notification", "token refreshed");

        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
       SharedPreferences.Editor devicetoken = sharedPreferences.edit();
        devicetoken.putString("token",refreshedToken);
        devicetoken.commit();
    }
}
