/*
 * Interstitial variant of AdManager, with its own singleton and so its own cache and registry.
 * getAd polls the interstitial position list with take, and isValid swaps in the interstitial
 * check, so pollAd drops the right ads.
 */
package ad.manager;

import ads.model.AggAd;

import androidx.annotation.NonNull;

/**
 * Holds the loaded interstitial ads (TT express interaction, GDT unified interstitial).
 */
public class InteractionAdManager extends AdManager {
    /**
     * Separate from AdManager's field; get() here never returns the base singleton.
     */
    private static volatile InteractionAdManager instance;

    @NonNull
    public static InteractionAdManager get() {
        if (instance == null) {
            synchronized (InteractionAdManager.class) {
                if (instance == null) {
                    instance = new InteractionAdManager();
                }
            }
        }
        return instance;
    }

    /** Takes the first valid interstitial out of the cache; null when none. */
    public AggAd getAd() {
        return pollAd(adCache.getInteractionAdsIdList(), true);
    }

    @Override
    protected boolean isValid(AggAd ad) {
        return adValidator.isInterstitialAdValid(ad);
    }
}
