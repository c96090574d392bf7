package com.bratanor.database.location;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;

import com.bratanor.database.MyDataBase;

import java.util.List;

public class LocationRepository {

    private static LocationRepository instance;
    private String DB_NAME = "db_location";
    private MyDataBase myDataBase;

    public static synchronized LocationRepository getInstance(Context context) {
        if (instance == null) {
            instance = new LocationRepository(context.getApplicationContext());
        }
        return instance;
    }

    public LocationRepository(Context context) {
        myDataBase = Room.databaseBuilder(context, MyDataBase.class, DB_NAME)
                .fallbackToDestructiveMigration().build();
    }

    public MyLocation getLastLocation() {
        return myDataBase.locationDao().getLastLocation();
    }

    public void insertLocation(final MyLocation myLocation) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... voids) {
                myDataBase.locationDao().insertLocation(myLocation);
                return null;
            }
        }.execute();
    }

    public void removeLocations(final List<MyLocation> myLocations) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... voids) {
                myDataBase.locationDao().deleteLocations(myLocations);
                return null;
            }
        }.execute();
    }

    public void getLocations(final SetLocations setLocations) {
        new AsyncTask<Void, Void, Void>() {
            List<MyLocation> locationList;

            @Override
            protected Void doInBackground(final Void... voids) {
                locationList = myDataBase.locationDao().fetchAllLocations();
                return null;
            }

            @Override
            protected void onPostExecute(final Void aVoid) {
                super.onPostExecute(aVoid);
                if (locationList != null && locationList.size() > 0) {
                    setLocations.setLocations(locationList);
                }
            }
        }.execute();
    }

    public interface SetLocations {
        void setLocations(List<MyLocation> listLocations);
    }
}
