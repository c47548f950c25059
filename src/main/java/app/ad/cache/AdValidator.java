/*
 * Decides whether a cached ad can still be shown. The general rule is a 40-minute limit measured
 * from getAdTime(), and the SDK's interstitial and reward video objects are also checked through
 * their own validity state. Null ads are always invalid.
 */
package app.ad.cache;

import ads.model.AggAd;
import ad.video.AdLogger;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalrador.commontutil.util.Utils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:广告校验器
 */
public class AdValidator {

    private List<AggAd> readyAds;

    private List<AggAd> transitAds;

    private List<AggAd> usedAds;

    /**
     * Stays null when Utils.getApp() returns null.
     */
    private PackageManager packageManager = null;

    public AdValidator() {
        readyAds = new ArrayList<>();
        transitAds = new ArrayList<>();
        usedAds = new ArrayList<>();
        if (Utils.getApp() != null) {
            packageManager = Utils.getApp().getPackageManager();
        }
    }

    //查询某个包名的应用是否已经安装
    private boolean isPackageInstalled(String packagename) {
        if (TextUtils.isEmpty(packagename)) {
            return false;
        }
        PackageInfo packageInfo;
        try {
            // An unknown package or a null manager throws; the catch turns that into false.
            packageInfo = packageManager.getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    public void addUsedAd(int type, AggAd ad) {

    }

    public void clearUsedAd() {
        readyAds.clear();
        transitAds.clear();
    }

    public boolean isInterstitialAdValid(AggAd aggAd) {
        if (aggAd == null) {
            return false;
        }
        // 40 * 60 * 1000 is 2,400,000 ms; an ad loaded 41 minutes ago gives 2,460,000 and is
        // rejected.
        long delt = System.currentTimeMillis() - aggAd.getAdTime();
        if (delt > 40 * 60 * 1000) {
            return false;
        }
        Object originAd = aggAd.getOriginAd();
        // After the age check passes, the SDK interstitial's own isValid() decides; other ad
        // objects are valid.
        if (originAd instanceof UnifiedInterstitialAD) {
            return ((UnifiedInterstitialAD) aggAd.getOriginAd()).isValid();
        }
        return true;
    }

    public boolean isNativeAdValid(AggAd aggAd) {
        if (aggAd == null) {
            return false;
        }
        long delt = System.currentTimeMillis() - aggAd.getAdTime();
        // Only age matters here; an ad exactly 40 minutes old is still valid.
        return delt <= 40 * 60 * 1000;
    }

    public boolean isVideoAdValid(AggAd aggAd) {
        if (aggAd == null) {
            AdLogger.eTag("DemoAd", "视频广告已被使用");
            return false;
        }
        Object originAd = aggAd.getOriginAd();
        // SDK reward videos skip the getAdTime() limit; the shown flag and the expiry timestamp
        // decide instead, with a one-second margin: expiry 100000 and now 99500 gives 99500 <
        // 99000, which is false, so it counts as expired.
        if (originAd instanceof RewardVideoAD) {
            RewardVideoAD adData = (RewardVideoAD) aggAd.getOriginAd();
            if (adData.hasShown()) {
                return false;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            boolean valid = elapsedRealtime < adData.getExpireTimestamp() - 1000;
            if (valid) {
                return true;
            } else {
                AdLogger.eTag("DemoAd", "广点通激励视频广告已过期，请再次请求广告后进行广告展示！");
                return false;
            }
        }
        long delt = System.currentTimeMillis() - aggAd.getAdTime();
        if (delt > 40 * 60 * 1000) {
            AdLogger.eTag("DemoAd", "视频广告超过40分钟已过期，请再次请求广告后进行广告展示！");
            return false;
        }
        return true;
    }

    /**
     * Each ad is removed by equals, and ads not in the list are ignored.
     */
    public void removeTransit(List<AggAd> ads) {
        if (ads.size() > 0) {
            for (AggAd aggAd : ads) {
                transitAds.remove(aggAd);
            }
        }
    }

}
