/*
 * Tests the roadside parking screen's two ways of opening a zone: typing a code and tapping go, or
 * scanning a QR code. zoneShown builds ZoneActivity from the started intent and returns the code
 * it displays, so both paths are judged by what the zone screen shows. The scanner test grants
 * camera permission, starts SimpleScannerActivity and pushes hand-made preview frames through the
 * shadow camera. A blank frame leaves the scanner open; a frame with a drawn code makes it finish
 * and open the zone.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.TextView;

import com.brabeno.pk.view_new.RoadSideParking;
import com.brabeno.pk.view_new.SimpleScannerActivity;
import com.brabeno.pk.view_new.ZoneActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoadsideTest {

    private final RoadSideParking roadside = Robolectric.setupActivity(RoadSideParking.class);

    private static String zoneShown(Intent intent) {
        ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        return ((TextView) zone.findViewById(R.id.zone_code_txt)).getText().toString();
    }

    @Test
    public void goNeedsAZoneCodeThenOpensTheZone() {
        roadside.findViewById(R.id.go_btn).performClick();
        assertEquals("Enter Zine code", ShadowToast.getTextOfLatestToast());
        // An empty zone code shows the toast and starts no screen.
        assertNull(shadowOf(roadside).getNextStartedActivity());

        ((EditText) roadside.findViewById(R.id.edt_zone_code)).setText("Z-7");
        roadside.findViewById(R.id.go_btn).performClick();
        assertEquals("Z-7", zoneShown(shadowOf(roadside).getNextStartedActivity()));
    }

    /** Own sandbox (the config key differs), so Dexter, kept in a static, holds no other screen's unanswered request. */
    @Test
    @Config(instrumentedPackages = "com.brabeno.pk.view_new")
    public void scannerReadsTheZoneQrCodeFromTheCamera() throws Exception {
        // Permission is granted on the application before the tap, so the QR button goes straight
        // to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        roadside.findViewById(R.id.qr_btn).performClick();
        Intent intent = shadowOf(roadside).getNextStartedActivity();
        assertEquals(SimpleScannerActivity.class.getName(), intent.getComponent().getClassName());
        SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class, intent).setup().get();
        ShadowCamera camera = shadowOf(scanner.camera);
        assertTrue(camera.isPreviewing());

        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        // An NV21 preview frame holds width times height luminance bytes plus half as many chroma
        // bytes, hence the factor of 3/2. A 640x480 preview, for example, would need 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling every byte with 235 gives a uniformly light frame with no code in it, so the
        // scanner stays open.
        Arrays.fill(frame, (byte) 235);
        camera.invokePreviewCallback(frame);
        assertFalse(scanner.isFinishing());

        BitMatrix code = new QRCodeWriter().encode("Z-101", BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++) if (code.get(x, y)) frame[(y + 90) * size.width + x + 170] = 16;
        camera.invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        assertEquals("Z-101", zoneShown(shadowOf(scanner).getNextStartedActivity()));
    }
}
