// Stands in for Google Maps' PolylineOptions.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions add(LatLng... points) { Collections.addAll(this.points, points); return this; }
    /**
     * Width and colour are dropped here, while Google Maps draws the line with them.
     */
    public PolylineOptions width(float width) { return this; }
    public PolylineOptions color(int color) { return this; }
    public List<LatLng> getPoints() { return points; }
}
