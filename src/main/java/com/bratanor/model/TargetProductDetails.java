/*
 * Per-product target row mapped from JSON by Gson. Each @SerializedName binds a JSON key to its
 * Java field, for example fld_product_id to fldProductId, and @Expose marks the field for Gson
 * setups that include only exposed fields. All values, including target, achieved and
 * achievedPercentage, are kept as strings, so callers must parse them before doing any arithmetic.
 * The setters let a row be built or edited in code as well as parsed.
 */
package com.bratanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TargetProductDetails {
    @Expose
    @SerializedName("achieved")
    private String achieved;
    @Expose
    @SerializedName("achievedPercentage")
    private String achievedPercentage;
    @Expose
    @SerializedName("fld_product_details_id")
    private String fldProductDetailsId;
    @Expose
    @SerializedName("fld_product_id")
    private String fldProductId;
    @Expose
    @SerializedName("fld_product_name")
    private String fldProductName;
    @Expose
    @SerializedName("target")
    private String target;

    public String getAchieved() {
        return achieved;
    }

    public String getAchievedPercentage() {
        return achievedPercentage;
    }

    public String getFldProductDetailsId() {
        return fldProductDetailsId;
    }

    public String getFldProductId() {
        return fldProductId;
    }

    public String getFldProductName() {
        return fldProductName;
    }

    public String getTarget() {
        return target;
    }

    public void setAchieved(String achieved) {
        this.achieved = achieved;
    }

    public void setAchievedPercentage(String achievedPercentage) {
        this.achievedPercentage = achievedPercentage;
    }

    public void setFldProductDetailsId(String fldProductDetailsId) {
        this.fldProductDetailsId = fldProductDetailsId;
    }

    public void setFldProductId(String fldProductId) {
        this.fldProductId = fldProductId;
    }

    public void setFldProductName(String fldProductName) {
        this.fldProductName = fldProductName;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
