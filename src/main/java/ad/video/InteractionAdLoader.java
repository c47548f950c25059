/*
 * Loads an interstitial ad on the calling thread. It reads the config for an index, records the
 * index the config reports, and for source 9 or 10 builds the matching request, wraps it in an
 * anonymous listener and submits it to InteractionAdManager. Unlike the banner and native loaders,
 * the config lookup is not handed to a background task. On failure the wrapper starts a retry at
 * the next index before telling the caller. The retry path reports a final "no_ad" failure once
 * the counter reaches five.
 */
package ad.video;

import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ad.config.service.AdConfigInitializer;
import ad.gdt.interstitial.GdtInterstitialAd;
import ad.manager.InteractionAdManager;
import ad.provider.InteractionExpressAdLoader;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 插屏广告
 */
public class InteractionAdLoader {
    private static int adIndex = 0;  //广告索引
    /**
     * Counts retry calls and is reset only inside the retry method, when it reaches five.
     */
    private static int failCount = 0;

    /**
     * 重试，使用下一个广告索引
     */
    private static void retryInteractionAd(boolean forceLoad, AdRequestListener adRequestListener){
        // Example: if the last config reported index 1, this retry asks for index 2.
        int nextIndex = ++adIndex;
        failCount++;
        // 累计 5 次后停止重试，重置计数并通知失败
        if(failCount >= 5){
            failCount = 0;
            // On this path the caller's fail receives a null AdConfig.
            if(adRequestListener != null){
                adRequestListener.fail(null, "no_ad");
            }

            return;
        }
        requestInteractionAd(forceLoad, nextIndex, adRequestListener);
    }

    public static void loadInteractionAd(boolean forceLoad, AdRequestListener adRequestListener){
        retryInteractionAd(forceLoad, adRequestListener);
    }

    public static void requestInteractionAd(boolean forceLoad){
        requestInteractionAd(forceLoad, 0, null);
    }

    public static void requestInteractionAd(boolean forceLoad, AdRequestListener adRequestListener){
        requestInteractionAd(forceLoad, 0, adRequestListener);
    }

    public static void requestInteractionAd(boolean forceLoad, int index, AdRequestListener adRequestListener){
        boolean connected = NetworkUtils.isConnected();
        // Without a connection neither the caller nor the retry chain gets any callback.
        if(!connected){
            return;
        }

        // Runs synchronously on the caller's thread, with forceLoad and index passed through
        // unchanged.
        AdConfig config = AdConfigInitializer.getInteractionAdConfig(forceLoad, index);

        // Taking the index the config actually returned means the next retry starts one past it,
        // even if it differs from the index asked for.
        adIndex = config.getIndex();
        int source = config.getSource();
        // Any source other than 9 or 10 returns with no request and no callback.
        if(source == 9) {
            InteractionExpressAdLoader adRequest = new InteractionExpressAdLoader(config);
            adRequest.setRequestListener(new AdRequestListener() {
                @Override
                public void fail(AdConfig adConfig, String reason) {
                    // Because this path is synchronous, the next config lookup and its submit call
                    // run before the caller's fail is invoked.
                    loadInteractionAd(forceLoad, adRequestListener);
                    if(adRequestListener != null){
                        adRequestListener.fail(adConfig, reason);
                    }
                    // This drops the request's link to the wrapper, and through it the link to the
                    // caller's listener.
                    adRequest.setRequestListener(null);
                }

                @Override
                public void request(AdConfig adConfig) {
                    if(adRequestListener != null){
                        adRequestListener.request(adConfig);
                    }
                }

                @Override
                public void success(AdConfig adConfig, int code) {
                    AdLogger.iTag("DemoAd", "requestInteractionAd  success-----");
                    if(adRequestListener != null) {
                        adRequestListener.success(adConfig, code);
                    }
                    adRequest.setRequestListener(null);
                }
            });
            InteractionAdManager.get().requestAd(adRequest);
        }else if(source == 10) {
            // Same wiring as source 9, but with the interstitial request class used for source 10.
            GdtInterstitialAd adRequest = new GdtInterstitialAd(config);
            adRequest.setRequestListener(new AdRequestListener() {
                @Override
                public void fail(AdConfig adConfig, String reason) {
                    loadInteractionAd(forceLoad, adRequestListener);
                    if(adRequestListener != null){
                        adRequestListener.fail(adConfig, reason);
                    }
                    adRequest.setRequestListener(null);
                }

                @Override
                public void request(AdConfig adConfig) {
                    if(adRequestListener != null){
                        adRequestListener.request(adConfig);
                    }
                }

                @Override
                public void success(AdConfig adConfig, int code) {
                    AdLogger.iTag("DemoAd", "requestInteractionAd  success-----");
                    if(adRequestListener != null) {
                        adRequestListener.success(adConfig, code);
                    }
                    adRequest.setRequestListener(null);
                }
            });
            InteractionAdManager.get().requestAd(adRequest);
        }
    }
}
