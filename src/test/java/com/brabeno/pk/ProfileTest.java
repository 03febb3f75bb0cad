/*
 * Exercises the profile screen against the stub server, with a user saved through PrefManager
 * before each test. It covers the profile fields, the credit shown after loading, the user's
 * places list, and the add-credit dialog. That dialog validates the amount, posts a payment
 * request and opens the payment page. prefs shares the application's preferences with the screen,
 * so tests both seed state (a pending transaction, a missing user id) and read what the screen
 * stored (transaction id, validity flag, amount). Failure paths are forced by pointing the app at
 * a dead path or port through TestServer.pointedAt, then waiting for the retry toast.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.dialog.AddCredit;
import com.brabeno.pk.model.registerUser.CreatUserResponse;
import com.brabeno.pk.model.registerUser.Data;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.stub.StubServer;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * These are paths on the stub server whose posted forms the tests read. PAY starts a top-up;
     * CONFIRM confirms a stored transaction.
     */
    static final String PAY = "/public/api/online-payment-recharge-credit";
    static final String CONFIRM = "/public/api/make-payment-recharge-credit";
    PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
    StubServer server;

    @Before
    public void signIn() {
        server = TestServer.start();
        // The credit shown as "250" and the "1" posted as receiver_id and user_login_id both come
        // from this saved profile.
        prefs.saveProfileData(new CreatUserResponse(new Data("250", "karim@example.com", 1, "", "01711111111", "Karim Ahmed", "3"), "success"));
    }

    /** Opens the profile and its credit dialog, and types the amount. */
    Dialog addCredit(ProfileActivity profile, String amount) {
        profile.findViewById(R.id.add_credit_btn).performClick();
        // The latest dialog is the AddCredit dialog that the button just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ammount)).setText(amount);
        return dialog;
    }

    String snackbar(Dialog dialog) {
        dialog.findViewById(R.id.add).performClick();
        // Idling the main looper lets the snackbar appear inside the dialog's decor view before
        // its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return TestServer.text(dialog.getWindow().getDecorView(), R.id.snackbar_text);
    }

    @Test
    public void profileShowsTheUserAndTheirPlaces() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Karim Ahmed", TestServer.text(profile, R.id.profile_name));
        assertEquals("01711111111", TestServer.text(profile, R.id.profile_mobile));
        assertEquals("karim@example.com", TestServer.text(profile, R.id.profile_email));
        TestServer.waitUntil(() -> TestServer.text(profile, R.id.credit_txt).equals("250"));
        RecyclerView places = profile.findViewById(R.id.my_places_recycler);
        // This user has two places, and row 0 is the Gulshan one.
        View row = TestServer.row(places, 2, 0);
        assertEquals("Gulshan 1 Circle Parking", TestServer.text(row, R.id.place_name));
        assertEquals("Dhaka,Gulshan", TestServer.text(row, R.id.place_address));

        profile.findViewById(R.id.setting_btn).performClick();
        assertEquals(SeetingActivity.class.getName(), HomeTest.next(profile).getComponent().getClassName());
        profile.findViewById(R.id.add_credit_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddCredit);
    }

    @Test
    public void creditRefusesAnEmptyOrTooSmallAmount() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Dialog dialog = addCredit(profile, "");
        assertEquals("Type Your Ammount", snackbar(dialog));
        // Moving the main looper ten seconds ahead runs any delayed work left by the first
        // snackbar before the amount is changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ((TextView) dialog.findViewById(R.id.ammount)).setText("49");
        // 49 is one below the 50 TK named in the message, so the check refuses it and nothing
        // reaches PAY.
        assertEquals("MiniMum Balance 50 TK", snackbar(dialog));
        assertTrue(server.posted(PAY).isEmpty());
    }

    @Test
    public void creditTopUpStoresTheTransactionAndOpensThePaymentPage() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Dialog dialog = addCredit(profile, "100");
        // The tap waits until the profile's own load has stored the credit of 250.
        TestServer.waitUntil(() -> prefs.getUserCredit() == 250);
        dialog.findViewById(R.id.add).performClick();
        TestServer.waitUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);

        Map<String, String> asked = server.posted(PAY).get(0);
        assertEquals("100", asked.get("product_amount"));
        assertEquals("1", asked.get("receiver_id"));
        Intent page = HomeTest.next(profile);
        assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL ends in "/pay/" followed by the transaction id the screen saved, and the
        // saved amount is the 100 that was typed.
        assertTrue(page.getStringExtra(FinestWebViewActivity.EXTRA_URL).endsWith("/pay/" + prefs.getTransId()));
        assertTrue(prefs.getIsValid());
        assertEquals(100, prefs.getAmount());
    }

    @Test
    public void failedTopUpClosesTheLoaderAndSaysSo() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Dialog dialog = addCredit(profile, "100");
        // Pointing the app at a missing path makes the top-up request fail. The screen then shows
        // the retry toast and closes its loading dialog, which is the latest dialog.
        TestServer.pointedAt(System.getProperty("pk.server") + "/gone", () -> dialog.findViewById(R.id.add).performClick());
        TestServer.waitUntil(() -> profile.getString(R.string.req_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void creditWithoutAUserIdSendsBackToTheSplash() {
        // After clearing, only email, name and mobile are saved, so no user id exists. The add tap
        // then sends the user to the splash screen, logs out and posts nothing.
        prefs.clearall();
        prefs.saveEmailAndName("karim@example.com", "Karim Ahmed", "01711111111");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        addCredit(profile, "100").findViewById(R.id.add).performClick();

        assertEquals(SplashScreenActivity.class.getName(), HomeTest.next(profile).getComponent().getClassName());
        assertTrue(profile.isFinishing());
        assertFalse(prefs.isLogin());
        assertTrue(server.posted(PAY).isEmpty());
    }

    @Test
    public void unpaidTransactionIsConfirmedOnceAndLeavesTheCredit() {
        // A transaction "TX7" stored as valid with amount 500 is confirmed as soon as the profile
        // starts.
        prefs.storeTransjectionId("TX7", true, 500);
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();
        TestServer.waitUntil(() -> !TestServer.text(profile, R.id.credit_txt).equals("0"));

        // After confirming, the credit still reads the server's 250 and the transaction is no
        // longer marked valid.
        assertEquals("250", TestServer.text(profile, R.id.credit_txt));
        assertEquals(250, prefs.getUserCredit());
        assertFalse(prefs.getIsValid());
        // Pausing and resuming runs the resume path again. CONFIRM still holds exactly one post,
        // so the cleared flag prevents a second confirmation.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.posted(CONFIRM).size());
        Map<String, String> confirmed = server.posted(CONFIRM).get(0);
        assertEquals("TX7", confirmed.get("transaction_id"));
        assertEquals("500", confirmed.get("amount"));
        assertEquals("1", confirmed.get("user_login_id"));
    }

    @Test
    public void failedConfirmationSaysSo() {
        prefs.storeTransjectionId("TX7", true, 500);
        // With the app pointed at port 1 on the loopback address, the confirm request started on
        // create fails and the screen shows the retry toast.
        TestServer.pointedAt("http://127.0.0.1:1", () -> {
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            TestServer.waitUntil(() -> profile.getString(R.string.req_try_again).equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
