/*
 * Records one product line being saved, with name, package, id, rate and discount fixed at
 * construction and quantity, amount and extra discount supplied later by setters.
 */
package com.bratanor.model;

public class ProductSave {
    String productName;
    String productPackageName;
    long productId;
    /**
     * All money and quantity values are text; nothing here adds or multiplies them.
     */
    String productQty;
    String productRate;
    String productAmount;
    String productDiscount;
    String productExtraDiscount;

    /**
     * Quantity, amount and extra discount stay null until their setters run, and they have no
     * getters here.
     */
    public ProductSave(String productName, String productPackageName, long productId, String productRate, String productDiscount) {
        this.productName = productName;
        this.productPackageName = productPackageName;
        this.productId = productId;
        this.productRate = productRate;
        this.productDiscount = productDiscount;
    }

    public String getProductDiscount() {
        return productDiscount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPackageName() {
        return productPackageName;
    }

    public String getProductRate() {
        return productRate;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public void setProductExtraDiscount(String productExtraDiscount) {
        this.productExtraDiscount = productExtraDiscount;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }
}
