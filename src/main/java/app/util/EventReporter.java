/*
 * Sends analytics events through MobclickAgent, using the application from Utils.getApp() as
 * context. Each public method builds a fresh map of event attributes and posts it under one of
 * four event names. Ad events translate the ad config's numeric source into a readable type label.
 * Every call catches any Throwable and only prints its stack trace, so a reporting failure never
 * reaches the caller.
 */
package app.util;

import ads.model.AdConfig;
import ads.model.AggAd;

import com.zalrador.commontutil.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class EventReporter {
    private static final String AD_CLICK_EVENT = "event_ad_click";
    private static final String AD_SHOW_EVENT = "event_ad_show";
    private static final String CLICK_EVENT = "event_click";
    private static final String SHOW_EVENT = "event_show";

    /**
     * Maps an ad source code to the label sent as "ad_type". For example, source 5 yields
     * "SPLASH_GDT".
     */
    private static String adTypeName(int source) {
        switch (source) {
            case 1:
                return "NATIVE_BAIDU";
            case 2:
                return "NATIVE_GDT";
            case 3:
                return "NATIVE_TT";
            case 4:
                return "SPLASH_BAIDU";
            case 5:
                return "SPLASH_GDT";
            case 6:
                return "SPLASH_TT";
            case 7:
                return "FULL_VIDEO_GDT";
            case 8:
                return "FULL_VIDEO_TT";
            case 9:
                return "INTERACTION_TT";
            case 10:
                return "INTERACTION_GDT";
            case 11:
                return "NATIVE_GDT_EXPRESS";
            case 12:
                return "BANNER_GDT";
            case 13:
                return "BANNER_TT";
            // Codes outside 1 to 13, including 0 and negatives, report an empty type rather than
            // failing.
            default:
                return "";
        }
    }

    /**
     * Picks one of the page types 14, 15 or 16 with equal chance and passes it to
     * PageShowLimiter.onPageShow.
     */
    private static void reportRandomPageShow() {
        // The fallback of 16 is used only if choosing the random index throws.
        int pageType = 16;
        try {
            pageType = new int[]{14, 15, 16}[new Random().nextInt(3)];
        } catch (Throwable th) {
            th.printStackTrace();
        }
        PageShowLimiter.onPageShow(pageType);
    }

    /**
     * Reports a page view, with the given name stored under the "page_show" attribute.
     */
    public static void pageShow(String pageName) {
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("page_show", pageName);
            MobclickAgent.onEventObject(Utils.getApp(), SHOW_EVENT, hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void click(String clickType) {
        try {
            Map<String, Object> hashMap = new HashMap<>();
            // The click type is stored under the attribute key "music_type", whatever kind of
            // click it describes.
            hashMap.put("music_type", clickType);
            MobclickAgent.onEventObject(Utils.getApp(), CLICK_EVENT, hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Ad impression for a plain ad config, with position id, type label and page as attributes. A
     * null adConfig throws inside the try and is only logged.
     */
    public static void adShow(AdConfig adConfig, String adPage) {
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("ad_posid", adConfig.getPosId());
            hashMap.put("ad_type", adTypeName(adConfig.getSource()));
            hashMap.put("ad_page", adPage);
            MobclickAgent.onEventObject(Utils.getApp(), AD_SHOW_EVENT, hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void adClick(AdConfig adConfig, String adPage) {
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("ad_posid", adConfig.getPosId());
            hashMap.put("ad_type", adTypeName(adConfig.getSource()));
            hashMap.put("ad_page", adPage);
            MobclickAgent.onEventObject(Utils.getApp(), AD_CLICK_EVENT, hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Overload for an aggregated ad. It adds the ad's title and reads position and source from the
     * nested AdConfig, so a null config is caught and only logged.
     */
    public static void adClick(AggAd aggAd, String adPage) {
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("ad_title", aggAd.getTitle());
            hashMap.put("ad_posid", aggAd.getAdConfig().getPosId());
            hashMap.put("ad_type", adTypeName(aggAd.getAdConfig().getSource()));
            hashMap.put("ad_page", adPage);
            MobclickAgent.onEventObject(Utils.getApp(), AD_CLICK_EVENT, hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Sends the same attributes as the AggAd click overload, posted as an ad show event instead.
     */
    public static void adShow(AggAd aggAd, String adPage) {
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("ad_title", aggAd.getTitle());
            hashMap.put("ad_posid", aggAd.getAdConfig().getPosId());
            hashMap.put("ad_type", adTypeName(aggAd.getAdConfig().getSource()));
            hashMap.put("ad_page", adPage);
            MobclickAgent.onEventObject(Utils.getApp(), AD_SHOW_EVENT, hashMap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
