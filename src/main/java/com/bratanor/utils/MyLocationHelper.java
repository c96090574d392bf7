package com.bratanor.utils;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

public class MyLocationHelper {

    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    private final LocationUpdateListener listener;
    // false: stop after the first fix; true: keep delivering fixes
    private final boolean continuousUpdates;
    private final FusedLocationProviderClient mFusedLocationClient;
    private final SettingsClient mSettingsClient;
    private final LocationRequest mLocationRequest;
    private final LocationCallback mLocationCallback;

    public MyLocationHelper(Context context, LocationUpdateListener listener, boolean continuousUpdates) {
        this.listener = listener;
        this.continuousUpdates = continuousUpdates;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        mSettingsClient = LocationServices.getSettingsClient(context);

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                listener.onUpdateLoc(locationResult.getLastLocation());
                if (!continuousUpdates) {
                    mFusedLocationClient.removeLocationUpdates(this);
                    listener.onCompleteLoc();
                }
            }
        };
    }

    public void requestLocationUpdate() {
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest).build();
        mSettingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(response -> startLocationUpdates())
                .addOnFailureListener(this::onFailure);
    }

    // Stops the updates, e.g. when the owning screen is destroyed before they complete
    public void removeLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    private void startLocationUpdates() {
        listener.onStartLoc();
        try {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper())
                    .addOnFailureListener(this::onFailure);
        } catch (SecurityException e) {
            onFailure(e);
        }
    }

    private void onFailure(Exception e) {
        listener.onFailure(e instanceof ApiException ? e : new ApiException(new Status(CommonStatusCodes.ERROR, e.getMessage())));
    }

    public interface LocationUpdateListener {
        void onStartLoc();

        void onUpdateLoc(Location location);

        void onCompleteLoc();

        void onFailure(Exception e);
    }
}
