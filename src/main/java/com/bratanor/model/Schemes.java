/*
 * Read-only image and remark strings, with no setter or constructor to fill them.
 */
package com.bratanor.model;

public class Schemes {

    String fld_image;
    String fld_remark;

    public String getFld_image() {
        return fld_image;
    }

    public String getFld_remark() {
        return fld_remark;
    }
}
