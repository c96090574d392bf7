package com.bratanor;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

public class ClassGlobal {

    public static final String Base_Url = "http://crm.example/app/mobileapi/Mobile_app_api/";
    public static final String IMAGE_URL = "http://crm.example/app/uploads/";
    public static final String BROADCAST_NAME = "com.bratanor.ON_LOCATION_CHANGED";
    public static final String GREENDAO = "bratanor-db";

    public static String SIGNATURE_IMAGE_NAME = "";

    public static boolean isInBackground = false;
    public static long backgroundTime = 0;

    public static String getGeoAddress(Context context, double latitude, double longitude) {
        String address = "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                String addressLine = addressList.get(0).getAddressLine(0);
                if (addressLine != null) {
                    address = addressLine;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    public static void getOnResumeBackground(Activity activity) {
        isInBackground = false;
    }

    public static void getOnPouseBackground() {
        isInBackground = true;
        backgroundTime = System.currentTimeMillis();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isInPunched(Context context) {
        return context.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).getBoolean("isAttend", false);
    }

    public static double round(double value, int places) {
        return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    public static String roundTarget(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }

    public static double roundFromString(double value, int places) {
        return new BigDecimal(String.valueOf(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
