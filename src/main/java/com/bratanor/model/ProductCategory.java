/*
 * Groups a category's id, name and image path with the ProductDetails that belong to it, all fixed
 * at construction.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class ProductCategory {

    private ArrayList<ProductDetails> product;
    String fld_category_name;
    String fld_category_path;
    String fld_category_id;


    /**
     * Parameter order is id, name, path, list; the list is stored by reference, so later changes
     * by the caller or through getProduct are shared.
     */
    public ProductCategory(String fld_category_id,String fld_category_name, String fld_category_path, ArrayList<ProductDetails> product) {
            this.fld_category_name = fld_category_name;
            this.fld_category_path = fld_category_path;
            this.fld_category_id = fld_category_id;
            this.product = product;

        }

        public String getFld_category_id() {
            return fld_category_id;
        }

        public String getFld_category_name() {
            return fld_category_name;
        }

        public String getFld_category_path() {
            return fld_category_path;
        }


    public ArrayList<ProductDetails> getProduct() {
            return product;
        }

}
