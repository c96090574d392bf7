/*
 * Read-only record of one farmer testimonial: name, address, description, image, video link, type
 * and creation date, all as strings. There is no constructor or setter, so every getter returns
 * null until the fields are assigned by code in this package or by reflection.
 */
package com.bratanor.model;

public class Testimonial {
    String fld_farmer_name;
    String fld_testimonial_id;
    String fld_farmer_address;
    String fld_link_for_video;
    String fld_testimonial_desc;

    public String getFld_created_date() {
        return fld_created_date;
    }

    String fld_created_date;
    String fld_type;

    public String getFld_farmer_name() {
        return fld_farmer_name;
    }

    public String getFld_testimonial_id() {
        return fld_testimonial_id;
    }

    public String getFld_farmer_address() {
        return fld_farmer_address;
    }

    public String getFld_link_for_video() {
        return fld_link_for_video;
    }

    public String getFld_testimonial_desc() {
        return fld_testimonial_desc;
    }

    public String getFld_testimonial_img() {
        return fld_testimonial_img;
    }

    public String getFld_type() {
        return fld_type;
    }

    String fld_testimonial_img;

}
