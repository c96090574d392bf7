package com.bratanor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    public static String getNetworkInfo(Context context) {
        String type = "NONE";
        String subtype = "";
        String operator = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                type = info.getTypeName();
                subtype = info.getSubtypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                operator = tm.getNetworkOperatorName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Type: " + type + ", Subtype: " + subtype + ", Operator: " + operator;
    }
}
