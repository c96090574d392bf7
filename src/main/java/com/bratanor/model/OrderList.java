/*
 * Holds an order's header, such as number, date, outlet, totals and status, all as strings,
 * together with its product lines as a list of OrderDetailList. Like the line class it exposes
 * only getters, so values come from package code or reflection.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class OrderList {
    String fld_order_no;
    String fld_order_date;
    String fld_total_qty;
    String fld_total_case_qty;
    String fld_adm_name;
    String fld_outlet_name;
    String fld_address;
    String fld_order_id;
    String fld_emp_id;
    String fld_status;
    String fld_grand_total;

    public String getFld_address() {
        return fld_address;
    }

    public String getFld_adm_name() {
        return fld_adm_name;
    }

    public String getFld_emp_id() {
        return fld_emp_id;
    }

    public String getFld_grand_total() {
        return fld_grand_total;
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

    public String getFld_status() {
        return fld_status;
    }

    public String getFld_total_case_qty() {
        return fld_total_case_qty;
    }

    public String getFld_total_qty() {
        return fld_total_qty;
    }

    /**
     * Stays null unless assigned, so callers should check before iterating.
     */
    ArrayList<OrderDetailList> orderDetails;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this order.
     */
    public ArrayList<OrderDetailList> getOrderDetails() {return orderDetails;}
}
