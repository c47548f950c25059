package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.List;

import stub.ad.AdInventory;
import stub.ad.AdViews;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): a splash ad of the stand-ins' ad inventory. Loading
 * answers later on the main thread; shown in a container it counts 5 seconds down (onADTick) and
 * is dismissed when the count ends or the user skips it. The fetch timeout is not needed: the
 * inventory answers at once.
 */
public class SplashAD {
    private static final int SECONDS = 5;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private AdInventory.Ad ad;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        load(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        load(container);
    }

    public void showAd(ViewGroup container) {
        if (ad == null || container == null) {
            return;
        }
        container.removeAllViews();
        container.addView(AdViews.splash(activity, ad, SECONDS, new AdViews.SplashEvents() {
            @Override
            public void shown() {
                listener.onADPresent();
                listener.onADExposure();
            }

            @Override
            public void tick(long millisLeft) {
                listener.onADTick(millisLeft);
            }

            @Override
            public void click() {
                listener.onADClicked();
            }

            @Override
            public void end(boolean skipped) {
                listener.onADDismissed();
            }
        }));
    }

    private void load(ViewGroup showIn) {
        AdInventory.later(() -> {
            List<AdInventory.Ad> ads = AdInventory.find(posId, 1);
            if (ads.isEmpty()) {
                listener.onNoAD(new AdError(AdInventory.NO_FILL, AdInventory.noFill(posId)));
                return;
            }
            ad = ads.get(0);
            listener.onADLoaded(SystemClock.elapsedRealtime() + AdInventory.VALIDITY_MS);
            showAd(showIn);
        });
    }
}
