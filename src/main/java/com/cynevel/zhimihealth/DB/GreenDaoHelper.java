/*
 * Lazily created holder of the app's single greenDAO DaoSession and AsyncSession. One of the two
 * init methods has to run before the getters are used: initDb opens the database in the default
 * location, while initDbWithExternal tries the external location through GreenDaoContext and falls
 * back to initDb on any exception, recording the fallback in preferences. Until an init method
 * runs, both getters return null.
 */
package com.cynevel.zhimihealth.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cynevel.zhimihealth.model.DaoMaster;
import com.cynevel.zhimihealth.model.DaoSession;
import com.cynevel.zhimihealth.utils.PreferenceHelper;

import org.greenrobot.greendao.async.AsyncSession;

public class GreenDaoHelper {
    private static volatile GreenDaoHelper singleton = null;
    private DaoSession daoSession;
    private AsyncSession asyncSession;
    private Context mContext;

    public static GreenDaoHelper getInstance() {
        if (singleton == null) {
            singleton = new GreenDaoHelper();
        }
        return singleton;
    }

    // 默认cache目录
    public void initDb(Context mContext) {
        this.mContext = mContext;
        // Uses the plain context, so the default database folder is chosen; asyncSession is not
        // set here, only by initDbWithExternal.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(mContext, DBFileHelper.BaseDB.dbName);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    // 数据库放到外部目录，失败时退回默认目录
    public boolean initDbWithExternal(Context mContext) {
        this.mContext = mContext;
        GreenDaoContext greenDaoContext = new GreenDaoContext();
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(greenDaoContext, DBFileHelper.BaseDB.dbName, null);

        boolean useExternalDB = false;
        // Any exception while opening the external database switches to the default location and
        // sets ISTEMPDIR to true; the method returns true only when the external database opened.
        try {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            asyncSession = daoSession.startAsyncSession();
            useExternalDB = true;
        } catch (Exception e) {
            // 使用默认cache 目录
            PreferenceHelper.getInstance().setBooleanValue(DBFileHelper.BaseDB.ISTEMPDIR, true);
            initDb(mContext);
            asyncSession = daoSession.startAsyncSession();

            useExternalDB = false;
        }
        return useExternalDB;
    }

    public DaoSession getDaosession() {
        return daoSession;
    }

    public AsyncSession getAsyncSession() {
        return asyncSession;
    }

    /**
     * Clears cached entities and closes the database, but the fields still hold the old session,
     * so an init method has to run again before further database use.
     */
    public void destoryDB() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession.getDatabase().close();
        }
    }
}
