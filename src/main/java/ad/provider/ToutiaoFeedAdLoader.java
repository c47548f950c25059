/*
 * Requests one native feed ad for the position id through the SDK's TTAdNative. Each returned ad
 * is wrapped with its title and description in an AggAd, added to the inherited cacheJob at once,
 * and its first valid image is preloaded. There is no render step, so state reaches STATE_COMPLETE
 * and the listener gets success as soon as the load callback runs. The request time is saved to
 * AdCacheStore under the prefix plus the position id.
 */
package ad.provider;

import ad.video.AdPrefKeys;
import lib.image.core.ImageLoader;
import ads.model.AdConfig;
import ads.model.AggAd;
import ads.listener.AdRequest;
import ad.video.AdLogger;
import app.util.notify.AdCacheStore;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.zalrador.commontutil.util.Utils;

import java.util.List;

/**
 * 穿山甲信息流广告加载，此类用于管理FEED广告加载。
 */
public class ToutiaoFeedAdLoader extends AdRequest {

    private TTAdNative adNative;

    /**
     * 构造方法，主要用于创建广告加载器AdNative
     */
    public ToutiaoFeedAdLoader(AdConfig adItem) {
        super(adItem);
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        adNative = ttAdManager.createAdNative(Utils.getApp());
        // Besides creating the loader, the constructor asks the manager to request permissions if
        // needed, using the application context.
        ttAdManager.requestPermissionIfNecessary(Utils.getApp());
    }

    /**
     * 开始请求广告
     */
    @Override
    public void requestAd() {
        if (state == STATE_CANCEL) {
            return;
        }

        //创建信息流广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adItem.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();

        //请求信息流广告
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors set state to 4 and report fail as code---message.
                state=4;
                AdLogger.eTag("SampleAd", "请求头条广告失败:  " + adItem.getPosId() + "---" + message);
                if (listener != null) {
                    listener.fail(adItem, code + "---" + message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.size() == 0) {
                    // A null or empty list sets state to 4 but is reported as success with a count
                    // of 0, not as fail.
                    state=4;
                    if (listener != null) {
                        listener.success(adItem, 0);
                    }
                    return;
                }
                AdLogger.iTag("SampleAd", "请求头条广告成功:  " + adItem.getPosId() + "  广告条数：  " + ads.size());
                long time = System.currentTimeMillis();
                //填充广告素材
                for (TTFeedAd ad : ads) {
                    AggAd info = new AggAd(adItem);
                    info.setTitle(ad.getTitle());
                    info.setDescription(ad.getDescription());
                    // Every ad in one response shares the same time stamp, and that stamp is also
                    // stored in AdCacheStore below.
                    info.setAdTime(time);
                    info.setOriginAd(ad);
                    cacheJob.add(info);
                    //预加载广告图片
                    if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                        // Only the first image is preloaded, and only when it is non-null and
                        // valid.
                        TTImage image = ad.getImageList().get(0);
                        if (image != null && image.isValid()) {
                            ImageLoader.with(Utils.getApp()).load(image.getImageUrl()).preload();
                        }
                    }
                    AdLogger.iTag("SampleAd", "头条广告getImageMode:   " + ad.getImageMode());
                }
                // Completion and the stored time are set before the listener hears success with
                // the full count of ads.
                state = STATE_COMPLETE;
                AdCacheStore.getInstance().put(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), time);
                if (listener != null) {
                    listener.success(adItem, ads.size());
                }
            }
        });
        // request is reported after the load call is issued, for every call that is not cancelled.
        if (listener != null) {
            listener.request(adItem);
        }
    }
}
