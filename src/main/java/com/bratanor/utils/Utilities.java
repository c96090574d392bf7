/*
 * Helpers for location tracking and shop check-in/check-out. The instance methods read and clear
 * the stored location rows through the DAO taken from the App's DAO session. Broadcasting a
 * location writes it to the shared preferences file that the shop check-out path reads.
 * shopOutOnOutPunch builds a check-out request from those preferences, the stored route history
 * and GPS data, then passes it to addShopInOut, whose callback writes the result back into the
 * same preferences. A single static progress dialog is shared by the show and dismiss helpers.
 */
package com.bratanor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.greendaodb.TblLocationMaster;
import com.bratanor.greendaodb.TblLocationMasterDao;
import com.bratanor.model.BaseRetroResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utilities {

    Context mContext;
    /**
     * Set only by the Context constructor; the no-argument constructor leaves it null, so
     * getLocationRouteHistory and truncateDatabase then throw inside their try blocks and end in
     * the catch.
     */
    TblLocationMasterDao tblLocationMasterDao;
    /**
     * Static, so one dialog reference is shared by every caller; each showProgressDialog call
     * replaces it.
     */
    private static ProgressDialog progressDialog;

    public Utilities(Context context) {
        this.mContext = context;
        App app = (App) context.getApplicationContext();
        tblLocationMasterDao = app.getDaoSession().getTblLocationMasterDao();

    }

    public Utilities() {

    }


    /**
     * Returns every stored location row as a JSON array string, or the empty string if the query
     * or serialization throws.
     */
    public String getLocationRouteHistory() {
        String locationRouteHistory = "";
        try {
            List<TblLocationMaster> tblLocationMasterList = tblLocationMasterDao.queryBuilder().list();
            Gson locationMaster = new Gson();
            // The TypeToken keeps the generic List element type so Gson serializes each element as
            // a TblLocationMaster.
            Type type = new TypeToken<List<TblLocationMaster>>() { }.getType();
            locationRouteHistory = locationMaster.toJsonTree(tblLocationMasterList, type).getAsJsonArray().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationRouteHistory;
    }

    /**
     * Deletes every stored location row; failures are only printed.
     */
    public void truncateDatabase() {
        try {
            tblLocationMasterDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Broadcast current location
    public void broadcastLocation(Context mContext, double latitude, double longitude) {
        try {
            // Coordinates are stored as strings under currentLatitude and currentLongitude before
            // the broadcast is sent.
            SharedPreferences preferences = mContext.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("currentLatitude", String.valueOf(latitude));
            editor.putString("currentLongitude", String.valueOf(longitude));
            editor.commit();

            Intent intent = new Intent();
            intent.setAction(ClassGlobal.BROADCAST_NAME);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            // Restricting the intent to this app's package keeps other apps from receiving the
            // coordinates.
            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);
            // Resets the static counters and flag in GetLocationUsingGoogleApi once a location has
            // been delivered.
            GetLocationUsingGoogleApi.locationCallCount = 0;
            GetLocationUsingGoogleApi.locationRequestCount = 0;
            GetLocationUsingGoogleApi.checkLocationForCount = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the parameters asynchronously; the method returns before the server answers, and
     * network failures are ignored.
     */
    public static void addShopInOut(final Context mContext, final Map<String, String> params) {

        try {
            Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().addShopInOut(params);
            call.enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        // Acts only on HTTP 200 with a body and a true status; any other reply
                        // changes nothing.
                        if (response.body() != null && response.code() == 200) {
                            BaseRetroResponse baseRetroResponse = response.body();
                            if (baseRetroResponse.getStatus()) {
                                mContext.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit().putString("lastShopInOutStatus", baseRetroResponse.getMessage()).apply();
                                // Marks the user as in a shop only when the request's
                                // shopInOutStatus was "1"; for example, the check-out request
                                // sends "0", which stores false.
                                SharedPreferencesGlobal.getInstance(mContext).setIsUserShopIn("1".equals(params.get("shopInOutStatus")));
                            }
                        }
                    } catch (Exception e) {e.printStackTrace();}
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends a shop check-out for currentLocation if the stored status says the user is checked in.
     * Otherwise it only logs.
     */
    public static void shopOutOnOutPunch(Context mContext, Location currentLocation) {
        Utilities utilities = new Utilities(mContext);
        GPSTracker gpsTracker = new GPSTracker(mContext);
        Location lastLocation = new Location("");
        SharedPreferences ShopInOutSharedPreferences = mContext.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);

        float lastLatitude = ShopInOutSharedPreferences.getFloat("lastLatitude", 0F);
        float lastLongitude = ShopInOutSharedPreferences.getFloat("lastLongitude", 0F);
        lastLocation.setLatitude(lastLatitude);
        lastLocation.setLongitude(lastLongitude);

        double distanceBetween = 0;
        // A stored latitude of 0, which is also the default when nothing is saved, leaves the
        // distance at 0. Otherwise distanceTo gives metres; for example, two points about 0.0001
        // degrees of latitude apart give roughly 11.
        if (lastLocation.getLatitude() != 0) {
            distanceBetween = lastLocation.distanceTo(currentLocation);
        }


        // The stored string is parsed as an int, defaulting to "5" when absent.
        int shopInOutDistance = Integer.parseInt(ShopInOutSharedPreferences.getString("shopInOutDistance","5"));
        // The distance and threshold above are sent to the server and logged but are not compared
        // here; only this stored status decides whether the request is sent.
        if (ShopInOutSharedPreferences.getString("lastShopInOutStatus", "0").equals("1")) {
            Map<String, String> paramsInsideShop = new HashMap<>();
            String locationRouteHistory = utilities.getLocationRouteHistory();

            String geoAddress = ClassGlobal.getGeoAddress(mContext, currentLocation.getLatitude(), currentLocation.getLongitude());
            paramsInsideShop.put("locationHistoryString", locationRouteHistory);
            paramsInsideShop.put("differenceByAndroid", String.valueOf(distanceBetween));
            paramsInsideShop.put("shopInOutDistance", String.valueOf(shopInOutDistance));
            paramsInsideShop.put("userId", ShopInOutSharedPreferences.getString("user_id", ""));
            paramsInsideShop.put("outletId", ShopInOutSharedPreferences.getString("lastOutletId", ""));
            paramsInsideShop.put("farmerId", ShopInOutSharedPreferences.getString("lastFarmerId", ""));
            paramsInsideShop.put("shopInOutStatus", "0");
            paramsInsideShop.put("latitude", String.valueOf(currentLocation.getLatitude()));
            paramsInsideShop.put("longitude", String.valueOf(currentLocation.getLongitude()));
            paramsInsideShop.put("networkLatitude", String.valueOf(gpsTracker.getNetworkLatitude()));
            paramsInsideShop.put("networkLongitude", String.valueOf(gpsTracker.getNetworkLongitude()));
            paramsInsideShop.put("gpsLatitude", String.valueOf(gpsTracker.getGPSLatitude()));
            paramsInsideShop.put("gpsLongitude", String.valueOf(gpsTracker.getGPSLongitude()));
            paramsInsideShop.put("geoAddress", geoAddress);
            paramsInsideShop.put("strNetworkInfo", NetworkUtils.getNetworkInfo(mContext));
            paramsInsideShop.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(mContext)));
            // These three keys are sent with empty values.
            paramsInsideShop.put("lastShopInOutStatus", "");
            paramsInsideShop.put("lastOutletId", "");
            paramsInsideShop.put("lastFarmerId", "");
            addShopInOut(mContext, paramsInsideShop);
        }
        Log.d("ShopInShopOut", distanceBetween + "  == " + shopInOutDistance + " === " + ShopInOutSharedPreferences.getString("lastOutletId", ""));
    }
    /**
     * The context must be able to show a dialog; calling this again without dismissing leaves the
     * earlier dialog unreachable through the static field.
     */
    public static void showProgressDialog(Context context){
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Loading please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    /**
     * Dismisses only the most recently shown dialog; it does nothing if none was ever shown.
     */
    public static void dismissProgressDialog(){
        try {
            if(progressDialog!=null)
                progressDialog.dismiss();
        }catch (Exception e){e.printStackTrace();}
    }
}
