package com.bratanor.database.gps;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface GpsDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insertGpsInfo(GpsInfo gpsInfo);

    @Delete
    void deleteGpsInfo(GpsInfo gpsInfo);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateGpsInfo(GpsInfo gpsInfo);

    @Query("DELETE FROM tbl_gps_info")
    void removeAllGpsInfo();

    @Query("select * from tbl_gps_info")
    List<GpsInfo> fetchAllGpsInfo();

    @Query("SELECT * FROM tbl_gps_info WHERE id =:id")
    LiveData<GpsInfo> getGpsInfo(int id);
}
