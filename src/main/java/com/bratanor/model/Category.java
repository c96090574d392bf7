/*
 * Category record with a name, a numeric id and lists of subcategories and products. toString
 * returns only the name, so a list of categories displays their names.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class Category {

    String fld_category_name;
    int fld_category_id;
    /**
     * Both list getters return these list objects themselves, so changes a caller makes to them
     * show up in this category.
     */
    ArrayList<Subcategory> subcategories;
    ArrayList<Product> products;

    public int getFld_category_id() {
        return fld_category_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public ArrayList<Subcategory> getSubcategories() {
        return subcategories;
    }

    @Override
    public String toString() {
        return fld_category_name;
    }
}
