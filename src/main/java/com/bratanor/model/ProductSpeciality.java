/*
 * Links a product id to a speciality id and its image, all as strings with getters only, so they
 * are filled from package code or reflection.
 */
package com.bratanor.model;

public class ProductSpeciality {
    String fld_product_id;
    String fld_product_speciality_id;
    String fld_image;

    public String getFld_image() {
        return fld_image;
    }

    public String getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_speciality_id() {
        return fld_product_speciality_id;
    }
}
