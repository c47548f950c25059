/*
 * Base class for loading ads into one placement's queue. begin() decides whether the subclass's
 * requestAd() is called at all, based on the age of the last stored request time, how many ads
 * this request's AdQueue holds, and whether the shared AdCache transit list already has ads for
 * the same placement. The int state moves between created, running, complete and cancel here, and
 * subclasses set the rest. begin() reads adCache on the transit path, so setAdCache() has to run
 * before it.
 */
package ads.listener;

import ad.video.AdPrefKeys;
import ads.model.AdConfig;
import ad.video.AdLogger;
import app.ad.cache.AdCache;
import app.ad.cache.AdQueue;
import app.ad.cache.AdValidator;
import app.util.notify.AdCacheStore;

public abstract class AdRequest implements RequestState {
    public AdRequestListener listener;

    //广告缓存器
    public AdCache adCache;

    /**
     * 广告校验过滤器
     */
    private AdValidator adFilter;

    public AdConfig adItem;

    public AdQueue cacheJob;//广告缓存队列

    /**
     * Volatile, so a state written on one thread is seen by another thread calling isRunning() or
     * isComplete().
     */
    public volatile int state;

    /**
     * 限制广告缓存数量,默认拉取1个广告
     */
    public int cacheThreshold;

    //信息流广告宽度
    public int expressAdWidth;

    //当前广告的无效数量
    private int unavailableCount;
    //是否根据条件进行数量控制
    private boolean conditionsReduced;

    public AdRequest(AdConfig adItem) {
        this.adItem = adItem;
        this.cacheJob = new AdQueue();
        this.state = STATE_CREATED;
        //默认拉取一个广告
        this.cacheThreshold = 1;
    }

    @Override
    public void begin(boolean loadAll) {
        // Returns early while running, so a second begin() during a pending load does not call
        // requestAd() again.
        if (this.isRunning()) {
            AdLogger.iTag("DemoAd", "正在请求广告---" + adItem.getPosId());
            return;
        }
        this.state = STATE_RUNNING;

        // The stored time defaults to 0 when absent, so the first request for a placement always
        // counts as expired.
        long lastAdTime = AdCacheStore.getInstance().getLong(AdPrefKeys.REQUEST_TIME_KEY_PREFIX + adItem.getPosId(), 0);
        // 2400 * 1000 ms is 40 minutes; a last request 41 minutes ago gives 2,460,000 > 2,400,000,
        // so the queue is emptied and requestAd() runs whatever loadAll is.
        boolean expired = System.currentTimeMillis() - lastAdTime > 2400 * 1000;
        if (expired) {
            //超过40分钟的广告全部无效
            cacheJob.clear();
        } else {
            int cacheAdCount = cacheJob.getCacheAdCount();
            // With the default threshold of 1 and loadAll false, a queue holding one ad ends as
            // complete without calling requestAd().
            if (!loadAll && cacheAdCount >= this.cacheThreshold) {
                this.state = STATE_COMPLETE;
                AdLogger.iTag("DemoAd", "缓存数量大于" + this.cacheThreshold + "不请求广告---" + adItem.getPosId());
                return;
            } else {
                // Once plusUnAvailableCount() has raised the counter to 3 or more, the transit
                // check is skipped for this call and the counter is reset, so the next begin()
                // checks again.
                if (unavailableCount < 3) {
                    // Once reduceConditions() has run, the transit check is always skipped,
                    // because no method sets the flag back to false.
                    if (!conditionsReduced && !adCache.isTransitAdListEmpty(adItem.getPosId())) {
                        AdLogger.iTag("DemoAd", "中转缓存广告不为空，不请求");
                        state = STATE_COMPLETE;
                        return;
                    }
                } else {
                    //超过三次，不进行缓存队列过滤
                    resetUnAvailableCount();
                }
            }
        }
        requestAd();

    }

    public void cancelRequest() {
        this.state = STATE_CANCEL;
        AdLogger.iTag("DemoAd", "cancelRequest()--" + this.adItem.getPosId());
    }

    public int getExpressAdWidth() {
        return expressAdWidth;
    }

    public AdRequestListener getRequestListener() {
        return this.listener;
    }

    @Override
    public boolean isComplete() {
        return STATE_COMPLETE == state;
    }

    @Override
    public boolean isFailed() {
        return STATE_FAILED == state;
    }

    @Override
    public boolean isRunning() {
        return STATE_RUNNING == state;
    }

    public void plusUnAvailableCount() {
        unavailableCount++;
    }

    /**
     * 根据特殊条件，修改缓存阈限值
     */
    public void reduceConditions(int threshold) {
        cacheThreshold = threshold;
        conditionsReduced = true;
        AdLogger.iTag("DemoAd", "reduceConditions; " + " " + cacheThreshold + "--" + conditionsReduced);
    }

    public void resetUnAvailableCount() {
        unavailableCount = 0;
    }

    public abstract void requestAd();

    /**
     * Registers this request's own queue under its placement id, so AdCache.restoreTransit() can
     * return ads to it and a later clear() here also empties what AdCache holds.
     */
    public void setAdCache(AdCache adCache) {
        this.adCache = adCache;
        if (cacheJob != null) {
            adCache.addAdCacheJob(adItem.getPosId(), cacheJob);
        }
    }

    public void setAdFilter(AdValidator adFilter) {
        this.adFilter = adFilter;
    }

    public void setExpressAdWidth(int expressAdWidth) {
        this.expressAdWidth = expressAdWidth;
    }

    public void setRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    /** 未开始 */
    public static final int STATE_CREATED = 1;
    /** 正在进行中 */
    public static final int STATE_RUNNING = 2;
    /** 已经完成 */
    public static final int STATE_COMPLETE = 3;
    /** 失败 */
    public static final int STATE_FAILED = 4;
    /** 取消 */
    public static final int STATE_CANCEL = 5;
}
