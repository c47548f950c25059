/*
 * Starts banner ad requests by queuing a BannerConfigTask on TaskExecutor's fixed pool, but only
 * while the network is connected. The overloads without an index start at 0. On failure, retries
 * use the shared static adIndex, which BannerConfigTask overwrites with the index the returned
 * config reports, so a retry asks for the entry after the last one used. Every fifth retry call
 * resets failCount and stops without making a request.
 */
package ad.video;

import ads.listener.AdRequestListener;
import app.util.notify.TaskExecutor;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 横幅广告
 */
public class BannerAdLoader {
    private static int adIndex = 0;
    private static int failCount = 0;
    public static int setAdIndex(int index){
        adIndex = index;
        return index;
    }

    public static void loadBannerAd(boolean forceLoad, AdRequestListener adRequestListener){
        retryBannerAd(forceLoad, adRequestListener);
    }

    /**
     * 重试，使用下一个广告索引
     */
    private static void retryBannerAd(boolean forceLoad, AdRequestListener adRequestListener){
        // Example: if the last config reported index 2, this retry requests index 3.
        int nextIndex = ++adIndex;
        failCount++;
        // 累计 5 次后停止重试并重置计数
        if(failCount >= 5){
            failCount = 0;
            return;
        }
        requestBannerAd(forceLoad, nextIndex, adRequestListener);
    }

    public static void requestBannerAd(boolean forceLoad){
        requestBannerAd(forceLoad, 0, null);
    }

    public static void requestBannerAd(boolean forceLoad, AdRequestListener adRequestListener){
        requestBannerAd(forceLoad, 0, adRequestListener);
    }

    public static void requestBannerAd(boolean forceLoad, int index, AdRequestListener adRequestListener){
        boolean connected = NetworkUtils.isConnected();
        if(!connected){
            return;
        }
        TaskExecutor.executeByFixed(30, new BannerConfigTask(forceLoad, index, adRequestListener));
    }
}
