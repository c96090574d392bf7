/*
 * Builds one greenDAO session over a single Database. The constructor copies each DAO's shared
 * config and gives the copy its own identity scope. It then creates the three DAOs on those copies
 * and registers each under its entity class, so the session's generic entity methods can find it.
 * The configs are kept as fields so clear() can empty the same identity caches the DAOs use, and
 * the getters hand out the DAOs built here.
 */
package com.bratanor.greendaodb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAOs of all entities.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tblLocationMasterDaoConfig;
    private final DaoConfig tblStockProductsDaoConfig;
    private final DaoConfig tblCartProductsDaoConfig;

    private final TblLocationMasterDao tblLocationMasterDao;
    private final TblStockProductsDao tblStockProductsDao;
    private final TblCartProductsDao tblCartProductsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the three DAO classes, otherwise get returns null
        // and clone throws NullPointerException; cloning keeps this session's identity scope apart
        // from other sessions built from the same map.
        tblLocationMasterDaoConfig = daoConfigMap.get(TblLocationMasterDao.class).clone();
        tblLocationMasterDaoConfig.initIdentityScope(type);

        tblStockProductsDaoConfig = daoConfigMap.get(TblStockProductsDao.class).clone();
        tblStockProductsDaoConfig.initIdentityScope(type);

        tblCartProductsDaoConfig = daoConfigMap.get(TblCartProductsDao.class).clone();
        tblCartProductsDaoConfig.initIdentityScope(type);

        tblLocationMasterDao = new TblLocationMasterDao(tblLocationMasterDaoConfig, this);
        tblStockProductsDao = new TblStockProductsDao(tblStockProductsDaoConfig, this);
        tblCartProductsDao = new TblCartProductsDao(tblCartProductsDaoConfig, this);

        registerDao(TblLocationMaster.class, tblLocationMasterDao);
        registerDao(TblStockProducts.class, tblStockProductsDao);
        registerDao(TblCartProducts.class, tblCartProductsDao);
    }
    
    /**
     * Empties each identity scope, so later loads build new entity objects instead of returning
     * cached ones; entities already handed out keep their current field values.
     */
    public void clear() {
        tblLocationMasterDaoConfig.clearIdentityScope();
        tblStockProductsDaoConfig.clearIdentityScope();
        tblCartProductsDaoConfig.clearIdentityScope();
    }

    public TblCartProductsDao getTblCartProductsDao() {
        return tblCartProductsDao;
    }

    public TblLocationMasterDao getTblLocationMasterDao() {
        return tblLocationMasterDao;
    }

    public TblStockProductsDao getTblStockProductsDao() {
        return tblStockProductsDao;
    }

}
