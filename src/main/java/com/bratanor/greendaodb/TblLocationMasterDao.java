/*
 * Maps rows of the SQLite table TBL_LOCATION_MASTER to TblLocationMaster objects for greenDAO's
 * AbstractDao, keyed by an Integer id. The static createTable and dropTable run the schema
 * statements. After that, the base DAO calls bindValues to fill insert and update statements, and
 * readKey or readEntity to turn cursor rows back into objects. The Properties ordinals, the CREATE
 * TABLE column order, the bind indices and the cursor offsets all follow one shared column order,
 * so a column change must touch all four. Every column is nullable, and a null field maps to SQL
 * NULL in both directions.
 */
package com.bratanor.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TBL_LOCATION_MASTER".
*/
public class TblLocationMasterDao extends AbstractDao<TblLocationMaster, Integer> {

    /**
     * Must match the quoted table name in createTable and dropTable; the two change together.
     */
    public static final String TABLENAME = "TBL_LOCATION_MASTER";

    /**
     * Properties of entity TblLocationMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's zero-based position after the cursor offset,
         * and the statement bind index is the ordinal plus one. Only Id is flagged as the primary
         * key.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        /**
         * Date is a Long kept in an INTEGER column, so it is read back with getLong and bound with
         * bindLong without narrowing.
         */
        public final static Property Date = new Property(3, Long.class, "date", false, "DATE");
        public final static Property LocationDiffByHaversine = new Property(4, Double.class, "locationDiffByHaversine", false, "LOCATION_DIFF_BY_HAVERSINE");
        public final static Property LocationDiffByInverse = new Property(5, Double.class, "locationDiffByInverse", false, "LOCATION_DIFF_BY_INVERSE");
        public final static Property LocationDiffByAndroid = new Property(6, Double.class, "locationDiffByAndroid", false, "LOCATION_DIFF_BY_ANDROID");
    }


    public TblLocationMasterDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base DAO; the one-argument constructor passes only the
     * config.
     */
    public TblLocationMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the clause sit directly before the quoted table name; with
        // false, SQLite rejects the statement if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, ID INTEGER PRIMARY KEY aliases the rowid, so an insert that leaves ID unbound
        // gets a rowid chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TBL_LOCATION_MASTER\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LATITUDE\" REAL," + // 1: latitude
                "\"LONGITUDE\" REAL," + // 2: longitude
                "\"DATE\" INTEGER," + // 3: date
                "\"LOCATION_DIFF_BY_HAVERSINE\" REAL," + // 4: locationDiffByHaversine
                "\"LOCATION_DIFF_BY_INVERSE\" REAL," + // 5: locationDiffByInverse
                "\"LOCATION_DIFF_BY_ANDROID\" REAL);"); // 6: locationDiffByAndroid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBL_LOCATION_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TblLocationMaster entity) {
        // Clearing comes first because prepared statements are reused. A null field is simply not
        // bound, and only cleared bindings turn it into NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        // Bind indices are one-based while Property ordinals are zero-based, so id (ordinal 0)
        // binds at 1 and locationDiffByAndroid (ordinal 6) binds at 7.
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date);
        }
 
        Double locationDiffByHaversine = entity.getLocationDiffByHaversine();
        if (locationDiffByHaversine != null) {
            stmt.bindDouble(5, locationDiffByHaversine);
        }
 
        Double locationDiffByInverse = entity.getLocationDiffByInverse();
        if (locationDiffByInverse != null) {
            stmt.bindDouble(6, locationDiffByInverse);
        }
 
        Double locationDiffByAndroid = entity.getLocationDiffByAndroid();
        if (locationDiffByAndroid != null) {
            stmt.bindDouble(7, locationDiffByAndroid);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the native Android statement; both
     * must bind the same indices in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TblLocationMaster entity) {
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date);
        }
 
        Double locationDiffByHaversine = entity.getLocationDiffByHaversine();
        if (locationDiffByHaversine != null) {
            stmt.bindDouble(5, locationDiffByHaversine);
        }
 
        Double locationDiffByInverse = entity.getLocationDiffByInverse();
        if (locationDiffByInverse != null) {
            stmt.bindDouble(6, locationDiffByInverse);
        }
 
        Double locationDiffByAndroid = entity.getLocationDiffByAndroid();
        if (locationDiffByAndroid != null) {
            stmt.bindDouble(7, locationDiffByAndroid);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns begin in the cursor, and it is nonzero
        // when several entities share one row. The key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TblLocationMaster readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset plus 6 in Property order; with offset 3, for
        // example, latitude comes from column 4. A NULL column gives a null field rather than 0.
        TblLocationMaster entity = new TblLocationMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // locationDiffByHaversine
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // locationDiffByInverse
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6) // locationDiffByAndroid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TblLocationMaster entity, int offset) {
        // Overwrites every field of an existing instance using the same column mapping as the
        // constructing readEntity, so the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLocationDiffByHaversine(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLocationDiffByInverse(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLocationDiffByAndroid(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Integer updateKeyAfterInsert(TblLocationMaster entity, long rowId) {
        // The key returned is the id the entity already holds; rowId is not used here.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(TblLocationMaster entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TblLocationMaster entity) {
        // Needs a non-null entity; a null id means the entity carries no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
