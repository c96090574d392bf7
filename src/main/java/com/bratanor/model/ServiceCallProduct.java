/*
 * Immutable pairing of a product id with its name, both set once in the constructor.
 */
package com.bratanor.model;

public class ServiceCallProduct {
    String fld_product_id;

    public ServiceCallProduct(String fld_product_id, String fld_product_name) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
    }

    String fld_product_name;

    public String getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    @Override
    public String toString() {
        // Falls back to an empty string when the name is null, so concatenation or display never
        // yields "null".
        return fld_product_name == null ? "" : fld_product_name;
    }
}
