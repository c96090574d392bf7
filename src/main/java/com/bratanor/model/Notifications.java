/*
 * Carries one notification's id, title, message, date and time as strings, each written by its
 * setter and read back by its getter with no conversion or checks.
 */
package com.bratanor.model;

public class Notifications {

    private String fld_message;
    private String fld_notification_id;
    private String fld_title;
    /**
     * Date and time are kept as separate unparsed strings, so any formatting, comparison or
     * ordering by time is left to the caller.
     */
    private String notificationDate;
    private String notificationTime;

    public String getFld_message() {
        return fld_message;
    }

    public String getFld_notification_id() {
        return fld_notification_id;
    }

    public String getFld_title() {
        return fld_title;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setFld_message(String fld_message) {
        this.fld_message = fld_message;
    }

    public void setFld_notification_id(String fld_notification_id) {
        this.fld_notification_id = fld_notification_id;
    }

    public void setFld_title(String fld_title) {
        this.fld_title = fld_title;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }
}
