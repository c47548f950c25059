/*
 * Shared store for ad placements. It keeps each placement's AdQueue by id, a transit list of ads
 * taken out for display, id sets grouped by placement type, and an ordered backup-id list.
 * AdRequest.setAdCache() registers queues here, and restoreTransit() moves every transit ad back
 * into its queue. Only the queue map and the transit list are concurrent collections; the id sets
 * and the backup list are plain ones.
 */
package app.ad.cache;

import ads.model.AdConfig;
import ads.model.AggAd;
import ad.video.AdLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Title: 缓存 缓存池，中转池
 */
public class AdCache{

    /**
     * Holds the same queue objects the AdRequest instances use, not copies.
     */
    private ConcurrentHashMap<String,AdQueue> cacheJobs;
    private CopyOnWriteArrayList<AggAd> transitAds;
    private List<String> backupAdIds;
    private HashSet<String> nativeAdIds;
    private HashSet<String> splashAdIds;
    private HashSet<String> videoAdIds;
    private HashSet<String> interactionAdIds;

    public AdCache(){
        cacheJobs = new ConcurrentHashMap<String, AdQueue>();
        transitAds = new CopyOnWriteArrayList<>();
        backupAdIds = new ArrayList<String>();
        nativeAdIds = new HashSet<String>();
        splashAdIds = new HashSet<String>();
        videoAdIds = new HashSet<String>();
        interactionAdIds = new HashSet<String>();
    }

    public void addAdCacheJob(String posId,AdQueue adQueue){
        cacheJobs.put(posId,adQueue);
    }

    public void addAdsId(AdConfig adConfig) {
        int posType =adConfig.getType();
        // 类型1和5都归入信息流广告位
        switch (posType){
            case 1:
            case 5:
                addNativeAdsId(adConfig.getPosId());
                break;
            case 2:
                addSplashAdsId(adConfig.getPosId());
                break;
            case 3:
                addVideoAdsId(adConfig.getPosId());
                break;
            // Type 4 goes straight into its set without a helper; any type other than 1 to 5 is
            // ignored.
            case 4:
                interactionAdIds.add(adConfig.getPosId());
                break;
            default:
                break;
        }
    }

    public void addBackupAdsId(String posId){
        // Keeps the backup list free of duplicates while keeping insertion order.
        if(!backupAdIds.contains(posId)){
            backupAdIds.add(posId);
        }
    }

    public void addNativeAdsId(String posId){
        nativeAdIds.add(posId);
    }

    public void addSplashAdsId(String posId){
        splashAdIds.add(posId);
    }

    public void addToTransit(AggAd ad){
        transitAds.add(ad);
        AdLogger.iTag("DemoAd","添加广告到中转缓存:  "+ad.getTitleAndDesc()+ad.getUuid());
    }

    public void addVideoAdsId(String posId){
        videoAdIds.add(posId);
        AdLogger.iTag("DemoAd","addVideoAdsId--"+posId+"--"+videoAdIds.size());
    }

    public void clearBackupAdsIdList(){
        backupAdIds.clear();
    }

    public AdQueue getAdCacheJob(String posId) {
        return cacheJobs.get(posId);
    }

    /**
     * Only types 1, 2 and 3 are mapped, so type 4 returns null; type-5 ids come back in the set
     * for type 1.
     */
    public HashSet<String> getAdsList(int type){
        switch (type){
            case 1:
                return nativeAdIds;
            case 2:
                return splashAdIds;
            case 3:
                return videoAdIds;
            default:
                break;
        }
        return null;
    }

    public List<String> getBackupAdsIdList() {
        return backupAdIds;
    }

    public HashSet<String> getInteractionAdsIdList(){ return interactionAdIds; }

    public HashSet<String> getNativeAdsIdList(){
        return nativeAdIds;
    }

    public List<AggAd> getTransitAdList(){ return transitAds; }

    public HashSet<String> getVideoAdsIdList(){ return videoAdIds; }

    public boolean isAdInTransit(AggAd ad){
        return transitAds.contains(ad);
    }

    public boolean isBackUpAdId(String posId){
        return backupAdIds.contains(posId);
    }

    public boolean isNativeAdId(String posId){
        return nativeAdIds.contains(posId);
    }

    /**
     * Returns false as soon as one transit ad belongs to posId, and true when none do, including
     * when the list is empty.
     */
    public boolean isTransitAdListEmpty(String posId) {
        for (AggAd aggAd : transitAds) {
            if(aggAd.getAdConfig().getPosId().equals(posId)){
                return false;
            }
        }
        return true;
    }

    /**
     * Matches by uuid rather than by equals as isAdInTransit() does, and removes only the first
     * match, so shifting indices never matter.
     */
    public boolean removeAdInTransit(AggAd ad){
        AdLogger.iTag("DemoAd","删除广告:  "+ad.getTitleAndDesc()+ad.getUuid());
        int size = transitAds.size();
        for(int i=0; i<size; i++){
            if(transitAds.get(i).getUuid().equals(ad.getUuid())){
                transitAds.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * The copy-on-write iterator walks a snapshot; ads whose placement has no registered queue are
     * still dropped by the final clear().
     */
    public void restoreTransit(){
        Iterator<AggAd> iterator = transitAds.iterator();
        while(iterator.hasNext()){
            AggAd aggAd = iterator.next();
            aggAd.setIntoTransit(true);
            AdQueue adQueue = cacheJobs.get(aggAd.getAdConfig().getPosId());
            if(adQueue!=null){
                //无论如何将aggad放回cachejob中
                adQueue.add(aggAd);
            }
            AdLogger.iTag("DemoAd","恢复未展示广告:  "+aggAd.getTitle()+aggAd.getDescription()+aggAd.getUuid());
        }
        transitAds.clear();
    }

    /**
     * For example, [a,b,c] becomes [b,a,c] and [a,b] becomes [b,a]; an empty or one-item list is
     * unchanged.
     */
    public void reverseBackupAdsIdList() {
        if(backupAdIds.size() >= 3){
            Collections.swap(backupAdIds, 0, 1);
        }else {
            Collections.reverse(backupAdIds);
        }
    }

}
