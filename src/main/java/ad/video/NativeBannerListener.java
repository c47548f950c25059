/*
 * Relays callbacks from a source-13 banner express request made for a native slot to the caller's
 * listener held in NativeConfigTask. On failure it first retries through NativeAdLoader. Fail and
 * success both clear the request's listener when done.
 */
package ad.video;

import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ad.provider.BannerExpressAdRequest;

/** 信息流广告 监听 */
public class NativeBannerListener implements AdRequestListener {
    private final NativeConfigTask configTask;
    private final BannerExpressAdRequest adRequest;

    public NativeBannerListener(NativeConfigTask configTask,
                                BannerExpressAdRequest adRequest) {
        this.configTask = configTask;
        this.adRequest = adRequest;
    }

    @Override
    public void fail(AdConfig adConfig, String reason) {
        // The retry is queued before the caller's fail runs, so the same listener can hear of this
        // failure and then of the next attempt.
        NativeAdLoader.loadNativeAd(configTask.forceLoad, configTask.listener);
        if(configTask.listener != null){
            configTask.listener.fail(adConfig, reason);
        }

        adRequest.setRequestListener(null);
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

        adRequest.setRequestListener(null);
    }
}
