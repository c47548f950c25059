/*
 * Logging helper gated by a static flag; only eTag writes anything, through android.util.Log.e.
 */
package ad.video;

import android.util.Log;

public final class AdLogger {
    /**
     * Public and mutable, so setting it false also silences eTag.
     */
    public static boolean enabled = true;

    // 不输出日志
    public static void dTag(String tag, String str) {
        if (!enabled) return;
    }

    // 不输出日志
    public static void iTag(String tag, String str) {
        if (!enabled) return;
    }

    public static void eTag(String tag, String str) {
        if (!enabled) return;
        Log.e(tag, str);
    }
}
