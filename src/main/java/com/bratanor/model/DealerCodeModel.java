/*
 * Wraps a single outlet id that Gson maps to the JSON key fld_outlet_id; the Expose mark keeps the
 * id included when Gson is set to handle only exposed fields.
 */
package com.bratanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealerCodeModel {
    @SerializedName("fld_outlet_id")
    @Expose
    private String fldOutletId;


    public String getFldOutletId() {
        return fldOutletId;
    }

    public void setFldOutletId(String fldOutletId) {
        this.fldOutletId = fldOutletId;
    }
}
