// Stands in for the app's missing GPSTracker: the network and GPS fixes sent with geo-tagged posts.
package com.bratanor.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class GPSTracker {

    private final LocationManager locationManager;
    private Location networkLocation;
    private Location gpsLocation;

    // the last-known fix of each provider at construction: callers make a new tracker each time they read it
    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public double getNetworkLatitude() {
        return networkLocation != null ? networkLocation.getLatitude() : 0;
    }

    public double getNetworkLongitude() {
        return networkLocation != null ? networkLocation.getLongitude() : 0;
    }

    public double getGPSLatitude() {
        return gpsLocation != null ? gpsLocation.getLatitude() : 0;
    }

    public double getGPSLongitude() {
        return gpsLocation != null ? gpsLocation.getLongitude() : 0;
    }
}
