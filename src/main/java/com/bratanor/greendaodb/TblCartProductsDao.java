/*
 * Maps TblCartProducts to and from the TBL_CART_PRODUCTS table for greenDAO's AbstractDao, keyed
 * by the Long productDetailsId. Writes flow from the entity getters into bindValues, which fills
 * statement parameters 1 to 12 in column order. Reads flow from a cursor through readEntity, which
 * takes columns offset to offset+11 in the same order. The Properties ordinals, the CREATE TABLE
 * column list, the bind indices and the cursor indices must stay aligned: bind index is ordinal
 * plus one and cursor index is offset plus ordinal. After an insert the generated row id is
 * written back into the entity's key.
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
 * DAO for table "TBL_CART_PRODUCTS".
*/
public class TblCartProductsDao extends AbstractDao<TblCartProducts, Long> {

    /**
     * The same name is also written literally in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "TBL_CART_PRODUCTS";

    /**
     * Properties of entity TblCartProducts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key; each ordinal is the column's
         * position in readEntity and one less than its bind index.
         */
        public final static Property ProductDetailsId = new Property(0, Long.class, "productDetailsId", true, "PRODUCT_DETAILS_ID");
        public final static Property ProductId = new Property(1, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property CategoryId = new Property(3, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProductImage = new Property(4, String.class, "productImage", false, "PRODUCT_IMAGE");
        public final static Property ProductDescription = new Property(5, String.class, "productDescription", false, "PRODUCT_DESCRIPTION");
        public final static Property PackingSize = new Property(6, String.class, "packingSize", false, "PACKING_SIZE");
        public final static Property Mrp = new Property(7, Float.class, "mrp", false, "MRP");
        public final static Property TotalAmount = new Property(8, Float.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property CaseQuantity = new Property(9, Integer.class, "caseQuantity", false, "CASE_QUANTITY");
        public final static Property UnitsPerCase = new Property(10, Integer.class, "unitsPerCase", false, "UNITS_PER_CASE");
        public final static Property Quantity = new Property(11, Integer.class, "quantity", false, "QUANTITY");
    }


    /**
     * Used when no session is at hand; DaoSession uses the session form below.
     */
    public TblCartProductsDao(DaoConfig config) {
        super(config);
    }
    
    public TblCartProductsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An INTEGER PRIMARY KEY column in SQLite aliases the rowid, so inserting with a null key
        // lets SQLite pick the id, which updateKeyAfterInsert then copies back. With ifNotExists
        // true an existing table is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TBL_CART_PRODUCTS\" (" + //
                "\"PRODUCT_DETAILS_ID\" INTEGER PRIMARY KEY ," + // 0: productDetailsId
                "\"PRODUCT_ID\" INTEGER," + // 1: productId
                "\"PRODUCT_NAME\" TEXT," + // 2: productName
                "\"CATEGORY_ID\" INTEGER," + // 3: categoryId
                "\"PRODUCT_IMAGE\" TEXT," + // 4: productImage
                "\"PRODUCT_DESCRIPTION\" TEXT," + // 5: productDescription
                "\"PACKING_SIZE\" TEXT," + // 6: packingSize
                "\"MRP\" REAL," + // 7: mrp
                "\"TOTAL_AMOUNT\" REAL," + // 8: totalAmount
                "\"CASE_QUANTITY\" INTEGER," + // 9: caseQuantity
                "\"UNITS_PER_CASE\" INTEGER," + // 10: unitsPerCase
                "\"QUANTITY\" INTEGER);"); // 11: quantity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBL_CART_PRODUCTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TblCartProducts entity) {
        // Insert statements are reused across entities, so old bindings are cleared first. Without
        // this, a null field would keep the previous entity's value instead of binding NULL; for
        // example, inserting a row with productName "A" and then one with a null productName would
        // store "A" twice.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 unbound, i.e. NULL, so SQLite assigns the row id on
        // insert.
        Long productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            stmt.bindLong(1, productDetailsId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // Integer values go through bindLong by widening, e.g. categoryId 5 binds as 5L.
            stmt.bindLong(4, categoryId);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(5, productImage);
        }
 
        String productDescription = entity.getProductDescription();
        if (productDescription != null) {
            stmt.bindString(6, productDescription);
        }
 
        String packingSize = entity.getPackingSize();
        if (packingSize != null) {
            stmt.bindString(7, packingSize);
        }
 
        Float mrp = entity.getMrp();
        if (mrp != null) {
            // bindDouble widens the float, so 19.99f binds as the double nearest that float, not
            // as 19.99 exactly.
            stmt.bindDouble(8, mrp);
        }
 
        Float totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindDouble(9, totalAmount);
        }
 
        Integer caseQuantity = entity.getCaseQuantity();
        if (caseQuantity != null) {
            stmt.bindLong(10, caseQuantity);
        }
 
        Integer unitsPerCase = entity.getUnitsPerCase();
        if (unitsPerCase != null) {
            stmt.bindLong(11, unitsPerCase);
        }
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(12, quantity);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TblCartProducts entity) {
        // Binds the same values as the DatabaseStatement variant, but directly on Android's
        // SQLiteStatement; any change to the order or types above must be mirrored here.
        stmt.clearBindings();
 
        Long productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            stmt.bindLong(1, productDetailsId);
        }
 
        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(3, productName);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(5, productImage);
        }
 
        String productDescription = entity.getProductDescription();
        if (productDescription != null) {
            stmt.bindString(6, productDescription);
        }
 
        String packingSize = entity.getPackingSize();
        if (packingSize != null) {
            stmt.bindString(7, packingSize);
        }
 
        Float mrp = entity.getMrp();
        if (mrp != null) {
            stmt.bindDouble(8, mrp);
        }
 
        Float totalAmount = entity.getTotalAmount();
        if (totalAmount != null) {
            stmt.bindDouble(9, totalAmount);
        }
 
        Integer caseQuantity = entity.getCaseQuantity();
        if (caseQuantity != null) {
            stmt.bindLong(10, caseQuantity);
        }
 
        Integer unitsPerCase = entity.getUnitsPerCase();
        if (unitsPerCase != null) {
            stmt.bindLong(11, unitsPerCase);
        }
 
        Integer quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindLong(12, quantity);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, 0 for a plain query on
        // this table; a NULL key column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TblCartProducts readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+11 into the full constructor; each isNull check keeps a
        // NULL column as null instead of a default such as 0 from the typed getters.
        TblCartProducts entity = new TblCartProducts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // productDetailsId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productImage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productDescription
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packingSize
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // mrp
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // totalAmount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // caseQuantity
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // unitsPerCase
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // quantity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TblCartProducts entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, resetting fields to null
        // where the column is NULL, so the entity ends up matching the row exactly.
        entity.setProductDetailsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProductName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProductImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPackingSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getFloat narrows the stored REAL back to float, so a value written as 19.99f reads back
        // as 19.99f.
        entity.setMrp(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setTotalAmount(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setCaseQuantity(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUnitsPerCase(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setQuantity(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TblCartProducts entity, long rowId) {
        // Because the key column aliases the rowid, rowId is the key. For example, inserting with
        // a null productDetailsId into a table whose highest id is 6 normally yields rowId 7,
        // which is set on the entity and returned.
        entity.setProductDetailsId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TblCartProducts entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getProductDetailsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TblCartProducts entity) {
        // Expects a non-null entity; returns true once productDetailsId is set, either by the
        // caller or by updateKeyAfterInsert.
        return entity.getProductDetailsId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements on these entities.
        return true;
    }
    
}
