package com.bytedance.sdk.openadsdk;

import android.content.Context;

import stub.ad.AdInventory;

/** Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): a feed ad, a TTNativeAd without video. */
public class TTFeedAd extends TTNativeAd {
    public interface VideoAdListener {
        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoLoad(TTFeedAd ad);
    }

    TTFeedAd(Context context, AdInventory.Ad ad) {
        super(context, ad);
    }

    /** The stand-in's feed ads play no video, so the listener never hears anything. */
    public void setVideoAdListener(VideoAdListener listener) {
    }
}
