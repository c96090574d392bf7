package com.bratanor.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bratanor.database.gps.GpsDao;
import com.bratanor.database.gps.GpsInfo;
import com.bratanor.database.location.LocationDao;
import com.bratanor.database.location.MyLocation;

@Database(entities = {GpsInfo.class, MyLocation.class}, version = 1, exportSchema = false)
public abstract class MyDataBase extends RoomDatabase {
    public abstract GpsDao gpsDao();

    public abstract LocationDao locationDao();
}
