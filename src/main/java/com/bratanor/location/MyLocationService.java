/*
 * Runs periodic location tracking: it requests high-accuracy fused-location fixes every five
 * minutes and, for each fix, reverse-geocodes an address, saves a row with the distance from the
 * previous saved fix, and checks whether the user has moved far enough from a reference point to
 * send an automatic shop-out. Clients bind through LocalBinder and call requestLocationUpdates;
 * while bound the service stays in the background, and when the last client unbinds while the
 * persisted requesting flag is true it promotes itself to the foreground with an ongoing
 * notification. Tracking ends through removeLocationUpdates, called for a start intent carrying
 * the notification extra and for any fix at or after 23:00.
 */
package com.bratanor.location;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.database.location.LocationRepository;
import com.bratanor.database.location.MyLocation;
import com.bratanor.utils.BatteryUtils;
import com.bratanor.utils.GPSTracker;
import com.bratanor.utils.NetworkUtils;
import com.bratanor.utils.SharedPreferencesGlobal;
import com.bratanor.utils.Utilities;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyLocationService extends Service {
    /**
     * Boolean extra marking a start intent as coming from the notification; onStartCommand stops
     * tracking when it is true.
     */
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = "com.demo.backgroundlocationqstarted_from_notification";
    private final IBinder mBinder = new LocalBinder();
    /**
     * Set by a configuration change and cleared on each bind, so an unbind caused only by a
     * configuration change does not promote the service to the foreground.
     */
    private boolean mChangingConfiguration = false;
    private NotificationManager mNotificationManager;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;
    private Handler mServiceHandler;
    private Location mLocation;
    private List<Location> mLocations;
    /**
     * 300000 ms is five minutes; used as both the normal and the fastest interval.
     */
    private static final long UPDATE_INTERVAL_IN_MIL = 300000;
    private static final String CHANNEL_ID = "channelId";
    private static final int NOTI_ID = 101;
    /**
     * Created only in onBind and onRebind; saveLocationToDatabase writes through it, so fixes are
     * stored only after a client has bound.
     */
    private LocationRepository locationRepository;

    @Override
    public void onCreate() {
        // The client and callback are created first because getLastLocation uses the client and
        // requestLocationUpdates later needs both the request and the callback.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MyLocationService.this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the most recent fix of each delivered batch is processed.
                onNewLocation(locationResult.getLastLocation());
            }
        };

        createLocationRequest();
        getLastLocation();

        // Location callbacks are delivered on the looper passed to requestLocationUpdates, not on
        // this thread.
        HandlerThread handlerThread = new HandlerThread("LocationTest");
        handlerThread.start();
        mServiceHandler = new Handler(handlerThread.getLooper());
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only on API 26 and later; this one is low importance with no sound or
        // badge and must exist before a notification using CHANNEL_ID is posted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "NEW", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            notificationChannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Marks the next unbind as caused by a configuration change, which onUnbind uses to skip
        // the foreground promotion.
        mChangingConfiguration = true;
    }

    @Override
    public int onStartCommand(@NonNull Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it, so
        // this non-null intent is not replaced by a null one.
        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false);
        if (startedFromNotification) {
            removeLocationUpdates();
            stopSelf();
        }

        return Service.START_NOT_STICKY;
    }

    /**
     * Stops fix delivery and stores the flag as false so onUnbind will not promote the service; on
     * an exception the flag is set back to true because updates may still be active.
     */
    public void removeLocationUpdates() {
        try {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            Common.setRequestingLocationUpdates(this, false);
            stopSelf();
        } catch (Exception e) {
            Common.setRequestingLocationUpdates(this, true);
            e.printStackTrace();
        }
    }

    /**
     * Seeds mLocation with the provider's cached fix; an unsuccessful task or a null result, such
     * as when no fix is cached yet, leaves it unchanged and only logs. A missing permission raises
     * SecurityException, which is only printed.
     */
    private void getLastLocation() {
        try {
            mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    if (task.isSuccessful() && task.getResult() != null) {
                        mLocation = task.getResult();
                    } else {
                        Log.d("FAILED", "Failed to get Location");
                    }
                }
            });
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Setting the fastest interval equal to the interval keeps fixes requested faster by other
     * apps from reaching this callback more often than every five minutes.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MIL);
        mLocationRequest.setFastestInterval(UPDATE_INTERVAL_IN_MIL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Order matters: the address step also saves the row, reading and then overwriting the
     * previous saved coordinates, then the shop-out check runs, then the notification is
     * refreshed.
     */
    private void onNewLocation(Location lastLocation) {
        mLocation = lastLocation;
        getCompleteAddressString(mLocation);
        calculateDistance(mLocation);
        // Refreshes the ongoing notification in place under NOTI_ID.
        if (isServiceRunningInForeground(this))
            mNotificationManager.notify(NOTI_ID, getNotification());

        // Stop tracking after 11 PM
        Calendar currentCalender = Calendar.getInstance();
        int time = currentCalender.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs 0 to 23, so any fix from 23:00 to 23:59 stops tracking; the check comes
        // after the save, so that last fix is still recorded.
        if (time >= 23) {
            removeLocationUpdates();
        }

    }

    /**
     * Builds the ongoing, silent notification used both by startForeground and by the per-fix
     * refresh; the ticker text comes from Common.getLocationText.
     */
    private Notification getNotification() {
        Intent intent = new Intent(this, MyLocationService.class);
        String text = Common.getLocationText(mLocation);
        // The extra tells onStartCommand to stop tracking when this intent is delivered.
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle("Welcome ToBrataNor")
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(text)
                .setSound(null)
                .setVibrate(null)
                .setWhen(System.currentTimeMillis());

        // On API 26 and later a notification needs a channel id to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        return builder.build();
    }

    /**
     * Matches by class name only, so it returns true whenever an instance of this service is in
     * the running-services list, foreground or not.
     */
    private boolean isServiceRunningInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is persisted first so onUnbind sees it; startService makes the service started, so
     * it keeps running after clients unbind instead of being destroyed.
     */
    public void requestLocationUpdates() {
        Common.setRequestingLocationUpdates(this, true);
        startService(new Intent(getApplicationContext(), MyLocationService.class));
        try {
            // Fixes are delivered on the calling thread's looper; a missing permission is only
            // printed and leaves the flag true.
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bound client makes foreground status unnecessary, so it is dropped along with its
        // notification, and the configuration-change flag is reset for the next unbind.
        locationRepository = new LocationRepository(this);
        stopForeground(true);
        mChangingConfiguration = false;
        return mBinder;
    }

    @Override
    public void onRebind(@NonNull Intent intent) {
        locationRepository = new LocationRepository(this);
        stopForeground(true);
        mChangingConfiguration = false;
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Promotes to the foreground only for a real unbind while tracking is requested; super
        // returns false, so later binds go to onBind rather than onRebind.
        if (!mChangingConfiguration && Common.requestingLocationUpdates(this)) {
            startForeground(NOTI_ID, getNotification());
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        mServiceHandler.removeCallbacks(null);
        super.onDestroy();
    }

    /**
     * Lets in-process clients reach this service instance directly from the IBinder returned by
     * onBind.
     */
    public class LocalBinder extends Binder {
        public MyLocationService getService() {
            return MyLocationService.this;
        }
    }

    /**
     * Reverse-geocodes the fix and saves it whatever happens, with an empty address if geocoding
     * throws or returns null; onNewLocation ignores the returned string.
     */
    private String getCompleteAddressString(Location mLocation) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one result; the lookup blocks the thread running the location
            // callback.
            List<Address> addresses = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();
                // Each address line is followed by a newline, e.g. lines A and B become A,
                // newline, B, newline.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveLocationToDatabase(mLocation, strAdd);
        return strAdd;
    }

    /**
     * Computes the distance from the previously saved fix, makes the current fix the new previous
     * one, then inserts a row. Coordinates are stored as floats, so the saved previous point keeps
     * about seven significant digits.
     */
    void saveLocationToDatabase(Location mLocation, String addressStr) {

        MyLocation myLocation = new MyLocation();

        double distanceInMeter = 0.0;
        float tempLatitude = 0.0f, tempLongitude = 0.0f;
        SharedPreferences sharedPreferences = getSharedPreferences("agastya_agro", MODE_PRIVATE);
        tempLatitude = sharedPreferences.getFloat("lastLatitudeDetails", 0.0f);
        tempLongitude = sharedPreferences.getFloat("lastLongitudeDetails", 0.0f);

        // A stored 0.0 in either coordinate counts as no previous fix, so the first fix records
        // distance 0.0 and only stores its coordinates.
        if (tempLatitude != 0.0f && tempLongitude != 0.0f) {
            Location locationA = new Location("");
            locationA.setLatitude(tempLatitude);
            locationA.setLongitude(tempLongitude);

            Location locationB = new Location("");
            locationB.setLatitude(mLocation.getLatitude());
            locationB.setLongitude(mLocation.getLongitude());

            float distance = 0.0f;
            if (locationA.getLatitude() != 0) {
                distance = locationA.distanceTo(locationB);
            }
            try {
                // Rounds to two decimals by formatting and parsing back, e.g. 123.456 m becomes
                // 123.46; a ParseException leaves distanceInMeter at 0.0.
                DecimalFormat df = new DecimalFormat("##.00");
                distanceInMeter = df.parse(df.format(distance)).doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both branches overwrite the saved previous point with this fix; commit writes
            // synchronously.
            SharedPreferences preferences = getSharedPreferences("agastya_agro",MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putFloat("lastLatitudeDetails", (float) mLocation.getLatitude());
            prefsEditor.putFloat("lastLongitudeDetails", (float) mLocation.getLongitude());
            prefsEditor.commit();

        } else {
            SharedPreferences preferences = getSharedPreferences("agastya_agro",MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putFloat("lastLatitudeDetails", (float) mLocation.getLatitude());
            prefsEditor.putFloat("lastLongitudeDetails", (float) mLocation.getLongitude());
            prefsEditor.commit();
        }

        myLocation.setLatitude(mLocation.getLatitude());
        myLocation.setLongitude(mLocation.getLongitude());
        myLocation.setTime(mLocation.getTime());
        myLocation.setAccuracy(String.valueOf(mLocation.getAccuracy()));
        myLocation.setProvider(mLocation.getProvider());
        myLocation.setAddress(addressStr);
        // Accuracy and distance are stored as strings.
        myLocation.setDistance(String.valueOf(distanceInMeter));

        locationRepository.insertLocation(myLocation);

    }

    /**
     * Measures the straight-line distance in metres from a reference point read from lastLatitude
     * and lastLongitude, which this method never writes, and sends an automatic shop-out when the
     * user has moved past the allowed radius while shopped in.
     */
    private void calculateDistance(Location myLocation) {
        Utilities utilities = new Utilities();
        GPSTracker gpsTracker = new GPSTracker(this);
        Location location = new Location("");
        SharedPreferences sharedPreferences = getSharedPreferences("agastya_agro", MODE_PRIVATE);
        location.setLatitude(sharedPreferences.getFloat("lastLatitude", 0.0f));
        location.setLongitude(sharedPreferences.getFloat("lastLongitude", 0.0f));
        double distance = 0.0;
        // A reference latitude of 0 counts as no reference, so the distance stays 0 and no
        // shop-out can fire.
        if (location.getLatitude() != 0) {
            distance = location.distanceTo(myLocation);
        }
        // The radius defaults to 50 m; a stored value that is not an integer string makes parseInt
        // throw.
        int shopInOutDistance = Integer.parseInt(sharedPreferences.getString("shopInOutDistance", "50"));
        String lastShopInOutStatus = sharedPreferences.getString("lastShopInOutStatus", "0");

        // Auto shop-out when the user moved beyond the allowed distance while shopped in
        if (distance > shopInOutDistance && lastShopInOutStatus.equals("1")) {
            // Example: with the default radius 50, a reference 72.3 m away and lastShopInOutStatus
            // "1", a shop-out with status 0 is built; at 40 m nothing is built.
            int shopInOutStatus = 0;
            Map<String, String> resultParams = new HashMap<>();
            String strLocationHistory = utilities.getLocationRouteHistory();
            String Address = ClassGlobal.getGeoAddress(this, myLocation.getLatitude(), myLocation.getLongitude());
            resultParams.put("locationHistoryString", strLocationHistory);
            resultParams.put("differenceByAndroid", String.valueOf(distance));
            resultParams.put("shopInOutDistance", String.valueOf(shopInOutDistance));
            resultParams.put("userId", sharedPreferences.getString("user_id", ""));
            resultParams.put("outletId", sharedPreferences.getString("lastOutletId", ""));
            resultParams.put("farmerId", sharedPreferences.getString("lastFarmerId", ""));
            resultParams.put("shopInOutStatus", String.valueOf(shopInOutStatus));
            resultParams.put("latitude", String.valueOf(myLocation.getLatitude()));
            resultParams.put("longitude", String.valueOf(myLocation.getLongitude()));
            resultParams.put("networkLatitude", String.valueOf(gpsTracker.getNetworkLatitude()));
            resultParams.put("networkLongitude", String.valueOf(gpsTracker.getNetworkLongitude()));
            resultParams.put("gpsLatitude", String.valueOf(gpsTracker.getGPSLatitude()));
            resultParams.put("gpsLongitude", String.valueOf(gpsTracker.getGPSLongitude()));
            resultParams.put("geoAddress", Address);
            resultParams.put("strNetworkInfo", NetworkUtils.getNetworkInfo(this));
            resultParams.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(this)));
            // The last-shop fields are sent as empty strings.
            resultParams.put("lastShopInOutStatus", "");
            resultParams.put("lastOutletId", "");
            resultParams.put("lastFarmerId", "");

            // The request goes out only while the shared shop-in flag is true, and the flag is
            // cleared right after, so later fixes outside the radius do not repeat it while
            // lastShopInOutStatus is still "1".
            boolean shopIn = SharedPreferencesGlobal.getInstance(getApplicationContext()).getIsUserShopIn();

            if (shopIn) {
                Utilities.addShopInOut(this, resultParams);
                SharedPreferencesGlobal.getInstance(this).setIsUserShopIn(false);
            }
        }
        Log.d("ShopInShopOut", distance + "  == " + shopInOutDistance  + " === " + sharedPreferences.getString("lastOutletId", ""));

    }
}
