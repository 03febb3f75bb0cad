package com.brabeno.pk.view_new;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.brabeno.pk.BaseActivity;
import com.brabeno.pk.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Scans a zone QR code from the camera's frames and opens ZoneActivity with the code it read.
 */
public class SimpleScannerActivity extends BaseActivity {

    /**
     * Stand-in for the device camera: each preview frame handed to show() goes to the scanner on
     * screen.
     */
    public static class Camera {
        static SimpleScannerActivity scanner;

        public static void show(Bitmap frame) {
            if (scanner != null) scanner.onFrame(frame);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_scanner);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Camera.scanner = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Camera.scanner = null;
    }

    void onFrame(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
            startActivity(new Intent(this, ZoneActivity.class).putExtra("zone_code", code));
            finish();
        } catch (ReaderException e) {
            // no QR code in this frame: wait for the next one
        }
    }
}
