/*
 * Plain holder with getters and setters; every value, the price included, is kept as text.
 */
package com.brabeno.pk.model.old_model;

/**
 * One car repair service: its id, name and price.
 */
public class CarRepairModel {
    String id;
    String name;
    String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
