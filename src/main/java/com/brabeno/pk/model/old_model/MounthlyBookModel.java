/*
 * Plain holder of four text fields with getters and setters, with the price stored under the name
 * prize.
 */
package com.brabeno.pk.model.old_model;

/**
 * One monthly parking spot: owner's mobile, name, location and price.
 */
public class MounthlyBookModel {
    /**
     * The field and its accessors keep the underscore name owner_mobile.
     */
    String owner_mobile;
    String name;
    String location;
    String prize;

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }
}
