package com.bratanor.database.gps;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_gps_info")
public class GpsInfo {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int gpsStatus;
    private String date;
    private String timeInHours;

    public String getDate() {
        return date;
    }

    public int getGpsStatus() {
        return gpsStatus;
    }

    public int getId() {
        return id;
    }

    public String getTimeInHours() {
        return timeInHours;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setGpsStatus(final int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setTimeInHours(final String timeInHours) {
        this.timeInHours = timeInHours;
    }
}
