package com.bratanor.database.location;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocationDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insertLocation(MyLocation myLocation);

    @Delete
    void deleteLocations(List<MyLocation> myLocations);

    @Query("select * from tbl_location")
    List<MyLocation> fetchAllLocations();

    @Query("SELECT * FROM tbl_location ORDER BY id DESC LIMIT 1")
    MyLocation getLastLocation();
}
