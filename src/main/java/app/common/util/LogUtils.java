/*
 * Debug logging gate: i and e pass messages to android.util.Log under one tag, but only after
 * setIsDebug(true). By default every call returns at once.
 */
package app.common.util;

import android.util.Log;

/**
 * The app's debug log. It writes nothing until setIsDebug(true), e.g. from the about page.
 */
public final class LogUtils {
    private static final String TAG = "WifiApp";
    private static boolean isDebug = false;

    private LogUtils() {
    }

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void i(String msg) {
        if (!isDebug) return;
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        if (!isDebug) return;
        Log.e(TAG, msg);
    }
}
