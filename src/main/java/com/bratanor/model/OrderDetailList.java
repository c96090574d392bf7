/*
 * Describes one product line of an order, with every value, including amount and quantities, kept
 * as text. Fields are package-private and have no setters, so they can be filled only by code in
 * this package or by reflection.
 */
package com.bratanor.model;

public class OrderDetailList {
    String fld_product_amt;
    String fld_product_name;
    String fld_product_id;
    String fld_packing;
    String fld_product_qty;
    String fld_total_case_quantity;
    String fld_product_path;
    String fld_unit;
    String fld_details_id;

    public String getFld_details_id() {
        return fld_details_id;
    }

    /**
     * Reads the same field as getFld_details_id, so both names always return one value.
     */
    public String getFld_order_details_id() {
        return fld_details_id;
    }

    public String getFld_packing() {
        return fld_packing;
    }

    public String getFld_product_amt() {
        return fld_product_amt;
    }

    public String getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public String getFld_product_path() {
        return fld_product_path;
    }

    public String getFld_product_qty() {
        return fld_product_qty;
    }

    /**
     * Alias of getFld_product_qty that returns the same field.
     */
    public String getFld_qty() {
        return fld_product_qty;
    }


    public String getFld_total_case_quantity() {
        return fld_total_case_quantity;
    }

    public String getFld_unit() {
        return fld_unit;
    }
}
