package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

import stub.ad.AdInventory;
import stub.ad.AdViews;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): an interstitial of the stand-ins' ad inventory, loaded
 * later on the main thread and shown as a full-screen dialog that the user closes. It is valid
 * from its load until it is shown or AdInventory.VALIDITY_MS have passed. The video settings
 * have nothing to act on.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private AdInventory.Ad ad;
    private long loadTime;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD() {
        AdInventory.later(() -> {
            List<AdInventory.Ad> ads = AdInventory.find(posId, 1);
            if (ads.isEmpty()) {
                listener.onNoAD(new AdError(AdInventory.NO_FILL, AdInventory.noFill(posId)));
                return;
            }
            ad = ads.get(0);
            loadTime = SystemClock.elapsedRealtime();
            shown = false;
            listener.onADReceive();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public boolean isValid() {
        return ad != null && !shown && SystemClock.elapsedRealtime() - loadTime < AdInventory.VALIDITY_MS;
    }

    /** The interstitial that loadAD loaded; the stand-in shows it like the full-screen one. */
    public void show(Activity activity) {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        if (ad == null) {
            return;
        }
        shown = true;
        AdViews.fullScreen(activity, ad, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADClosed);
    }
}
