/*
 * Holds one sellable variant of a product: names and content texts in several languages, price and
 * packing data, and the per-order quantity, total and selection flag. One constructor fills only
 * id and name, the other the id, name and language texts; price, packing and unit fields have no
 * setters, so they come from package code or reflection. Quantity, total quantity, amount and the
 * checkbox flag are set by callers while an order is built, with no link between them here.
 */
package com.bratanor.model;

public class ProductDetails {
    /**
     * Ids, prices, GST percentage and quantity stay as text here, while the rate with GST and
     * units per case are numeric.
     */
    String fld_product_path, fld_product_id, fld_product_name,fld_product_contents,fld_product_dosage,fld_product_short_details,fld_product_content_hindi,fld_product_content_marathi;
    String fld_product_name_marathi,fld_product_name_hindi, fld_mrp, fld_gst_per, fld_basic_rate, fld_packing, fld_unit, fld_qty, fld_product_technical_details, fld_unit_id;
    /**
     * Numeric fields default to 0 when not set by package code, and strings to null.
     */
    long fld_product_details_id;
    int fld_units_per_case;
    float fld_rate_with_gst;
    int quantity;
    float totalAmount;
    /**
     * Boxed Boolean starting at false; setaBooleanCheckbox accepts null, and unboxing a null would
     * throw a NullPointerException.
     */
    Boolean aBooleanCheckbox = false;
    int totalQuantity;

    /**
     * Leaves every field but id and name at its default, including the path and all language
     * texts.
     */
    public ProductDetails(String fld_product_id, String fld_product_name) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;

    }

    /**
     * Parameter order differs from field declaration order: path comes third and the Marathi
     * content precedes the Marathi name; since all are strings, passing arguments out of order
     * silently swaps texts.
     */
    public ProductDetails(String fld_product_id, String fld_product_name,String fld_product_path,String fld_product_contents,String fld_product_dosage,String fld_product_short_details,String fld_product_content_hindi, String fld_product_content_marathi ,String fld_product_name_marathi, String fld_product_name_hindi) {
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

    public String getFld_basic_rate() {
        return fld_basic_rate;
    }

    public String getFld_gst_per() {
        return fld_gst_per;
    }

    public String getFld_mrp() {
        return fld_mrp;
    }

    public String getFld_packing() {
        return fld_packing;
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

    public long getFld_product_details_id() {
        return fld_product_details_id;
    }

    public String getFld_product_dosage() {
        return fld_product_dosage;
    }

    public String getFld_product_id() {
        return fld_product_id;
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

    /**
     * fld_qty is a text value separate from quantity and totalQuantity, and no setter writes it.
     */
    public String getFld_qty() {
        return fld_qty;
    }

    public float getFld_rate_with_gst() {
        return fld_rate_with_gst;
    }

    public String getFld_unit() {
        return fld_unit;
    }

    public String getFld_unit_id() {
        return fld_unit_id;
    }

    public int getFld_units_per_case() {
        return fld_units_per_case;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public Boolean getaBooleanCheckbox() {
        return aBooleanCheckbox;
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

    public void setFld_product_id(String fld_product_id) {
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

    /**
     * Stores the quantity only; totalAmount is not recomputed, so a caller must call
     * setTotalAmount as well.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setaBooleanCheckbox(Boolean aBooleanCheckbox) {
        this.aBooleanCheckbox = aBooleanCheckbox;
    }

    @Override
    public String toString() {
        return fld_product_name;
    }
}
