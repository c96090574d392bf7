/*
 * Mutable record for one image choice that holds its URI string, file path, a check status kept as
 * a String, and a position index.
 */
package com.bratanor.model;

public class Imageselector {

    public String Checkstatus;
    public int Position;
    public String strImageUri;
    public String strImagepath;

    /**
     * Leaves the three strings null and Position at 0 until the setters run.
     */
    public Imageselector() {
    }

    /**
     * Parameters run URI, path, status, position. Callers must keep that order because the first
     * three are all Strings and a swap still compiles.
     */
    public Imageselector(String strimageUri, String strimagepath, String status, int position) {
        strImageUri=strimageUri;
        strImagepath=strimagepath;
        Checkstatus=status;
        Position=position;

    }



    public String getCheckstatus()
    {
        return Checkstatus;
    }
    public int  getPosition()
    {
        return Position;
    }

    public String getStrImageUri() {
        return strImageUri;
    }

    public String getStrImagepath() {
        return strImagepath;
    }

    public void setCheckstatus(String checkstatus) {
        Checkstatus = checkstatus;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public void setStrImageUri(String strImageUri) {
        this.strImageUri = strImageUri;
    }

    public void setStrImagepath(String strImagepath) {
        this.strImagepath = strImagepath;
    }
}
