/*
 * Stores the Application in a static field for getApplication, then sets up preferences, the
 * database and BLE in onCreate, in that order.
 */
package com.cynevel.zhimihealth;

import android.app.Application;

import com.cynevel.zhimihealth.DB.GreenDaoHelper;
import com.cynevel.zhimihealth.utils.BlePresenter;
import com.cynevel.zhimihealth.utils.PreferenceHelper;

public class App extends Application {
    private static App mApplication;

    public static App getApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        PreferenceHelper.getInstance().init(this);
        // 数据库放到外部目录，失败时退回默认目录
        GreenDaoHelper.getInstance().initDbWithExternal(this);
        BlePresenter.bleInit(this);
    }
}
