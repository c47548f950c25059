/*
 * Each call returns utilcode's SPUtils for the "ad_cache" file, which is separate from the default
 * store that SpUtils uses.
 */
package app.util.notify;

import com.blankj.utilcode.util.SPUtils;

/**
 * Ad bookkeeping (last request times, article ids) in its own SharedPreferences file.
 */
public final class AdCacheStore {

    private AdCacheStore() {
    }

    public static SPUtils getInstance() {
        return SPUtils.getInstance("ad_cache");
    }
}
