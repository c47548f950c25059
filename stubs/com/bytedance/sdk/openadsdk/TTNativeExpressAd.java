package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import stub.ad.AdInventory;
import stub.ad.AdViews;

/**
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): an express ad of the stand-ins' ad
 * inventory. render() answers later on the main thread with the view's size in dp (the requested
 * width; the height requested, or one fitted to the width). onAdShow fires when its view is
 * shown, onAdClicked when the ad is tapped, the dislike callback when the user closes it (×).
 */
public class TTNativeExpressAd {
    private final float widthDp, heightDp;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdInventory.Ad ad, float widthDp, float heightDp) {
        int pictureDp = heightDp > 0 ? Math.max(Math.round(heightDp) - 64, 0) : Math.round(widthDp * 9 / 16);
        this.widthDp = widthDp;
        this.heightDp = pictureDp + 64;
        view = new FrameLayout(context);
        LinearLayout card = AdViews.card(context, ad, pictureDp);
        card.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, getInteractionType());
            }
        });
        view.addView(card);
        // The real SDK opens a dislike dialog where the user picks a reason; here a tap on ×
        // reports one fixed choice at once.
        AdViews.corner(view, "×").setOnClickListener(v -> {
            if (dislike != null) {
                dislike.onSelected(0, "关闭", false);
            }
        });
        AdViews.whenShown(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /** 3: opens a page; 4 would be an app download. */
    public int getInteractionType() {
        return 3;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public void render() {
        AdInventory.later(() -> {
            if (listener == null) {
                return;
            }
            if (widthDp <= 0) {
                listener.onRenderFail(view, "express width must be positive, was " + widthDp, 400);
            } else {
                listener.onRenderSuccess(view, widthDp, heightDp);
            }
        });
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
