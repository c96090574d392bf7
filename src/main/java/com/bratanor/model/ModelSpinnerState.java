/*
 * State node holding an id, a name and its district list, so the top level of the state, district,
 * taluka hierarchy is kept in one object. toString returns the name for display.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class ModelSpinnerState {
    private String state_id;
    private String state_name;
    private ArrayList<ModelSpinnerDistrict> districtsList;

    public ModelSpinnerState(String state_id, String state_name, ArrayList<ModelSpinnerDistrict> districtsList) {
        this.state_id = state_id;
        this.state_name = state_name;
        this.districtsList = districtsList;
    }
    /**
     * Leaves districtsList null, so callers of getDistrictsList must handle null for states built
     * this way.
     */
    public ModelSpinnerState(String state_id, String state_name) {
        this.state_id = state_id;
        this.state_name = state_name;
    }
    public ArrayList<ModelSpinnerDistrict> getDistrictsList() {
        return districtsList;
    }
    public String getState_id() {
        return state_id;
    }
    public String getState_name() {
        return state_name;
    }
    public void setState_id(String state_id) {
        this.state_id = state_id;
    }
    public void setState_name(String state_name) {
        this.state_name = state_name;
    }
    @Override
    public String toString() {
        return state_name;
    }
}
