/*
 * Mutable row state for one crop entry. It holds crop, product and acreage ids as strings, the
 * selected positions of the crop, irrigation and product choices, and optional id lists. The
 * constructor fills most fields, and setters update them as selections change.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class ModelCropDetails {
    /**
     * Neither list is set by the constructor, so both stay null until setCropIds or setProductIds
     * assigns them.
     */
    ArrayList<String> cropIds;
    ArrayList<String> productIds;

    /**
     * fld_product_name is not set by the constructor and stays null until setFld_product_name
     * runs.
     */
    String fld_acre, fld_crop_id, fld_id, fld_product_name, fld_product_used,fld_product_id, newCrop;

   int selectedCropPosition;
   int selectedIrrigationPosition;
   int selectedProductPosition;

    /**
     * Parameter order differs from field order. It runs crop id, acre, id, crop position,
     * irrigation position, product used, product id, product position, new crop. Five of these are
     * Strings and three are ints, so a misplaced argument of the same type still compiles. For
     * example, passing the acre first stores it as the crop id.
     */
    public ModelCropDetails(String fld_crop_id, String fld_acre, String fld_id,int cropPosition,
            int irrigationPosition,String fld_product_used,String fld_product_id,int productPosition,  String newCrop) {
        this.fld_crop_id = fld_crop_id;
        this.fld_acre = fld_acre;
        this.fld_id = fld_id;
        this.selectedCropPosition=cropPosition;
        this.selectedIrrigationPosition=irrigationPosition;
        this.selectedProductPosition = productPosition;
        this.fld_product_used = fld_product_used;
        this.fld_product_id=fld_product_id;
        this.newCrop = newCrop;
    }

    public ArrayList<String> getCropIds(){
        return cropIds;
    }

    public String getFld_acre() {
        return fld_acre;
    }

    public String getFld_crop_id() {
        return fld_crop_id;
    }

    public String getFld_id() {
        return fld_id;
    }

    public String getFld_product_id(){return fld_product_id;}

    public String getFld_product_name() {
        return fld_product_name;
    }

    public String getFld_product_used() {
        return fld_product_used;
    }

    public String getNewCrop() {
        return newCrop;
    }

    public ArrayList<String> getProductIds() {
        return productIds;
    }

    public int getSelectedCropPosition() {
        return selectedCropPosition;
    }

    public int getSelectedIrrigationPosition() {
        return selectedIrrigationPosition;
    }

    public int getSelectedProductPosition() {
        return selectedProductPosition;
    }

    /**
     * Keeps the caller's list object itself and makes no copy, so later changes to that list show
     * through getCropIds.
     */
    public void setCropIds(ArrayList<String> cropIds) {
        this.cropIds = cropIds;
    }

    public void setFld_acre(String fld_acre) {
        this.fld_acre = fld_acre;
    }

    public void setFld_crop_id(String fld_crop_id) {
        this.fld_crop_id = fld_crop_id;
    }

    public void setFld_id(String fld_id) {
        this.fld_id = fld_id;
    }

    public void setFld_product_id(String fld_product_id){this.fld_product_id= fld_product_id;}

    public void setFld_product_name(String fld_product_name) {
        this.fld_product_name = fld_product_name;
    }

    public void setFld_product_used(String fld_product_used) {
        this.fld_product_used = fld_product_used;
    }

    public void setNewCrop(String newCrop) {
        this.newCrop = newCrop;
    }

    /**
     * Like setCropIds, stores the given list reference directly.
     */
    public void setProductIds(ArrayList<String> productIds) {
        this.productIds = productIds;
    }
    public void setSelectedCropPosition(int selectedCropPosition){
        this.selectedCropPosition =selectedCropPosition;
    }
    public void setSelectedIrrigationPosition(int selectedIrrigationPosition){
        this.selectedIrrigationPosition =selectedIrrigationPosition;
    }
    public void setSelectedProductPosition(int selectedProductPosition){
        this.selectedProductPosition =selectedProductPosition;
    }


}
