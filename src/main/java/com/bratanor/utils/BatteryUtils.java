/*
 * Reads the current battery charge as an integer percentage from the system BatteryManager
 * capacity property.
 */
package com.bratanor.utils;

import android.content.Context;
import android.os.BatteryManager;

public class BatteryUtils {
    public static int getBatteryPercentage(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
