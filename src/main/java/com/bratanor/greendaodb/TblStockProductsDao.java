/*
 * Maps rows of TBL_STOCK_PRODUCTS to TblStockProducts objects for greenDAO's AbstractDao, keyed by
 * a Long stock id. createTable and dropTable manage the schema. On insert and update the base DAO
 * calls bindValues, and on reads it calls readKey and readEntity. After an insert,
 * updateKeyAfterInsert writes the new rowid into the entity. The Properties ordinals, the CREATE
 * TABLE order, the one-based bind indices and the cursor offsets all follow the same ten-column
 * order, and every column is nullable.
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
 * DAO for table "TBL_STOCK_PRODUCTS".
*/
public class TblStockProductsDao extends AbstractDao<TblStockProducts, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TBL_STOCK_PRODUCTS";

    /**
     * Properties of entity TblStockProducts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the zero-based cursor position after the offset, and the bind index is
         * the ordinal plus one, so UnitsPerCase (ordinal 9) binds at 10. Only StockId is flagged
         * as the primary key.
         */
        public final static Property StockId = new Property(0, Long.class, "stockId", true, "STOCK_ID");
        public final static Property ProductId = new Property(1, Integer.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductDetailsId = new Property(2, Integer.class, "productDetailsId", false, "PRODUCT_DETAILS_ID");
        public final static Property CategoryId = new Property(3, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProductName = new Property(4, String.class, "productName", false, "PRODUCT_NAME");
        /**
         * These five figures are Float in Java but live in REAL columns, which SQLite stores as
         * 8-byte floating-point values.
         */
        public final static Property OpeningStock = new Property(5, Float.class, "openingStock", false, "OPENING_STOCK");
        public final static Property ClosingStock = new Property(6, Float.class, "closingStock", false, "CLOSING_STOCK");
        public final static Property ClosingStockCases = new Property(7, Float.class, "closingStockCases", false, "CLOSING_STOCK_CASES");
        public final static Property ClosingStockUnits = new Property(8, Float.class, "closingStockUnits", false, "CLOSING_STOCK_UNITS");
        public final static Property UnitsPerCase = new Property(9, Float.class, "unitsPerCase", false, "UNITS_PER_CASE");
    }


    public TblStockProductsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base DAO; the one-argument form passes only the config.
     */
    public TblStockProductsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the table name; with false, creating an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STOCK_ID INTEGER PRIMARY KEY aliases the SQLite rowid. Inserting with a null stockId
        // leaves it unbound, so SQLite assigns the next rowid, which updateKeyAfterInsert then
        // stores on the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"TBL_STOCK_PRODUCTS\" (" + //
                "\"STOCK_ID\" INTEGER PRIMARY KEY ," + // 0: stockId
                "\"PRODUCT_ID\" INTEGER," + // 1: productId
                "\"PRODUCT_DETAILS_ID\" INTEGER," + // 2: productDetailsId
                "\"CATEGORY_ID\" INTEGER," + // 3: categoryId
                "\"PRODUCT_NAME\" TEXT," + // 4: productName
                "\"OPENING_STOCK\" REAL," + // 5: openingStock
                "\"CLOSING_STOCK\" REAL," + // 6: closingStock
                "\"CLOSING_STOCK_CASES\" REAL," + // 7: closingStockCases
                "\"CLOSING_STOCK_UNITS\" REAL," + // 8: closingStockUnits
                "\"UNITS_PER_CASE\" REAL);"); // 9: unitsPerCase
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBL_STOCK_PRODUCTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TblStockProducts entity) {
        // Clearing comes first because reused statements keep earlier bindings; a null field below
        // is skipped and becomes NULL only because of this reset.
        stmt.clearBindings();
 
        Long stockId = entity.getStockId();
        if (stockId != null) {
            stmt.bindLong(1, stockId);
        }
 
        // Integer ids go through bindLong, and the int widens to long without loss.
        Integer productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
 
        Integer productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            stmt.bindLong(3, productDetailsId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        // The name is bound as text; when null it stays unbound and is stored as NULL.
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(5, productName);
        }
 
        // Float widens to double for bindDouble: 2.5f binds as exactly 2.5, while 0.1f carries its
        // float rounding into the column as 0.10000000149011612.
        Float openingStock = entity.getOpeningStock();
        if (openingStock != null) {
            stmt.bindDouble(6, openingStock);
        }
 
        Float closingStock = entity.getClosingStock();
        if (closingStock != null) {
            stmt.bindDouble(7, closingStock);
        }
 
        Float closingStockCases = entity.getClosingStockCases();
        if (closingStockCases != null) {
            stmt.bindDouble(8, closingStockCases);
        }
 
        Float closingStockUnits = entity.getClosingStockUnits();
        if (closingStockUnits != null) {
            stmt.bindDouble(9, closingStockUnits);
        }
 
        Float unitsPerCase = entity.getUnitsPerCase();
        if (unitsPerCase != null) {
            stmt.bindDouble(10, unitsPerCase);
        }
    }

    /**
     * Same ten bindings as the DatabaseStatement overload, but for the native Android statement;
     * the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TblStockProducts entity) {
        stmt.clearBindings();
 
        Long stockId = entity.getStockId();
        if (stockId != null) {
            stmt.bindLong(1, stockId);
        }
 
        Integer productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
 
        Integer productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            stmt.bindLong(3, productDetailsId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(5, productName);
        }
 
        Float openingStock = entity.getOpeningStock();
        if (openingStock != null) {
            stmt.bindDouble(6, openingStock);
        }
 
        Float closingStock = entity.getClosingStock();
        if (closingStock != null) {
            stmt.bindDouble(7, closingStock);
        }
 
        Float closingStockCases = entity.getClosingStockCases();
        if (closingStockCases != null) {
            stmt.bindDouble(8, closingStockCases);
        }
 
        Float closingStockUnits = entity.getClosingStockUnits();
        if (closingStockUnits != null) {
            stmt.bindDouble(9, closingStockUnits);
        }
 
        Float unitsPerCase = entity.getUnitsPerCase();
        if (unitsPerCase != null) {
            stmt.bindDouble(10, unitsPerCase);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's span in the cursor, read as a long to match
        // the Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TblStockProducts readEntity(Cursor cursor, int offset) {
        // Reads ten columns starting at offset in Property order, so productName comes from offset
        // plus 4. getFloat narrows each REAL back to float, so a float written by bindValues reads
        // back as the same float.
        TblStockProducts entity = new TblStockProducts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // stockId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // productDetailsId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productName
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // openingStock
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // closingStock
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // closingStockCases
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // closingStockUnits
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9) // unitsPerCase
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TblStockProducts entity, int offset) {
        // Overwrites every field of an existing instance with the same column mapping as the
        // constructing readEntity, so the two must stay in step.
        entity.setStockId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProductDetailsId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProductName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOpeningStock(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setClosingStock(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setClosingStockCases(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setClosingStockUnits(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setUnitsPerCase(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TblStockProducts entity, long rowId) {
        // Stores the SQLite-assigned rowid in stockId so the object carries its key, and returns
        // it as the key. Because STOCK_ID is the rowid alias, the two values are the same.
        entity.setStockId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TblStockProducts entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getStockId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TblStockProducts entity) {
        // Needs a non-null entity; a null stockId means the entity carries no key.
        return entity.getStockId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
