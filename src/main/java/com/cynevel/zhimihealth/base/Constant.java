/*
 * Holds app-wide constants (event codes, preference keys, device type codes, a protocol header)
 * and a static list of weakly held activities. Activities are added with attachActivity and
 * removed with detachActivity. backToMain, finishActivity and finishLastActivity finish activities
 * and drop their entries. Weak references let finished activities be garbage collected, and
 * entries whose activity is gone are skipped.
 */
package com.cynevel.zhimihealth.base;

import android.app.Activity;
import android.util.Log;

import com.cynevel.zhimihealth.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Constant {

    public static final int EVENTBUS_POWER_CHANGE = 101;
    public static final int EVENTBUS_RUNNINGMODE = 102;
    public static final int EVENTBUS_ERROR = 103;

    public static final int EVENTBUS_DATA = 104;
    public static final int EVENTBUS_TICKER = 105;

    public static final String kFirstBind = "FirstBind";

    public static final String kMode = "autoMode";
    public static final String kSetting = "setting";
    public static final String kDeviceList = "DeviceList";

    public static final int kTypeAC4 = 0x65;
    public static final int kTypeValve = 0x66;
    public static final int kTypePump = 0x67;

    public static final int kTypeOutput4 = 0x68;
    public static final int kTypeLight = 0x69;
    /**
     * 协议头
     */
    public static final byte[] kProtocolHeader = {(byte) 0xA5, (byte) 0xA5, (byte) 0x5A, (byte) 0x5A};


    //管理所有的activity在一个arrayList中
    private static ArrayList<WeakReference<Activity>> activityStack = new ArrayList();


    /**
     * 退出程序
     */
    public static void exitApplication() {
        finishActivity();
    }

    /**
     * 从栈中移除activity
     */
    public static void detachActivity(Activity activity) {
        // WeakReference 不重写 equals，需按引用的 activity 查找
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            WeakReference<Activity> activityWeakReference = activityStack.get(i);
            if (activityWeakReference != null && activityWeakReference.get() == activity) {
                activityStack.remove(i);
            }
        }
    }

    /**
     * 返回到首页
     */
    public static void backToMain() {
        // Walks from the end down to index 1, so index 0 is never examined. Removing at i while
        // counting down leaves lower indices valid. Example: [Main, A, B] finishes B, then A, and
        // leaves [Main].
        for (int i = activityStack.size() - 1; i > 0; i--) {
            WeakReference<Activity> activityWeakReference = activityStack.get(i);

            if (activityWeakReference != null && activityWeakReference.get() != null) {
                if (!(activityWeakReference.get() instanceof MainActivity)) {
                    Log.i("stack remove", activityWeakReference.get().toString());

                    activityWeakReference.get().finish();
                    activityStack.remove(i);

                }
            }
        }
    }

    /**
     * 关闭所有activity
     */
    public static void finishActivity() {

        // Cleared entries are skipped, but clear() afterwards drops them along with the rest.
        for (WeakReference<Activity> activityWeakReference : activityStack) {
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 关闭最后几个activity
     */
    public static void finishLastActivity(int count) {
        if (activityStack == null) {
            return;
        }

        int cnt = 0;
        // Entries are removed after the loop. remove(Object) matches by identity, since
        // WeakReference keeps Object.equals. Example: five live activities with count 2 finish
        // indices 4 and 3. Cleared entries are neither counted nor removed. When count is 0 or
        // negative, ++cnt never equals it, so every live activity is finished.
        ArrayList<WeakReference<Activity>> needToRemove = new ArrayList();

        int size = activityStack.size();
        for (int index = size - 1; index >= 0; index--) {
            WeakReference<Activity> activityWeakReference = activityStack.get(index);
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                activityWeakReference.get().finish();
                needToRemove.add(activityWeakReference);

                if (++cnt == count) {
                    break;
                }
            }
        }

        for (WeakReference<Activity> weakReference : needToRemove) {
            activityStack.remove(weakReference);
        }
        needToRemove.clear();
    }

    /**
     * 将当前的activity放入stack中
     */
    public static void attachActivity(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference(activity);

        // WeakReference does not override equals, so the stack is searched by the activity it holds.
        int position = -1;
        // The whole list is scanned with no early exit. The new reference is only added when the
        // activity is not already present, so repeated calls add no duplicates.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i).get() == activity) {
                position = i;
            }
        }
        if (position == -1) {
            activityStack.add(activityWeakReference);
        }
    }
}
