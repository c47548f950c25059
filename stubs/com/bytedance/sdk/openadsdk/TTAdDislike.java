package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): the user's "close this ad" choice. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
