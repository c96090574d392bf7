/*
 * Gathers device details (model, app version, API level, OS release) and a messaging token, and
 * posts them to the server only when they differ from the copy cached in the "MobileInfo"
 * preferences. The constructor drives the flow. getMobileInfo fills the fields, the comparison
 * against the cache decides whether to send, getFcm fetches a token into firebaseTokennew, and
 * updateMobileInfo sends the request five seconds later. A response containing "success" rewrites
 * the cache, so a later construction with unchanged values sends nothing.
 */
package com.bratanor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.bratanor.ClassGlobal;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

public class UpdateMobileInfo {

    private Context context;
    private String userId;


    private double latitude;
    private double longitude;
    private String userType;


    /**
     * Set only by getFcm's callback and sent as fcmId; if no token has arrived by send time, an
     * empty string is sent.
     */
    private String firebaseTokennew = "";


    //Mobile Information
    private String mobileInfo = "", model = "", apkVersion = "", apiVersion = "", sdkVersion = "", firebaseToken = "";

    /**
     * Preferences file holding the values from the last successful send; it is read in the
     * constructor and written in onResponse.
     */
    private String sharedPreferencesName = "MobileInfo";

    public UpdateMobileInfo(Context context, String userId, double latitude, double longitude, String userType) {
        this.context = context;
        this.userId = userId;

        this.latitude = latitude;
        this.longitude = longitude;
        this.userType = userType;

        // Must run before the comparison so the apkVersion, apiVersion and sdkVersion fields hold
        // current values rather than their empty defaults.
        getMobileInfo();
        ClassConnectionDetector classConnectionDetector = new ClassConnectionDetector(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // A missing key reads as "", so on first run any non-empty current value differs from the
        // cache and triggers a send.
        String local_userId = sharedPreferences.getString("userId", "").trim();
        String local_apkVersion = sharedPreferences.getString("apkVersion", "").trim();
        String local_apiVersion = sharedPreferences.getString("apiVersion", "").trim();
        String local_sdkVersion = sharedPreferences.getString("sdkVersion", "").trim();
        String local_firebaseToken = sharedPreferences.getString("firebaseToken", "").trim();

        String local_latitude = sharedPreferences.getString("latitude", "").trim();
        String local_longitude = sharedPreferences.getString("longitude", "").trim();

        // Null becomes "" so the equals calls below cannot throw and compare the same trimmed form
        // as the cached strings. firebaseToken is filled asynchronously by getMobileInfo, so here
        // it may still be "".
        apiVersion = (apiVersion == null) ? "" : apiVersion.trim();
        sdkVersion = (sdkVersion == null) ? "" : sdkVersion.trim();
        firebaseToken = (firebaseToken == null) ? "" : firebaseToken.trim();


        // Coordinates are compared as String.valueOf text, the same form onResponse stores; for
        // example, 12.5 is cached and compared as "12.5".
        if (!userId.equals(local_userId) || !apkVersion.equals(local_apkVersion)
                || !apiVersion.equals(local_apiVersion) || !sdkVersion.equals(local_sdkVersion) || !firebaseToken.equals(local_firebaseToken)
                || !String.valueOf(latitude).equals(local_latitude) || !String.valueOf(longitude).equals(local_longitude)) {
            if (classConnectionDetector.isConnectingToInternet()) {
                // Starting the token fetch here gives it the five-second delay to finish before
                // getParams reads firebaseTokennew.
                getFcm();

                // The no-argument Handler binds to the calling thread's Looper, so the constructor
                // must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateMobileInfo();
                    }
                }, 5000);
            }
        }

    }

    private void getFcm() {
        // The token is requested only after the installation ID succeeds. A failure at either
        // stage is logged to Crashlytics and leaves firebaseTokennew unchanged.
        FirebaseInstallations.getInstance().getId()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        if (task.isSuccessful()) {
                                            firebaseTokennew = task.getResult();
                                        }
                                        System.out.println("Firebase Token  :" + firebaseTokennew);
                                        // The token goes to a separate "agastya_agro" preferences
                                        // file, not the MobileInfo cache used for comparison;
                                        // commit writes synchronously.
                                        SharedPreferences preferences = context.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor uEdit = preferences.edit();
                                        uEdit.putString("firebaseToken", firebaseTokennew);
                                        uEdit.commit();

                                    }
                                }).addOnFailureListener((e) -> {
                            FirebaseCrashlytics.getInstance().log("Failed to get fcm");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        });
                    }
                })
                .addOnFailureListener((e) -> {
                    FirebaseCrashlytics.getInstance().log("Failed to get fId");
                    FirebaseCrashlytics.getInstance().recordException(e);
                });
    }

    private void updateMobileInfo() {
        // Starts a second token fetch; a result arriving before Volley builds the body is what
        // gets sent.
        getFcm();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "updateMobileInfo", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Success is detected by a case-insensitive substring, so any response containing
                // "success" counts.
                if (response != null && (response.toLowerCase()).contains("success")) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("userId", userId);
                    editor.putString("apkVersion", apkVersion);
                    editor.putString("apiVersion", apiVersion);
                    editor.putString("sdkVersion", sdkVersion);
                    // The cached token is the getMobileInfo value compared in the constructor, not
                    // the firebaseTokennew sent as fcmId.
                    editor.putString("firebaseToken", firebaseToken);
                    editor.putString("latitude", String.valueOf(latitude));
                    editor.putString("longitude", String.valueOf(longitude));
                    editor.commit();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors leave the cache untouched, so the next construction with the same values
                // tries again.
                error.toString();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the fields are read
                // at send time, not when the request was created.
                Map<String, String> params = new HashMap<>();
                params.put("userId", userId);
                params.put("fcmId", firebaseTokennew);
                params.put("mobileInfo", mobileInfo);
                params.put("mobileFlag", "android");
                params.put("latitude", String.valueOf(latitude));
                params.put("longitude", String.valueOf(longitude));
                params.put("userType", userType);
                System.out.println("Fcm " + firebaseTokennew);
                return params;

            }
        };

        // 25-second timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 25
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000,
                1, 1.0f));
        // Each call creates a new request queue rather than sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Each step has its own try block, so a failure leaves only that field at its previous value
     * (initially "") while the other steps still run.
     */
    public void getMobileInfo() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String buildModel = Build.MODEL;
            // Avoids repeating the maker's name. Manufacturer "Acme" with model "Acme X1" gives
            // "MODEL_Acme X1", and model "X1" gives the same result through the else branch.
            if (buildModel.startsWith(manufacturer)) {
                model = "MODEL_" + buildModel;
            } else {
                model = "MODEL_" + manufacturer + " " + buildModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            apkVersion = "#APK_" + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            apiVersion = "#API_" + String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The token arrives asynchronously, so firebaseToken may still be empty when this
            // method returns and when mobileInfo is built.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    firebaseToken = task.getResult();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sdkVersion = "#OS_" + Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Builds one tagged string, for example "MODEL_Acme X1#APK_2.0#API_30#OS_11"; it
            // excludes the token.
            mobileInfo = model + apkVersion + apiVersion + sdkVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
