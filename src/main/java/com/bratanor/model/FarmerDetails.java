/*
 * Farmer profile that Gson fills from JSON and Android passes between components as a Parcelable.
 * The @SerializedName keys let JSON names differ from field names, for example "fld_city" fills
 * village and "stateName" fills state_name. The Parcel constructor and writeToParcel move all 26
 * string fields in one fixed order, and that order is the only thing tying each value back to its
 * field.
 */
package com.bratanor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FarmerDetails implements Parcelable {
    /**
     * Each key here must match the JSON name exactly. Renaming a field does not change its JSON
     * key, but changing an annotation value does.
     */
    @SerializedName("fld_farmer_name")
    String fld_farmer_name;
    @SerializedName("fld_email_id")
    String fld_email_id;
    @SerializedName("fld_address")
    String fld_address;
    @SerializedName("fld_mobile_no")
    String fld_mobile_no;
    @SerializedName("fld_mobile_no2")
    String fld_mobile_no2;
    @SerializedName("fld_category_id")
    String fld_category_id;
    @SerializedName("fld_category_name")
    String fld_category_name;
    @SerializedName("fld_state_id")
    String state_id;
    @SerializedName("fld_dist_id")
    String dist_id;
    @SerializedName("fld_taluka_id")
    String taluka_id;
    @SerializedName("stateName")
    String state_name;
    @SerializedName("fld_dist_name")
    String dist_name;
    @SerializedName("talukaName")
    String taluka_name;
    @SerializedName("fld_city")
    String village;
    @SerializedName("fld_contact_person_name")
    String fld_contact_person_name;
    @SerializedName("fld_meeting_location")
    String fld_meeting_location;
    @SerializedName("fld_crop_id")
    String crop_id;
    @SerializedName("fld_acre")
    String acre;
    @SerializedName("fld_irrigation_id")
    String irrigation_id;
    @SerializedName("fld_current_product_used")
    String current_product_used;
    @SerializedName("fld_product_id")
    String product_id;
    @SerializedName("fld_cattle_id")
    String fld_cattle_id;
    @SerializedName("fld_cattle_count")
    String fld_cattle_count;
    @SerializedName("fld_aadhaar_no")
    String fld_aadhaar_no;
    @SerializedName("fld_market_nearby")
    String fld_market_nearby;
    @SerializedName("fld_farmer_id")
    String farmerId;

    /**
     * Reads fields in the same sequence writeToParcel writes them. Parcel strings carry no names,
     * so adding, removing or reordering a field here without the identical change in writeToParcel
     * shifts every later value into the wrong field. For example, swapping state_id and dist_id in
     * only one method stores the district id as the state id.
     */
    protected FarmerDetails(Parcel in) {
        fld_farmer_name = in.readString();
        fld_email_id = in.readString();
        fld_address = in.readString();
        fld_mobile_no = in.readString();
        fld_mobile_no2 = in.readString();
        fld_category_id = in.readString();
        fld_category_name = in.readString();
        state_id = in.readString();
        dist_id = in.readString();
        taluka_id = in.readString();
        state_name = in.readString();
        dist_name = in.readString();
        taluka_name = in.readString();
        village = in.readString();
        fld_contact_person_name = in.readString();
        fld_meeting_location = in.readString();
        crop_id = in.readString();
        acre = in.readString();
        irrigation_id = in.readString();
        current_product_used = in.readString();
        product_id = in.readString();
        fld_cattle_id = in.readString();
        fld_cattle_count = in.readString();
        fld_aadhaar_no = in.readString();
        fld_market_nearby = in.readString();
        farmerId = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild objects from a Parcel. createFromParcel hands
     * off to the protected constructor, and newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Creator<FarmerDetails> CREATOR = new Creator<FarmerDetails>() {
        @Override
        public FarmerDetails createFromParcel(Parcel in) {
            return new FarmerDetails(in);
        }

        @Override
        public FarmerDetails[] newArray(int size) {
            return new FarmerDetails[size];
        }
    };

    public String getAcre() {
        return acre;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public String getCurrent_product_used() {
        return current_product_used;
    }

    public String getDist_id() {
        return dist_id;
    }

    public String getDist_name() {
        return dist_name;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public String getFld_aadhaar_no() {
        return fld_aadhaar_no;
    }

    public String getFld_address() {
        return fld_address;
    }

    public String getFld_category_id() {
        return fld_category_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    public String getFld_cattle_count() {
        return fld_cattle_count;
    }

    public String getFld_cattle_id() {
        return fld_cattle_id;
    }

    public String getFld_contact_person_name() {
        return fld_contact_person_name;
    }

    /**
     * Returns the same field as getFld_email_id, so both getters always give equal values.
     */
    public String getFld_email() {
        return fld_email_id;
    }

    public String getFld_email_id() {
        return fld_email_id;
    }

    public String getFld_farmer_name() {
        return fld_farmer_name;
    }

    public String getFld_market_nearby() {
        return fld_market_nearby;
    }

    public String getFld_meeting_location() {
        return fld_meeting_location;
    }

    public String getFld_mobile_no() {
        return fld_mobile_no;
    }

    public String getFld_mobile_no2() {
        return fld_mobile_no2;
    }

    public String getIrrigation_id() {
        return irrigation_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getState_id() {
        return state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public String getTaluka_id() {
        return taluka_id;
    }

    public String getTaluka_name() {
        return taluka_name;
    }

    public String getVillage() {
        return village;
    }

    /**
     * Returns only the farmer name, so any widget that renders items through toString shows that
     * name. When the name is absent the result is null.
     */
    @Override
    public String toString() {
        return fld_farmer_name;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The write order must stay identical to the read order in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fld_farmer_name);
        parcel.writeString(fld_email_id);
        parcel.writeString(fld_address);
        parcel.writeString(fld_mobile_no);
        parcel.writeString(fld_mobile_no2);
        parcel.writeString(fld_category_id);
        parcel.writeString(fld_category_name);
        parcel.writeString(state_id);
        parcel.writeString(dist_id);
        parcel.writeString(taluka_id);
        parcel.writeString(state_name);
        parcel.writeString(dist_name);
        parcel.writeString(taluka_name);
        parcel.writeString(village);
        parcel.writeString(fld_contact_person_name);
        parcel.writeString(fld_meeting_location);
        parcel.writeString(crop_id);
        parcel.writeString(acre);
        parcel.writeString(irrigation_id);
        parcel.writeString(current_product_used);
        parcel.writeString(product_id);
        parcel.writeString(fld_cattle_id);
        parcel.writeString(fld_cattle_count);
        parcel.writeString(fld_aadhaar_no);
        parcel.writeString(fld_market_nearby);
        parcel.writeString(farmerId);
    }

}
