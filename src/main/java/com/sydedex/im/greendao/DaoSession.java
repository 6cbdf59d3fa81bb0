/*
 * Sets up the greenDAO session for video drafts: the constructor copies the DAO config, scopes it,
 * builds the one DAO and registers it by entity class so the session's generic entity methods
 * reach it.
 */
package com.sydedex.im.greendao;

import com.sydedex.im.db.VideoDraftEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig videoDraftEntityDaoConfig;
    private final VideoDraftEntityDao videoDraftEntityDao;

    public DaoSession(Database database, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(database);

        // Copying keeps this session's identity scope apart from the shared config held in the
        // map.
        videoDraftEntityDaoConfig = map.get(VideoDraftEntityDao.class).clone();
        videoDraftEntityDaoConfig.initIdentityScope(type);

        videoDraftEntityDao = new VideoDraftEntityDao(videoDraftEntityDaoConfig, this);

        registerDao(VideoDraftEntity.class, videoDraftEntityDao);
    }

    /**
     * Empties the cached entities, so later loads read fresh rows.
     */
    public void clear() {
        videoDraftEntityDaoConfig.clearIdentityScope();
    }

    public VideoDraftEntityDao getVideoDraftEntityDao() {
        return videoDraftEntityDao;
    }

}
