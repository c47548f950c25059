/*
 * Stores the time of each tap per page type in the default SPUtils store and compares it with the
 * time of the previous tap.
 */
package app.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Remembers when each home tile (by page type) was last tapped.
 */
public final class ClickTimeLimiter {
    private static final long THREE_MINUTES = 3 * 60 * 1000L;

    private ClickTimeLimiter() {
    }

    /**
     * True when the same page type was tapped less than 3 minutes ago. Each call records this tap.
     */
    public static boolean isClickIn3min(int pageType) {
        String key = "key_click_time_" + pageType;
        long now = System.currentTimeMillis();
        // 0 means the page type was never tapped, and the check below treats it as no recent tap.
        long last = SPUtils.getInstance().getLong(key, 0L);
        SPUtils.getInstance().put(key, now);
        // Example: taps 2 min 59 s apart give true; a third tap 3 min 1 s later gives false,
        // because each call resets the time.
        return last > 0 && now - last < THREE_MINUTES;
    }
}
