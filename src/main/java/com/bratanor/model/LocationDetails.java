/*
 * Read-only snapshot of one location or visit entry. It combines coordinates, date and time,
 * geocoded address, the farmer or outlet visited, the employee and reporting person, a selfie
 * image reference and cheque and bank details.
 */
package com.bratanor.model;

public class LocationDetails {
    String fld_daily_tran_id;
    String fld_in_out_status;
    String fld_remark;
    /**
     * Coordinates are primitive doubles, so a missing value reads as 0.0 and cannot be told apart
     * from a real zero latitude or longitude.
     */
    double fld_latitude;
    double fld_longitude;
    String fld_mobile_no;
    /**
     * Date and time are separate unparsed strings. Any ordering or arithmetic must parse them
     * first.
     */
    String fld_date;
    String fld_time;
    String fld_address;
    String fld_outlet_id;
    String fld_geo_address;
    String fld_adm_name;
    String fld_farmer_id;
    String fld_farmer_name;
    String fld_reporting_to_id;
    String fld_outlet_name;
    String fld_outlet_person;
    String fld_outlet_address;
    String fld_outlet_district;
    String fld_dist_name;
    String fld_taluka_name;
    String fld_outletper_mobile;
    String fld_outlet_type;
    String fld_emp_code;
    String fld_selfie_image;
    /**
     * Cheque number, date and amount are all strings, so an amount must be parsed before it is
     * summed or compared.
     */
    String fld_cheque_no;
    String fld_cheque_date;
    String fld_cheque_amount;
    String fld_cheque_depo_bank_name;
    String fld_bank_name;
    String fld_branch_name;

    public String getFld_address() {
        return fld_address;
    }

    public String getFld_adm_name() {
        return fld_adm_name;
    }

    public String getFld_bank_name() {
        return fld_bank_name;
    }

    public String getFld_branch_name() {
        return fld_branch_name;
    }

    public String getFld_cheque_amount() {
        return fld_cheque_amount;
    }

    public String getFld_cheque_date() {
        return fld_cheque_date;
    }

    public String getFld_cheque_depo_bank_name() {
        return fld_cheque_depo_bank_name;
    }

    public String getFld_cheque_no() {
        return fld_cheque_no;
    }

    public String getFld_daily_tran_id() {
        return fld_daily_tran_id;
    }

    public String getFld_date() {
        return fld_date;
    }

    public String getFld_dist_name() {
        return fld_dist_name;
    }

    public String getFld_emp_code() {
        return fld_emp_code;
    }

    public String getFld_farmer_id() {
        return fld_farmer_id;
    }

    public String getFld_farmer_name() {
        return fld_farmer_name;
    }

    public String getFld_geo_address() {
        return fld_geo_address;
    }

    public String getFld_in_out_status() {
        return fld_in_out_status;
    }

    public double getFld_latitude() {
        return fld_latitude;
    }

    public double getFld_longitude() {
        return fld_longitude;
    }

    public String getFld_mobile_no() {
        return fld_mobile_no;
    }

    public String getFld_outlet_address() {
        return fld_outlet_address;
    }

    public String getFld_outlet_district() {
        return fld_outlet_district;
    }

    public String getFld_outlet_id() {
        return fld_outlet_id;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public String getFld_outlet_person() {
        return fld_outlet_person;
    }

    public String getFld_outlet_type() {
        return fld_outlet_type;
    }

    public String getFld_outletper_mobile() {
        return fld_outletper_mobile;
    }

    public String getFld_remark() {
        return fld_remark;
    }

    public String getFld_reporting_to_id() {
        return fld_reporting_to_id;
    }

    public String getFld_selfie_image() {
        return fld_selfie_image;
    }

    public String getFld_taluka_name() {
        return fld_taluka_name;
    }

    public String getFld_time() {
        return fld_time;
    }
}
