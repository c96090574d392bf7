package com.bratanor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.bratanor.database.gps.GpsInfo;
import com.bratanor.database.gps.GpsRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GpsEnabledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        int gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;

        // every registered action is a check point; only a change of the GPS state is recorded
        SharedPreferences preferences = context.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        if (preferences.getInt("lastGpsStatus", -1) == gpsStatus) {
            return;
        }
        preferences.edit().putInt("lastGpsStatus", gpsStatus).apply();

        Date now = new Date();
        GpsInfo gpsInfo = new GpsInfo();
        gpsInfo.setGpsStatus(gpsStatus);
        gpsInfo.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now));
        gpsInfo.setTimeInHours(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now));
        new GpsRepository(context).insertGpsInfo(gpsInfo);
    }
}
