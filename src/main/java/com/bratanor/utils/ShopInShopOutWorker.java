/*
 * A WorkManager worker that checks whether the device clock falls between 08:00 and 19:00 and, if
 * so, starts getting the device location from the fused location provider. Inside that window it
 * asks asynchronously for the last known location, which a completion listener stores in
 * mLocation. It then requests high-accuracy updates, which are delivered to a callback that passes
 * them only to its superclass. Outside the window it just logs the allowed hours. doWork returns
 * success without waiting for either location request to finish.
 */
package com.bratanor.utils;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShopInShopOutWorker extends Worker {
    private static final String TAG = "MyWorker";
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Both bounds use the same HH:mm pattern that doWork builds, so they parse to times on the
     * same base day as the current time.
     */
    private static final String DEFAULT_END_TIME = "19:00";
    private static final String DEFAULT_START_TIME = "08:00";

    /**
     * Assigned later on the listener's thread, and only when the last-location task succeeds with
     * a non-null result; it can still be null after doWork returns.
     */
    private Location mLocation;
    private Context mContext;

    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Callback for changes in location.
     */
    private LocationCallback mLocationCallback;

    private List<Location> mLocations;

    public ShopInShopOutWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
        mLocations=new ArrayList<>();
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "doWork: Done");
        Log.d(TAG, "onStartJob: STARTING JOB..");
        // Formatting the current time to HH:mm and parsing it back drops the date and seconds, so
        // at 14:30:59 on any day, current becomes 14:30 on the same base day as start and end, and
        // only the time of day is compared.
        String pattern = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        Date date = Calendar.getInstance().getTime();
        String currentDate = sdf.format(date);
        Date current = null;
        try {
            current = sdf.parse(currentDate);
            Date start = sdf.parse(DEFAULT_START_TIME);
            Date end = sdf.parse(DEFAULT_END_TIME);
            // Both comparisons are strict, so 08:00 and 19:00 fall outside the window, while 08:01
            // through 18:59 are inside.
            if (current.after(start) && current.before(end)) {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
                // Each update is handed only to the superclass and is neither stored nor logged.
                mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                    }
                };
                LocationRequest mLocationRequest = new LocationRequest();

                // Asks for updates about every 10000 ms, never faster than 5000 ms.
                mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
                mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                try {
                    // The task completes asynchronously, so the listener may run after doWork has
                    // already returned.
                    mFusedLocationClient.getLastLocation()
                            .addOnCompleteListener(new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {
                                    if (task.isSuccessful() && task.getResult() != null) {
                                        mLocation = task.getResult();
                                    } else {
                                        Log.w(TAG, "Failed to get location.");
                                    }
                                }
                            });
                } catch (SecurityException unlikely) {
                    Log.e(TAG, "Lost location permission." + unlikely);
                }
                try {
                    // The main looper delivers callbacks on the main thread instead of the
                    // worker's background thread.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
                } catch (SecurityException unlikely) {
                    Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
                }
            }else {
                Log.d(TAG, "Time up to get location. Your time is : "+DEFAULT_START_TIME+" to "+DEFAULT_END_TIME);
            }
        } catch (ParseException e) {

        }
        // Reached in both the in-window and out-of-window branches, and after a ParseException.
        return Result.success();
    }
}
