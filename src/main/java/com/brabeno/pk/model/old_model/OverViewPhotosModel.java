/*
 * Holds a single place image string behind a getter and setter.
 */
package com.brabeno.pk.model.old_model;

public class OverViewPhotosModel {
    String placeImage;

    public String getPlaceImage() {
        return placeImage;
    }

    public void setPlaceImage(String placeImage) {
        this.placeImage = placeImage;
    }
}
