/*
 * Holds one payment collection entry entirely as strings: outlet, grand total, payment amount,
 * date and mode, cheque, NEFT and RTGS references, bank, branch and deposit bank, user id, remark
 * and status. Every field has a getter. Only grand total, outlet name, payment amount, payment
 * date, payment mode, user id and status have setters. The bank, branch, cheque, deposit bank,
 * NEFT, RTGS and remark fields are package-private, so they can be set only from within the
 * package or by reflection.
 */
package com.bratanor.model;

public class CollectionList {
    /**
     * Money stays as text, like every other field here, so callers must parse it before adding or
     * comparing amounts.
     */
    String fld_grand_total;
    String fld_outlet_name;
    String fld_pc_bank_name;
    String fld_pc_branch_name;
    /**
     * Date kept as raw text; this class enforces no format.
     */
    String fld_pc_cheque_date;
    String fld_pc_cheque_no;
    String fld_pc_deposit_bank_name;
    String fld_pc_neft_no;
    String fld_pc_payment_amount;
    String fld_pc_payment_date;
    String fld_pc_payment_mode;
    String fld_pc_rtgs_no;
    String fld_pc_user_id;
    String fld_remark;
    String fld_status;

    public String getFld_grand_total() {
        return fld_grand_total;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public String getFld_pc_bank_name() {
        return fld_pc_bank_name;
    }

    public String getFld_pc_branch_name() {
        return fld_pc_branch_name;
    }

    public String getFld_pc_cheque_date() {
        return fld_pc_cheque_date;
    }

    public String getFld_pc_cheque_no() {
        return fld_pc_cheque_no;
    }

    public String getFld_pc_deposit_bank_name() {
        return fld_pc_deposit_bank_name;
    }

    public String getFld_pc_neft_no() {
        return fld_pc_neft_no;
    }

    public String getFld_pc_payment_amount() {
        return fld_pc_payment_amount;
    }

    public String getFld_pc_payment_date() {
        return fld_pc_payment_date;
    }

    public String getFld_pc_payment_mode() {
        return fld_pc_payment_mode;
    }

    public String getFld_pc_rtgs_no() {
        return fld_pc_rtgs_no;
    }

    public String getFld_pc_user_id() {
        return fld_pc_user_id;
    }

    public String getFld_remark() {
        return fld_remark;
    }

    public String getFld_status() {
        return fld_status;
    }

    public void setFld_grand_total(String fld_grand_total) {
        this.fld_grand_total = fld_grand_total;
    }

    public void setFld_outlet_name(String fld_outlet_name) {
        this.fld_outlet_name = fld_outlet_name;
    }

    /**
     * The value is not checked to be numeric; any string, including null, is stored as given.
     */
    public void setFld_pc_payment_amount(String fld_pc_payment_amount) {
        this.fld_pc_payment_amount = fld_pc_payment_amount;
    }

    public void setFld_pc_payment_date(String fld_pc_payment_date) {
        this.fld_pc_payment_date = fld_pc_payment_date;
    }

    public void setFld_pc_payment_mode(String fld_pc_payment_mode) {
        this.fld_pc_payment_mode = fld_pc_payment_mode;
    }

    public void setFld_pc_user_id(String fld_pc_user_id) {
        this.fld_pc_user_id = fld_pc_user_id;
    }

    public void setFld_status(String fld_status) {
        this.fld_status = fld_status;
    }
}
