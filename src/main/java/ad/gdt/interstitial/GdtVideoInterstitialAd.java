/*
 * Requests one GDT full-screen video interstitial for the configured position and reports the
 * outcome through the inherited listener, state and cacheJob. requestAd initializes the SDK when
 * needed, requires a foreground activity, and builds the ad with a callback listener. It then
 * applies unmuted video options and minimum and maximum video durations clamped from the two
 * setters, and calls loadFullScreenAD. On receive the ad is wrapped in an AggAd, cached, reported,
 * and its request time stored. Exposure, click and close are forwarded to the AggAd's video
 * listener while the ad field is set.
 */
package ad.gdt.interstitial;

import ad.video.AdPrefKeys;
import app.util.notify.ActivityTracker;
import app.util.notify.AdCacheStore;
import ads.model.AdConfig;
import ads.model.AggAd;
import ads.listener.CachedAdRequest;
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
 * Requests a full-screen video interstitial through the GDT SDK and, on success, wraps it in an
 * AggAd added to its cacheJob.
 */
public class GdtVideoInterstitialAd extends CachedAdRequest {

    /**
     * Reassigned by each requestAd. Callbacks read the per-request holder instead, so this field
     * does not decide which instance gets cached.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * AggAd built on the latest receive; exposure, click and close are forwarded only while this
     * is non-null, and a forwarded close clears it.
     */
    private AggAd ad;

    /**
     * Seconds; the default 0 means no minimum is applied.
     */
    private int minVideoDuration;

    /**
     * Seconds; the default 0 lies outside 5 to 60, so an unset maximum becomes 60.
     */
    private int maxVideoDuration;


    public GdtVideoInterstitialAd(AdConfig adItem) {
        super(adItem);
    }

    @Override
    public void requestAd() {

        if (!GDTADManager.getInstance().isInitialized()) { // 如果未初始化，则初始化广点通SDK
            GDTAdSdk.init(Utils.getApp(), "YOUR_GDT_APP_ID");
        }
        // Without a foreground activity the request ends with no listener call and no state
        // change.
        Activity activity = ActivityTracker.getTopActivity();
        if (null == activity) {
            return;
        }

        // Each receive stores its own request's instance, not a newer one made meanwhile.
        final UnifiedInterstitialAD[] requested = new UnifiedInterstitialAD[1];
        // A local cannot be read inside its own initializer. The final one-element array is filled
        // right after construction and is read only when the callback runs.
        interstitialAD = requested[0] = new UnifiedInterstitialAD(activity, adItem.getPosId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AdLogger.iTag("AdLog", "请求广点通插屏全屏视频广告成功:  " + adItem.getPosId() + "--");

                // One timestamp feeds both the AggAd and the stored request time.
                long adTime = System.currentTimeMillis();
                ad = new AggAd(adItem);
                ad.setTitle(UUID.randomUUID().toString());
                ad.setDescription("");
                ad.setAdTime(adTime);
                ad.setOriginAd(requested[0]);

                cacheJob.add(ad);

                if (null != listener) {
                    listener.success(adItem, 1);
                }
                state = STATE_COMPLETE; // 请求成功
                // Keyed by prefix plus position id, so each position keeps its latest successful
                // request time in milliseconds.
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
                AdLogger.eTag("AdLog", "请求广点通插屏全屏视频广告失败:  " + adItem.getPosId() + "--error msg: -" + error.getErrorMsg() + "--error code:" + error.getErrorCode());
                if (null != listener) {
                    listener.fail(adItem, error.getErrorMsg());
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                AdLogger.iTag("AdLog", "广点通插屏全屏视频广告: onADExposure " + adItem.getPosId());
                // Guards cover callbacks arriving before a receive, after a close cleared the ad,
                // or with no video listener attached.
                if (null != ad && null != ad.getVideoAdListener()) {
                    ad.getVideoAdListener().onVideoAdShow(ad);
                }

            }

            @Override
            public void onADClicked() {
                AdLogger.iTag("AdLog", "广点通插屏全屏视频广告: onADClicked --" + adItem.getPosId());
                if (null != ad && null != ad.getVideoAdListener()) {
                    ad.getVideoAdListener().onVideoAdClick(ad);
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                AdLogger.iTag("AdLog", "广点通插屏全屏视频广告: onADClosed " + adItem.getPosId());
                //插屏视频回收逻辑
                if (null != ad && null != ad.getVideoAdListener()) {
                    ad.getVideoAdListener().onVideoAdClose();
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

        //设置视频的配置，如是否静音
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false) //自动播放时是否静音，false：非静音
                .build();
        interstitialAD.setVideoOption(option);
        // Any non-positive minimum becomes 0, e.g. -3 becomes 0 and 10 stays 10.
        if (this.minVideoDuration > 0) {
            interstitialAD.setMinVideoDuration(this.minVideoDuration);
        } else {
            interstitialAD.setMinVideoDuration(0);
        }
        // Maximums outside 5 to 60 seconds fall back to 60, e.g. 90 becomes 60 and 30 stays 30.
        if (this.maxVideoDuration < 5 || this.maxVideoDuration > 60) {
            interstitialAD.setMaxVideoDuration(60);
        } else {
            interstitialAD.setMaxVideoDuration(this.maxVideoDuration);
        }

        // Options and durations are set first so this full-screen load uses them.
        interstitialAD.loadFullScreenAD();

    }

    /**
     * Read only inside requestAd, so both setters must be called before it to take effect.
     */
    public void setMaxVideoDuration(int second) {
        this.maxVideoDuration = second;
    }

    public void setMinVideoDuration(int second) {
        this.minVideoDuration = second;
    }


}
