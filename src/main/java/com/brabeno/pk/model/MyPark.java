package com.brabeno.pk.model;

/**
 * The saved parked spot as PrefManager keeps it: whether one is set, the place id and its position.
 */
public class MyPark {
    boolean mypark;
    String id;
    String lat;
    String lng;

    public boolean isMypark() {
        return mypark;
    }

    public void setMypark(boolean mypark) {
        this.mypark = mypark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
