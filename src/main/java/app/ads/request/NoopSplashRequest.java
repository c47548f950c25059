/*
 * An AdRequest whose requestAd does nothing, so requesting it loads no ad.
 */
package app.ads.request;

import ads.listener.AdRequest;
import ads.model.AdConfig;

public class NoopSplashRequest extends AdRequest {
    public NoopSplashRequest(AdConfig adItem) {
        super(adItem);
    }

    @Override
    public void requestAd() {
        // 不做任何事
    }
}
