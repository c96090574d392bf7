/*
 * Dispatch order header with order id, number, date, outlet, status, dispatch order id, three
 * integer quantity figures and its DispatchDetailList lines. Only the remaining quantity and the
 * status have setters, so callers can update those two while the other fields keep the values
 * first filled in.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class DispatchList {
    String fld_order_id;
    String fld_order_no;
    String fld_order_date;
    String fld_outlet_name;
    String fld_status;
    String fld_dispatch_order_id;
    int fld_total_qty;
    int fld_total_dispatch_qty;
    /**
     * Not derived from the two totals: totals of 10 and 4 would suggest 6, but the class stores
     * whatever value it is given.
     */
    int fld_remaining_dispatch_qty;
    ArrayList<DispatchDetailList> dispatchDetails;

    /**
     * Returns the list itself, not a copy, and null if the field was never filled.
     */
    public ArrayList<DispatchDetailList> getDispatchDetails() {
        return dispatchDetails;
    }

    public String getFld_dispatch_order_id() {
        return fld_dispatch_order_id;
    }

    public String getFld_order_date() {
        return fld_order_date;
    }

    public String getFld_order_id() {
        return fld_order_id;
    }

    public String getFld_order_no() {
        return fld_order_no;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public int getFld_remaining_dispatch_qty() {
        return fld_remaining_dispatch_qty;
    }

    public String getFld_status() {
        return fld_status;
    }

    public int getFld_total_dispatch_qty() {
        return fld_total_dispatch_qty;
    }

    public int getFld_total_qty() {
        return fld_total_qty;
    }

    /**
     * No check against the totals, so negative or oversized counts are stored as given.
     */
    public void setFld_remaining_dispatch_qty(int fld_remaining_dispatch_qty) {
        this.fld_remaining_dispatch_qty = fld_remaining_dispatch_qty;
    }

    public void setFld_status(String fld_status) {
        this.fld_status = fld_status;
    }
}
