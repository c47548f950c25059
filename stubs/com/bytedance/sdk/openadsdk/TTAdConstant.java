package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): its constants. */
public interface TTAdConstant {
    int VERTICAL = 1;

    /** Where in the app a full-screen ad is shown. */
    enum RitScenes {
        HOME_OPEN_BONUS
    }
}
