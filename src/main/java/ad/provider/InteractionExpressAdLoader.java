/*
 * Loads interaction template ads for one configured position, wraps each returned ad in an AggAd
 * and renders it. requestAd sizes the slot from the screen width and starts the load. On a
 * non-empty result it hands the list to bindExpressAds, which tags each ad's view with its wrapper
 * and attaches one listener. Render, show and click callbacks read the wrapper back from the view
 * tag: render success adds it to cacheJob and reports success, while show and click go to
 * AdManager and to the ad's own listener. Load errors, empty results and render failures set the
 * inherited state to failed and report through listener.
 */
package ad.provider;

import ad.video.AdPrefKeys;
import ad.manager.AdManager;
import ads.listener.AdRequest;
import ads.model.AdConfig;
import ads.model.AggAd;
import ad.video.AdLogger;
import app.util.notify.AdCacheStore;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrador.commontutil.util.Utils;

import java.util.List;
import java.util.UUID;

public class InteractionExpressAdLoader extends AdRequest {

    private TTAdNative adNative;

    public InteractionExpressAdLoader(AdConfig adItem) {
        super(adItem);
        adNative =  TTAdManagerHolder.get().createAdNative(Utils.getApp());
    }

    /**
     * Every wrapper from one load gets the same requestTime, and each gets a random UUID title,
     * which the click and show log lines print so that separate ads can be told apart.
     */
    private void bindExpressAds(List<TTNativeExpressAd> ads, long requestTime) {
        for (TTNativeExpressAd item : ads) {
            AggAd ad = new AggAd(adItem);
            ad.setTitle(UUID.randomUUID().toString());
            ad.setDescription("");
            ad.setAdTime(requestTime);
            ad.setOriginAd(item);
            // The tag is how the shared callbacks find the wrapper. An ad with no express view
            // gets no tag, so its show, click and render-success events are not forwarded, while
            // render failure, which ignores the tag, is still reported.
            if (item.getExpressAdView() != null) {
                item.getExpressAdView().setTag(ad);
            }
            item.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdLogger.iTag("AcmeAd", "头条插屏模板广告被点击");
                    Object object = view.getTag();
                    if (object instanceof AggAd) {
                        AggAd ad = (AggAd) object;
                        AdLogger.iTag("AcmeAd", "头条插屏模板广告被点击" + ad.getTitle());
                        AdManager.get().onAdClick(ad);
                        if (ad.getAdListener() != null) {
                            ad.getAdListener().onAdClick();
                        }
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdLogger.iTag("AcmeAd", "头条插屏模板广告展示");
                    Object object = view.getTag();
                    if (object instanceof AggAd) {
                        AggAd ad = (AggAd) object;
                        AdLogger.iTag("AcmeAd", "头条插屏模板广告展示" + ad.getTitle());
                        AdManager.get().onAdShow(ad);
                        if (ad.getAdListener() != null) {
                            ad.getAdListener().onAdShow();
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    AdLogger.eTag("AcmeAd", "头条插屏模板广告渲染失败 onRenderFail:  " + msg + " code:" + code + "  " + adItem.getPosId());
                    state = STATE_FAILED;
                    if (listener != null) {
                        listener.fail(adItem, msg + "---" + code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    AdLogger.iTag("AcmeAd", "头条插屏模板广告渲染成功 " + adItem.getPosId() + "--" + width + "---" + height);
                    Object object = view.getTag();
                    if (object instanceof AggAd) {
                        AggAd ad = (AggAd) object;
                        // Only rendered ads reach the cache. The count passed on is the size of
                        // the whole loaded list, so a list of two reports 2 on each render
                        // success.
                        cacheJob.add(ad);
                        AdLogger.iTag("AcmeAd", "头条插屏模板广告渲染成功  ");
                        if (listener != null) {
                            listener.success(adItem, ads.size());
                        }
                        state = STATE_COMPLETE;
                    }
                }
            });
            // The listener is attached before render is called, so onRenderSuccess or onRenderFail
            // cannot fire before there is a handler for it.
            item.render();
        }
    }

    @Override
    public void requestAd() {
        // A cancelled loader returns without loading and without calling any listener method.
        if (state == STATE_CANCEL) {
            return;
        }
        AdLogger.iTag("AcmeAd", "TtInteractionExpressAdRequest requestAd" + adItem.toString());
        // The fallback of 350 dp is kept if the width lookup throws or gives zero or less. For
        // example, 1080 px at density 3 is 360 dp, minus 12 gives 348 dp.
        int dpWidth = 350;
        try {
            int adWidth = SizeUtils.px2dp(ScreenUtils.getAppScreenWidth()) - 12;// 边距缩进
            if (adWidth> 0) {
                dpWidth = adWidth;
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only the width is fixed and the height is given as 0; the rendered size arrives later in
        // onRenderSuccess.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adItem.getPosId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(dpWidth,0)
                .setAdCount(1)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int error, String msg) {
                state = STATE_FAILED;
                AdLogger.eTag("AcmeAd", "请求头条插屏模板广告失败:  " + adItem.getPosId() + "--error msg: -" + msg + "--error code:" + error);
                if (listener != null) {
                    listener.fail(adItem, error + "---" + msg);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list and an empty list both count as a failed load.
                if (ads == null || ads.size() == 0) {
                    state = STATE_FAILED;
                    if (listener != null) {
                        listener.fail(adItem, "count = 0");
                    }
                    AdLogger.eTag("AcmeAd", "请求头条插屏模板广告失败:  " + adItem.getPosId() + "--返回条数为0 -");
                    return;
                }
                AdLogger.iTag("AcmeAd", "请求头条插屏模板广告成功:  " + adItem.getPosId() + "  广告条数：  " + ads.size());
                long requestTime = System.currentTimeMillis();
                bindExpressAds(ads, requestTime);
                AdLogger.iTag("AcmeAd", "头条插屏模板:  RxBus  " + adItem.getPosId());
                // Stored under the prefix plus the position id, so each position keeps its own
                // last successful request time, the same value stamped on its wrappers.
                AdCacheStore.getInstance().put(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), requestTime);
            }
        });
        // This runs right after the load is started and does not wait for the load callbacks.
        if (listener != null) {
            listener.request(adItem);
        }
    }
}
