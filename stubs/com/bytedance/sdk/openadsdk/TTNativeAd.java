package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import stub.ad.AdInventory;
import stub.ad.AdViews;

/**
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): a native ad of the stand-ins' ad
 * inventory, a large-picture ad that opens a page (no app download). It has no image address;
 * its picture is a coloured shape view. onAdShow fires when the registered container is shown,
 * the click callbacks when a registered view is tapped.
 */
public class TTNativeAd {
    private final Context context;
    private final AdInventory.Ad ad;
    private View adView;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(Context context, AdInventory.Ad ad) {
        this.context = context;
        this.ad = ad;
    }

    public String getTitle() {
        return ad.title;
    }

    public String getDescription() {
        return ad.description;
    }

    /** 3: opens a page; 4 would be an app download. */
    public int getInteractionType() {
        return 3;
    }

    /** 3: one large picture; 5 would be a video. */
    public int getImageMode() {
        return 3;
    }

    /**
     * Always empty here, unlike the real SDK, whose picture ads list their images; take the
     * picture from getAdView instead.
     */
    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /** The ad's picture. */
    public View getAdView() {
        if (adView == null) {
            adView = AdViews.picture(context, ad, 180);
        }
        return adView;
    }

    /** A tap on a creative view reports onAdCreativeClick, on another click view onAdClicked. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        AdViews.whenShown(container, () -> listener.onAdShow(this));
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
