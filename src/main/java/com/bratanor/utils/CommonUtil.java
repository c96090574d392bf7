package com.bratanor.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.bratanor.ClassGlobal;
import com.bratanor.database.location.LocationRepository;
import com.bratanor.database.location.MyLocation;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class CommonUtil {

    private static final String TAG = "CommonUtil";

    public static void saveLocationInDb(Context context, Location lastLocation){
        if(lastLocation == null)
            return;

        float distanceFromLastLocation = 0;
        String address = "";

        // getting last location
        MyLocation oldLocationInDb = LocationRepository.getInstance(context).getLastLocation();
        if(oldLocationInDb != null) {
            Location oldLoc = new Location("old_location");
            oldLoc.setLatitude(oldLocationInDb.getLatitude());
            oldLoc.setLongitude(oldLocationInDb.getLongitude());

            distanceFromLastLocation = lastLocation.distanceTo(oldLoc);
        }

        //set address
        address = ClassGlobal.getGeoAddress(context, lastLocation.getLatitude(), lastLocation.getLongitude());

        //Insert new location in db
        MyLocation locationDBModel = new MyLocation(lastLocation);
        locationDBModel.setAddress(address);
        locationDBModel.setDistance(String.valueOf(distanceFromLastLocation));

        LocationRepository.getInstance(context).insertLocation(locationDBModel);
    }

    public static void handleOnLocationFailure(Activity activity, Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {

            case CommonStatusCodes.RESOLUTION_REQUIRED:

                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                Log.i(TAG, "locationSettingsRequest: dialog positive clicked");
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(activity, 214);
                } catch (Exception sie) {
                    Log.i(TAG, "Unable to Execute Request" + e);
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied. However, we have no way to fix the
                // settings so we won't show the dialog.
                Log.i(TAG, "Location Settings are Inadequate, and Cannot be fixed here. Fix in Settings");
                break;
        }
    }

    ////////////////////////Device Root Details//////////////////////////////////////////////////////
    public static boolean isDeviceRooted() {
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    private static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean checkRootMethod2() {
        String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    private static boolean checkRootMethod3() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }
}
