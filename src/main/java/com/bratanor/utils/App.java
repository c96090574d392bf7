/*
 * Application subclass that sets up process-wide state at start: a greenDAO database session,
 * Fresco, a four-thread executor and a background refresh of server data. onCreate opens the
 * database first and then, only when a connection is reported, posts two Volley requests whose
 * listeners write content dates and organization details into the "agastya_agro" preferences. It
 * then reads the saved login, builds the device string that LoginUser sends, and, if a login is
 * saved and the device is online, repeats the login so the stored profile is refreshed. All
 * network results arrive asynchronously and reach the rest of the app only through
 * SharedPreferences, SharedPreferencesGlobal and static fields.
 */
package com.bratanor.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.bratanor.ClassGlobal;
import com.bratanor.greendaodb.DaoMaster;
import com.bratanor.greendaodb.DaoSession;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class App extends Application {


    /**
     * Created as the last step of onCreate, so getExecutorService returns null to any caller that
     * runs before that point.
     */
    private static ExecutorService executorService;
    String user_name;
    /**
     * Set from the login reply when its status is success; the Dealer checks in LoginUser test the
     * status first, so this field is never dereferenced when it was not set.
     */
    String user_type;
    String userLoginName;
    String userPassword;
    boolean isLogin;

    @Override
    public void onCreate() {
        super.onCreate();
        // The database is opened before any network call so that getDaoSession already has a
        // session when onCreate returns.
        createDatabaseNormal();
        Fresco.initialize(getApplicationContext());

        ClassConnectionDetector cd = new ClassConnectionDetector(this);
        // When offline, both refresh requests are skipped and the stored flags, dates and
        // organization values keep what the previous run wrote.
        if(cd.isConnectingToInternet()) {
            getProductUpdatedDate();
            getOrganizationDetails();
        }

        SharedPreferences loginPrefs = getSharedPreferences("agastya_agro", MODE_PRIVATE);
        userLoginName = loginPrefs.getString("userLoginName", "");
        userPassword = loginPrefs.getString("userPassword", "");
        isLogin = loginPrefs.getBoolean("is_login", false);
        // Must run before LoginUser, because the login request's parameters carry the mobileInfo
        // string built here.
        getMobileInfo();

        // Runs only when a login was saved. The reply then overwrites the stored profile, or
        // clears all of it for a deactivated user.
        if(isLogin && cd.isConnectingToInternet())
        {
            LoginUser(userLoginName,userPassword);
        }

        executorService = Executors.newFixedThreadPool(4);
    }


    private DaoSession daoSession;
    private DaoMaster daoMaster;


    /**
     * Opens the greenDAO database named by ClassGlobal.GREENDAO through DevOpenHelper. The session
     * comes from a second DaoMaster over the same SQLiteDatabase, so both getters share one
     * connection.
     */
    private void createDatabaseNormal()
    {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, ClassGlobal.GREENDAO, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = new DaoMaster(db).newSession();
    }


    public DaoMaster getDaoMaster() {
        return daoMaster;
    }


    public DaoSession getDaoSession() {
        return daoSession;
    }


    /**
     * Posts empId and the numeric command through the Retrofit API without retrying and returns
     * nothing to the caller. A reply outside the 2xx range is written to the Crashlytics log with
     * the user id, while a network or conversion failure is recorded as a Crashlytics exception.
     */
    public void sendCommand(final String selectedUserId, int commandId)
    {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("empId", selectedUserId);
        reqParams.put("command", String.valueOf(commandId));
        Call<Void> sendCommand = MyRetrofit.getRetrofitAPI().sendCommand(reqParams);

        sendCommand.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log("UserId: "+selectedUserId+" Stop command failed");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        });
    }



    /**
     * Asks the server for the latest change date of four content kinds: product, gallery,
     * certificates and video. Each kind whose date differs from the stored one is marked for
     * download. This method only ever raises the isGet flags and never clears them.
     */
    private void getProductUpdatedDate()
    {
        try {
            StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getUpdatedDate", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        // A missing key makes get or getString throw into the catch below before
                        // any preference is written, so a partial reply changes nothing.
                        JSONObject lrJson = new JSONObject(response);
                        String maxDateProduct = lrJson.get("maxDateProduct").toString();
                        String maxDateGallery = lrJson.get("maxDateGallery").toString();
                        String maxDateCertificates = lrJson.get("maxDateCertificates").toString();
                        String maxDateVideo = lrJson.getString("maxDateVideo");

                        SharedPreferences loginPrefs = getSharedPreferences("agastya_agro", MODE_PRIVATE);
                        String productUpdatedDate = loginPrefs.getString("productUpdatedDate", "");
                        String galleryUpdatedDate = loginPrefs.getString("galleryUpdatedDate", "");
                        String certificatesUpdatedDate = loginPrefs.getString("certificatesUpdatedDate", "");
                        String videoUpdatedDate = loginPrefs.getString("videoUpdatedDate", "");

                        SharedPreferences.Editor editor = loginPrefs.edit();

                        // If no product date has been stored yet, the comparison fails, so
                        // isGetProduct becomes true and the server date is saved. On a later start
                        // with the same server date, nothing is written for that kind.
                        if (!maxDateProduct.equals(productUpdatedDate)) {
                            editor.putBoolean("isGetProduct", true);
                            editor.putString("productUpdatedDate", maxDateProduct);
                        }

                        if (!maxDateGallery.equals(galleryUpdatedDate)) {
                            editor.putBoolean("isGetGallery", true);
                            editor.putString("galleryUpdatedDate", maxDateGallery);
                        }

                        if (!maxDateCertificates.equals(certificatesUpdatedDate)) {
                            editor.putBoolean("isGetCertificates", true);
                            editor.putString("certificatesUpdatedDate", maxDateCertificates);
                        }
                        if (!maxDateVideo.equals(videoUpdatedDate)) {
                            editor.putBoolean("isGetVideo", true);
                            editor.putString("videoUpdatedDate", maxDateVideo);
                        }

                        // Every changed kind is written in one synchronous commit, so flags and
                        // dates are never saved half-updated.
                        editor.commit();



                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.e("VolleyError", error.toString());

                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    // The request is sent with no form parameters.
                    Map<String, String> MyData = new HashMap<String, String>();

                    return MyData;
                }
            };

            // The first attempt waits up to 60000 ms. Volley grows the timeout by timeout ×
            // multiplier, so with 1.0 the single retry waits up to 120000 ms.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            // A new RequestQueue is created on each call rather than shared.
            RequestQueue requestQueue = Volley.newRequestQueue(App.this);
            requestQueue.add(postRequest);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches organization data. The about-us, contact-us, home and user-guideline texts go to
     * SharedPreferencesGlobal, while the name, address, email, contact and coordinates go to
     * agastya_agro.
     */
    private void getOrganizationDetails()
    {
        try {
            StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getOrganizationDetails", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        // All ten values are read before anything is saved, so one missing key
                        // aborts the whole update instead of leaving a mix of old and new values.
                        JSONObject lrJson = new JSONObject(response);

                        String organizationName = lrJson.get("organizationName").toString();
                        String organizationAddress = lrJson.get("organizationAddress").toString();
                        String organizationEmail = lrJson.get("organizationEmail").toString();
                        String organizationContact = lrJson.get("organizationContact").toString();
                        // Coordinates are stored as the strings received, without any numeric
                        // parsing.
                        String organizationLat = lrJson.get("organizationLat").toString();
                        String organizationLang = lrJson.get("organizationLang").toString();
                        String organizationHome = lrJson.get("organizationHome").toString();
                        String organizationContactUs = lrJson.get("organizationContactUs").toString();
                        String organizationAboutUs = lrJson.get("organizationAboutUs").toString();
                        String organizationUserGuideLine = lrJson.get("organizationUserGuideLine").toString();

                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveAboutUsData(organizationAboutUs);
                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveContactUsData(organizationContactUs);
                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveHomeData(organizationHome);
                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveUserGuideLine(organizationUserGuideLine);
                        SharedPreferences loginPrefs = getSharedPreferences("agastya_agro", MODE_PRIVATE);
                        SharedPreferences.Editor editor = loginPrefs.edit();

                        editor.putString("organizationName", organizationName);
                        editor.putString("organizationAddress", organizationAddress);
                        editor.putString("organizationEmail", organizationEmail);
                        editor.putString("organizationContact", organizationContact);
                        editor.putString("organizationLat", organizationLat);
                        editor.putString("organizationLang", organizationLang);

                        editor.commit();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.e("VolleyError", error.toString());

                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> MyData = new HashMap<String, String>();

                    return MyData;
                }
            };

            postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            RequestQueue requestQueue = Volley.newRequestQueue(App.this);
            requestQueue.add(postRequest);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String model = "";
    private String apkVersion = "";
    private String apiVersion = "";
    private String sdkVersion = "";
    private String firebaseToken = "";

    /**
     * Repeats the saved login against user_login and, depending on the returned status, refreshes,
     * keeps or wipes the stored profile. Statuses other than those handled below, and any Volley
     * error, leave the preferences unchanged.
     */
    private void LoginUser(final String userLoginName, final String userPassword)
    {

        StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "user_login", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject lrJson = new JSONObject(response);

                    String loginResponse = lrJson.getString("status");


                    // The field, not a local, is set here so the Dealer tests below can read it.
                    if(loginResponse.equals("success"))
                    {
                        user_type = lrJson.getString("user_type");
                    }


                    if (loginResponse.equals("success") && !user_type.equals("Dealer")) {

                        // Every key below must be present and of the right type. getString, getInt
                        // and getDouble throw JSONException on a missing or non-numeric value,
                        // which skips the commit so the previous profile stays.
                        String user_id = lrJson.getString("user_id");
                        String user_name = lrJson.getString("user_name");
                        String shopInOutDistance=lrJson.getString("shopInOutDistance");
                        final String user_type = lrJson.getString("user_type");
                        final String da_km = lrJson.getString("daKm");
                        final String da_rate = lrJson.getString("daRate");
                        final String halt_da_rate = lrJson.getString("haltAtDaRate");
                        String assignedStates = lrJson.getString("assignedStates");
                        int minLocationRadius = lrJson.getInt("minLocationRadius");
                        int minLocationCheckCount = lrJson.getInt("minLocationCheckCount");
                        double lastLatitude = lrJson.getDouble("lastLatitude");
                        double lastLongitude = lrJson.getDouble("lastLongitude");
                        int locationTryTimeout = lrJson.getInt("locationTryTimeout");

                        System.out.println("DA Amount"+da_rate);

                        // These static limits apply to the running process at once; the preference
                        // copies below keep them across restarts.
                        GetLocationUsingGoogleApi.MIN_LOCATION_RADIUS = minLocationRadius;
                        GetLocationUsingGoogleApi.MIN_LOCATION_CHECK_COUNT = minLocationCheckCount;

                        boolean isAttend = false;

                        String attend_date = "";

                        // attend_date is filled only when the reply contains inPunch. isAttend is
                        // true only when the trimmed value is exactly "true", so "True" or "1"
                        // count as not attended.
                        if (lrJson.has("inPunch")) {

                            String inPunchStatus = lrJson.getString("inPunch");

                            if (inPunchStatus != null) {
                                if (inPunchStatus.trim().equals("true")) {
                                    isAttend = true;
                                }
                            }

                            Calendar currentDate = Calendar.getInstance();
                            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                            // Formats today's device date as two-digit day, two-digit month and
                            // four-digit year, separated by hyphens.
                            attend_date = dateFormatter.format(currentDate.getTime());

                        }


                        SharedPreferences loginPrefs = getSharedPreferences("agastya_agro", MODE_PRIVATE);
                        SharedPreferences.Editor editor = loginPrefs.edit();
                        editor.putString("user_id", user_id);
                        editor.putString("user_name", user_name);
                        editor.putString("user_type", user_type);
                        editor.putBoolean("isAttend", isAttend);
                        editor.putString("attend_date", attend_date);
                        editor.putBoolean("is_login", true);
                        editor.putInt("minLocationRadius", minLocationRadius);
                        editor.putInt("minLocationCheckCount", minLocationCheckCount);
                        editor.putInt("locationTryTimeout", locationTryTimeout);
                        // Coordinates are narrowed to float, which keeps only about seven
                        // significant digits.
                        editor.putFloat("lastLatitude", (float) lastLatitude);
                        editor.putFloat("lastLongitude", (float) lastLongitude);
                        editor.putString("vehicleDaRate", da_km);
                        editor.putString("vehicleDa", da_rate);
                        editor.putString("vehicleHaltDa", halt_da_rate);
                        editor.putString("userAssignedState", assignedStates);
                        editor.putString("shopInOutDistance", shopInOutDistance);
                        editor.commit();


                    }

                    else  if (loginResponse.equals("success") && user_type.equals("Dealer"))
                    {

                        // Dealers store only id, name and type, with attendance reset to false and
                        // no date. Location and allowance keys from an earlier non-dealer login
                        // are left untouched.
                        String user_id = lrJson.getString("user_id");
                        String user_name = lrJson.getString("user_name");

                        SharedPreferences loginPrefs = getSharedPreferences("agastya_agro", MODE_PRIVATE);
                        SharedPreferences.Editor editor = loginPrefs.edit();
                        editor.putString("user_id", user_id);
                        editor.putString("user_name", user_name);
                        editor.putString("user_type", user_type);
                        editor.putBoolean("isAttend", false);
                        editor.putString("attend_date", "");
                        editor.putBoolean("is_login", true);
                        editor.putString("user_type", user_type);
                        editor.putString("user_type", user_type);
                        lrJson.getString("assignedStates");


                        editor.commit();


                    }

                    else if (loginResponse.equals("invalid_user")) {

                    }


                    else if (loginResponse.equals("deactive_user")) {


                        // A deactivated account wipes every key in agastya_agro, including
                        // is_login, so the next start does not try to log in again.
                        SharedPreferences loginPrefs = getSharedPreferences("agastya_agro", MODE_PRIVATE);
                        SharedPreferences.Editor editor = loginPrefs.edit();
                        editor.clear();
                        editor.commit();



                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            // Errors are ignored. is_login stays true, so the login is repeated on the next start
            // that finds a connection.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Volley calls getParams when it sends the request, so it reads mobileInfo as it
                // stands at that moment.
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("username", userLoginName);
                MyData.put("password", userPassword);
                MyData.put("mobileInfo", mobileInfo);


                return MyData;
            }
        };

        // Uses a 25 second timeout with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(postRequest);

    }


    /**
     * Built by getMobileInfo and sent with each login; it stays empty until that method has run.
     */
    private String mobileInfo = "";

    /**
     * Each part is built in its own try block, so a failure leaves only that part at its empty
     * starting value while the rest are still joined. The result has the shape MODEL_<maker>
     * <model>#APK_<versionName>#API_<SDK_INT>#OS_<release>.
     */
    public void getMobileInfo() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String modelName = Build.MODEL;
            // Avoids repeating the maker when the model name already begins with it. For maker
            // ABC, model "ABC 5" gives "MODEL_ABC 5", and model "5" gives the same string.
            if (modelName.startsWith(manufacturer)) {
                model = "MODEL_" + modelName;
            } else {
                model = "MODEL_" + manufacturer + " " + modelName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            apkVersion = "#APK_" + version;

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int version = Build.VERSION.SDK_INT;
            apiVersion = "#API_" + String.valueOf(version);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The token arrives asynchronously and is stored in firebaseToken only when the task
            // succeeds; the mobileInfo built below does not wait for it.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        firebaseToken = task.getResult();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String sdkBase = Build.VERSION.RELEASE;
            sdkVersion = "#OS_" + sdkBase;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mobileInfo = model + apkVersion + apiVersion + sdkVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the shared four-thread pool, which is null until App.onCreate has finished.
     */
    public static ExecutorService getExecutorService() {
        return executorService;
    }

}
