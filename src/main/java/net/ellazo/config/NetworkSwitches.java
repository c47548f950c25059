/*
 * Static switches: only the SPDY flag can change, through setSpdyEnabled; every other method
 * returns a constant and ignores its arguments.
 */
package net.ellazo.config;

import anet.channel.util.HttpUrl;

/**
 * Switches that NetworkTask reads before sending, with this app's settings: sessions are taken
 * synchronously, a request without network fails at once (no delayed retry), and requests are
 * allowed in the background, so no white list applies. SPDY is off by default: its sessions need
 * the tnet native library, which the build does not carry, so requests go over HTTP sessions.
 */
public class NetworkSwitches {
    /**
     * Volatile, so a change made on one thread is seen by threads that send later.
     */
    private static volatile boolean spdyEnabled = false;

    public static boolean isSpdyEnabled() {
        return spdyEnabled;
    }

    public static void setSpdyEnabled(boolean enabled) {
        spdyEnabled = enabled;
    }

    public static boolean isGetSessionAsyncEnable() {
        return false;
    }

    public static boolean isRequestDelayRetryForNoNetwork() {
        return false;
    }

    public static boolean isBgRequestForbidden() {
        return false;
    }

    public static int getBgForbidRequestThreshold() {
        return 60 * 1000;
    }

    /**
     * Both white-list checks answer false for every URL and biz id.
     */
    public static boolean isUrlInWhiteList(HttpUrl url) {
        return false;
    }

    public static boolean isBizInWhiteList(String bizId) {
        return false;
    }
}
