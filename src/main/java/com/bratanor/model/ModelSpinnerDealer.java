/*
 * Immutable dealer or outlet entry for spinner display, carrying id, person, outlet name and city.
 */
package com.bratanor.model;

public class ModelSpinnerDealer {
    private String fld_outlet_id;
    private String fld_outlet_person;
    private String fld_outlet_name;
    private String fld_outlet_city;

    public ModelSpinnerDealer(String fld_outlet_id, String fld_outlet_person, String fld_outlet_name, String fld_outlet_city) {
        this.fld_outlet_id = fld_outlet_id;
        this.fld_outlet_person = fld_outlet_person;
        this.fld_outlet_name = fld_outlet_name;
        this.fld_outlet_city = fld_outlet_city;
    }
    /**
     * Shows the person alone when the outlet name is empty, otherwise "person (name)". For
     * example, person "Person" with name "Shop" gives "Person (Shop)", and with name "" gives
     * "Person". fld_outlet_name must be non-null because equals is called on it.
     */
    @Override
    public String toString() {
        return fld_outlet_name.equals("")? fld_outlet_person : fld_outlet_person+" ("+fld_outlet_name+")";
    }

    public String getFld_outlet_city() {
        return fld_outlet_city;
    }

    public String getFld_outlet_id() {
        return fld_outlet_id;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public String getFld_outlet_person() {
        return fld_outlet_person;
    }
}
