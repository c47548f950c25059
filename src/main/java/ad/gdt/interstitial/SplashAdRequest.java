/*
 * Fetches a GDT splash ad for one slot into the given activity and container, either showing it at
 * once or only loading it for a later showAd call, depending on loadAdOnly. SDK events are
 * forwarded to the inherited splashListener when one is set, and presentation is also reported to
 * AdManager. Countdown ticks set tickOver once less than a second remains, and callers read it
 * through isTickOver.
 */
package ad.gdt.interstitial;

import ad.manager.AdManager;
import ads.model.AdConfig;

import android.app.Activity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.zalrador.commontutil.util.Utils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/**
 * 开屏广点通请求
 */
public class SplashAdRequest extends ads.listener.SplashAdRequest {

    private boolean tickOver;
    private SplashAD splashAd;

    private boolean loadAdOnly;

    public SplashAdRequest(AdConfig adItem, Activity activity, ViewGroup container) {
        super(adItem, activity, container);
        // Initialisation runs on every construction, with no check of whether the SDK is already
        // initialised.
        GDTAdSdk.init(Utils.getApp(), "YOUR_GDT_APP_ID");
    }


    @Override
    public void requestAd() {
        LogUtils.iTag("AppAd", "请求广点通开屏  " + adItem.toString() + "--" + loadAdOnly);

        // The last constructor argument is 5 * 1000 = 5000 milliseconds, the fetch time limit
        // given to the SDK.
        SplashAD splashAD = new SplashAD(activity, adItem.getPosId(), new SplashADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.eTag("AppAd", "GdtSplashAdRequest onNoAD  " + adError.getErrorCode() + "--" + adError.getErrorMsg() + "--" + adItem.toString());
                if (splashListener != null) {
                    splashListener.onNoAD();
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.iTag("AppAd", "GdtSplashAdRequest： onADPresent " + adItem.toString());
                if (splashListener != null) {
                    splashListener.onADPresent(adItem);
                }

                // AdManager is told of the show after splashListener, and even when that
                // listener is null.
                AdManager.get().onAdShow(adItem);

            }

            @Override
            public void onADClicked() {
                LogUtils.iTag("AppAd", "GdtSplashAdRequest onADClicked....");
                if (splashListener != null) {
                    splashListener.onADClicked(adItem);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtils.iTag("AppAd", "GdtSplashAdRequest  onADTick...." + millisUntilFinished);
                // millisUntilFinished is remaining milliseconds; e.g. 800 sets tickOver, 1200 does
                // not.
                if (millisUntilFinished < 1000) {
                    // tickOver is never reset, so once set it stays true for the rest of this
                    // instance's life.
                    tickOver = true;
                }
            }

            @Override
            public void onADDismissed() {
                LogUtils.iTag("AppAd", "GDT GdtSplashAdRequest----onADDismissed");
                if (splashListener != null) {
                    splashListener.onADDismissed();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                LogUtils.iTag("AppAd", "GdtSplashAdRequest onADLoaded");
                if (splashListener != null) {
                    splashListener.onADLoaded();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.iTag("AppAd", "GdtSplashAdRequest：onADExposure  " + adItem.toString());

            }

        }, 5 * 1000);

        // setLoadAdOnly must be called before requestAd to take effect, and only the load-only
        // branch keeps the SplashAD, so after a fetch-and-show request showAd does nothing.
        if (loadAdOnly) {
            splashAD.fetchAdOnly();
            this.splashAd = splashAD;
        } else {
            splashAD.fetchAndShowIn(container);
        }
    }

    public void setLoadAdOnly(boolean loadAdOnly) {
        this.loadAdOnly = loadAdOnly;
    }

    public boolean isTickOver() {
        return tickOver;
    }

    public void showAd() {

        // splashAd is set only by a load-only requestAd, so calling this before that request, or
        // after a normal request, has no effect.
        if (splashAd != null) {
            splashAd.showAd(container);
        }

    }
}
