/*
 * Describes a product with catalogue data, stock figures, a working order quantity and total, and
 * sales target figures. Catalogue and target fields have only getters, so they come from package
 * code or reflection, while quantity, total amount and the stock figures change through setters.
 * Nothing here derives one value from another.
 */
package com.bratanor.model;

public class Product {

        /**
         * Unset numeric fields default to 0 and unset strings to null.
         */
        float fld_product_mrp;
        String fld_product_code;
        String fld_packing;
        String fld_product_path;
        float fld_rate_with_gst;
        String fld_unit;
        String fld_category_id;
        String fld_product_name;
        long fld_product_id;
        /**
         * Stock is kept as three separate figures plus units per case, each with its own setter;
         * nothing keeps them consistent, so a caller changing one must update the others itself.
         */
        float fld_closing_stock_cases;
        float fld_closing_stock;
        float fld_closing_stock_units;
        float fld_nrv;
        float fld_units_per_case;
        String fld_product_description;
        int fld_product_details_id;
        String fld_strength;
        int fld_subcategory_id;
        /**
         * quantity and totalAmount are independent; setting the quantity leaves totalAmount
         * unchanged until setTotalAmount is called.
         */
        int quantity;
        float totalAmount;
        String target;
        String achievedPercentage;
        String achieved;

    public String getAchieved() {
        return achieved;
    }

    public String getAchievedPercentage() {
        return achievedPercentage;
    }

    public String getFld_category_id() {
            return fld_category_id;
        }

        public float getFld_closing_stock() {
        return fld_closing_stock;
    }

    public float getFld_closing_stock_cases() {
        return fld_closing_stock_cases;
    }

    public float getFld_closing_stock_units() {
        return fld_closing_stock_units;
    }


    /**
     * Reads fld_product_mrp under a shorter name.
     */
    public float getFld_mrp() {
            return fld_product_mrp;
        }

        public float getFld_nrv() {
            return fld_nrv;
        }

        public String getFld_packing() {
            return fld_packing;
        }

        public String getFld_product_code() {
            return fld_product_code;
        }

        public String getFld_product_description() {
        return fld_product_description;
    }

    public int getFld_product_details_id() {
        return fld_product_details_id;
    }

    public long getFld_product_id() {
            return fld_product_id;
        }

        /**
         * Returns fld_product_path, so the getter name differs from the field it reads.
         */
        public String getFld_product_image() {
            return fld_product_path;
        }

        public String getFld_product_name() {
            return fld_product_name;
        }

        public float getFld_rate_with_gst() {
            return fld_rate_with_gst;
        }

        public String getFld_strength() {
        return fld_strength;
    }

    public int getFld_subcategory_id() {
        return fld_subcategory_id;
    }

    public String getFld_unit() {
            return fld_unit;
        }

        public float getFld_units_per_case() {
            return fld_units_per_case;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getTarget() {
            return target;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public void setFld_closing_stock(float fld_closing_stock) {
        this.fld_closing_stock = fld_closing_stock;
    }

    public void setFld_closing_stock_cases(float fld_closing_stock_cases) {
        this.fld_closing_stock_cases = fld_closing_stock_cases;
    }

    public void setFld_closing_stock_units(float fld_closing_stock_units) {
        this.fld_closing_stock_units = fld_closing_stock_units;
    }

    public void setFld_units_per_case(float fld_units_per_case) {
            this.fld_units_per_case = fld_units_per_case;
        }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns the name only, which is null when unset.
     */
    @Override
    public String toString() {
        return fld_product_name;
    }
}
