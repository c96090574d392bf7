/*
 * Holds one stock-product row as nullable boxed fields. TblStockProductsDao builds instances
 * through the full constructor, refreshes them through the setters and reads them back through the
 * getters.
 */
package com.bratanor.greendaodb;

public class TblStockProducts {

    /**
     * Primary key; TblStockProductsDao sets it to the SQLite rowid after an insert.
     */
    private Long stockId;

    private Integer productId;

    private Integer productDetailsId;

    private Integer categoryId;

    private String productName;

    /**
     * Stock figures are Float and stored in REAL columns, so null here means no value and is
     * written as NULL, not as zero.
     */
    private Float openingStock;

    private Float closingStock;

    private Float closingStockCases;

    private Float closingStockUnits;

    private Float unitsPerCase;

    /**
     * Creates an instance with every field null, to be filled by the setters.
     */
    public TblStockProducts() {
    }

    /**
     * Parameter order equals the DAO's column order, which readEntity relies on when it calls this
     * constructor positionally.
     */
    public TblStockProducts(Long stockId, Integer productId, Integer productDetailsId, Integer categoryId,
                            String productName, Float openingStock, Float closingStock,
                            Float closingStockCases, Float closingStockUnits, Float unitsPerCase) {
        this.stockId = stockId;
        this.productId = productId;
        this.productDetailsId = productDetailsId;
        this.categoryId = categoryId;
        this.productName = productName;
        this.openingStock = openingStock;
        this.closingStock = closingStock;
        this.closingStockCases = closingStockCases;
        this.closingStockUnits = closingStockUnits;
        this.unitsPerCase = unitsPerCase;
    }

    /**
     * Sets only the key; every other field stays null and is written as NULL.
     */
    public TblStockProducts(Long stockId) {
        this.stockId = stockId;
    }

    public Integer getCategoryId() {
        return this.categoryId;
    }

    public Float getClosingStock() {
        return this.closingStock;
    }

    public Float getClosingStockCases() {
        return this.closingStockCases;
    }

    public Float getClosingStockUnits() {
        return this.closingStockUnits;
    }

    public Float getOpeningStock() {
        return this.openingStock;
    }

    public Integer getProductDetailsId() {
        return this.productDetailsId;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public Long getStockId() {
        return this.stockId;
    }

    public Float getUnitsPerCase() {
        return this.unitsPerCase;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setClosingStock(Float closingStock) {
        this.closingStock = closingStock;
    }

    public void setClosingStockCases(Float closingStockCases) {
        this.closingStockCases = closingStockCases;
    }

    public void setClosingStockUnits(Float closingStockUnits) {
        this.closingStockUnits = closingStockUnits;
    }

    public void setOpeningStock(Float openingStock) {
        this.openingStock = openingStock;
    }

    public void setProductDetailsId(Integer productDetailsId) {
        this.productDetailsId = productDetailsId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Also called by TblStockProductsDao after an insert to store the assigned rowid.
     */
    public void setStockId(Long stockId) {
        this.stockId = stockId;
    }

    public void setUnitsPerCase(Float unitsPerCase) {
        this.unitsPerCase = unitsPerCase;
    }
}
