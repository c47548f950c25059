/*
 * Shows one cached full-screen video ad in a page with no layout of its own, and falls back to the
 * full-screen native ad page when no video ad is cached. onCreate calls showAd, which takes an
 * AggAd from VideoAdManager, attaches a listener, and hands the page to the SDK's own full-screen
 * display. The listener counts each show and then saves or deletes the ad config in a background
 * task. It also reports show and click events and finishes this page when the ad closes. onDestroy
 * calls clear so that the held ad drops its listeners.
 */
package aa.je.ad;

import aa.je.yt.ui.HomeActivity;

import ad.config.service.AdConfigServiceImpl;
import ad.manager.AdManager;
import ad.manager.VideoAdManager;

import ads.model.AdConfig;
import ads.model.AggAd;

import app.ad.cache.VideoAdListener;
import app.util.EventReporter;
import app.common.util.LogUtils;
import app.util.notify.ActivityTracker;
import app.util.notify.TaskExecutor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 *
 *  新样式： 全屏页面
 */
public class ExistAdActivity extends AppCompatActivity {

    /**
     * The ad taken in showAd, kept so that clear can detach both listeners from it when the page
     * is destroyed.
     */
    private AggAd ad;

    /**
     * Detaching the listeners before dropping the reference keeps the ad's later callbacks, such
     * as onVideoAdClose calling finish, from reaching a destroyed page. A second call does nothing
     * because of the null check.
     */
    public void clear() {
        if (ad != null) {
            ad.setVideoAdListener(null);
            ad.setAdListener(null);
            ad = null;
        }
    }

    /**
     * 关闭自身
     */
    public void finishSelf() {
        // Skips finish when the page is already finishing, so repeated close paths stay harmless.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("ExistAdActivity---onCreate");
        showAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }

    @Override public void onResume() {
        super.onResume();

    }

    public void showAd() {
        ad = VideoAdManager.get().getAd();
        if (ad != null) {
            ad.setVideoAdListener(new VideoAdListener() {
                @Override
                public void onVideoAdShow(AggAd ad) {
                    AdConfig adConfig = ad.getAdConfig();
                    if (adConfig != null) {
                        // The count is raised in memory first, so the background task compares the
                        // new value. For example, with a limit of 3 and a stored count of 2, the
                        // count becomes 3, reaches the limit, and the config is deleted instead of
                        // updated.
                        adConfig.setShowCount(adConfig.getShowCount() + 1);
                        // Saving or deleting the config runs through TaskExecutor off the ad
                        // callback, and nothing is done with the result.
                        TaskExecutor.executeByFixed(30, new TaskExecutor.TaskCallback<Void>() {
                            @Override
                            public Void doInBackground() throws Throwable {
                                if (adConfig.getShowCount() >= adConfig.getLimitCount()) {
                                    AdConfigServiceImpl.getInstance().deleteAdConfig(adConfig);
                                    // Once the config is deleted, requests still pending for its
                                    // position id are cleared as well.
                                    VideoAdManager.get().clearRequest(adConfig.getPosId());
                                } else {
                                    AdConfigServiceImpl.getInstance().insertOrUpdateAdConfig(adConfig);
                                }
                                return null;
                            }

                            @Override
                            public void onSuccess(Void v) {

                            }
                        });
                    }
                    EventReporter.adShow(ad, "type_exist");
                    ActivityTracker.finishActivity(HomeActivity.class);
                }

                @Override
                public void onVideoAdClick(AggAd ad) {
                    EventReporter.adClick(ad, "type_exist");
                }

                @Override
                public void onVideoAdClose() {
                    ExistAdActivity.this.finish();
                }
            });

            // Only these two SDK ad types are displayed; an ad whose origin is any other type gets
            // its listener but is not shown here.
            if (ad.getOriginAd() instanceof TTFullScreenVideoAd) {
                ((TTFullScreenVideoAd) ad.getOriginAd()).showFullScreenVideoAd(this, TTAdConstant.RitScenes.HOME_OPEN_BONUS, null);
            } else if (ad.getOriginAd() instanceof UnifiedInterstitialAD) {
                ((UnifiedInterstitialAD) ad.getOriginAd()).showFullScreenAD(this);
            }
        } else {
            // With no cached video ad, the native ad page is opened with page type -6, which makes
            // that page finish this one. When no ad is available at all, this page closes at once.
            if (AdManager.get().isHaveAd()) {
                Intent intent = new Intent(this, FullNativeAdActivity.class);
                intent.putExtra("key_page_type", -6);
                startActivity(intent);
            } else {
                finish();
            }
        }
    }
}
