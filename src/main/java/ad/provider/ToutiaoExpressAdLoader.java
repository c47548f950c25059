/*
 * Requests one template feed ad for the configured position id through the SDK's TTAdNative, then
 * renders each returned ad and passes the rendered ads to the inherited cacheJob. requestAd builds
 * an AdSlot with a width in dp, issues the load and tells the inherited listener about the
 * request. The load callback either sets state to 4 and reports fail, or hands the ads to cacheAds
 * and records the request time in AdCacheStore. The inherited state is checked for STATE_CANCEL
 * before any request and set to STATE_COMPLETE once an ad renders.
 */
package ad.provider;

import ad.video.AdPrefKeys;
import ad.manager.AdManager;
import ads.model.AdConfig;
import ads.model.AggAd;
import ads.listener.AdRequest;
import ad.video.AdLogger;
import app.util.notify.AdCacheStore;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrador.commontutil.util.Utils;

import java.util.List;
import java.util.UUID;

/**
 * 穿山甲模版广告加载,此类用于管理FEED模板广告加载。
 */
public class ToutiaoExpressAdLoader extends AdRequest {

    /**
     * Created once in the constructor from the shared TTAdManager and reused by every requestAd
     * call.
     */
    private TTAdNative adNative;
    public ToutiaoExpressAdLoader(AdConfig adInfo) {
        super(adInfo);
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        adNative = ttAdManager.createAdNative(Utils.getApp());
    }


    /**
     * Wraps each ad in an AggAd, tags its express view with it and starts rendering. Ads enter
     * cacheJob only in onRenderSuccess, so an ad that never renders is never cached.
     */
    private void cacheAds(List<TTNativeExpressAd> ads, long time) {
        for (TTNativeExpressAd ad : ads) {
            AggAd info = new AggAd(adItem);
            // The title is a random UUID so each wrapper gets a distinct string; the click and
            // show logs print it to tell ads apart.
            info.setTitle(UUID.randomUUID().toString());
            info.setDescription("");
            info.setAdTime(time);
            info.setOriginAd(ad);
            // The callbacks below find the wrapper through view.getTag(); an ad whose view was
            // null here gets no tag, and a callback whose view has no AggAd tag only logs.
            if (ad.getExpressAdView() != null) {
                ad.getExpressAdView().setTag(info);
            }
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdLogger.iTag("SampleAd", "头条模板广告被点击");
                    Object tag = view.getTag();
                    // A click goes first to AdManager and then to the per-ad listener, if one was
                    // attached.
                    if (tag instanceof AggAd) {
                        AggAd adInfo = (AggAd) tag;
                        AdLogger.iTag("SampleAd", "头条模板广告被点击" + adInfo.getTitle());
                        AdManager.get().onAdClick(adInfo);
                        if (adInfo.getAdListener() != null) {
                            adInfo.getAdListener().onAdClick();
                        }
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdLogger.iTag("SampleAd", "头条模板广告展示");
                    Object tag = view.getTag();
                    if (tag instanceof AggAd) {
                        AggAd adInfo = (AggAd) tag;
                        AdLogger.iTag("SampleAd", "头条模板广告展示" + adInfo.getTitle());
                        AdManager.get().onAdShow(adInfo);
                        if (adInfo.getAdListener() != null) {
                            adInfo.getAdListener().onAdShow();
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AdLogger.eTag("SampleAd", "头条模板广告渲染失败 onRenderFail: " + " " + msg + " code:" + code + "  " + adItem.getPosId());
                    // A render failure sets state to 4, the same value used for load errors, and
                    // reports fail with the message and code joined by ---; the ad is not cached.
                    state=4;
                    if (listener != null) {
                        listener.fail(adItem, msg + "---" + code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    AdLogger.iTag("SampleAd", "头条模板广告渲染成功 " + adItem.getPosId() + "--" + width + "---" + height);
                    Object tag = view.getTag();
                    if (tag instanceof AggAd) {
                        AggAd adInfo = (AggAd) tag;
                        adInfo.setWidth((int) width);
                        adInfo.setHeight((int) height);
                        // Rendered sizes are truncated to int before caching, e.g. 348.6 by 120.9
                        // becomes 348 by 120.
                        cacheJob.add(adInfo);
                        AdLogger.iTag("SampleAd", "头条模板广告渲染成功  mAdCacheJob.add(adInfo)");
                        if (listener != null) {
                            // The count passed is the size of the whole list given to cacheAds,
                            // and success fires once for each ad that renders.
                            listener.success(adItem, ads.size());
                        }
                        state = STATE_COMPLETE;
                    }
                }
            });
            // render() is called after the listener is set, so the render callbacks reach it.
            ad.render();
        }
    }

    @Override
    public void requestAd() {
        // A cancelled loader returns before touching the SDK or the listener.
        if (state == STATE_CANCEL) {
            return;
        }
        AdLogger.iTag("SampleAd", "ToutiaoExpressAdRequest requestAd" + adItem.toString());
        //创建信息流广告请求参数AdSlot
        //个性化模版广告需要传入期望广告view的宽、高，单位dp
        int widthDpDefault;
        // A positive expressAdWidth wins. Otherwise the screen width in dp minus 12 is used, e.g.
        // 1080 px at density 3 gives 360 dp and so 348. A non-positive result or any exception
        // falls back to 350.
        if(expressAdWidth>0){
            widthDpDefault=expressAdWidth ;
        }else {
            try {
                widthDpDefault = SizeUtils.px2dp(ScreenUtils.getAppScreenWidth())-12;
                if (widthDpDefault<=0){
                    widthDpDefault=350;
                }
            } catch (Exception e) {
                e.printStackTrace();
                widthDpDefault=350;
            }
        }
        // Only one ad is asked for per request, and the height is passed as 0.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adItem.getPosId())
                //支持DeepLink
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(widthDpDefault, 0)//期望模板广告view的size,单位dp
                .setAdCount(1)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                state=4;
                AdLogger.eTag("SampleAd", "请求头条模板广告失败:  " + adItem.getPosId() + "--error msg: -" + message + "--error code:" + code);
                if (listener != null) {
                    listener.fail(adItem, code + "---" + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure here, with the reason count = 0.
                if (ads == null || ads.size() == 0) {
                    state=4;
                    if (listener != null) {
                        listener.fail(adItem, "count = 0");
                    }

                    AdLogger.eTag("SampleAd", "请求头条模板广告失败:  " + adItem.getPosId() + "--" + "返回条数为0 -");
                    return;
                }
                AdLogger.iTag("SampleAd", "请求头条模板广告成功:  " + adItem.getPosId() + "  广告条数：  " + ads.size());
                long time = System.currentTimeMillis();
                cacheAds(ads, time);
                AdLogger.iTag("SampleAd", "头条模板:  RxBus  " + adItem.getPosId());
                // The key is the prefix plus the position id, and the value is the same
                // millisecond stamp put on each wrapper. It is written once rendering has started,
                // not after it succeeds.
                AdCacheStore.getInstance().put(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), time);
            }
        });
        // request is reported after the load call is issued, for every call that is not cancelled.
        if (listener != null) {
            listener.request(adItem);
        }
    }

}
