/*
 * Plain holder of five text fields with getters and setters; numeric values such as price and
 * offer percent are kept as text.
 */
package com.brabeno.pk.model.old_model;

/**
 * One other service: title, price, offer percent, description ("0" = none) and name.
 */
public class ServiceOtherModel {
    String title;
    String price;
    /**
     * The offer percent, spelled offrer in the field and its accessors.
     */
    String offrer;
    String description;
    String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOffrer() {
        return offrer;
    }

    public void setOffrer(String offrer) {
        this.offrer = offrer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
