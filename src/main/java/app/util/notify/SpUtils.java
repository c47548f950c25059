/*
 * Static pass-throughs to SPUtils.getInstance(), so callers read and write the default store
 * without holding an instance. Every read and write goes to that same file, so a key written by
 * one caller is seen by all.
 */
package app.util.notify;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's settings store: the default SharedPreferences file, through utilcode's SPUtils. A key
 * never written reads as -1, false or "".
 */
public final class SpUtils {

    private SpUtils() {
    }

    public static int getInt(String key) {
        return SPUtils.getInstance().getInt(key);
    }

    public static boolean getBoolean(String key) {
        return SPUtils.getInstance().getBoolean(key);
    }

    public static String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    /**
     * Use this overload when a missing key must read as something other than the empty string.
     */
    public static String getString(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }

    public static void put(String key, int value) {
        SPUtils.getInstance().put(key, value);
    }

    public static void put(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    public static void put(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}
