/*
 * Mutable state entry with id and name and no district list. Setters can change either value, and
 * toString returns the name for spinner or list display.
 */
package com.bratanor.model;

public class ModelState {
    private String fld_state_id;

    private String fld_name;


    public ModelState(String fld_state_id, String fld_name) {
        this.fld_state_id = fld_state_id;
        this.fld_name = fld_name;
    }


    public String getFld_name() {
        return fld_name;
    }

    public String getFld_state_id() {
        return fld_state_id;
    }

    public void setFld_name(String fld_name) {
        this.fld_name = fld_name;
    }

    public void setFld_state_id(String fld_state_id) {
        this.fld_state_id = fld_state_id;
    }
    @Override
    public String toString() {
        return fld_name;
    }
}
