/*
 * AdRequest variant that carries the Activity and container a splash ad is shown in, plus a
 * SplashAdListener for its events.
 */
package ads.listener;

import ads.model.AdConfig;
import app.ad.cache.SplashAdListener;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class SplashAdRequest extends AdRequest {

    public Activity activity;
    public ViewGroup container;
    public SplashAdListener splashListener;

    /**
     * With this constructor, activity and container stay null until they are assigned directly.
     */
    public SplashAdRequest(AdConfig adItem) {
        super(adItem);
    }

    public void setSplashAdListener(SplashAdListener splashAdListener){
        this.splashListener = splashAdListener;
    }

    public SplashAdRequest(AdConfig adItem, Activity activity, ViewGroup container) {
        super(adItem);
        this.activity = activity;
        this.container = container;
    }

}
