/*
 * Walks the app's start-up routing under Robolectric. The splash screen sends a first launch to
 * the language picker, a returning signed-out user to OTP for a result, and a signed-in user
 * straight to the home chooser. One test feeds an OTP result back to the splash and waits for the
 * stub server's register call; others check the stored Bangla locale and the chooser's two
 * buttons. Preferences are seeded through PrefManager before each activity is built, because the
 * splash is set up with them already in place.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabeno.pk.otpActivity.OTPActivity;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.stub.StubServer;
import com.brabeno.pk.view_new.HomeSelectPahe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());

    @Test
    public void firstStartPicksLanguageThenAsksForSignIn() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The picker is built from the splash's outgoing intent, so it receives whatever extras
        // the splash put on it.
        SelectLanguageActivity picker = Robolectric.buildActivity(SelectLanguageActivity.class, next).setup().get();
        picker.findViewById(R.id.english_btn).performClick();
        assertEquals("eng", prefs.getLanguage());
        next = shadowOf(picker).getNextStartedActivity();
        // The second splash below is built from this intent, so it starts with ck set to "true".
        assertEquals("true", next.getStringExtra("ck"));

        splash = Robolectric.buildActivity(SplashScreenActivity.class, next).setup().get();
        ShadowActivity.IntentForResult otp = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(OTPActivity.class.getName(), otp.intent.getComponent().getClassName());
        // Unlike the other routes, OTP is started for a result and the splash stays open to
        // receive it; by this point the first-launch flag is cleared.
        assertTrue(!prefs.isFirstTimeLaunch() && !splash.isFinishing());
    }

    @Test
    public void verifiedNumberIsRegisteredAndOpensHome() {
        // Starts the stub server and sets pk.server before the splash is built, so the
        // registration call reaches it.
        StubServer server = TestServer.start();
        prefs.setFirstTimeLaunch(false);
        // The push token goes into the separate "login" preferences file, and the last assertion
        // expects the registration request to carry it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("token", "push-1").commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.IntentForResult otp = shadowOf(splash).getNextStartedActivityForResult();
        // Clears the OTP start so that peekNextStartedActivity below only sees what the splash
        // starts after the result.
        shadowOf(splash).clearNextStartedActivities();
        // Delivers result code 2 with the verified mobile as if OTP had returned, which should
        // make the splash register the number.
        shadowOf(splash).receiveResult(otp.intent, 2, new Intent().putExtra("mobile", "01812345678"));

        // Registration is answered asynchronously on the main looper, so the looper is idled until
        // a start appears.
        TestServer.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeSelectPahe.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.isLogin());
        assertEquals("01812345678", prefs.getMobile());
        // posted lists each body sent to that path in order; index 0 is the first registration.
        assertEquals("push-1", server.posted("/car-lot/user/register_user.php").get(0).get("token"));
    }

    @Test
    public void signedInUserGoesStraightHome() {
        prefs.setFirstTimeLaunch(false);
        // With a saved profile, the splash is expected to skip OTP and open the home chooser
        // directly.
        prefs.saveEmailAndName("a@b.com", "Rahim", "01812345678");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(HomeSelectPahe.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedBanglaLocalisesTheScreen() {
        prefs.setLanguage("ban");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The stored "ban" code must show up as the "bn" language on the first locale of the
        // activity's configuration.
        assertEquals("bn", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(splash.getString(R.string.splash_tagline_bn), ((TextView) splash.findViewById(R.id.splash_tagline)).getText().toString());
    }

    @Test
    public void homeChooserOpensBothHomes() {
        HomeSelectPahe home = Robolectric.buildActivity(HomeSelectPahe.class).setup().get();
        // The buttons are reached by position, as children 0 and 1 of the layout root inside
        // android.R.id.content.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        buttons.getChildAt(1).performClick();
        assertEquals(TestView.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
