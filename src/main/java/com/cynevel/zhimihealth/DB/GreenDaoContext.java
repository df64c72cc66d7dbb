/*
 * Wraps the application context so that greenDAO's open helper creates and opens its database in a
 * zhimi folder inside the public Documents directory instead of the app's private databases
 * folder. getDatabasePath builds that folder, creates an empty database file if needed and returns
 * it, and both openOrCreateDatabase overrides open whatever it returns. If external storage is not
 * mounted it returns null, and if the file cannot be created it falls back to the default path.
 */
package com.cynevel.zhimihealth.DB;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.cynevel.zhimihealth.App;

import java.io.File;
import java.io.IOException;

/**
 * dbs 放置到外部 documents
 * 增加此context 来 指定数据库目录位置
 */

public class GreenDaoContext extends ContextWrapper {

    private Context mContext;

    public GreenDaoContext() {
        super(App.getApplication());
        mContext = App.getApplication();
    }

    /**
     * *得到 /sdcard/Documents 目录
     */
    public static String getDocumentDirs() {
        File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.toString();
    }

    //递归创建文件夹
    public static boolean makeDir(File dir) {
        // Creates missing parents first, outermost first: for Documents/zhimi with Documents
        // absent it makes Documents, then zhimi. It returns false when dir already existed, so
        // false does not by itself mean failure.
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        if (dir.exists()) {
            return false;
        } else
            return dir.mkdir();
    }

    /**
     * Resolves name to Documents/zhimi/name, creating the folder and an empty file as needed; the
     * SQLite open calls below use this path.
     */
    @Override
    public File getDatabasePath(String name) {
        String state= Environment.getExternalStorageState();
        if(!Environment.MEDIA_MOUNTED.equals(state)){
            Log.e("test", "SD卡不存在，请加载SD卡");
            return null;
        }
        String dbDir = GreenDaoContext.getDocumentDirs() + File.separatorChar + "zhimi";//数据库所在目录
        File dbDirFile = new File(dbDir);
        // The result is not used; false also comes back when the folder already exists.
        Boolean isDirSuccess = makeDir(dbDirFile);

        String dbPath = dbDirFile.getAbsolutePath();
        String dbFileStr = dbPath + "/" + name;//数据库路径

        File dirFile = new File(dbPath);
        if (!dirFile.exists()) dirFile.mkdirs();
        File dbFile = new File(dbFileStr);
        Log.e("test", "getDatabasePath: db文件已经存在了吗？" + dbFile.exists());
        boolean isFileCreateSuccess = false;
        // SQLite treats an empty file as a new database, so pre-creating it does not break the
        // first open.
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isFileCreateSuccess = true;
        }
        if (isFileCreateSuccess) {
            return dbFile;
        } else {
            // Reached only when createNewFile failed or threw; the app's private databases path is
            // used instead.
            return super.getDatabasePath(name);
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Opens the file chosen by getDatabasePath; mode and factory are not passed on.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
