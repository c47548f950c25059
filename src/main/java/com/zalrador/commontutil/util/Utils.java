/*
 * Static forwards to utilcode: the Application it holds, the default SPUtils instance, and delayed
 * runs on the main thread.
 */
package com.zalrador.commontutil.util;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * The application, the default settings store and main-thread posting, through utilcode.
 */
public final class Utils {

    private Utils() {
    }

    public static Application getApp() {
        // Fully qualified because this class has the same simple name.
        return com.blankj.utilcode.util.Utils.getApp();
    }

    public static SPUtils getSpUtils() {
        return SPUtils.getInstance();
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis);
    }
}
