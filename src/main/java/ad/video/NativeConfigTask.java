/*
 * Fetches the native ad config for an index in doInBackground. In onSuccess it records the
 * config's index in NativeAdLoader and picks a request type by the config's source. Sources 2, 3
 * and 13 each get their own request class and a listener that keeps this task, so it can read
 * forceLoad and listener when retrying. Other sources fall through the switch with no request and
 * no callback to the caller.
 */
package ad.video;

import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ad.config.service.AdConfigInitializer;
import ad.gdt.interstitial.NativeAdRequest;
import ad.manager.AdManager;
import ad.provider.BannerExpressAdRequest;
import ad.provider.ToutiaoExpressAdLoader;
import app.util.notify.TaskExecutor;

/**
 * 获取Native物料
 */
public final class NativeConfigTask extends TaskExecutor.TaskCallback<AdConfig> {
    public final boolean forceLoad;
    public final AdRequestListener listener;
    public final int index;
    /**
     * Read only for source 3: a value of 1 sets the express width to 300, and any other value
     * leaves the width as it is.
     */
    public final int style;

    public NativeConfigTask(boolean forceLoad, int index, int style, AdRequestListener listener) {
        this.forceLoad = forceLoad;
        this.index = index;
        this.style = style;
        this.listener = listener;
    }

    @Override
    public AdConfig doInBackground() throws Throwable {
        return AdConfigInitializer.getNativeAdConfig(forceLoad, index);
    }

    @Override
    public void onSuccess(AdConfig config) {

        // Storing the returned index first means a later retry asks for the entry after this one,
        // whatever index was requested.
        NativeAdLoader.setAdIndex(config.getIndex());

        switch (config.getSource()) {
            case 2:
                NativeAdRequest nativeAdRequest = new NativeAdRequest(config);
                nativeAdRequest.setRequestListener(new NativeSource2Listener(this, nativeAdRequest));
                AdManager.get().requestAd(nativeAdRequest);
                break;
            case 3:
                ToutiaoExpressAdLoader adRequest = new ToutiaoExpressAdLoader(config);
                if(style == 1){
                    adRequest.setExpressAdWidth(300);
                }
                adRequest.setRequestListener(new NativeExpressListener(this, adRequest));
                AdManager.get().requestAd(adRequest);
                break;
            case 13:
                BannerExpressAdRequest nativeExpressAdRequest = new BannerExpressAdRequest(config);
                nativeExpressAdRequest.setRequestListener(new NativeBannerListener(this, nativeExpressAdRequest));
                AdManager.get().requestAd(nativeExpressAdRequest);
                break;
        }
    }
}
