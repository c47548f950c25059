package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import stub.ad.AdInventory;
import stub.ad.AdViews;

/**
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a splash ad of the stand-ins' ad
 * inventory, loaded later on the main thread and shown in the container; once shown it counts 5
 * seconds down and is dismissed when the count ends or the user skips it.
 */
public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    /**
     * parameters is not kept, so its extras never reach a request as they do in the SDK.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        AdInventory.later(() -> {
            List<AdInventory.Ad> ads = AdInventory.find(adPlaceId, 1);
            if (ads.isEmpty()) {
                listener.onAdFailed(AdInventory.noFill(adPlaceId));
                return;
            }
            // onAdCacheSuccess, onAdCacheFailed and onLpClosed are never called here.
            listener.onADLoaded();
            container.removeAllViews();
            container.addView(AdViews.splash(context, ads.get(0), 5, new AdViews.SplashEvents() {
                @Override
                public void shown() {
                    listener.onAdPresent();
                }

                @Override
                public void tick(long millisLeft) {
                }

                @Override
                public void click() {
                    listener.onAdClick();
                }

                @Override
                public void end(boolean skipped) {
                    listener.onAdDismissed();
                }
            }));
        });
    }
}
