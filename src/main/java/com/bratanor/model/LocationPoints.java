/*
 * Read-only track point holding a transaction id, a distance, latitude, longitude and a time
 * string. The numeric fields default to 0.0 when absent.
 */
package com.bratanor.model;

public class LocationPoints {
    String fld_daily_tran_id;
    double fld_distance;
    double fld_latitude;
    double fld_longitude;
    String fld_time;

    public String getFld_daily_tran_id() {
        return fld_daily_tran_id;
    }

    public double getFld_distance() {
        return fld_distance;
    }

    public double getFld_latitude() {
        return fld_latitude;
    }

    public double getFld_longitude() {
        return fld_longitude;
    }

    public String getFld_time() {
        return fld_time;
    }
}
