/*
 * Crop entry built from an id and a name, with acreage and irrigation id filled in later through
 * setters. toString returns the crop name, so a list of crops displays their names.
 */
package com.bratanor.model;

public class CropDetails {
    String fld_crop_id;
    String fld_crop_name;
    String acer;
    String fld_irrigation_id;

    /**
     * Only the id and the name are required; acer and fld_irrigation_id stay null until their
     * setters run.
     */
    public CropDetails(String fld_crop_id, String fld_crop_name) {
        this.fld_crop_id = fld_crop_id;
        this.fld_crop_name = fld_crop_name;
    }

    public String getAcer() {
        return acer;
    }

    public String getFld_crop_id() {
        return fld_crop_id;
    }

    public String getFld_crop_name() {
        return fld_crop_name;
    }

    public String getFld_irrigation_id() {
        return fld_irrigation_id;
    }


    public void setAcer(String acer) {
        this.acer = acer;
    }

    public void setFld_irrigation_id(String fld_irrigation_id) {
        this.fld_irrigation_id = fld_irrigation_id;
    }

    @Override
    public String toString() {
        return fld_crop_name;
    }
}
