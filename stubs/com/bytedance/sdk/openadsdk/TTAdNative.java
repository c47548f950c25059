package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.ad.AdInventory;

/**
 * Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): loads ads for an AdSlot's code id
 * from the stand-ins' ad inventory, answering later on the main thread with the ads or with
 * onError. A splash answers at once, so its timeout never runs out.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** What a load does with the ads found, and with none. */
    private interface Answer {
        void filled(List<AdInventory.Ad> ads);
    }

    private interface NoFill {
        void onError(int code, String message);
    }

    private void load(AdSlot slot, int count, Answer answer, NoFill noFill) {
        AdInventory.later(() -> {
            List<AdInventory.Ad> ads = AdInventory.find(slot.codeId, count);
            if (ads.isEmpty()) {
                noFill.onError(AdInventory.NO_FILL, AdInventory.noFill(slot.codeId));
            } else {
                answer.filled(ads);
            }
        });
    }

    private List<TTNativeExpressAd> express(AdSlot slot, List<AdInventory.Ad> ads) {
        List<TTNativeExpressAd> list = new ArrayList<>();
        for (AdInventory.Ad ad : ads) {
            list.add(new TTNativeExpressAd(context, ad, slot.expressWidth, slot.expressHeight));
        }
        return list;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, slot.adCount, ads -> listener.onNativeExpressAdLoad(express(slot, ads)), listener::onError);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        load(slot, slot.adCount, ads -> {
            List<TTFeedAd> list = new ArrayList<>();
            for (AdInventory.Ad ad : ads) {
                list.add(new TTFeedAd(context, ad));
            }
            listener.onFeedAdLoad(list);
        }, listener::onError);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        // onFullScreenVideoCached is never called by this stub, unlike the SDK, which reports
        // caching after the load.
        load(slot, 1, ads -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(ads.get(0))), listener::onError);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        // The found ad is dropped and an empty TTRewardVideoAd is handed over; onRewardVideoCached
        // is never called either, unlike the SDK.
        load(slot, 1, ads -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()), listener::onError);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        load(slot, 1, ads -> listener.onSplashAdLoad(new TTSplashAd(context, ads.get(0))), listener::onError);
    }
}
