/*
 * Holds the database's fixed paths and settings, and copies a database file byte for byte to
 * another path. copyFile first makes sure the Zhimi folder on external storage exists, then
 * streams the source into the destination in 1024-byte chunks, logging both sizes so the copy can
 * be compared with the source.
 */
package com.cynevel.zhimihealth.DB;

import android.os.Environment;
import android.util.Log;

import com.cynevel.zhimihealth.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * DB文件拷贝帮助类
 */

public class DBFileHelper {

    public static final String DB_PATH = File.separator+"data"+
            Environment.getDataDirectory().getAbsolutePath() + File.separator
            + App.getApplication().getPackageName() + File.separator + "databases"
            + File.separator;
    public static final String DB_PATH_SD = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Zhimi"+ File.separator;// SD卡路径

    /**
     * Fixed settings for the app database: the file name, the preference key recording whether the
     * fallback location is in use, and the schema version.
     */
    public static class BaseDB {
        public static final String dbName = "zhimihealth.db"; //数据库名称

        public static final String ISTEMPDIR="tempDir"; //当前是否使用的 缓存数据库 true 是缓存数据库，false不是缓存数据库
        public static final int version = 1;//数据库版本
    }


    // 把 targetPath 处的数据库文件复制到 filePath
    public static void copyFile(String targetPath, String filePath) throws IOException {
        // Only the DB_PATH_SD folder is created here, whatever filePath is, so filePath's own
        // parent folder has to exist already or the output stream throws.
        File dirfile = new File(DBFileHelper.DB_PATH_SD);
        if (!dirfile.exists()) {
            Log.i("dblog","创建文件夹");
            dirfile.mkdirs();
        }
        InputStream myInput = null;
        OutputStream myOutput = null;
        File file = new File(targetPath);
        File SDFile = new File(filePath);
        // An unreadable source is only logged here; opening the FileInputStream below then throws
        // and ends the copy.
        if (!file.canRead()) { // 判断数据库是否可读
            Log.e("文件","数据库不可读取");
        }

        Log.i("dblog","路径:"+file+" -> "+SDFile+" 大小:"+file.length());
        myInput = new FileInputStream(file);
        myOutput = new FileOutputStream(SDFile);
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            myOutput.close();
            myInput.close();
        }
        Log.i("dblog","复制完成 大小:"+SDFile.length());
    }
}
