package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

import stub.ad.AdInventory;
import stub.ad.AdViews;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): one loaded native ad of the ad inventory, a picture and
 * text ad (no video, no app). It has no image address: its picture is a coloured shape that it
 * draws into the MediaView of the container it is bound to. Exposure fires when that container
 * is shown, a click when a registered view is tapped.
 */
public class NativeUnifiedADData {
    private final AdInventory.Ad ad;
    private NativeADEventListener listener;
    private boolean destroyed;

    NativeUnifiedADData(AdInventory.Ad ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return ad.title;
    }

    public String getDesc() {
        return ad.description;
    }

    public String getImgUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    /** 1: picture and text; 2 would be a video ad. */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    /**
     * Fixed at 1280 by 720 whatever is drawn, where the real SDK reports the loaded picture's own
     * size.
     */
    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    public void preloadVideo(VideoPreloadListener preloadListener) {
        AdInventory.later(() -> preloadListener.onVideoCacheFailed(AdInventory.NO_FILL, "not a video ad"));
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (!destroyed && listener != null) {
                    listener.onADClicked();
                }
            });
        }
        drawInto(container);
        AdViews.whenShown(container, () -> {
            if (!destroyed && listener != null) {
                listener.onADExposed();
            }
        });
    }

    /**
     * The option and mediaListener are ignored: no video event ever reaches mediaListener, unlike
     * the real SDK with a video ad.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        drawInto(mediaView);
    }

    /** Puts the ad's picture into every MediaView in the group. */
    private void drawInto(ViewGroup group) {
        if (group instanceof MediaView) {
            group.removeAllViews();
            group.addView(AdViews.picture(group.getContext(), ad, 0), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                drawInto((ViewGroup) group.getChildAt(i));
            }
        }
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
