/*
 * Loads one template banner ad from the ByteDance ad SDK for the configured slot and turns each
 * returned ad into an AggAd that is cached once it renders. requestAd builds a 300x250 dp slot and
 * starts the load, and the load callback either reports failure or hands the ads to renderAds.
 * renderAds tags each ad view with its AggAd and starts rendering, and the interaction callbacks
 * read that AggAd back from the view tag. The inherited state, listener and cacheJob are written
 * from these SDK callbacks.
 */
package ad.provider;

import ad.manager.AdManager;
import ad.video.AdLogger;
import ad.video.AdPrefKeys;
import ads.listener.AdRequest;
import ads.model.AdConfig;
import ads.model.AggAd;
import app.util.notify.AdCacheStore;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrador.commontutil.util.Utils;

import java.util.List;
import java.util.UUID;

/**
 * State values written here are 3 after a render succeeds and 4 after a load error, an empty
 * result or a render failure.
 */
public class BannerExpressAdRequest extends AdRequest {

    private TTAdNative adNative;

    public BannerExpressAdRequest(AdConfig adItem) {
        super(adItem);
        //Add code to get AdNative
        adNative = TTAdManagerHolder.get().createAdNative(Utils.getApp());
    }

    @Override
    public void requestAd() {
        // A cancelled request starts no load and also skips the listener's request callback at the
        // end of this method.
        if (state == STATE_CANCEL) {
            return;
        }
        AdLogger.iTag("ExampleAd", "TtBannerExpressAdRequest requestAd" + adItem.toString());
        // 创建Slot
        AdSlot adSlot = new AdSlot.Builder()
                //广告位ID
                .setCodeId(adItem.getPosId())
                .setSupportDeepLink(true)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(300, 250)
                //设置广告数量
                .setAdCount(1)
                .build();

        // The load result arrives through this listener, while listener.request at the end of this
        // method runs once this call returns, whatever the load's outcome.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                state = STATE_FAILED;
                AdLogger.eTag("ExampleAd", "请求头条banner模板广告失败:  " + adItem.getPosId() + "--error msg: -" + message + "--error code:" + code);
                if (listener != null) {
                    // The failure message is the SDK code and message joined by three dashes, so
                    // code 5 with message timeout gives 5---timeout.
                    listener.fail(adItem,code + "---" + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure with the message count = 0, so
                // renderAds never runs on an empty list.
                if (ads == null || ads.size() == 0) {
                    state = STATE_FAILED;
                    if (listener != null) {
                        listener.fail(adItem,"count = 0");
                    }
                    AdLogger.eTag("ExampleAd", "请求头条banner模板广告失败:  " + adItem.getPosId() + "--返回条数为0 -");
                    return;
                }
                AdLogger.iTag("ExampleAd", "请求头条banner模板广告成功:  " + adItem.getPosId() + "  广告条数：  " + ads.size());
                final long requestTime = System.currentTimeMillis();
                renderAds(ads, requestTime);
                AdLogger.iTag("ExampleAd", "头条banner模板:  RxBus  " + adItem.getPosId());
                // Stores the request time under a key made from the request-time prefix and the
                // slot ID, so each slot keeps only the time of its latest non-empty load.
                AdCacheStore.getInstance().put(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), requestTime);
            }
        });
        //各个平台回调
        if (listener != null) {
            listener.request(adItem);
        }
    }

    /**
     * Wraps each loaded ad in an AggAd, wires its interaction callbacks and starts rendering;
     * caching and the success callback happen later, per ad, in onRenderSuccess.
     */
    private void renderAds(List<TTNativeExpressAd> ads, long requestTime) {
        for (TTNativeExpressAd ttNativeExpressAd : ads) {
            // This changes the shared AdConfig itself, so the config passed to the listener and to
            // each AggAd carries type 1.
            adItem.setType(1);
            final AggAd adInfo = new AggAd(adItem);
            adInfo.setTitle(UUID.randomUUID().toString());
            adInfo.setDescription("");
            adInfo.setAdTime(requestTime);
            adInfo.setOriginAd(ttNativeExpressAd);
            // Without a view there is no tag, and the click, show and render-success callbacks
            // then find no AggAd and skip their work, including caching.
            if (ttNativeExpressAd.getExpressAdView() != null) {
                ttNativeExpressAd.getExpressAdView().setTag(adInfo);
            }
            //设置广告交互监听器
            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdLogger.iTag("ExampleAd", "头条banner模板广告被点击");
                    Object tag = view.getTag();
                    if (tag instanceof AggAd) {
                        final AggAd item = (AggAd) tag;
                        AdLogger.iTag("ExampleAd", "头条banner模板广告被点击" + item.getTitle());
                        AdManager.get().onAdClick(item);
                        if (item.getAdListener() != null) {
                            item.getAdListener().onAdClick();
                        }
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdLogger.iTag("ExampleAd", "头条banner模板广告展示");
                    Object tag = view.getTag();
                    if (tag instanceof AggAd) {
                        final AggAd item = (AggAd) tag;
                        AdLogger.iTag("ExampleAd", "头条banner模板广告展示" + item.getTitle());
                        AdManager.get().onAdShow(item);
                        if (item.getAdListener() != null) {
                            item.getAdListener().onAdShow();
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AdLogger.eTag("ExampleAd", "头条banner模板广告渲染失败 onRenderFail:  " + msg + " code:" + code + "  " + adItem.getPosId());
                    // Each failed render marks the whole request failed and notifies the listener,
                    // even if another ad in the batch rendered; with several ads, the state ends
                    // as whichever render callback ran last.
                    state = STATE_FAILED;
                    //渲染失败
                    if (listener != null) {
                        listener.fail(adItem,msg + "---" + code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    AdLogger.iTag("ExampleAd", "头条banner模板广告渲染成功 " + adItem.getPosId() + "--" + width + "---" + height);
                    //返回view的宽高 单位 dp
                    Object tag = view.getTag();
                    if (tag instanceof AggAd) {
                        final AggAd adInfo = (AggAd) tag;
                        // The SDK's dp sizes are truncated, not rounded: 320.9 by 50.5 is stored
                        // as 320 by 50.
                        adInfo.setWidth((int) width);
                        adInfo.setHeight((int) height);
                        cacheJob.add(adInfo);
                        AdLogger.iTag("ExampleAd", "头条banner模板广告渲染成功  mAdCacheJob.add(adInfo)");
                        // The count passed on is the number of ads loaded, not rendered, and this
                        // callback fires once for each ad that renders.
                        if (listener != null) {
                            //渲染成功
                            listener.success(adItem,ads.size());
                        }
                        state = STATE_COMPLETE;
                    }

                }
            });
            //调用render开始渲染广告
            ttNativeExpressAd.render();
        }
    }
}
