/*
 * Holds one cart row as twelve nullable wrapper fields, filled through the full constructor or the
 * setters and read back through the getters by TblCartProductsDao, which maps it to
 * TBL_CART_PRODUCTS. No field is validated or derived here; a null field is stored as a NULL
 * column and read back as null.
 */
package com.bratanor.greendaodb;

/**
 * Entity mapped to table "TBL_CART_PRODUCTS".
 */
public class TblCartProducts {

    /**
     * Primary key; left null before insert so the DAO can fill it from the new row id, and hasKey
     * stays false until then.
     */
    private Long productDetailsId;
    private Long productId;
    private String productName;
    private Integer categoryId;
    private String productImage;
    private String productDescription;
    private String packingSize;
    /**
     * Float values are widened to double when bound and narrowed back with getFloat when read, so
     * they round-trip at float precision, e.g. 12.5f is stored and read back as 12.5.
     */
    private Float mrp;
    private Float totalAmount;
    /**
     * Each count is set on its own; no field here is computed from another, so callers must keep
     * quantity, caseQuantity, unitsPerCase and totalAmount in step themselves.
     */
    private Integer caseQuantity;
    private Integer unitsPerCase;
    private Integer quantity;

    public TblCartProducts() {
    }

    /**
     * Key-only constructor; every other field stays null.
     */
    public TblCartProducts(Long productDetailsId) {
        this.productDetailsId = productDetailsId;
    }

    /**
     * Argument order matches the column order 0 to 11 that the DAO's readEntity reads, so
     * reordering parameters here would shift values into the wrong fields.
     */
    public TblCartProducts(Long productDetailsId, Long productId, String productName, Integer categoryId, String productImage, String productDescription, String packingSize, Float mrp, Float totalAmount, Integer caseQuantity, Integer unitsPerCase, Integer quantity) {
        this.productDetailsId = productDetailsId;
        this.productId = productId;
        this.productName = productName;
        this.categoryId = categoryId;
        this.productImage = productImage;
        this.productDescription = productDescription;
        this.packingSize = packingSize;
        this.mrp = mrp;
        this.totalAmount = totalAmount;
        this.caseQuantity = caseQuantity;
        this.unitsPerCase = unitsPerCase;
        this.quantity = quantity;
    }

    public Long getProductDetailsId() {
        return productDetailsId;
    }

    public void setProductDetailsId(Long productDetailsId) {
        this.productDetailsId = productDetailsId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getPackingSize() {
        return packingSize;
    }

    public void setPackingSize(String packingSize) {
        this.packingSize = packingSize;
    }

    public Float getMrp() {
        return mrp;
    }

    public void setMrp(Float mrp) {
        this.mrp = mrp;
    }

    public Float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getCaseQuantity() {
        return caseQuantity;
    }

    public void setCaseQuantity(Integer caseQuantity) {
        this.caseQuantity = caseQuantity;
    }

    public Integer getUnitsPerCase() {
        return unitsPerCase;
    }

    public void setUnitsPerCase(Integer unitsPerCase) {
        this.unitsPerCase = unitsPerCase;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

}
