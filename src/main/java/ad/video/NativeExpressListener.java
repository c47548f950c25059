/*
 * Passes callbacks from a source-3 express request to the listener kept in NativeConfigTask. On
 * failure it starts NativeAdLoader's next-index retry before forwarding the failure. Both fail and
 * success clear the request's listener afterwards.
 */
package ad.video;

import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ad.provider.ToutiaoExpressAdLoader;

/**
 * 信息流Express 监听
 */
public class NativeExpressListener implements AdRequestListener {
    private final NativeConfigTask configTask;
    private final ToutiaoExpressAdLoader adRequest;

    public NativeExpressListener(NativeConfigTask configTask,
                                 ToutiaoExpressAdLoader adRequest) {
        this.configTask = configTask;
        this.adRequest = adRequest;
    }

    @Override
    public void fail(AdConfig adConfig, String reason) {
        // Only forceLoad and listener are taken from the task; its style is not passed on, so the
        // retried request runs with style 0.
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
