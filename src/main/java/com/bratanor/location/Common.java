/*
 * Stores and reads, in the default shared preferences, a flag telling whether location updates are
 * being requested, and supplies fixed text for the tracking notification.
 */
package com.bratanor.location;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

public class Common {

    public static final String KEY_REQUESTING_LOCATION_UPDATES = "LocationUpdates";
 
    /**
     * Uses apply(), so the in-memory value changes at once and the disk write happens
     * asynchronously.
     */
    public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_REQUESTING_LOCATION_UPDATES,requestingLocationUpdates)
                .apply();
    }

    /**
     * Returns false when the flag was never written, so tracking counts as off until set.
     */
    public static boolean requestingLocationUpdates(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_REQUESTING_LOCATION_UPDATES,false);
    }

    public static String getLocationText(Location mLocation) {
        return "Welcome to 2131755036";

    }

    public static CharSequence getNotificationTitle() {
        return "2131755036";
    }
}
