/*
 * Reporting person read from JSON keys "fld_id" and "fld_adm_name". Its toString returns the name
 * for display.
 */
package com.bratanor.model;

import com.google.gson.annotations.SerializedName;

public class ModelReportingPerson {
    @SerializedName("fld_id")
    String fldId;
    @SerializedName("fld_adm_name")
    String fldAdmName;

    public String getFldAdmName() {
        return fldAdmName;
    }

    public String getFldId() {
        return fldId;
    }

    @Override
    public String toString() {
        return fldAdmName;
    }
}
