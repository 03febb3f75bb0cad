/*
 * Shows the activity_service_from layout only; no views are wired and no data is loaded.
 */
package com.brabeno.pk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ServiceFrom extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_from);

    }
}
