/*
 * Builds a new in-memory list of three service entries on each call. Only the third and fourth
 * constructor arguments differ between entries; every other argument is fixed filler text.
 */
package com.brabeno.pk.data;

import com.brabeno.pk.model.service_cat_1.GetServiceCat1;

import java.util.ArrayList;

public class Data {

    public Data(){}

    public ArrayList<GetServiceCat1> getTopServices() {
        // A fresh list per call, so a caller that changes it does not affect later calls.
        ArrayList<GetServiceCat1> topServices = new ArrayList<GetServiceCat1>();
        topServices.add(new GetServiceCat1("N/A", "N/A","Car wash","car_wash","N/a","N/A","N/A","N/A"));
        topServices.add(new GetServiceCat1("N/A", "N/A","General service","general_service","N/a","N/A","N/A","N/A"));
        topServices.add(new GetServiceCat1("N/A", "N/A","GPS tracker","gps_tracker","N/a","N/A","N/A","N/A"));

        return topServices;
    }
}
