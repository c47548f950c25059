/*
 * Fetches the banner ad config for an index in doInBackground. In onSuccess it records the
 * config's index in BannerAdLoader, then builds a BannerExpressAdRequest wired to a
 * BannerChainListener and submits it to AdManager. That listener reads this task's public fields
 * back when it repeats the request.
 */
package ad.video;

import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ad.config.service.AdConfigInitializer;
import ad.manager.AdManager;
import ad.provider.BannerExpressAdRequest;
import app.util.notify.TaskExecutor;

/**
 * 获取Banner物料
 */
public final class BannerConfigTask extends TaskExecutor.TaskCallback<AdConfig> {
    public final boolean forceLoad;
    public final AdRequestListener listener;
    public final int index;

    public BannerConfigTask(boolean forceLoad, int index, AdRequestListener listener) {
        this.forceLoad = forceLoad;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public AdConfig doInBackground() throws Throwable {
        return AdConfigInitializer.getBannerAdConfig(forceLoad, index);
    }

    @Override
    public void onSuccess(AdConfig config) {

        BannerAdLoader.setAdIndex(config.getIndex());
        int source = config.getSource();
        // Only source 13 is handled; any other source makes no request and gives the caller no
        // callback.
        if(source == 13) {
            BannerExpressAdRequest adRequest = new BannerExpressAdRequest(config);
            adRequest.setRequestListener(new BannerChainListener(this, adRequest));
            AdManager.get().requestAd(adRequest);
        }
    }
}
