/*
 * Immutable district node holding id, name and its taluka list. It is the middle level of a state,
 * district, taluka hierarchy, and toString returns the name for display.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class ModelSpinnerDistrict {
    private String district_id;
    private String district_name;
    private ArrayList<ModelSpinnerTaluka> talukaList;
    public ModelSpinnerDistrict(String district_id, String district_name, ArrayList<ModelSpinnerTaluka> talukaList) {
        this.district_id = district_id;
        this.district_name = district_name;
        this.talukaList = talukaList;
    }
    public String getDistrict_id() {
        return district_id;
    }
    public String getDistrict_name() {
        return district_name;
    }
    public ArrayList<ModelSpinnerTaluka> getTalukaList() {
        return talukaList;
    }
    @Override
    public String toString() {
        return district_name;
    }
}
