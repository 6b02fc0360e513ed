/*
 * Opens the local greenDAO database once and shares one DaoSession with every caller; CourseDaoDB
 * reaches its DAO through getInstance().getDaoSession().
 */
package fenlatro.oep.db;

import org.xutils.x;

import fenlatro.oep.greendao.DaoMaster;
import fenlatro.oep.greendao.DaoSession;

/**
 * Singleton holding the greenDAO session of the local database "oep.db". The database is opened
 * on the application context (x.app()) the first time getInstance is called.
 */
public class DbManager {
    private static final String DB_NAME = "oep.db";
    private static volatile DbManager instance = null;

    private final DaoSession daoSession;

    private DbManager() {
        // DevOpenHelper drops and recreates all tables when the schema version changes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(x.app(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DbManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from opening the database twice.
        // volatile makes the finished instance visible to other threads.
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
