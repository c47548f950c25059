package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): what a splash ad reports. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdPresent();

    void onAdFailed(String reason);

    void onAdClick();

    void onLpClosed();

    void onAdDismissed();

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
