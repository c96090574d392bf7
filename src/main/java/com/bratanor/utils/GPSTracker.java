package com.bratanor.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class GPSTracker {

    private final LocationManager locationManager;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private Location getLastKnownLocation(String provider) {
        try {
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public double getNetworkLatitude() {
        Location location = getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location != null ? location.getLatitude() : 0;
    }

    public double getNetworkLongitude() {
        Location location = getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location != null ? location.getLongitude() : 0;
    }

    public double getGPSLatitude() {
        Location location = getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location.getLatitude() : 0;
    }

    public double getGPSLongitude() {
        Location location = getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location.getLongitude() : 0;
    }
}
