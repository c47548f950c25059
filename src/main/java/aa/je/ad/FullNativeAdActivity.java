/*
 * Full-screen page for one native ad. It is opened with an int "key_page_type" that records where
 * the user came from and decides where closing leads. initData reads that type and calls
 * showNativeAd, which takes a cached native ad from AdManager and builds a view that matches its
 * SDK type, or requests an ad and runs again once one loads. Ad clicks set clickedAd so that
 * onResume finishes the page when the user comes back, and the close button and the back key both
 * go through exitPage.
 */
package aa.je.ad;

import app.util.EventReporter;
import app.util.PageNames;
import app.util.WidgetHelper;
import app.util.notify.ActivityTracker;

import ad.manager.AdManager;
import ad.video.NativeAdLoader;

import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ads.model.AggAd;

import app.ad.cache.AdInteractionListener;

import aa.je.yt.R;
import aa.je.yt.base.BaseActivity;
import aa.je.yt.ui.HomeActivity;
import aa.je.yt.ui.ResultActivity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrador.adlib.view.BaseNativeAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 *  新全屏原生广告界面
 */
public class FullNativeAdActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 进入该页面的来源界面
     */
    private int pageType;

    /**
     * 有没有点过广告
     */
    private boolean clickedAd;


    @Override
    public boolean isDarkFont(boolean isNight) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_ad;
    }
    @Override
    public void initData() {

        // -1 stands for an intent that carries no page type.
        pageType = getIntent().getIntExtra("key_page_type", -1);
        // -6: opened from ExistAdActivity
        if (pageType == -6) {
            // Finishes the ExistAdActivity that opened this page so that it does not stay
            // underneath.
            ActivityTracker.finishActivity(ExistAdActivity.class);
        }

        FrameLayout container = findViewById(R.id.ad_container);
        findViewById(R.id.full_ad_close).setOnClickListener(this);
        showNativeAd(container);

    }

    private void showNativeAd(FrameLayout container) {
        // A null result means no native ad is cached, which sends control to the request branch
        // below.
        AggAd ad = AdManager.get().getNativeAd(1);
        if (ad != null) {
            if (ad.getOriginAd() instanceof NativeUnifiedADData) {
                /* 显示广点通全屏广告 */
                container.removeAllViews();
                BaseNativeAdView nativeAdView = new FullGdtAdView(this, container);
                // Only when no page type was passed is the ad marked not to request a next one;
                // every passed type sets it to false.
                if (pageType == -1) {
                    ad.setNotRequestNext(true);
                } else {
                    ad.setNotRequestNext(false);
                }
                nativeAdView.showAdInfo(ad);
                nativeAdView.setAdCallBack(new BaseNativeAdView.AdCallback() {
                    @Override
                    public void onAdShow() {
                        EventReporter.adShow(ad, PageNames.getPageName(pageType));
                    }

                    @Override
                    public void onAdDownload() {
                        // A download started from the ad closes the page at once.
                        FullNativeAdActivity.this.finish();
                    }

                    @Override
                    public void onAdClick() {
                        clickedAd = true;
                        EventReporter.adClick(ad, PageNames.getPageName(pageType));
                    }

                    @Override
                    public void onAdClose() {

                    }
                });
            } else if (ad.getOriginAd() instanceof TTNativeExpressAd) {
                /* 显示穿山甲全屏广告 */
                TTNativeExpressAd origin = (TTNativeExpressAd) ad.getOriginAd();

                // The express ad is shown through ResultTtExpressAdView, the same view class the
                // result page uses.
                container.removeAllViews();
                new ResultTtExpressAdView(this, container).showAd(origin);

                ad.setAdListener(new AdInteractionListener() {
                    @Override public void onAdShow() {
                        /*  广告展示  */
                        EventReporter.adShow(ad, PageNames.getPageName(pageType));
                    }

                    @Override public void onAdClick() {
                        /*  广告点击  */
                        if (origin.getInteractionType() == 4) {
                            // 是下载样式，finish本页
                            FullNativeAdActivity.this.finish();
                        } else {
                            clickedAd = true;
                        }
                        EventReporter.adClick(ad, PageNames.getPageName(pageType));
                    }
                });

                // Picking a dislike reason and cancelling the dislike dialog both close the page.
                origin.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        FullNativeAdActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                        FullNativeAdActivity.this.finish();
                    }
                });
            }
        } else {
            // On success, showNativeAd runs again and now finds the cached ad. On failure, the
            // container stays empty until the user closes the page.
            NativeAdLoader.requestNativeAd(false, new AdRequestListener() {
                @Override
                public void success(AdConfig config, int adSource) {
                    showNativeAd(container);
                }

                @Override
                public void fail(AdConfig config, String failMsg) {

                }

                @Override
                public void request(AdConfig config) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.full_ad_close) {
            exitPage();
        }
    }

    /**
     * 根据pageType退出界面
     */
    private void exitPage() {
        // Negative page types are handled apart from the rest: -3 adds a widget and closes, while
        // any other negative type, including -1 and -6, starts HomeActivity without finishing this
        // page. Non-negative types open ResultActivity for that type and close this page.
        if (pageType < 0) {
            if (pageType == -3) {
                WidgetHelper.addWidget();
                finish();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("key_page_type", pageType);
            intent.putExtra("key_result_3min", true);
            startActivity(intent);
            finish();
        }
    }

    public void onDestroy() {
        super.onDestroy();

        // Removes AdManager's listener when the page is destroyed.
        AdManager.get().removeListener();
    }

    public void onResume() {
        super.onResume();
        // Set by an ad click, so coming back from the clicked ad's page finishes this one; the
        // flag is then reset.
        if (clickedAd) {
            this.finish();
            clickedAd = false;
        }
    }
}
