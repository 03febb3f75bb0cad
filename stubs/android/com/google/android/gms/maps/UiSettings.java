// Stands in for Google Maps' UiSettings: keeps the switches; nothing is drawn.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean rotate = true, myLocationButton = true, toolbar = true, zoomControls, gestures = true;

    public void setRotateGesturesEnabled(boolean b) { rotate = b; }
    public void setMyLocationButtonEnabled(boolean b) { myLocationButton = b; }
    public void setMapToolbarEnabled(boolean b) { toolbar = b; }
    public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
    public void setAllGesturesEnabled(boolean b) { gestures = b; rotate = b; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isMapToolbarEnabled() { return toolbar; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public boolean isScrollGesturesEnabled() { return gestures; }
}
