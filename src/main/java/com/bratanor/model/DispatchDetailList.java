/*
 * One line of a dispatch: its detail id, the parent order id, product name, ordered quantity,
 * actually dispatched quantity and remark, all read-only. DispatchList holds these in its
 * dispatchDetails list.
 */
package com.bratanor.model;

public class DispatchDetailList {
    String fld_details_id;
    String fld_order_id;
    String fld_product_name;
    int fld_product_qty;
    /**
     * Kept apart from fld_product_qty; nothing here holds it at or below the ordered quantity.
     */
    int fld_actual_dispatch_qty;
    String fld_remark;

    public int getFld_actual_dispatch_qty() {
        return fld_actual_dispatch_qty;
    }

    public String getFld_details_id() {
        return fld_details_id;
    }

    public String getFld_order_id() {
        return fld_order_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public int getFld_product_qty() {
        return fld_product_qty;
    }

    public String getFld_remark() {
        return fld_remark;
    }
}
