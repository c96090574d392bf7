/*
 * Groups a product's shared descriptive data, names and content texts in several languages, with a
 * list of ProductDetails variants and the position of the variant currently picked. Construction
 * fills either id and name or the id, name and language texts; category, MRP and the variant list
 * have no setters, so they come from package code or reflection. toString yields the name for
 * display.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class ProductMaster {

    String fld_product_path, fld_product_name,fld_product_contents,fld_product_dosage,fld_product_short_details,fld_product_content_hindi,fld_product_content_marathi;
    String fld_product_name_marathi,fld_product_name_hindi,fld_product_technical_details, fld_category_id;
    /**
     * The id is a long here, while ProductDetails keeps its product id as a String, so comparing
     * the two needs a conversion.
     */
    long fld_product_id;
    float fld_product_mrp;
    /**
     * Null unless assigned, and getProductDetails returns the stored reference, so callers share
     * the list and can change it.
     */
    ArrayList<ProductDetails> productDetails;
    /**
     * Starts at 0 and changes only through setSelectedProductPosition, which accepts any int;
     * nothing checks it against the size of productDetails, which may be null or empty.
     */
    int selectedProductPosition = 0;

    /**
     * Leaves path, texts, category and MRP at null or 0.
     */
    public ProductMaster(long fld_product_id, String fld_product_name) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
    }

    /**
     * Same parameter order as the ProductDetails constructor but with a long id: path is third and
     * the Marathi content comes before the Marathi name.
     */
    public ProductMaster(long fld_product_id, String fld_product_name,String fld_product_path,String fld_product_contents,String fld_product_dosage,String fld_product_short_details,String fld_product_content_hindi, String fld_product_content_marathi ,String fld_product_name_marathi, String fld_product_name_hindi) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
        this.fld_product_path = fld_product_path;
        this.fld_product_contents = fld_product_contents;
        this.fld_product_dosage = fld_product_dosage;
        this.fld_product_short_details = fld_product_short_details;
        this.fld_product_content_hindi = fld_product_content_hindi;
        this.fld_product_content_marathi = fld_product_content_marathi;
        this.fld_product_name_marathi = fld_product_name_marathi;
        this.fld_product_name_hindi = fld_product_name_hindi;
    }

    public String getFld_category_id() {
        return fld_category_id;
    }

    public String getFld_product_content_hindi() {
        return fld_product_content_hindi;
    }

    public String getFld_product_content_marathi() {
        return fld_product_content_marathi;
    }

    public String getFld_product_contents() {
        return fld_product_contents;
    }

    public String getFld_product_dosage() {
        return fld_product_dosage;
    }

    public long getFld_product_id() {
        return fld_product_id;
    }

    public float getFld_product_mrp() {
        return fld_product_mrp;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public String getFld_product_name_hindi() {
        return fld_product_name_hindi;
    }

    public String getFld_product_name_marathi() {
        return fld_product_name_marathi;
    }

    public String getFld_product_path() {
        return fld_product_path;
    }

    public String getFld_product_short_details() {
        return fld_product_short_details;
    }

    public String getFld_product_technical_details() {
        return fld_product_technical_details;
    }

    public ArrayList<ProductDetails> getProductDetails() {
        return productDetails;
    }

    public int getSelectedProductPosition() {
        return selectedProductPosition;
    }


    public void setFld_product_content_hindi(String fld_product_content_hindi) {
        this.fld_product_content_hindi = fld_product_content_hindi;
    }

    public void setFld_product_content_marathi(String fld_product_content_marathi) {
        this.fld_product_content_marathi = fld_product_content_marathi;
    }

    public void setFld_product_contents(String fld_product_contents) {
        this.fld_product_contents = fld_product_contents;
    }

    public void setFld_product_dosage(String fld_product_dosage) {
        this.fld_product_dosage = fld_product_dosage;
    }

    public void setFld_product_id(long fld_product_id) {
        this.fld_product_id = fld_product_id;
    }

    public void setFld_product_name(String fld_product_name) {
        this.fld_product_name = fld_product_name;
    }

    public void setFld_product_path(String fld_product_path) {
        this.fld_product_path = fld_product_path;
    }

    public void setFld_product_technical_details(String fld_product_technical_details) {
        this.fld_product_technical_details = fld_product_technical_details;
    }

    public void setSelectedProductPosition(int selectedProductPosition) {
        this.selectedProductPosition = selectedProductPosition;
    }

    /**
     * Returns the name, which is null if the constructor was given null.
     */
    @Override
    public String toString() {
        return fld_product_name;
    }
}
