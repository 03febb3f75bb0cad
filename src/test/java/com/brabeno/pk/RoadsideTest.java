package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import org.robolectric.shadows.ShadowToast;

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
        assertNull(shadowOf(roadside).getNextStartedActivity());

        ((EditText) roadside.findViewById(R.id.edt_zone_code)).setText("Z-7");
        roadside.findViewById(R.id.go_btn).performClick();
        assertEquals("Z-7", zoneShown(shadowOf(roadside).getNextStartedActivity()));
    }

    @Test
    public void scannerReadsTheZoneQrCodeAndOpensTheZone() throws Exception {
        roadside.findViewById(R.id.qr_btn).performClick();
        Intent intent = shadowOf(roadside).getNextStartedActivity();
        assertEquals(SimpleScannerActivity.class.getName(), intent.getComponent().getClassName());
        SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class, intent).setup().get();

        BitMatrix code = new QRCodeWriter().encode("Z-101", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++) frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        SimpleScannerActivity.Camera.show(frame);

        assertTrue(scanner.isFinishing());
        assertEquals("Z-101", zoneShown(shadowOf(scanner).getNextStartedActivity()));
    }
}
