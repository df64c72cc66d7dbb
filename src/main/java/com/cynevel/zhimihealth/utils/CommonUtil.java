package com.cynevel.zhimihealth.utils;

import android.content.Context;
import android.content.res.Resources;

public class CommonUtil {

    /**
     * True when the string is neither null nor "".
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * dp 转 px, rounded to the nearest pixel (negative values too).
     */
    public static int dip2px(Context context, float dpValue) {
        // Example: at density 2.75, 10 dp gives 27.5, rounded to 28 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /**
     * 屏幕宽度 in pixels, from the system display metrics.
     */
    public static int getScreenWidth() {
        // Uses the system resources, not an app context, so it reports the whole display's width.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
