// Stands in for Google Maps' Marker. getIcon is not in the real API (for tests).
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private Object tag;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
    }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    /**
     * Both calls do nothing here, while Google Maps moves the marker's anchor point and opens its
     * info window.
     */
    public void setAnchor(float u, float v) {}
    public void showInfoWindow() {}
}
