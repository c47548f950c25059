/*
 * Loads one GDT rewarded video ad for an ad slot, using the current top activity, and caches it as
 * an AggAd whose origin is the loaded RewardVideoAD. requestAd initialises the SDK if needed and
 * starts loading, and the anonymous listener then fills the inherited cacheJob, state and listener
 * on success or failure. Show, click and close events from the SDK are forwarded to the video ad
 * listener attached to currentAd, which the load callback sets and the close callback may clear.
 */
package ad.gdt.interstitial;

import ad.video.AdPrefKeys;
import ads.listener.CachedAdRequest;
import ads.model.AdConfig;
import ads.model.AggAd;
import ad.video.AdLogger;
import app.util.notify.ActivityTracker;
import app.util.notify.AdCacheStore;

import android.app.Activity;

import com.zalrador.commontutil.util.Utils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.UUID;

/**
 * 广点通激励视频请求
 */
public class RewardVideoAdRequest extends CachedAdRequest {
    /**
     * The latest request's ad; each requestAd replaces it. onADLoad stores its own request's
     * instance as the cached ad's origin.
     */
    private RewardVideoAD rewardVideoAd;

    /**
     * Holds the ad created by the most recent onADLoad; show, click and close events are forwarded
     * through it, so a later load changes where those events go.
     */
    private AggAd currentAd;


    public RewardVideoAdRequest(AdConfig adItem) {
        super(adItem);
    }

    @Override
    public void requestAd() {

        if (!GDTADManager.getInstance().isInitialized()) {
            GDTAdSdk.init(Utils.getApp(), "YOUR_GDT_APP_ID");
        }

        Activity topActivity = ActivityTracker.getTopActivity();
        // Without a top activity the method returns with no state change and no listener callback,
        // so a caller waiting on the listener hears nothing.
        if (topActivity == null)
            return;


        // The one-element array lets the listener reach the ad being constructed, because an
        // anonymous class cannot read a local variable inside that variable's own initialiser.
        final RewardVideoAD[] requested = new RewardVideoAD[1];
        rewardVideoAd = requested[0] = new RewardVideoAD(topActivity, adItem.getPosId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                AdLogger.iTag("AppAd", "请求广点通激励视频广告成功:  " + adItem.getPosId());
                long currentTime = System.currentTimeMillis();

                currentAd = new AggAd(adItem);
                // A random UUID as title gives each cached ad a distinct title, since nothing from
                // the SDK is copied into it.
                currentAd.setTitle(UUID.randomUUID().toString());
                currentAd.setDescription("");
                //设置广告加载的时间
                currentAd.setAdTime(currentTime);
                currentAd.setOriginAd(requested[0]);
                cacheJob.add(currentAd);

                if (listener != null) {
                    // The listener is notified before state becomes STATE_COMPLETE, so code it
                    // runs still sees the earlier state.
                    listener.success(adItem, 1);
                }
                state = STATE_COMPLETE;
                //记录完成广告缓存的时间
                AdCacheStore.getInstance().put(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), currentTime);
            }


            @Override
            public void onADShow() {
                AdLogger.iTag("AppAd", "广点通激励视频广告: onADShow " + adItem.getPosId());
                //广告实际公布给外部去展示了,回调视频开始播放
                if (currentAd != null && currentAd.getVideoAdListener() != null) {
                    currentAd.getVideoAdListener().onVideoAdShow(currentAd);
                }
            }

            @Override
            public void onADExpose() {
                AdLogger.iTag("AppAd", "广点通激励视频广告: onADExpose " + adItem.getPosId());
            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onADClick() {
                AdLogger.iTag("AppAd", "广点通激励视频广告: onADClicked " + adItem.getPosId());
                if (currentAd != null && currentAd.getVideoAdListener() != null) {
                    currentAd.getVideoAdListener().onVideoAdClick(currentAd);
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADClose() {
                AdLogger.iTag("AppAd", "广点通激励视频广告: onADClosed " + adItem.getPosId());
                if (currentAd != null && currentAd.getVideoAdListener() != null) {
                    currentAd.getVideoAdListener().onVideoAdClose();
                    // currentAd is cleared only when a video listener was set; otherwise the
                    // reference stays until the next load replaces it.
                    currentAd = null;
                }

            }

            @Override
            public void onError(AdError error) {
                state = STATE_FAILED;
                AdLogger.eTag("AppAd", "请求广点通插屏全屏视频广告失败:  " + adItem.getPosId() + "--" + "error msg: -" + error.getErrorMsg() + "--" + "error code:" + error.getErrorCode());
                if (listener != null) {
                    listener.fail(adItem, error.getErrorMsg());
                }
            }
        });
        rewardVideoAd.loadAD();


    }
}
