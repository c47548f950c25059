/*
 * Requests a vertical full-screen video ad for the configured position through the ad SDK and
 * turns a loaded ad into a cached AggAd. When a caller supplies an SDK listener, it receives the
 * load callbacks directly. Otherwise an internal listener does the work: it updates the inherited
 * state, adds the wrapped ad to the inherited cache, and passes show, click and close events to
 * the video listener the AggAd holds. It also reports success or failure to the inherited listener
 * and stores the load time for the position.
 */
package ad.provider;

import ad.video.AdPrefKeys;
import ads.listener.CachedAdRequest;
import ads.model.AdConfig;
import ads.model.AggAd;
import ad.video.AdLogger;
import app.util.notify.AdCacheStore;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zalrador.commontutil.util.Utils;

import java.util.UUID;

public class FullScreenVideoAdLoader extends CachedAdRequest {
    /**
     * SDK handle created once per loader from the application context; every request made by this
     * loader goes through it.
     */
    private TTAdNative adNative;
    /**
     * Optional SDK listener; when non-null it replaces all of the internal handling in requestAd.
     */
    private TTAdNative.FullScreenVideoAdListener fullScreenVideoAdListener;


    /**
     * Loader that uses the internal callbacks, so each load updates state, the cache and the
     * inherited listener.
     */
    public FullScreenVideoAdLoader(AdConfig adItem) {
        super(adItem);
        adNative = TTAdManagerHolder.get().createAdNative(Utils.getApp());
    }

    /**
     * Loader that hands the SDK callbacks to the given listener; passing null gives the same
     * behaviour as the one-argument constructor.
     */
    public FullScreenVideoAdLoader(AdConfig adItem, TTAdNative.FullScreenVideoAdListener listener) {
        super(adItem);
        this.fullScreenVideoAdListener = listener;
        adNative = TTAdManagerHolder.get().createAdNative(Utils.getApp());
    }

    @Override
    public void requestAd() {
        // Asks for a vertical ad at the configured position id, with deep links allowed, a 500 by
        // 500 express view size and a 1080 by 1920 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adItem.getPosId())//广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // With a supplied listener, none of the code below runs, so state, cacheJob and the
        // inherited listener are left for that listener to handle.
        if (fullScreenVideoAdListener != null) {
            adNative.loadFullScreenVideoAd(adSlot, fullScreenVideoAdListener);
        } else {
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The request is marked failed before the listener is told, so a listener that
                    // reads state already sees the failure.
                    state = STATE_FAILED;
                    AdLogger.eTag("AcmeAd", "请求头条全屏视频广告失败:  " + adItem.getPosId() + "--error msg: -" + message + "--error code:" + code);
                    if (listener != null) {
                        listener.fail(adItem, message);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // A load callback with no ad counts as a failure and is reported with the
                    // message "count = 0".
                    if (ad == null) {
                        state = STATE_FAILED;
                        if (listener != null) {
                            listener.fail(adItem, "count = 0");
                        }
                        AdLogger.eTag("AcmeAd", "请求头条全屏视频广告失败:  " + adItem.getPosId() + "--返回的广告为空 -");
                        return;
                    }
                    AdLogger.iTag("AcmeAd", "请求头条全屏视频广告成功:  " + adItem.getPosId());
                    // One timestamp serves as both the ad's time and the stored last-load time, so
                    // the two values match exactly.
                    long time = System.currentTimeMillis();
                    AggAd aggAd = new AggAd(adItem);
                    // A random UUID gives each cached ad its own title; the description stays
                    // empty.
                    aggAd.setTitle(UUID.randomUUID().toString());
                    aggAd.setDescription("");
                    aggAd.setAdTime(time);
                    aggAd.setOriginAd(ad);
                    // The wrapped ad is cached before success is reported, so it is already in the
                    // cache when the listener hears of it.
                    cacheJob.add(aggAd);
                    // Each handler looks up the AggAd's video listener when the event fires, so a
                    // listener attached after loading still gets show, click and close events; the
                    // completion and skip events are ignored.
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            AdLogger.iTag("AcmeAd", "头条全屏视频   onAdShow:  " + adItem.getPosId());
                            if (aggAd.getVideoAdListener() != null) {
                                aggAd.getVideoAdListener().onVideoAdShow(aggAd);
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AdLogger.iTag("AcmeAd", "头条全屏视频   onAdVideoBarClick:  " + adItem.getPosId());
                            if (aggAd.getVideoAdListener() != null) {
                                aggAd.getVideoAdListener().onVideoAdClick(aggAd);
                            }
                        }

                        @Override
                        public void onAdClose() {
                            AdLogger.iTag("AcmeAd", "头条全屏视频   onAdClose:  " + adItem.getPosId());
                            if (aggAd.getVideoAdListener() != null) {
                                aggAd.getVideoAdListener().onVideoAdClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    if (listener != null) {
                        listener.success(adItem, 1);
                    }
                    // The state becomes complete only after the success callback has returned.
                    state = STATE_COMPLETE;
                    // remember when this position last loaded an ad
                    AdCacheStore.getInstance().put(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), time);
                }

                // Both caching callbacks are ignored; the ad counts as ready as soon as
                // onFullScreenVideoAdLoad has run.
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                }

                @Override
                public void onFullScreenVideoCached() {

                }

            });
        }
    }
}
