/*
 * Starts native feed ad requests by queuing a NativeConfigTask on TaskExecutor's fixed pool, but
 * only while connected. The style is passed through to NativeConfigTask, which uses it for one
 * source. Overloads fill in index 0 and style 0. Retries add one to the shared static adIndex,
 * which NativeConfigTask sets from each returned config. Every fifth retry call resets failCount
 * and stops without making a request or any callback.
 */
package ad.video;

import ads.listener.AdRequestListener;
import app.util.notify.TaskExecutor;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 信息流广告
 */
public class NativeAdLoader {
    private static int adIndex = 0;
    private static int failCount = 0;
    public static int setAdIndex(int index){
        adIndex = index;
        return index;
    }

    public static void loadNativeAd(boolean forceLoad, AdRequestListener adRequestListener){
        retryNativeAd(forceLoad, adRequestListener);
    }

    /**
     * 重试，使用下一个广告索引
     */
    private static void retryNativeAd(boolean forceLoad, AdRequestListener adRequestListener){
        int nextIndex = ++adIndex;
        failCount++;
        // 累计 5 次后停止重试并重置计数
        if(failCount >= 5){
            failCount = 0;
            return;
        }
        // Retries go through the overload that fixes style at 0, so a width chosen by style 1 does
        // not carry into retried requests.
        requestNativeAd(forceLoad, nextIndex, adRequestListener);
    }

    public static void requestNativeAd(boolean forceLoad){
        requestNativeAd(forceLoad, 0, null);
    }

    public static void requestNativeAd(boolean forceLoad, AdRequestListener adRequestListener){
        requestNativeAd(forceLoad, 0, adRequestListener);
    }

    public static void requestNativeAd(boolean forceLoad, AdRequestListener adRequestListener, int style){
        requestNativeAd(forceLoad, 0, adRequestListener, style);
    }


    public static void requestNativeAd(boolean forceLoad, int index, AdRequestListener adRequestListener){
        requestNativeAd(forceLoad, index, adRequestListener, 0);
    }

    /**
     * @param style 为 1 时模板广告宽度设为 300
     */
    public static void requestNativeAd(boolean forceLoad, int index, AdRequestListener adRequestListener, int style){
        boolean connected = NetworkUtils.isConnected();
        if(!connected){
            return;
        }
        TaskExecutor.executeByFixed(30, new NativeConfigTask(forceLoad, index, style, adRequestListener));
    }
}
