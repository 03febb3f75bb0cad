// Stands in for Google Maps' BitmapDescriptorFactory.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0, HUE_AZURE = 210;

    private BitmapDescriptorFactory() {}

    /**
     * The resource id is ignored and no bitmap is kept, unlike Google Maps, which draws the icon
     * from that resource.
     */
    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(null); }
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return new BitmapDescriptor(bitmap); }
    public static BitmapDescriptor defaultMarker() { return defaultMarker(HUE_RED); }
    /**
     * The hue is ignored here, while Google Maps tints its default marker with it.
     */
    public static BitmapDescriptor defaultMarker(float hue) { return new BitmapDescriptor(null); }
}
