/*
 * Requests a vertical rewarded video ad for the configured position through the ad SDK and wraps a
 * loaded ad as a cached AggAd. A caller-supplied SDK listener takes over every load callback.
 * Without one, an internal listener handles the results. On failure it sets the inherited state
 * and tells the inherited listener. On success it caches the AggAd, passes show, click and close
 * events to the AggAd's video listener, reports success, marks the request complete and stores the
 * load time under the position's key.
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
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalrador.commontutil.util.Utils;

import java.util.UUID;

public class RewardVideoAdLoader extends CachedAdRequest {

    /**
     * SDK handle built from the application context in each constructor and used for every load.
     */
    private TTAdNative adNative;
    /**
     * When non-null, this listener receives the SDK callbacks in place of the internal one below.
     */
    private TTAdNative.RewardVideoAdListener rewardVideoAdListener;


    /**
     * With no SDK listener, loads go through the internal callbacks, which keep state and the
     * cache up to date.
     */
    public RewardVideoAdLoader(AdConfig adItem) {
        super(adItem);
        adNative = TTAdManagerHolder.get().createAdNative(Utils.getApp());
    }

    /**
     * Any state tracking or caching is up to the given listener, because the internal callbacks
     * are never installed while it is non-null.
     */
    public RewardVideoAdLoader(AdConfig adItem, TTAdNative.RewardVideoAdListener listener) {
        super(adItem);
        this.rewardVideoAdListener = listener;
        adNative = TTAdManagerHolder.get().createAdNative(Utils.getApp());
    }

    @Override
    public void requestAd() {
        // The slot sends an empty user id and the fixed media extra "media_extra", and asks for
        // the vertical orientation and the same sizes as the full-screen loader.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adItem.getPosId()) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")//用户id
                .setExpressViewAcceptedSize(500, 500)
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                .build();
        // A supplied listener gets the raw SDK callbacks, so no AggAd is built or cached on that
        // path.
        if (rewardVideoAdListener != null) {
            adNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
        } else {
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Failure is recorded in state first and then passed on to the listener with
                    // the SDK message.
                    state = STATE_FAILED;
                    AdLogger.eTag("AcmeAd", "请求头条激励视频广告失败:  " + adItem.getPosId() + "--error msg: -" + message + "--error code:" + code);
                    if (listener != null) {
                        listener.fail(adItem, message);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // A null ad marks the request failed and returns before anything is cached or
                    // timed.
                    if (ad == null) {
                        state = STATE_FAILED;
                        AdLogger.eTag("AcmeAd", "请求头条激励视频广告失败:  " + adItem.getPosId() + "--返回的广告为空 -");
                        return;
                    }
                    AdLogger.iTag("AcmeAd", "请求头条激励视频广告成功:  " + adItem.getPosId());

                    // This one timestamp becomes both the AggAd's time and the value stored at the
                    // end, so the two never differ.
                    long time = System.currentTimeMillis();

                    AggAd aggAd = new AggAd(adItem);
                    // The title is a fresh random UUID, so cached ads never share a title.
                    aggAd.setTitle(UUID.randomUUID().toString());
                    aggAd.setDescription("");
                    aggAd.setAdTime(time);
                    aggAd.setOriginAd(ad);
                    // The ad goes into the cache before the interaction listener is set and before
                    // success is reported.
                    cacheJob.add(aggAd);

                    // Every handler reads getVideoAdListener() at event time rather than at load
                    // time, so a listener set after caching is still reached.
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            AdLogger.iTag("AcmeAd", "头条激励视频广告成功:  onAdShow " + adItem.getPosId());
                            if (aggAd.getVideoAdListener() != null) {
                                aggAd.getVideoAdListener().onVideoAdShow(aggAd);
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AdLogger.iTag("AcmeAd", "头条激励视频广告成功:  onAdVideoBarClick " + adItem.getPosId());

                            if (aggAd.getVideoAdListener() != null) {
                                aggAd.getVideoAdListener().onVideoAdClick(aggAd);
                            }

                        }

                        @Override
                        public void onAdClose() {
                            AdLogger.iTag("AcmeAd", "头条激励视频广告成功:  onAdClose " + adItem.getPosId());
                            if (aggAd.getVideoAdListener() != null) {
                                aggAd.getVideoAdListener().onVideoAdClose();
                            }

                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoError() {

                        }

                        // Reward verification is left empty, along with completion, video error
                        // and skip, so no reward result reaches the AggAd's video listener.
                        @Override
                        public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                    });
                    if (listener != null) {
                        listener.success(adItem, 1);
                    }
                    // The state is set to complete only after the success callback has run, and
                    // just before the load time is stored.
                    state = STATE_COMPLETE;
                    // remember when this position last loaded an ad
                    AdCacheStore.getInstance().put(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), time);
                }

                // Neither caching callback does anything; readiness is judged solely by
                // onRewardVideoAdLoad.
                @Override
                public void onRewardVideoCached() {

                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {

                }
            });
        }
    }
}
