package com.cynevel.zhimihealth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. init must be called once (App.onCreate) before any value is read or
 * written.
 */
public class PreferenceHelper {
    private static final String PREFERENCE_NAME = "zhimihealth";
    private static PreferenceHelper instance;
    private SharedPreferences mPreferences;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Uses the application context, so the long-lived helper does not hold on to an Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never set.
     */
    public String getStringValue(String key) {
        return mPreferences.getString(key, null);
    }

    public void setStringValue(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the value is stored.
        mPreferences.edit().putString(key, value).commit();
    }

    public boolean getBooleanValue(String key) {
        // Returns false when the key was never set.
        return mPreferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }
}
