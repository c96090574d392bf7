package com.bratanor.database.location;

import android.location.Location;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_location")
public class MyLocation {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private double latitude;
    private double longitude;
    private long time;
    private String accuracy;
    private String provider;
    private String address;
    private String distance;

    public MyLocation() {
    }

    @Ignore
    public MyLocation(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.time = location.getTime();
        this.accuracy = String.valueOf(location.getAccuracy());
        this.provider = location.getProvider();
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvider() {
        return provider;
    }

    public long getTime() {
        return time;
    }

    public void setAccuracy(final String accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setDistance(final String distance) {
        this.distance = distance;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    public void setTime(final long time) {
        this.time = time;
    }
}
