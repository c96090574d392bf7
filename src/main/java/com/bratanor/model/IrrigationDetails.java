/*
 * Irrigation option with an id, a display name and a position, meant for list or spinner display.
 */
package com.bratanor.model;

public class IrrigationDetails {

    String fld_id;
    String fld_irrigation_name;
    int position;

    /**
     * Sets only id and name. position stays 0 until setPosition is called.
     */
    public IrrigationDetails(String fld_id, String fld_irrigation_name) {
        this.fld_id = fld_id;
        this.fld_irrigation_name = fld_irrigation_name;
    }

    public String getFld_id() {
        return fld_id;
    }

    public String getFld_irrigation_name() {
        return fld_irrigation_name;
    }

    public int getPosition() {
        return position;
    }

    public void setFld_id(String fld_id) {
        this.fld_id = fld_id;
    }

    public void setFld_irrigation_name(String fld_irrigation_name) {
        this.fld_irrigation_name = fld_irrigation_name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns just the irrigation name, so list widgets that call toString show the name and not
     * the id.
     */
    @Override
    public String toString() {
        return fld_irrigation_name;
    }
}
