/*
 * Uploads the location records stored on the device for the signed-in user and one daily
 * transaction, then deletes them locally once the server confirms. The constructor reads the user
 * id and builds a repository. getAllLocations asks that repository for its records, which come
 * back through setLocations. setLocations posts them as a JSON array string in a form map and, on
 * success, removes the uploaded list.
 */
package com.bratanor.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bratanor.database.location.LocationRepository;
import com.bratanor.database.location.MyLocation;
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

public class LocationHelper implements LocationRepository.SetLocations {
    private Context mContext;
    private String userId, dailyTranId;
    LocationRepository locationRepository;


    public LocationHelper(Context mContext, String daily_tran_id) {
        this.mContext = mContext;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        // When no user id is stored this falls back to an empty string, and the upload still runs
        // with a blank userId.
        this.userId = sharedPreferences.getString("user_id", "");
        this.dailyTranId = daily_tran_id;
        locationRepository = new LocationRepository(mContext);
    }

    public void getAllLocations() {
        locationRepository.getLocations(this);
    }


    @Override
    public void setLocations(List<MyLocation> listLocations) {

        Gson gson = new Gson();
        // The TypeToken gives Gson the generic List<MyLocation> type, so the tree is a JSON array;
        // an empty list yields "[]" and is still sent.
        JsonArray jsonArray = gson.toJsonTree(listLocations, new TypeToken<List<MyLocation>>() {
        }.getType()).getAsJsonArray();
        String allLocations = jsonArray.toString();

        Log.d("AllLocations", allLocations);
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userId", userId);
            hashMap.put("dailyTranId", dailyTranId);
            hashMap.put("strAllLocations", allLocations);
            MyRetrofit.getRetrofitAPI().addLocation(hashMap).enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        // Local records are deleted only when there is a body, HTTP 200 and a true
                        // status flag; any other outcome keeps them so a later call can resend
                        // them.
                        if (response.body() != null && response.code() == 200 && response.body().getStatus()) {
                            // Removes the captured list that was sent, so records added during the
                            // request stay in the repository.
                            locationRepository.removeLocations(listLocations);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    t.fillInStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
