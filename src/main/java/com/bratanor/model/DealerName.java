/*
 * Dealer or outlet record whose fields Gson fills from fld_-prefixed JSON keys: name, id, contact
 * mobile and person, registration type, code, address and state. It offers only getters.
 */
package com.bratanor.model;

import com.google.gson.annotations.SerializedName;

public class DealerName {

    @SerializedName("fld_outlet_name")
    String fld_outlet_name;

    /**
     * The Java name outlet_id differs from the JSON key; the annotation links the two, so renaming
     * the field keeps the mapping but changing the key string breaks it.
     */
    @SerializedName("fld_outlet_id")
    String outlet_id;

    @SerializedName("fld_outletper_mobile")
    String fld_outletper_mobile;

    @SerializedName("fld_outlet_person")
    String fld_outlet_person;

    @SerializedName("fld_registration_type")
    String fld_registration_type;

    @SerializedName("fld_code")
    String fld_code;

    @SerializedName("fld_outlet_address")
    String fld_outlet_address;


    @SerializedName("fld_outlet_state")
    String fld_outlet_state;

    /**
     * Joins name and person, so name A and person B give "A ( B )"; a null part prints as null, as
     * in "null ( B )".
     */
    @Override
    public String toString() {
        return fld_outlet_name + " ( " + fld_outlet_person + " )";
    }

    public String getFld_code() {
        return fld_code;
    }

    public String getFld_outlet_address() {
        return fld_outlet_address;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public String getFld_outlet_person() {
        return fld_outlet_person;
    }

    public String getFld_outlet_state() {
        return fld_outlet_state;
    }

    public String getFld_outletper_mobile() {
        return fld_outletper_mobile;
    }

    public String getFld_registration_type() {
        return fld_registration_type;
    }

    public String getOutlet_id() {
        return outlet_id;
    }
}
