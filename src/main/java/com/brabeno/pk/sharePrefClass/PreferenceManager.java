/*
 * Stores a single first-launch flag in its own preferences file. It stays separate from
 * PrefManager's file, so clearing one does not reset the other.
 */
package com.brabeno.pk.sharePrefClass;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    // Shared Preferences
    SharedPreferences pref;


    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "intro_slider-welcome";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";


    public PreferenceManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Returns true until setFirstTimeLaunch(false) has been committed.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
