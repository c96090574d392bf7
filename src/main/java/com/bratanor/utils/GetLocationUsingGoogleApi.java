package com.bratanor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.bratanor.greendaodb.TblLocationMaster;
import com.bratanor.greendaodb.TblLocationMasterDao;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

public class GetLocationUsingGoogleApi {

    public static int locationCallCount = 0;
    public static int locationRequestCount = 0;
    public static boolean checkLocationForCount = false;
    public static int MIN_LOCATION_RADIUS;
    public static int MIN_LOCATION_CHECK_COUNT;

    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    private static final double EARTH_RADIUS_IN_METERS = 6371000;

    // the instance whose updates are running; a new one takes over from it
    private static GetLocationUsingGoogleApi runningInstance;

    private final Context mContext;
    private final LocationManager locationManager;
    private final FusedLocationProviderClient mFusedLocationClient;
    private final SettingsClient mSettingsClient;
    private final LocationRequest mLocationRequest;
    private final LocationSettingsRequest mLocationSettingsRequest;
    private final LocationCallback mLocationCallback;
    private final TblLocationMasterDao tblLocationMasterDao;
    private Location mLocation;
    private ResolvableApiException settingsResolution;

    public GetLocationUsingGoogleApi(Context context, Activity activity) {
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        tblLocationMasterDao = ((App) context.getApplicationContext()).getDaoSession().getTblLocationMasterDao();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        mSettingsClient = LocationServices.getSettingsClient(activity);

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).build();

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };

        checkLocationSettings();
        try {
            mFusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                if (mLocation == null) {
                    mLocation = location;
                }
            });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        mRequestLocationUpdates();
    }

    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public Location getLocation() {
        return mLocation;
    }

    // Shows Play services' "turn on location" dialog when the last settings check found it resolvable
    public boolean enableGps(Activity activity, int requestCode) {
        ResolvableApiException resolution = settingsResolution;
        checkLocationSettings();
        if (resolution == null) {
            return false;
        }
        try {
            resolution.startResolutionForResult(activity, requestCode);
            return true;
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void mRequestLocationUpdates() {
        if (runningInstance != null) {
            runningInstance.mFusedLocationClient.removeLocationUpdates(runningInstance.mLocationCallback);
        }
        runningInstance = this;
        locationRequestCount++;
        try {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    // Stops the running updates when the activity that started them is destroyed
    public static void removeLocationUpdates(Context context) {
        if (runningInstance != null && runningInstance.mContext == context) {
            runningInstance.mFusedLocationClient.removeLocationUpdates(runningInstance.mLocationCallback);
            runningInstance = null;
        }
    }

    private void checkLocationSettings() {
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(response -> settingsResolution = null)
                .addOnFailureListener(e -> settingsResolution = e instanceof ResolvableApiException ? (ResolvableApiException) e : null);
    }

    private void onNewLocation(Location location) {
        locationCallCount++;
        mLocation = location;
        saveRouteLocation(location);
        if (checkLocationForCount && (location.getAccuracy() <= MIN_LOCATION_RADIUS || locationCallCount >= MIN_LOCATION_CHECK_COUNT)) {
            new Utilities(mContext).broadcastLocation(mContext, location.getLatitude(), location.getLongitude());
        }
    }

    private void saveRouteLocation(Location location) {
        TblLocationMaster lastRoute = tblLocationMasterDao.queryBuilder()
                .orderDesc(TblLocationMasterDao.Properties.Id).limit(1).unique();
        double diffByHaversine = 0, diffByInverse = 0, diffByAndroid = 0;
        if (lastRoute != null) {
            double lastLatitude = lastRoute.getLatitude();
            double lastLongitude = lastRoute.getLongitude();
            diffByHaversine = distanceByHaversine(lastLatitude, lastLongitude, location.getLatitude(), location.getLongitude());
            diffByInverse = distanceByInverseCosine(lastLatitude, lastLongitude, location.getLatitude(), location.getLongitude());
            float[] results = new float[1];
            Location.distanceBetween(lastLatitude, lastLongitude, location.getLatitude(), location.getLongitude(), results);
            diffByAndroid = results[0];
        }
        tblLocationMasterDao.insert(new TblLocationMaster(null, location.getLatitude(), location.getLongitude(),
                location.getTime(), diffByHaversine, diffByInverse, diffByAndroid));
    }

    private static double distanceByHaversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return EARTH_RADIUS_IN_METERS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // spherical law of cosines: the central angle is the inverse cosine of the points' dot product
    private static double distanceByInverseCosine(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1), phi2 = Math.toRadians(lat2);
        double cosAngle = Math.sin(phi1) * Math.sin(phi2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.cos(Math.toRadians(lng2 - lng1));
        return EARTH_RADIUS_IN_METERS * Math.acos(Math.min(1, Math.max(-1, cosAngle)));
    }
}
