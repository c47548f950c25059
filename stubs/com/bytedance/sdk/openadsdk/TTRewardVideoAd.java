package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): a loaded reward ad. Nothing in the
 * app shows one, so it has no show call and its listener never hears anything.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int code, String msg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    }
}
