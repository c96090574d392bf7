/*
 * Immutable leaf of the state, district, taluka hierarchy, with id and name. toString returns the
 * name.
 */
package com.bratanor.model;

public class ModelSpinnerTaluka {
    private String taluka_id;
    private String taluka_name;
    public ModelSpinnerTaluka(String taluka_id, String taluka_name) {
        this.taluka_id = taluka_id;
        this.taluka_name = taluka_name;
    }
    public String getTaluka_id() {
        return taluka_id;
    }
    public String getTaluka_name() {
        return taluka_name;
    }
    @Override
    public String toString() {
        return taluka_name;
    }
}
