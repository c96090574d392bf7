/*
 * Subcategory id and name with a list of Product entries, exposed through getters only.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class Subcategory {
    String fld_subcategory_id;
    String fld_subcategory_name;
    ArrayList<Product> products;

    public String getFld_subcategory_id() {
        return fld_subcategory_id;
    }

    public String getFld_subcategory_name() {
        return fld_subcategory_name;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    @Override
    public String toString() {
        // Can return null, because nothing in this class sets the name.
        return fld_subcategory_name;
    }
}
