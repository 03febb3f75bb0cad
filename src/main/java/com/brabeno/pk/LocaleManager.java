package com.brabeno.pk;

import android.content.Context;
import android.content.res.Configuration;

import com.brabeno.pk.sharePrefClass.PrefManager;

import java.util.Locale;

/**
 * Gives a context whose resources use the stored language: "eng" is English, anything else Bangla.
 */
public class LocaleManager {

    public static Context setLocale(Context context) {
        Locale locale = new Locale(new PrefManager(context).getLanguage().equals("eng") ? "en" : "bn");
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
