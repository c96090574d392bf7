/*
 * Vehicle record kept as strings: type ids, rates, da and halt da values, opening and closing km,
 * and travelling type. Only fld_vehicle_da, fld_vehicle_haltda and travellingType have setters;
 * the rest have getters only.
 */
package com.bratanor.model;

public class Vehicle {
    String fld_vehicle_da;

    public String getTravellingType() {
        return travellingType;
    }

    public void setTravellingType(String travellingType) {
        this.travellingType = travellingType;
    }

    String travellingType;

    public void setFld_vehicle_haltda(String fld_vehicle_haltda) {
        this.fld_vehicle_haltda = fld_vehicle_haltda;
    }

    String fld_vehicle_haltda;
    String fld_vehicle_type_id;
    String fld_vehicle_type_id_admin;
    String fld_vehicle;

    String fld_opening_closing_km;
    String fld_vehicle_rate_admin;
    String fld_vehicle_type;

    public void setFld_vehicle_da(String fld_vehicle_da) {
        this.fld_vehicle_da = fld_vehicle_da;
    }

    public String getFld_opening_closing_km() {
        return fld_opening_closing_km;
    }

    public String getFld_vehicle_da() {
        return fld_vehicle_da;
    }

    public String getFld_vehicle_haltda() {
        return fld_vehicle_haltda;
    }

    public String getFld_vehicle_rate_admin() {
        return fld_vehicle_rate_admin;
    }

    public String getFld_vehicle_type() {
        return fld_vehicle_type;
    }

    public String getFld_vehicle_type_id() {
        return fld_vehicle_type_id;
    }

    public String getFld_vehicle_type_id_admin() {
        return fld_vehicle_type_id_admin;
    }

    @Override
    public String toString() {
        // The vehicle type is this object's text form; it stays null unless assigned, which gives
        // "null" in concatenation.
        return fld_vehicle_type;
    }
}
