package net.ellazo.config;

import anet.channel.util.HttpUrl;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Switches that NetworkTask reads before sending. SPDY is off by default: its sessions need the
 * tnet native library, which the build does not carry, so requests go over HTTP sessions.
 */
public class NetworkSwitches {
    private static volatile boolean spdyEnabled = false;
    private static volatile boolean getSessionAsyncEnable = false;
    private static volatile boolean requestDelayRetryForNoNetwork = false;
    private static volatile boolean bgRequestForbidden = false;
    private static volatile int bgForbidRequestThreshold = 60 * 1000;
    /** Hosts and biz ids that may still send while background requests are forbidden. */
    private static final Set<String> hostWhiteList = new CopyOnWriteArraySet<>();
    private static final Set<String> bizWhiteList = new CopyOnWriteArraySet<>();

    public static boolean isSpdyEnabled() {
        return spdyEnabled;
    }

    public static void setSpdyEnabled(boolean enabled) {
        spdyEnabled = enabled;
    }

    public static boolean isGetSessionAsyncEnable() {
        return getSessionAsyncEnable;
    }

    public static void setGetSessionAsyncEnable(boolean enabled) {
        getSessionAsyncEnable = enabled;
    }

    public static boolean isRequestDelayRetryForNoNetwork() {
        return requestDelayRetryForNoNetwork;
    }

    public static void setRequestDelayRetryForNoNetwork(boolean enabled) {
        requestDelayRetryForNoNetwork = enabled;
    }

    public static boolean isBgRequestForbidden() {
        return bgRequestForbidden;
    }

    /**
     * Forbids requests once the app has been in the background longer than thresholdMs, except
     * for the white-listed hosts and biz ids.
     */
    public static void setBgRequestForbidden(boolean forbidden, int thresholdMs, Set<String> hosts, Set<String> bizIds) {
        bgRequestForbidden = forbidden;
        bgForbidRequestThreshold = thresholdMs;
        hostWhiteList.clear();
        hostWhiteList.addAll(hosts);
        bizWhiteList.clear();
        bizWhiteList.addAll(bizIds);
    }

    public static int getBgForbidRequestThreshold() {
        return bgForbidRequestThreshold;
    }

    public static boolean isUrlInWhiteList(HttpUrl url) {
        return url != null && hostWhiteList.contains(url.host());
    }

    public static boolean isBizInWhiteList(String bizId) {
        return bizId != null && bizWhiteList.contains(bizId);
    }
}
