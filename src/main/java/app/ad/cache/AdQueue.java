/*
 * Plain list of ads cached for one placement. getAggAdList() returns the live list, so a caller's
 * changes show up in the count that AdRequest.begin() compares with its threshold.
 */
package app.ad.cache;

import ads.model.AggAd;

import java.util.ArrayList;
import java.util.List;

public class AdQueue {

    private  List<AggAd> ads;

    public AdQueue(){
        ads = new ArrayList<>();
    }

    public void add(AggAd aggAd){
        ads.add(aggAd);
    }

    public void clear(){
        ads.clear();
    }

    public List<AggAd> getAggAdList(){ return ads; }

    public int getCacheAdCount(){
        return ads.size();
    }

}
