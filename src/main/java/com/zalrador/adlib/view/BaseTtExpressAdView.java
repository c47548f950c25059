/*
 * Hosts a template-rendered TTNativeExpressAd in a layout supplied by a subclass: the constructor
 * observes the activity's lifecycle and inflates the layout into the parent, showAd swaps the
 * express view into tt_ad_container, and ON_DESTROY destroys the ad and empties the container.
 */
package com.zalrador.adlib.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrador.adlib.R;

public abstract class BaseTtExpressAdView implements LifecycleObserver {

    private final AppCompatActivity activity;
    private final ViewGroup parentContainer;
    private ViewGroup adContainer;
    private TTNativeExpressAd expressAd;

    public BaseTtExpressAdView(AppCompatActivity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.parentContainer = viewGroup;
        activity.getLifecycle().addObserver(this);
        initViews();
    }

    /**
     * Public but called from the constructor; calling it again would inflate a second copy of the
     * layout into the parent.
     */
    public void initViews() {
        View view = LayoutInflater.from(activity)
                .inflate(getLayoutId(), parentContainer);
        adContainer = view.findViewById(R.id.tt_ad_container);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    public abstract int getLayoutId();

    /**
     * Must not be called after ON_DESTROY, because adContainer is null by then. Replaces any
     * earlier express view and destroys its ad.
     */
    public void showAd(TTNativeExpressAd ad) {
        if (expressAd != null && expressAd != ad) {
            expressAd.destroy();
        }
        this.expressAd = ad;
        // Clearing the container first means only one express view is shown at a time.
        adContainer.removeAllViews();

        adContainer.addView(ad.getExpressAdView());

    }
}
