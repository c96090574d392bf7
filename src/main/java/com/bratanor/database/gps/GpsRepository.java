package com.bratanor.database.gps;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.bratanor.database.MyDataBase;

import java.util.List;

public class GpsRepository {

    private String DB_NAME = "db_location";
    private MyDataBase myDataBase;
    private List<GpsInfo> listGpsInfo;

    public GpsRepository(Context context) {
        myDataBase = Room.databaseBuilder(context, MyDataBase.class, DB_NAME)
                .fallbackToDestructiveMigration().build();
    }

    public void insertGpsInfo(final GpsInfo gpsInfo) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... voids) {
                myDataBase.gpsDao().insertGpsInfo(gpsInfo);
                return null;
            }
        }.execute();
    }

    public void updateGpsInfo(final GpsInfo gpsInfo) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... voids) {
                myDataBase.gpsDao().updateGpsInfo(gpsInfo);
                return null;
            }
        }.execute();
    }

    public void deleteGpsInfo(final int id) {
        final GpsInfo gpsInfo = new GpsInfo();
        gpsInfo.setId(id);
        if (gpsInfo != null) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(final Void... voids) {
                    myDataBase.gpsDao().deleteGpsInfo(gpsInfo);
                    return null;
                }
            }.execute();
        }
    }

    public void removeALl() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... voids) {
                myDataBase.gpsDao().removeAllGpsInfo();
                return null;
            }
        }.execute();
    }

    public void deleteGpsInfo(final GpsInfo gpsInfo) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... voids) {
                myDataBase.gpsDao().deleteGpsInfo(gpsInfo);
                return null;
            }
        }.execute();
    }

    public LiveData<GpsInfo> getGpsInfo(final int id) {
        return myDataBase.gpsDao().getGpsInfo(id);
    }

    public void getGpsInfo(final SetGpsInfo setGpsInfo) {
        new AsyncTask<Void, Void, Void>() {
            List<GpsInfo> gpsInfoList;

            @Override
            protected Void doInBackground(final Void... voids) {
                gpsInfoList = myDataBase.gpsDao().fetchAllGpsInfo();
                return null;
            }

            @Override
            protected void onPostExecute(final Void aVoid) {
                super.onPostExecute(aVoid);
                if (gpsInfoList != null && gpsInfoList.size() > 0) {
                    setGpsInfo.setGpsInfo(gpsInfoList);
                }
            }
        }.execute();
    }

    public interface SetGpsInfo {
        void setGpsInfo(List<GpsInfo> gpsInfo);
    }

}
