/*
 * Pairs a place description with its id. The accessors getPlaceDesc and getPlaceID map to the
 * fields description and place_id.
 */
package com.brabeno.pk.model.old_model;

public class PlaceAutoComplete {

    private String description;
    private String place_id;

    public String getPlaceDesc() {
        return description;
    }

    public void setPlaceDesc(String description) {
        this.description = description;
    }

    public String getPlaceID() {
        return place_id;
    }

    public void setPlaceID(String place_id) {
        this.place_id = place_id;
    }
}
