/*
 * AdRequest variant whose begin() ignores the transit list and the unavailable counter.
 */
package ads.listener;

import ad.video.AdPrefKeys;
import ads.model.AdConfig;
import ad.video.AdLogger;
import app.util.notify.AdCacheStore;

public abstract class CachedAdRequest extends AdRequest{


    public CachedAdRequest(AdConfig adItem) {
        super(adItem);
    }

    /**
     * Only the 40-minute age of the stored request time and the queue size against cacheThreshold
     * decide whether requestAd() runs.
     */
    @Override
    public void begin(boolean loadAll) {
        if (this.isRunning()) {
            AdLogger.iTag("DemoAd", "正在请求广告---" + adItem.getPosId());
            return;
        }
        this.state = STATE_RUNNING;

        long lastAdTime = AdCacheStore.getInstance().getLong(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), 0);
        // Same 40-minute limit as the base class; with no stored time the default 0 makes it
        // expired.
        boolean expired = System.currentTimeMillis() - lastAdTime > 2400 * 1000;
        if (expired) {
            cacheJob.clear();
        } else {
            int cacheAdCount = cacheJob.getCacheAdCount();
            if (!loadAll && cacheAdCount >= this.cacheThreshold) {
                this.state = STATE_COMPLETE;
                AdLogger.iTag("DemoAd", "缓存数量大于" + this.cacheThreshold + "不请求广告---" + adItem.getPosId());
                return;
            }
        }
        requestAd();
    }

}
