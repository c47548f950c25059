/*
 * Native ad cache manager. requestAd wires each request to the shared AdCache, AdValidator and
 * RequestRegistry and starts it, and getNativeAd and isHaveAd search the cached queues. onAdShow
 * counts a show and may trigger the next load. The subclasses reuse the same machinery through
 * pollAd and isValid, each with its own position list and validity check. Show counts are saved on
 * a background executor, and the stored config is deleted once its limit is reached.
 */
package ad.manager;

import ad.config.service.AdConfigServiceImpl;
import ad.video.NativeAdLoader;
import ads.listener.AdRequest;
import ads.listener.RequestRegistry;
import ads.listener.SplashAdRequest;
import ads.model.AdConfig;
import ads.model.AggAd;
import app.ad.cache.AdCache;
import app.ad.cache.AdQueue;
import app.ad.cache.AdValidator;
import app.ad.cache.SplashAdListener;
import app.util.notify.TaskExecutor;

import androidx.annotation.NonNull;

import java.util.Iterator;

/**
 * Holds the loaded native ads: each request fills its position's queue in the AdCache, and
 * getNativeAd hands a valid one out once. It also sends splash requests and counts config shows.
 * Process-wide singleton. get() creates it lazily with double-checked locking, which needs the
 * volatile field so no thread sees a half-built instance.
 */
public class AdManager {
    private static volatile AdManager instance;

    /**
     * Instance fields, so AdManager, InteractionAdManager and VideoAdManager each keep a separate
     * cache, validator and registry.
     */
    public final AdCache adCache = new AdCache();
    public final AdValidator adValidator = new AdValidator();
    public final RequestRegistry registry = new RequestRegistry();

    @NonNull
    public static AdManager get() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void requestSplashAd(SplashAdRequest splashAdRequest, SplashAdListener listener) {
        splashAdRequest.setSplashAdListener(listener);
        splashAdRequest.requestAd();
    }

    public void onAdShow(AdConfig adConfig) {
        if(adConfig == null){
            return;
        }
        // The count is raised on the caller's thread before the save is queued, so the in-memory
        // config shows the new count at once.
        adConfig.setShowCount(adConfig.getShowCount()+1);
        // The database write runs off the caller's thread, and its result is ignored.
        TaskExecutor.executeByFixed(30, new TaskExecutor.TaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // When the count reaches the limit, the row is deleted instead of updated. A limit
                // of 0 or less deletes it on the first show.
                if(adConfig.getShowCount() >= adConfig.getLimitCount()) {
                    // Example: with limit 3, a count of 2 becomes 3 on this show, so the row is
                    // removed rather than saved.
                    AdConfigServiceImpl.getInstance().deleteAdConfig(adConfig);
                }else{
                    AdConfigServiceImpl.getInstance().insertOrUpdateAdConfig(adConfig);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });

    }

    /**
     * Gives the request its position's queue (so earlier loads still count), the cache and the
     * filter, registers it, then begins it.
     */
    public void requestAd(AdRequest request) {
        String posId = request.adItem.getPosId();
        AdQueue queue = adCache.getAdCacheJob(posId);
        // Without an existing queue the request keeps its own cacheJob.
        if (queue != null) {
            request.cacheJob = queue;
        }
        request.setAdCache(adCache);
        request.setAdFilter(adValidator);
        adCache.addAdsId(request.adItem);
        // The item and the request are registered before begin, so removeListener and clearRequest
        // can find the request by position.
        registry.addParam(request.adItem);
        registry.addRequest(request);
        // Started last, after cache, filter and registration are in place.
        request.begin(false);
    }

    /** Takes the first valid native ad of that config type out of the cache; null when none. */
    public AggAd getNativeAd(int type) {
        // take is true, so the ad returned leaves its queue; a null position list gives null.
        return pollAd(adCache.getAdsList(type), true);
    }

    public boolean isHaveAd() {
        // Only peeks: the valid ad found stays queued, but invalid ads met before it are still
        // removed.
        return pollAd(adCache.getNativeAdsIdList(), false) != null;
    }

    /**
     * Walks the queues of these positions; expired ads are dropped. With take, the ad found leaves
     * its queue and goes into transit until it is shown.
     */
    protected AggAd pollAd(Iterable<String> posIds, boolean take) {
        if (posIds == null) {
            return null;
        }
        for (String posId : posIds) {
            AdQueue queue = adCache.getAdCacheJob(posId);
            if (queue == null) {
                continue;
            }
            // Locks the queue object, so two threads polling the same position cannot take the
            // same ad.
            synchronized (queue) {
                Iterator<AggAd> it = queue.getAggAdList().iterator();
                while (it.hasNext()) {
                    AggAd ad = it.next();
                    // Example: queue [expired, valid A, valid B] with take drops the expired one,
                    // returns A and leaves [B].
                    if (!isValid(ad)) {
                        it.remove();
                    } else if (take) {
                        it.remove();
                        adCache.addToTransit(ad);
                        return ad;
                    } else {
                        return ad;
                    }
                }
            }
        }
        return null;
    }

    protected boolean isValid(AggAd ad) {
        return adValidator.isNativeAdValid(ad);
    }

    /**
     * Counts the show against its config, and unless the ad says otherwise, loads the next native
     * ad in its place.
     */
    public void onAdShow(AggAd ad) {
        // Guard against double counting: a second call for the same ad returns here, so its config
        // count rises once.
        if (ad == null || ad.isAdShow()) {
            return;
        }
        // Set first, so a repeated call stops at the guard above.
        ad.setAdShow(true);
        adCache.removeAdInTransit(ad);
        onAdShow(ad.getAdConfig());
        // A new native load is started only for positions this cache lists as native, and only
        // unless the ad opted out.
        if (!ad.isNotRequestNext() && adCache.isNativeAdId(ad.getAdConfig().getPosId())) {
            NativeAdLoader.requestNativeAd(false);
        }
    }

    public void onAdClick(AggAd ad) {
        if (ad != null) {
            ad.setClick(true);
        }
    }

    /** Detaches the pages' listeners from the native requests, so no late result reaches them. */
    public void removeListener() {
        // Only native positions are walked; other requests keep their listeners.
        for (String posId : adCache.getNativeAdsIdList()) {
            AdRequest request = registry.getRequest(posId);
            if (request != null) {
                request.setRequestListener(null);
            }
        }
    }
}
