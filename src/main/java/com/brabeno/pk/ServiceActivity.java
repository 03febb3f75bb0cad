/*
 * Shows the activity_service layout and adds no behavior of its own.
 */
package com.brabeno.pk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ServiceActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);

    }
}
