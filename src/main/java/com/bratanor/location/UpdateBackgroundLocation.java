/*
 * Creates a LocationHelper for the given daily transaction id and starts its upload of stored
 * locations.
 */
package com.bratanor.location;

import android.content.Context;

public class UpdateBackgroundLocation {

    public static void updateBackgroundLocation(Context mContext, String daily_tran_id) {
        LocationHelper locationHelper = new LocationHelper(mContext, daily_tran_id);
        locationHelper.getAllLocations();
    }

}
