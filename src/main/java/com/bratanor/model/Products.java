/*
 * Holds one product's display data: an int image resource id, name and text fields, and string
 * arrays for dosage, benefits and video links. Each constructor fills only its own subset and
 * leaves every other field null or 0. Values are read through getters, and there are no setters.
 */
package com.bratanor.model;

public class Products {

    int image;

    String product_name;
    String technical_details;
    String contents;
    String dosage[];
    String mode_of_application;
    String application;
    String compatibility;
    String[] youtubelink;

    public Products(String contents) {
        this.contents = contents;
    }

    /**
     * Returns the stored array itself rather than a copy, so any change the caller makes to it is
     * seen by this object.
     */
    public String[] getBenefites() {
        return benefites;
    }

    String benefites[];

    public Products(int image, String product_name, String[] benefites) {
        this.benefites = benefites;
        this.image = image;
        this.product_name = product_name;
    }

    public Products(int image, String product_name, String technical_details, String contents, String[] dosage) {
        this.image = image;
        this.product_name = product_name;
        this.technical_details = technical_details;
        this.contents = contents;
        this.dosage = dosage;
    }

    public String getApplication() {
        return application;
    }

    public String getCompatibility() {
        return compatibility;
    }

    public int getImage() {
        return image;
    }

    public String getMode_of_application() {
        return mode_of_application;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getTechnical_details() {
        return technical_details;
    }

    public String[] getYoutubelink() {
        return youtubelink;
    }
}
