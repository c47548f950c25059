/*
 * Video variant of AdManager with its own singleton, cache and registry. getAd and isValid plug
 * the video position list and the video validity check into pollAd. clearRequest drops a
 * position's request together with its queued ads.
 */
package ad.manager;

import ads.model.AggAd;
import app.ad.cache.AdQueue;

import androidx.annotation.NonNull;

/**
 * Holds the loaded full-screen video ads (GDT video interstitial, TT full-screen video).
 */
public class VideoAdManager extends AdManager {
    private static volatile VideoAdManager instance;

    @NonNull
    public static VideoAdManager get() {
        if (instance == null) {
            synchronized (VideoAdManager.class) {
                if (instance == null) {
                    instance = new VideoAdManager();
                }
            }
        }
        return instance;
    }

    /** Takes the first valid video ad out of the cache; null when none. */
    public AggAd getAd() {
        return pollAd(adCache.getVideoAdsIdList(), true);
    }

    @Override
    protected boolean isValid(AggAd ad) {
        return adValidator.isVideoAdValid(ad);
    }

    /** Forgets a position whose config reached its limit, with the ads it still holds. */
    public void clearRequest(String posId) {
        // The request leaves the registry first, so lookups by this position no longer find it;
        // the queue is emptied after that.
        registry.removeRequest(posId);
        AdQueue queue = adCache.getAdCacheJob(posId);
        // A position that was never requested has no queue, and only the registry removal applies.
        if (queue != null) {
            queue.clear();
        }
    }
}
