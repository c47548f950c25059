/*
 * Requests native unified ads from the GDT SDK for one ad slot and turns each returned ad into an
 * AggAd placed in the inherited cacheJob. requestAd initialises the SDK if needed, returns early
 * when the request is cancelled, configures the loader and starts loading. Results then arrive in
 * the anonymous listener, which updates the inherited state, notifies the inherited listener and
 * records the load time. For each loaded ad the image is preloaded, and for video ads the video
 * file is preloaded too.
 */
package ad.gdt.interstitial;

import ad.video.AdPrefKeys;
import ads.listener.AdRequest;
import ads.model.AdConfig;
import ads.model.AggAd;
import ad.video.AdConfigHelper;
import ad.video.AdLogger;
import app.util.notify.AdCacheStore;
import lib.image.core.ImageLoader;

import com.zalrador.commontutil.util.Utils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 信息流广点通请求
 */
public class NativeAdRequest extends AdRequest {

    public NativeAdRequest(AdConfig adItem) {
        super(adItem);
    }

    @Override
    public void requestAd() {

        // The SDK is initialised lazily, so the first request also performs initialisation and
        // later requests skip it.
        if (!GDTADManager.getInstance().isInitialized()) {
            GDTAdSdk.init(Utils.getApp(), "YOUR_GDT_APP_ID");
        }

        // A cancelled request never builds a loader, so neither a result callback nor
        // listener.request follows.
        if (state == STATE_CANCEL) {
            return;
        }

        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(Utils.getApp(), adItem.getPosId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {

                // A null or empty result counts as failure, and state is set to STATE_FAILED
                // before the listener hears of it.
                if (list == null || list.size() == 0) {
                    state = STATE_FAILED;
                    if (listener != null) {
                        listener.fail(adItem, "count = 0");
                    }
                    return;

                }

                AdLogger.iTag("AppAd", "请求广点通2.0广告成功:  " + adItem.getPosId() + "  广告条数：  " + list.size());
                // One timestamp is taken per batch, so every ad from this load and the stored
                // request time share the same value.
                long currentTime = System.currentTimeMillis();

                for (NativeUnifiedADData ad : list) {

                    AggAd currentAd = new AggAd(adItem);
                    currentAd.setTitle(ad.getTitle());
                    currentAd.setDescription(ad.getDesc());
                    //设置广告加载的时间
                    currentAd.setAdTime(currentTime);
                    currentAd.setImageUrl(ad.getImgUrl());
                    currentAd.setIconUrl(ad.getIconUrl());
                    currentAd.setOriginAd(ad);
                    cacheJob.add(currentAd);


                    ImageLoader.with(Utils.getApp()).load(ad.getImgUrl()).preload();
                    preloadVideo(ad);
                }

                state = STATE_COMPLETE;
                //回调广告请求成功
                if (listener != null) {
                    // The count passed is the number of ads returned, which equals the number
                    // added to cacheJob in this call.
                    listener.success(adItem, list.size());
                }

                //记录完成广告缓存的时间
                AdCacheStore.getInstance().put(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), currentTime);

            }

            @Override
            public void onNoAD(AdError adError) {
                // Failure sets state before logging and notifying, and the message passed on joins
                // the code and the text as code--message.
                state = STATE_FAILED;
                AdLogger.eTag("AppAd", "请求gdt2.0广告失败:  " + adItem.getPosId() + "---" + adError.getErrorMsg() + "--" + adError.getErrorCode());
                if (listener != null) {
                    listener.fail(adItem, adError.getErrorCode() + "--" + adError.getErrorMsg());
                }
            }
        });

        nativeUnifiedAD.setVideoPlayPolicy(AdConfigHelper.getVideoPlayPolicy());

        nativeUnifiedAD.setVideoADContainerRender(1);

        nativeUnifiedAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);

        nativeUnifiedAD.loadData(1);

        if (listener != null) {
            listener.request(adItem);
        }


    }


    /**
     * 预加载视频文件
     */
    private void preloadVideo(NativeUnifiedADData ad) {

        // Any Throwable is caught here so that a preload error cannot escape into the onADLoaded
        // loop, which would otherwise stop caching the remaining ads and skip the success
        // callback.
        try {
            // 2 为视频类广告
            if (ad.getAdPatternType() == 2) {
                ad.preloadVideo(new VideoPreloadListener() {

                    @Override
                    public void onVideoCacheFailed(int errcode, String msg) {
                        AdLogger.eTag("AppAd", "gdt PreloadVideo onVideoCacheFailed--" + errcode + "--" + msg);

                    }

                    @Override
                    public void onVideoCached() {
                        AdLogger.iTag("AppAd", "gdt PreloadVideo onVideoCached");

                    }

                });
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

    }

}
