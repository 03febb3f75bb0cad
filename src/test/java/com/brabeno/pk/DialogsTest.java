/*
 * Opens each dialog over a real ServiceActivity and presses its button, then checks the effect.
 * Listener lambdas append a tag to calls, so the list records which listeners ran and in what
 * order. Started intents are read from the activity's shadow rather than launched. open and press
 * idle the main looper after show or click, so queued work has run before an assertion.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.brabeno.pk.dialog.InvalidParking;
import com.brabeno.pk.dialog.NoCreditDialog;
import com.brabeno.pk.dialog.NoInternetDialog;
import com.brabeno.pk.dialog.ServiceRequestDialoge;
import com.brabeno.pk.dialog.VertionUpdateDialog;
import com.brabeno.pk.dialog.WorningDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * No screen of the app shows these dialogs: each is opened and its button pressed. (promodialog and
 * ServiceRequestDialoge's confirm are pressed through RequestServiceActivity in ServicesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private final Activity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
    /**
     * JUnit builds a new instance for each test, so calls starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    private <T extends Dialog> T open(T dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retryDialogsCallTheirListener() {
        press(open(new InvalidParking(activity, () -> calls.add("invalid"))), R.id.ok_btn);
        press(open(new NoInternetDialog(activity, () -> calls.add("internet"))), R.id.retry_btn);
        press(open(new WorningDialog(activity, () -> calls.add("warning"))), R.id.retry_btn);
        // The joined list shows that each listener ran once, in the order the buttons were
        // pressed.
        assertEquals("[invalid, internet, warning]", calls.toString());
    }

    @Test
    public void noCreditShowsCreditOrPassAndOkCloses() {
        // The boolean chooses the wording: true gives the credit title, false the pass body; ok
        // then dismisses the dialog.
        NoCreditDialog credit = open(new NoCreditDialog(activity, true));
        assertEquals("Opps! you run out of credit.", ((TextView) credit.findViewById(R.id.title)).getText().toString());
        NoCreditDialog pass = open(new NoCreditDialog(activity, false));
        assertEquals("You have no pass.", ((TextView) pass.findViewById(R.id.body)).getText().toString());
        press(pass, R.id.ok_btn);
        assertFalse(pass.isShowing());
    }

    @Test
    public void updateOpensStoreThenWebFallback() {
        VertionUpdateDialog dialog = open(new VertionUpdateDialog(activity));
        press(dialog, R.id.update_app_btn);
        // The first press starts the market link for the app's package.
        assertEquals("market://details?id=com.brabeno.pk", shadowOf(activity).getNextStartedActivity().getDataString());

        // no store app: only a browser answers
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.brabeno.pk"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities(true) makes starting an intent that no activity resolves throw; only the
        // web link is registered, so the second press is expected to end on the web link.
        shadowOf(activity.getApplication()).checkActivities(true);
        press(dialog, R.id.update_app_btn);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void serviceRequestCancelCallsItsListener() {
        ServiceRequestDialoge dialog = open(new ServiceRequestDialoge(activity, () -> calls.add("cancel"), () -> calls.add("confirm")));
        press(dialog, R.id.canel_service);
        // Only cancel is pressed, so calls holds its tag alone and the confirm lambda has not run.
        assertEquals("[cancel]", calls.toString());
    }
}
