package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stub.ad.AdInventory;
import stub.ad.AdViews;

/**
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): a full-screen ad of the stand-ins'
 * ad inventory, shown as a full-screen dialog (no video) that the user closes.
 */
public class TTFullScreenVideoAd {
    private final AdInventory.Ad ad;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(AdInventory.Ad ad) {
        this.ad = ad;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The scene arguments are ignored, and onVideoComplete and onSkippedVideo never fire here,
     * where the real SDK reports the video's end or skip.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        AdViews.fullScreen(activity, ad, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }
}
