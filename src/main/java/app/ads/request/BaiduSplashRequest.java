/*
 * Loads a Baidu splash ad for the configured slot id and shows it in the given container in one
 * call. The SDK's callbacks are forwarded to the inherited splashListener. Presents are also
 * reported to AdManager. Load and cache callbacks are left empty, so only present, fail, click and
 * dismiss reach callers.
 */
package app.ads.request;

import ad.manager.AdManager;
import ads.listener.SplashAdRequest;
import ads.model.AdConfig;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.LogUtils;

public class BaiduSplashRequest extends SplashAdRequest {
    public BaiduSplashRequest(AdConfig adItem, Activity context, ViewGroup container) {
        super(adItem, context, container);
    }

    @Override
    public void requestAd() {
        LogUtils.eTag("AppAd", "请求百度开屏  " + adItem.toString());
        // Every forwarding callback checks splashListener for null first, so the request can run
        // without a listener attached.
        SplashInteractionListener listener = new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                // 开屏广告加载成功回调
            }

            @Override
            public void onAdPresent() {
                // 广告成功展示回调
                LogUtils.iTag("AppAd",  "BaiduSplashAdRequest： onAdPresent " + adItem.toString());
                if (splashListener != null) {
                    splashListener.onADPresent(adItem);
                }
                // Runs on present even when splashListener is null, so the show is counted whether
                // or not anyone listens. A failure below is not reported to AdManager.
                AdManager.get().onAdShow(adItem);

            }

            @Override
            public void onAdFailed(String reason) {
                // 广告失败回调
                LogUtils.eTag("AppAd", "BaiduSplashAdRequest onAdFailed--" + reason + "--" + adItem.toString());
                if (splashListener != null) {
                    // A failure reaches the caller only as onNoAD; the reason string is logged but
                    // not passed on.
                    splashListener.onNoAD();
                }
            }

            @Override
            public void onAdClick() {
                // 广告点击回调
                LogUtils.i("BaiduSplashAdRequest  onAdClick()");
                if (splashListener != null) {
                    splashListener.onADClicked(adItem);
                }
            }

            @Override
            public void onLpClosed() {
                // LP落地页关闭回调
                LogUtils.i("lp页面关闭");
            }



            @Override
            public void onAdDismissed() {
                // 广告关闭回调
                LogUtils.i("BaiduSplashAdRequest  onAdDismissed");
                if (splashListener != null) {
                    splashListener.onADDismissed();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                // 素材缓存成功回调
            }

            @Override
            public void onAdCacheFailed() {
                // 素材缓存失败回调
            }
        };
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The SDK takes every extra as a string, including booleans and the timeout value.
        builder.addExtra("timeout", "4200");
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("region_click", "false");
        builder.addExtra("display_region", "true");
        builder.addExtra("use_dialog_frame", "true");

        RequestParameters requestParameters = builder.build();
        // posId from the config is used as the Baidu slot id. activity and container come from the
        // SplashAdRequest base.
        SplashAd splashAd = new SplashAd(activity, adItem.getPosId(), requestParameters, listener);
        // loadAndShow fetches and renders into the container in one step, so there is no separate
        // show call.
        splashAd.loadAndShow(container);
    }
}
