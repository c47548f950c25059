/*
 * Stores the current time under a key per page type in the default SPUtils store, overwriting the
 * previous show time.
 */
package app.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Records when a page type was last shown.
 */
public final class PageShowLimiter {

    private PageShowLimiter() {
    }

    public static void onPageShow(int pageType) {
        SPUtils.getInstance().put("key_page_show_time_" + pageType, System.currentTimeMillis());
    }
}
