/*
 * Uploads all GPS status records stored on the device for the signed-in user and deletes each one
 * locally once the server confirms. updateGpsStatus fills static fields with the context, the user
 * id from shared preferences and a repository. It then creates an instance whose getAllGpsInfo
 * asks the repository for its records, which come back through setGpsInfo. setGpsInfo posts them
 * as a JSON array.
 */
package com.bratanor.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bratanor.database.gps.GpsInfo;
import com.bratanor.database.gps.GpsRepository;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.utils.MyRetrofit;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateGPSStatus implements GpsRepository.SetGpsInfo {
    /**
     * Static and overwritten on every updateGpsStatus call, so callbacks from an earlier call read
     * the latest values.
     */
    private static Context mContext;
    private static String userId;

    private static GpsRepository gpsRepository;


    public static void updateGpsStatus(Context mContext) {

        UpdateGPSStatus.mContext = mContext;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("user_id", "");

        gpsRepository = new GpsRepository(mContext);

        // This fresh instance serves only as the callback target for the repository.
        UpdateGPSStatus updateGPSStatus = new UpdateGPSStatus();
        updateGPSStatus.getAllGpsInfo();
    }

    /**
     * This depends on updateGpsStatus having set gpsRepository first; before that the field is
     * null.
     */
    public void getAllGpsInfo() {
        gpsRepository.getGpsInfo(this);
    }


    @Override
    public void setGpsInfo(List<GpsInfo> listLocations) {

        Gson gson = new Gson();
        // The generic type makes Gson emit a JSON array; an empty list gives "[]" and is still
        // posted.
        JsonArray jsonArray = gson.toJsonTree(listLocations, new TypeToken<List<GpsInfo>>() {
        }.getType()).getAsJsonArray();
        String allLocations = jsonArray.toString();

        Log.d("AllLocations", allLocations);
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userId", userId);
            hashMap.put("strAllGpsInfo", allLocations);
            MyRetrofit.getRetrofitAPI().addGpsInfo(hashMap).enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        if (response.body() != null && response.code() == 200 && response.body().getStatus()) {
                            // Deletes only the records that were uploaded, one at a time, and only
                            // after a body, HTTP 200 and a true status.
                            for (GpsInfo gpsInfo : listLocations) {
                                gpsRepository.deleteGpsInfo(gpsInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
