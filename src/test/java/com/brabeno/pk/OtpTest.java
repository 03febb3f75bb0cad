/*
 * Drives the OTP screen against the stub server. send types a number and taps send; verify types a
 * code and taps verify. The assertions read the field error, the dialog titles and what the server
 * received. sendAndWaitForCode waits for the code-entry layout to appear, so the code read back
 * through codeFor exists before verify runs.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brabeno.pk.otpActivity.OTPActivity;
import com.brabeno.pk.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {
    /**
     * Field initializers run in their written order, so the stub server is up before the activity
     * is built.
     */
    StubServer server = TestServer.start();
    OTPActivity otp = Robolectric.buildActivity(OTPActivity.class).setup().get();

    void send(String mobile) {
        ((EditText) otp.findViewById(R.id.mobile_no_edt)).setText(mobile);
        otp.findViewById(R.id.send_otp_btn).performClick();
    }

    void sendAndWaitForCode(String mobile) {
        send(mobile);
        TestServer.waitUntil(() -> otp.findViewById(R.id.enter_otp_layout).getVisibility() == View.VISIBLE);
    }

    void verify(String code) {
        ((EditText) otp.findViewById(R.id.am_et)).setText(code);
        otp.findViewById(R.id.verify_btn).performClick();
    }

    String dialogTitle() {
        // waitUntil polls this method, so every dialog is recognised by its title alone.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void numberMustHaveElevenDigits() {
        // Ten digits fail the length check before any request is made, which is why valid.php gets
        // nothing.
        send("0181234567");
        assertEquals("Give correct mobile no.", ((EditText) otp.findViewById(R.id.mobile_no_edt)).getError().toString());
        assertTrue(server.posted("/car-lot/valid.php").isEmpty());
    }

    @Test
    public void wrongCodeWarnsAndClearsTheField() {
        sendAndWaitForCode("01812345678");
        String code = server.codeFor("01812345678");
        // Picks a code that surely differs from the issued one: "1111" when the issued code is
        // "0000", otherwise "0000".
        verify(code.equals("0000") ? "1111" : "0000");
        TestServer.waitUntil(() -> dialogTitle().equals("Wrong code"));
        // After a wrong code the field holds a single space, not an empty string.
        assertEquals(" ", ((EditText) otp.findViewById(R.id.am_et)).getText().toString());
    }

    @Test
    public void usedNumberShowsTheMobileEntryAgain() {
        // For this number the server refuses. The dialog says "Wrong number", the mobile entry
        // shows again, and no code is recorded.
        send("01711111111");
        TestServer.waitUntil(() -> dialogTitle().equals("Wrong number"));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.enter_mobile_layout).getVisibility());
        assertNull(server.codeFor("01711111111"));
    }

    @Test
    public void rightCodeIsCheckedByTheServerAndReturnsTheNumber() {
        sendAndWaitForCode("01812345678");
        String code = server.codeFor("01812345678");
        verify(code);
        TestServer.waitUntil(() -> dialogTitle().equals("Success"));
        assertEquals(code, server.posted("/car-lot/verify-code.php").get(0).get("code"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's click handling finish before the result code,
        // the result intent and the finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(otp).getResultCode());
        assertEquals("01812345678", shadowOf(otp).getResultIntent().getStringExtra("mobile"));
        assertTrue(otp.isFinishing());
    }
}
