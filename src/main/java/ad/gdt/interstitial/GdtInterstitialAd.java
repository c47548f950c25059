/*
 * Requests one GDT unified interstitial for the configured position and reports the outcome
 * through the inherited listener, state and cacheJob. requestAd initializes the SDK when needed,
 * requires a foreground activity, builds the ad with a callback listener, applies video options
 * and then loads. On receive the ad is wrapped in an AggAd, cached, reported as success, and its
 * request time stored. On no-ad the state becomes failed and the listener is told. Exposure, click
 * and close are forwarded to the AggAd's video listener while the ad field is set.
 */
package ad.gdt.interstitial;

import ad.video.AdPrefKeys;
import app.util.notify.ActivityTracker;
import app.util.notify.AdCacheStore;
import ads.model.AdConfig;
import ads.model.AggAd;
import ads.listener.AdRequest;
import ad.video.AdConfigHelper;
import ad.video.AdLogger;

import android.app.Activity;

import com.zalrador.commontutil.util.Utils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.UUID;

/**
 * Requests a regular interstitial through the GDT SDK; on success the wrapped AggAd goes into
 * its cacheJob.
 */
public class GdtInterstitialAd extends AdRequest {

    /**
     * Reassigned by each requestAd call; onADReceive stores whatever this field holds at callback
     * time as the AggAd's origin ad.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * AggAd built on the latest receive; exposure, click and close are forwarded only while this
     * is non-null, and a forwarded close clears it.
     */
    private AggAd ad;

    public GdtInterstitialAd(AdConfig adItem) {
        super(adItem);
    }

    @Override
    public void requestAd() {

        // The manager's flag lets repeated requests skip initialization once the SDK is up.
        if (!GDTADManager.getInstance().isInitialized()) { // 如果未初始化，则初始化广点通SDK
            GDTAdSdk.init(Utils.getApp(), "YOUR_GDT_APP_ID");
        }
        Activity activity = ActivityTracker.getTopActivity();
        // Without a foreground activity the request ends with no listener call and no state
        // change.
        if (null == activity) {
            return;
        }

        interstitialAD = new UnifiedInterstitialAD(activity, adItem.getPosId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AdLogger.iTag("AdLog", "请求广点通插屏广告成功:  " + adItem.getPosId() + "--");

                // One timestamp feeds both the AggAd and the stored request time, so the two
                // always match.
                long adTime = System.currentTimeMillis();
                ad = new AggAd(adItem);
                // A random UUID gives each cached AggAd a distinct title.
                ad.setTitle(UUID.randomUUID().toString());
                ad.setDescription("");
                ad.setAdTime(adTime);
                ad.setOriginAd(interstitialAD);

                cacheJob.add(ad);

                if (null != listener) {
                    // Reports a count of 1, since one interstitial is loaded per request.
                    listener.success(adItem, 1);
                }
                state = STATE_COMPLETE; // 请求成功
                // Keyed by prefix plus position id, so each position keeps only its latest
                // successful request time in milliseconds.
                AdCacheStore.getInstance().put(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), adTime);
            }

            /**
             * 广告视频素材加载完毕
             */
            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError error) {
                state = STATE_FAILED; // 请求失败
                AdLogger.eTag("AdLog", "请求广点通插屏广告失败:  " + adItem.getPosId() + "--error msg: -" + error.getErrorMsg() + "--error code:" + error.getErrorCode());
                if (null != listener) {
                    listener.fail(adItem, error.getErrorMsg());
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                AdLogger.iTag("AdLog", "广点通插屏广告: onADExposure " + adItem.getPosId());
                // Guards cover callbacks arriving before a receive, after a close cleared the ad,
                // or with no video listener attached.
                if (null != ad && null != ad.getVideoAdListener()) {
                    ad.getVideoAdListener().onVideoAdShow(ad);
                }

            }

            @Override
            public void onADClicked() {
                AdLogger.iTag("AdLog", "广点通插屏广告: onADClicked --" + adItem.getPosId());
                if (null != ad && null != ad.getVideoAdListener()) {
                    ad.getVideoAdListener().onVideoAdClick(ad);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                AdLogger.iTag("AdLog", "广点通插屏广告: onADClosed " + adItem.getPosId());
                //插屏视频回收逻辑
                if (null != ad && null != ad.getVideoAdListener()) {
                    ad.getVideoAdListener().onVideoAdClose();
                    // After clearing, later callbacks from this instance are no longer forwarded.
                    ad = null;
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });

        //设置视频的配置和播放策略
        configureVideoOptions();
        // Options are applied before loadAD so this load uses them.
        interstitialAD.loadAD();

    }

    private void configureVideoOptions() {
        VideoOption option = new VideoOption.Builder().build();
        interstitialAD.setVideoOption(option);
        interstitialAD.setVideoPlayPolicy(AdConfigHelper.getVideoPlayPolicy());
    }
}
