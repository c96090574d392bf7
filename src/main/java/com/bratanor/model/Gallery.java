/*
 * Mutable bean for one gallery entry, holding id, title, description, type and path as strings,
 * with a plain getter and setter for each.
 */
package com.bratanor.model;

public class Gallery {
    /**
     * No constructor sets these fields, so each one stays null until its setter runs or reflective
     * mapping fills it.
     */
    String fld_gallery_description;
    String fld_gallery_id;
    String fld_gallery_path;
    String fld_gallery_title;
    String fld_gallery_type;

    public String getFld_gallery_description() {
        return fld_gallery_description;
    }

    public String getFld_gallery_id() {
        return fld_gallery_id;
    }

    public String getFld_gallery_path() {
        return fld_gallery_path;
    }

    public String getFld_gallery_title() {
        return fld_gallery_title;
    }

    public String getFld_gallery_type() {
        return fld_gallery_type;
    }

    public void setFld_gallery_description(String fld_gallery_description) {
        this.fld_gallery_description = fld_gallery_description;
    }

    public void setFld_gallery_id(String fld_gallery_id) {
        this.fld_gallery_id = fld_gallery_id;
    }

    public void setFld_gallery_path(String fld_gallery_path) {
        this.fld_gallery_path = fld_gallery_path;
    }

    public void setFld_gallery_title(String fld_gallery_title) {
        this.fld_gallery_title = fld_gallery_title;
    }

    public void setFld_gallery_type(String fld_gallery_type) {
        this.fld_gallery_type = fld_gallery_type;
    }
}
