/*
 * Holds one division name, the element type of the list that getDivision returns.
 */
package com.brabeno.pk.model;

public class DivisionModel {
    String division;

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }
}
