/*
 * Sets the app-wide night mode to follow the system setting once, when this class is loaded.
 */
package com.brabeno.pk.buttombar;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class MyApp extends Application
{
    static {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
