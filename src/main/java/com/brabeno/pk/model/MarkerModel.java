package com.brabeno.pk.model;

/**
 * Tag of a map marker: the place id and its cost ("free" for a place without prices).
 */
public class MarkerModel {
    String cost;
    String id;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
