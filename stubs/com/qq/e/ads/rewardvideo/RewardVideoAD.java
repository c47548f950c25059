package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import stub.ad.AdInventory;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): a reward video ad of the stand-ins' ad inventory.
 * Loading answers later on the main thread; the ad expires AdInventory.VALIDITY_MS after it
 * loaded. Nothing in the app shows one, so it has no show call and is never shown.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdInventory.later(() -> {
            if (AdInventory.find(posId, 1).isEmpty()) {
                listener.onError(new AdError(AdInventory.NO_FILL, AdInventory.noFill(posId)));
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + AdInventory.VALIDITY_MS;
            // onVideoCached, which the real SDK sends once the video is cached, never follows
            // here.
            listener.onADLoad();
        });
    }

    public boolean hasShown() {
        return false;
    }

    /** SystemClock.elapsedRealtime() at which the loaded ad expires; 0 before a load. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
