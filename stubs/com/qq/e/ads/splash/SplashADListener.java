package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT ad SDK (com.qq.e): what a splash ad reports. */
public interface SplashADListener {
    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    /** Milliseconds left on the splash countdown. */
    void onADTick(long millisUntilFinished);

    void onADDismissed();

    /** The ad loaded; it expires at the given SystemClock.elapsedRealtime(). */
    void onADLoaded(long expireTimestamp);

    void onADExposure();
}
