// Stands in for Google Maps' Polyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.getPoints());
    }

    /**
     * Unlike Google Maps, which returns a copy, this gives the stored list itself, so changing it
     * changes the line.
     */
    public List<LatLng> getPoints() { return points; }
}
