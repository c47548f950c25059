/*
 * Relays callbacks from a source-2 native request to the caller's listener held in
 * NativeConfigTask. A failure first queues NativeAdLoader's retry at the next index and is then
 * forwarded. Fail and success clear the request's listener once handled, while request only
 * forwards.
 */
package ad.video;

import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ad.gdt.interstitial.NativeAdRequest;

/** 原生信息流广告 监听 */
public class NativeSource2Listener implements AdRequestListener {
    private final NativeConfigTask configTask;
    private final NativeAdRequest nativeAdRequest;

    public NativeSource2Listener(NativeConfigTask configTask,
                                 NativeAdRequest nativeAdRequest) {
        this.configTask = configTask;
        this.nativeAdRequest = nativeAdRequest;
    }

    @Override
    public void fail(AdConfig adConfig, String reason) {
        // Reusing the task's forceLoad keeps every retry on the same force setting as the first
        // attempt.
        NativeAdLoader.loadNativeAd(configTask.forceLoad, configTask.listener);
        if(configTask.listener != null){
            configTask.listener.fail(adConfig, reason);
        }

        nativeAdRequest.setRequestListener(null);
    }

    @Override
    public void request(AdConfig adConfig) {
        if(configTask.listener != null){
            configTask.listener.request(adConfig);
        }
    }

    @Override
    public void success(AdConfig adConfig, int code) {
        if(configTask.listener != null) {
            configTask.listener.success(adConfig, code);
        }

        nativeAdRequest.setRequestListener(null);
    }
}
