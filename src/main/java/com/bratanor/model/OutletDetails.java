/*
 * Represents a sales outlet that Gson maps from JSON and that Android components pass between each
 * other as a Parcelable. Each field's @SerializedName ties the JSON key to the Java field, while
 * the Parcel constructor and writeToParcel move the same 18 strings in one fixed order, and
 * CREATOR is what Android uses to rebuild an instance from a Parcel. Location and distance values
 * stay as strings, and fld_code is the one value with a setter.
 */
package com.bratanor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutletDetails implements Parcelable {
    @Expose
    @SerializedName("fld_outlet_id")
    private String fldOutletId;
    @Expose
    @SerializedName("fld_outlet_name")
    private String fldOutletName;
    @Expose
    @SerializedName("fld_outlet_address")
    private String fldOutletAddress;
    @Expose
    @SerializedName("fld_outlet_person")
    private String fldOutletPerson;
    @Expose
    @SerializedName("fld_outletper_mobile")
    private String fldOutletperMobile;
    @Expose
    @SerializedName("fld_outlet_mobile")
    private String fldOutletMobile;
    @Expose
    @SerializedName("fld_gst_no")
    private String fldGstNo;
    @Expose
    @SerializedName("fld_outletper_email")
    private String fldOutletperEmail;
    @Expose
    @SerializedName("fld_latitude")
    private String fldLatitude;
    @Expose
    @SerializedName("fld_longitude")
    private String fldLongitude;
    @Expose
    @SerializedName("fld_geo_address")
    private String fldGeoAddress;
    @Expose
    @SerializedName("fld_outlet_state")
    private String fldOutletState;
    @Expose
    @SerializedName("fld_outlet_district")
    private String fldOutletDistrict;
    @Expose
    @SerializedName("fld_outlet_taluka")
    private String fldOutletTaluka;
    /**
     * Radius and distance arrive as text; nothing here parses or compares them, so callers must
     * convert them before any range check.
     */
    @Expose
    @SerializedName("definedRadius")
    private String definedRadius;
    @Expose
    @SerializedName("outletDistance")
    private String outletDistance;
    @Expose
    @SerializedName("fld_fertilizer_licence")
    private String fld_fertilizer_licence;
    @Expose
    @SerializedName("fld_code")
    private String fld_code;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; parcel values carry no names, so
     * adding, removing or swapping a line on one side only shifts every later field into the wrong
     * slot.
     */
    protected OutletDetails(Parcel in) {
        fldOutletId = in.readString();
        fldOutletName = in.readString();
        fldOutletAddress = in.readString();
        fldOutletPerson = in.readString();
        fldOutletperMobile = in.readString();
        fldOutletMobile = in.readString();
        fldGstNo = in.readString();
        fldOutletperEmail = in.readString();
        fldLatitude = in.readString();
        fldLongitude = in.readString();
        fldGeoAddress = in.readString();
        fldOutletState = in.readString();
        fldOutletDistrict = in.readString();
        fldOutletTaluka = in.readString();
        definedRadius = in.readString();
        outletDistance = in.readString();
        fld_fertilizer_licence = in.readString();
        fld_code = in.readString();
    }

    /**
     * Android finds this static field by name to unparcel the type; newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Creator<OutletDetails> CREATOR = new Creator<OutletDetails>() {
        @Override
        public OutletDetails createFromParcel(Parcel in) {
            return new OutletDetails(in);
        }

        @Override
        public OutletDetails[] newArray(int size) {
            return new OutletDetails[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors, which matches a class that writes only
     * strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 18 strings in the order the Parcel constructor reads them; writeString accepts
     * null and the value comes back as null. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fldOutletId);
        dest.writeString(fldOutletName);
        dest.writeString(fldOutletAddress);
        dest.writeString(fldOutletPerson);
        dest.writeString(fldOutletperMobile);
        dest.writeString(fldOutletMobile);
        dest.writeString(fldGstNo);
        dest.writeString(fldOutletperEmail);
        dest.writeString(fldLatitude);
        dest.writeString(fldLongitude);
        dest.writeString(fldGeoAddress);
        dest.writeString(fldOutletState);
        dest.writeString(fldOutletDistrict);
        dest.writeString(fldOutletTaluka);
        dest.writeString(definedRadius);
        dest.writeString(outletDistance);
        dest.writeString(fld_fertilizer_licence);
        dest.writeString(fld_code);
    }

    public String getDefinedRadius() {
        return definedRadius;
    }

    public String getFldGstNo() {
        return fldGstNo;
    }

    public String getFldLatitude() {
        return fldLatitude;
    }

    public String getFldLongitude() {
        return fldLongitude;
    }

    public String getFldOutletAddress() {
        return fldOutletAddress;
    }

    public String getFldOutletDistrict() {
        return fldOutletDistrict;
    }

    public String getFldOutletId() {
        return fldOutletId;
    }

    public String getFldOutletMobile() {
        return fldOutletMobile;
    }

    public String getFldOutletName() {
        return fldOutletName;
    }

    public String getFldOutletPerson() {
        return fldOutletPerson;
    }

    public String getFldOutletState() {
        return fldOutletState;
    }

    public String getFldOutletTaluka() {
        return fldOutletTaluka;
    }

    public String getFldOutletperEmail() {
        return fldOutletperEmail;
    }

    public String getFldOutletperMobile() {
        return fldOutletperMobile;
    }

    public String getFld_code() {
        return fld_code;
    }

    public String getOutletDistance() {
        return outletDistance;
    }

    /**
     * The only setter, so fld_code is the one value a caller can replace after parsing or
     * unparcelling.
     */
    public void setFld_code(String fld_code) {
        this.fld_code = fld_code;
    }
}
