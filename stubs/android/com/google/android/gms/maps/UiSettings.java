// Stands in for Google Maps' UiSettings: takes the switches; nothing is drawn.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setRotateGesturesEnabled(boolean b) {}
    public void setMyLocationButtonEnabled(boolean b) {}
    public void setMapToolbarEnabled(boolean b) {}
    public void setZoomControlsEnabled(boolean b) {}
    public void setAllGesturesEnabled(boolean b) {}
}
