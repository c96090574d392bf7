package com.bratanor.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class GPSTracker implements LocationListener {

    private static final long MIN_TIME_BW_UPDATES = 60000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final LocationManager locationManager;
    private Location networkLocation;
    private Location gpsLocation;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
            }
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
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

    @Override
    public void onLocationChanged(Location location) {
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            gpsLocation = location;
        } else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
            networkLocation = location;
        }
    }

    // no defaults for these before API 30: LocationManager calls them on older devices
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
