package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stub.ad.AdInventory;
import stub.ad.AdViews;

/**
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): a splash ad of the stand-ins' ad
 * inventory. Once its view is shown it counts 5 seconds down: onAdTimeOver when the count ends,
 * onAdSkip when the user skips, onAdClicked on a tap. It opens a page, so it downloads nothing.
 */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, AdInventory.Ad ad) {
        view = AdViews.splash(context, ad, 5, new AdViews.SplashEvents() {
            @Override
            public void shown() {
                if (listener != null) {
                    listener.onAdShow(view, getInteractionType());
                }
            }

            @Override
            public void tick(long millisLeft) {
            }

            @Override
            public void click() {
                if (listener != null) {
                    listener.onAdClicked(view, getInteractionType());
                }
            }

            @Override
            public void end(boolean skipped) {
                if (listener == null) {
                    return;
                }
                if (skipped) {
                    listener.onAdSkip();
                } else {
                    listener.onAdTimeOver();
                }
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** 3: opens a page; 4 would be an app download. */
    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
