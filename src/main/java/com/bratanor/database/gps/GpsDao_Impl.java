package com.bratanor.database.gps;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GpsDao_Impl implements GpsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GpsInfo> __insertionAdapterOfGpsInfo;

  private final EntityDeletionOrUpdateAdapter<GpsInfo> __deletionAdapterOfGpsInfo;

  private final EntityDeletionOrUpdateAdapter<GpsInfo> __updateAdapterOfGpsInfo;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllGpsInfo;

  public GpsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGpsInfo = new EntityInsertionAdapter<GpsInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `tbl_gps_info` (`id`,`gpsStatus`,`date`,`timeInHours`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GpsInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGpsStatus());
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getTimeInHours() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeInHours());
        }
      }
    };
    this.__deletionAdapterOfGpsInfo = new EntityDeletionOrUpdateAdapter<GpsInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `tbl_gps_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GpsInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGpsInfo = new EntityDeletionOrUpdateAdapter<GpsInfo>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `tbl_gps_info` SET `id` = ?,`gpsStatus` = ?,`date` = ?,`timeInHours` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GpsInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGpsStatus());
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getTimeInHours() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeInHours());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfRemoveAllGpsInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_gps_info";
        return _query;
      }
    };
  }

  @Override
  public Long insertGpsInfo(final GpsInfo gpsInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfGpsInfo.insertAndReturnId(gpsInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGpsInfo(final GpsInfo gpsInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGpsInfo.handle(gpsInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGpsInfo(final GpsInfo gpsInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGpsInfo.handle(gpsInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAllGpsInfo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllGpsInfo.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAllGpsInfo.release(_stmt);
    }
  }

  @Override
  public List<GpsInfo> fetchAllGpsInfo() {
    final String _sql = "select * from tbl_gps_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStatus");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTimeInHours = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInHours");
      final List<GpsInfo> _result = new ArrayList<GpsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GpsInfo _item;
        _item = new GpsInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpGpsStatus;
        _tmpGpsStatus = _cursor.getInt(_cursorIndexOfGpsStatus);
        _item.setGpsStatus(_tmpGpsStatus);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpTimeInHours;
        if (_cursor.isNull(_cursorIndexOfTimeInHours)) {
          _tmpTimeInHours = null;
        } else {
          _tmpTimeInHours = _cursor.getString(_cursorIndexOfTimeInHours);
        }
        _item.setTimeInHours(_tmpTimeInHours);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<GpsInfo> getGpsInfo(final int id) {
    final String _sql = "SELECT * FROM tbl_gps_info WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_gps_info"}, false, new Callable<GpsInfo>() {
      @Override
      public GpsInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGpsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsStatus");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTimeInHours = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInHours");
          final GpsInfo _result;
          if (_cursor.moveToFirst()) {
            _result = new GpsInfo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpGpsStatus;
            _tmpGpsStatus = _cursor.getInt(_cursorIndexOfGpsStatus);
            _result.setGpsStatus(_tmpGpsStatus);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _result.setDate(_tmpDate);
            final String _tmpTimeInHours;
            if (_cursor.isNull(_cursorIndexOfTimeInHours)) {
              _tmpTimeInHours = null;
            } else {
              _tmpTimeInHours = _cursor.getString(_cursorIndexOfTimeInHours);
            }
            _result.setTimeInHours(_tmpTimeInHours);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
