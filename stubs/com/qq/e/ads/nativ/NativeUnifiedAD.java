package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import stub.ad.AdInventory;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): loads native ads for a position id from the stand-ins'
 * ad inventory and answers later on the main thread. Its video settings have nothing to act on.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void loadData(int count) {
        AdInventory.later(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (AdInventory.Ad ad : AdInventory.find(posId, count)) {
                ads.add(new NativeUnifiedADData(ad));
            }
            if (ads.isEmpty()) {
                listener.onNoAD(new AdError(AdInventory.NO_FILL, AdInventory.noFill(posId)));
            } else {
                listener.onADLoaded(ads);
            }
        });
    }
}
