/*
 * Drives the settings screen under Robolectric and checks three of its actions. The language sheet
 * rewrites the labels and stores the choice in PrefManager. The FAQ row starts a dial intent.
 * Logout resets the stored login state and hands off to the splash screen. Each test builds its
 * own activity and seeds or reads preferences through the shared PrefManager field.
 */
package com.brabeno.pk;

import static com.brabeno.pk.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brabeno.pk.sharePrefClass.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Built for each test instance on that test's application, so values the activity writes
     * through its own preferences can be read here.
     */
    PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    @Test
    public void languageSheetSwitchesEveryLabel() {
        SeetingActivity settings = Robolectric.buildActivity(SeetingActivity.class).setup().get();
        // Checks the English logout label before switching, so the later Bangla assertions show a
        // change rather than a default.
        assertEquals(settings.getString(R.string.txt_logout), text(settings, R.id.tv_logout));

        settings.findViewById(R.id.rl_language_settings).performClick();
        settings.findViewById(R.id.card_bn).performClick();
        // The stored language code is "ban", not the locale tag "bn", and is compared literally.
        assertEquals("ban", prefs.getLanguage());
        assertEquals(settings.getString(R.string.bangla), text(settings, R.id.tv_language_settings));
        assertEquals(settings.getString(R.string.txt_logout_bn), text(settings, R.id.tv_logout));
        assertEquals(settings.getString(R.string.setting_bn), text(settings, R.id.title_setting));

        settings.findViewById(R.id.card_eng).performClick();
        assertEquals("eng", prefs.getLanguage());
        assertEquals(settings.getString(R.string.setting), text(settings, R.id.title_setting));
    }

    /** The FAQ label's row opens the dialer on the hotline. */
    @Test
    public void faqRowDialsTheHotline() {
        SeetingActivity settings = Robolectric.buildActivity(SeetingActivity.class).setup().get();
        assertEquals("FAQ", text(settings, R.id.tv_help));
        ((View) settings.findViewById(R.id.tv_help).getParent()).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call would give the
        // next start or null.
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01234567890", dial.getDataString());
    }

    @Test
    public void logoutClearsEverythingAndRestartsFromSplash() {
        // Seeds a returning, signed-in user so logout has something to clear; after the click,
        // isFirstTimeLaunch must be true again.
        prefs.setFirstTimeLaunch(false);
        prefs.saveEmailAndName("a@b.com", "Rahim", "01812345678");
        SeetingActivity settings = Robolectric.buildActivity(SeetingActivity.class).setup().get();
        settings.findViewById(R.id.rl_logout_settings).performClick();

        assertFalse(prefs.isLogin());
        assertTrue(prefs.isFirstTimeLaunch());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // The settings screen must finish, so it does not stay on the back stack behind the splash
        // screen.
        assertTrue(settings.isFinishing());
    }
}
