/*
 * Forwards the outcome of one banner express request to the caller's listener held in
 * BannerConfigTask. On failure it also starts BannerAdLoader's retry at the next index. Fail and
 * success both clear the request's listener once they have forwarded the result.
 */
package ad.video;

import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ad.provider.BannerExpressAdRequest;

/** 横幅广告 监听 */
public class BannerChainListener implements AdRequestListener {
    private final BannerConfigTask configTask;
    private final BannerExpressAdRequest adRequest;

    public BannerChainListener(BannerConfigTask configTask,
                         BannerExpressAdRequest adRequest) {
        this.configTask = configTask;
        this.adRequest = adRequest;
    }

    @Override
    public void fail(AdConfig adConfig, String reason) {
        // The retry is queued before the caller's fail runs, and it reuses the caller's listener,
        // so that listener can hear of this failure and then of the next attempt.
        BannerAdLoader.loadBannerAd(configTask.forceLoad, configTask.listener);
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
