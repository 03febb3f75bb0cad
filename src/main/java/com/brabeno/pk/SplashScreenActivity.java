/*
 * Decides where app start goes from three PrefManager checks made in order: the first-launch flag,
 * then the signed-in flag, then home. The sign-in branch waits for OTPActivity's result, registers
 * the number with the server, and stores the returned profile before opening home. A cancelled
 * sign-in closes this screen silently, and a failed registration closes it with a toast. The
 * tagline and the failure text use the "eng" strings only when that is the stored language, and
 * the _bn strings otherwise.
 */
package com.brabeno.pk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.brabeno.pk.model.registerUser.CreatUserResponse;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.otpActivity.OTPActivity;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.view_new.HomeSelectPahe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. It sends a first-time user to the language picker (which comes back
 * with "ck"="true"), a signed-out user through the OTP sign-in, and everyone else home.
 */
public class SplashScreenActivity extends BaseActivity {

    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        prefManager = new PrefManager(this);
        // Clearing the flag here, before the first-launch check below, stops the relaunch from the
        // language picker from looping back to it.
        if ("true".equals(getIntent().getStringExtra("ck")))
            prefManager.setFirstTimeLaunch(false);
        TextView tagline = findViewById(R.id.splash_tagline);
        // Any stored language other than "eng" selects the _bn tagline.
        tagline.setText(prefManager.getLanguage().equals("eng") ? R.string.splash_tagline : R.string.splash_tagline_bn);

        if (prefManager.isFirstTimeLaunch()) {
            startActivity(new Intent(this, SelectLanguageActivity.class));
            // finish drops the splash from the back stack, so the picker has to start it anew to
            // continue.
            finish();
        } else if (!prefManager.isLogin())
            startActivityForResult(new Intent(this, OTPActivity.class), 1);
        else
            openHome();
    }

    /**
     * OTPActivity answers 2 with the verified "mobile"; the number is registered with the push
     * token TokenService keeps, and the answer becomes the signed-in profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, a back-press cancel included, closes the splash without signing in.
        if (resultCode != 2) {
            finish();
            return;
        }
        // The push token is read from the "login" preferences file directly, not through
        // PrefManager.
        String token = getSharedPreferences("login", MODE_PRIVATE).getString("token", "");
        ApiService apiService = NetworkClient.getRetrofitClient().create(ApiService.class);
        apiService.createUser(data.getStringExtra("mobile"), token).enqueue(new Callback<CreatUserResponse>() {
            @Override
            public void onResponse(Call<CreatUserResponse> call, Response<CreatUserResponse> response) {
                // A missing body, as on an error status, counts as a failure just like a network
                // error.
                if (response.body() == null) {
                    failed();
                    return;
                }
                // The profile is saved before home opens, so the home screen can read it.
                prefManager.saveProfileData(response.body());
                openHome();
            }

            @Override
            public void onFailure(Call<CreatUserResponse> call, Throwable t) {
                failed();
            }
        });
    }

    void openHome() {
        startActivity(new Intent(this, HomeSelectPahe.class));
        finish();
    }

    void failed() {
        Toast.makeText(this, prefManager.getLanguage().equals("eng") ? R.string.sign_in_failed : R.string.sign_in_failed_bn, Toast.LENGTH_LONG).show();
        // Closing the splash ends this sign-in attempt; starting the app again is the way to
        // retry.
        finish();
    }
}
