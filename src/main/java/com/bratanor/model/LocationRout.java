package com.bratanor.model;

import java.util.ArrayList;

/**
 * Pairs a list of visit entries with a list of track points. Either list is null when nothing
 * assigns it.
 */
public class LocationRout {

    ArrayList<LocationDetails> locationDetails;
    ArrayList<LocationPoints> locationPoint;

    public ArrayList<LocationDetails> getLocationDetails() {
        return locationDetails;
    }

    public ArrayList<LocationPoints> getLocationPoint() {
        return locationPoint;
    }

}
