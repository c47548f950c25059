/*
 * Loads a splash ad for one position and places its view in the caller's container, reporting the
 * outcome through the inherited splashListener. Error, timeout, a null ad and a missing container
 * all end in onNoAD, so the caller gets the same no-ad signal whichever way the load fails. On
 * success the splash view replaces the container's children and onADPresent fires. The interaction
 * listener then turns skip, countdown end and clicks on download-type ads into onADDismissed.
 * Shows are also reported to AdManager, and download progress is only logged.
 */
package ad.provider;

import ad.manager.AdManager;
import ads.listener.SplashAdRequest;
import ads.model.AdConfig;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.blankj.utilcode.util.LogUtils;

public class SplashAdLoader extends SplashAdRequest {

    private final TTAdNative adNative;

    public SplashAdLoader(AdConfig adItem, Activity activity, ViewGroup container) {
        super(adItem, activity, container);
        // The Activity given to the constructor is the context for the native ad loader, and it
        // stays fixed for the life of this object.
        adNative = TTAdManagerHolder.get().createAdNative(activity);
    }

    @Override
    public void requestAd() {
        LogUtils.iTag("AcmeAd", "请求头条开屏  " + adItem.toString());
        // The request asks for a 1080 by 1920 image and uses the LOAD load type, with deep links
        // allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adItem.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // The trailing 5000 is the load timeout handed to the SDK; if it runs out, onTimeout
        // reports no ad.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @MainThread
            @Override
            public void onError(int code, String message) {
                LogUtils.eTag("AcmeAd", "Toutiao Splash  onError" + code + "--" + message+"--"+ adItem.toString());
                if (splashListener != null) {
                    splashListener.onNoAD();
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                LogUtils.eTag("AcmeAd", "Toutiao Splash  onTimeout");
                if (splashListener != null) {
                    splashListener.onNoAD();
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.eTag("AcmeAd", "Toutiao Splash  开屏广告请求成功");
                if (ad == null) {
                    if (splashListener != null) {
                        splashListener.onNoAD();
                    }
                    return;
                }
                // The container is checked only after the ad arrives, so a loaded ad with no
                // container is dropped and reported as no ad.
                if (container == null) {
                    if (splashListener != null) {
                        splashListener.onNoAD();
                    }
                    return;
                }
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                container.removeAllViews();
                container.addView(view);
                if (splashListener != null) {
                    splashListener.onADPresent(adItem);
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.i("onAdClicked");
                        if (splashListener != null) {
                            splashListener.onADClicked(adItem);
                        }
                        // interaction type 4 is a download ad
                        if (ad.getInteractionType() == 4) {
                            // For download-type ads, one click fires onADClicked and then
                            // onADDismissed, in that order.
                            if (splashListener != null) {
                                splashListener.onADDismissed();
                            }
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.iTag("AcmeAd", "显示头条开屏：  " + adItem.toString());
                        // The show is reported with the AdConfig itself, because no AggAd wrapper
                        // is made for splash ads.
                        AdManager.get().onAdShow(adItem);
                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and countdown end both map to onADDismissed, so the caller cannot
                        // tell which one closed the ad.
                        LogUtils.i("onAdSkip");
                        if (splashListener != null) {
                            splashListener.onADDismissed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.e("onAdTimeOver");
                        if (splashListener != null) {
                            splashListener.onADDismissed();
                        }
                    }
                });
                // The download listener is attached only for download-type ads, and each of its
                // callbacks only writes a log line.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            LogUtils.i("点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.i("下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            LogUtils.i("下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            LogUtils.i("下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                            LogUtils.i("下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                            LogUtils.i("安装完成");
                        }
                    });
                }
            }
        }, 5000);
    }

}
