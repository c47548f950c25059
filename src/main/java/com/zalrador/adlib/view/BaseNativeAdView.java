/*
 * Binds an ad loaded into an AggAd to an inflated layout and forwards its show, click, close and
 * download events to an AdCallback. The constructor registers the instance as an observer of the
 * activity's lifecycle and inflates the subclass layout into the parent container. showAdInfo then
 * fills the views and branches on the wrapped object: a NativeUnifiedADData is bound through its
 * container and an optional media view, while a TTFeedAd gets interaction registration, an
 * optional video view and a download listener. Subclasses draw through the abstract hooks and may
 * override onAdExposed and onAdClicked2 to act after the shared handling.
 */
package com.zalrador.adlib.view;

import ad.manager.AdManager;
import ad.video.AdConfigHelper;
import ads.model.AggAd;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zalrador.adlib.R;
import com.blankj.utilcode.util.LogUtils;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNativeAdView implements LifecycleObserver {

    public AppCompatActivity activity;
    public ViewGroup parentContainer;
    public Flowable<Long> countDown;
    /**
     * The unified ad currently bound; it is kept between calls to showAdInfo so a replaced ad can
     * be destroyed and the lifecycle callbacks can reach the current one.
     */
    public NativeUnifiedADData nativeAdData;
    public AnimatorSet animatorSet;
    /**
     * May be null; every use in this class checks it first, so events that arrive before
     * setAdCallBack are dropped.
     */
    public AdCallback adCallback;
    public View rootView;
    public ViewGroup adParent;
    public ImageView adImage, adLogo, adIcon;
    public TextView adTitle, adDesc, adButton, adCountDown;
    public FrameLayout videoContainer;
    public View adClose;
    public MediaView mediaView;
    public boolean splashBackup;
    /**
     * Set on the first onDownloadActive that finds a callback and never cleared, so the TTFeedAd
     * download listener reports onAdDownload at most once per view.
     */
    private boolean downloadStarted; //信息流回调下载开始
    /**
     * Same one-shot guard for the download report made from the unified ad's status-change
     * callback.
     */
    private boolean adDownloadReported; //广点通回调下载开始

    /**
     * initViews runs inside this constructor, so the subclass's setLayoutId is called before the
     * subclass's own fields are initialized and must not depend on them.
     */
    public BaseNativeAdView(AppCompatActivity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.parentContainer = viewGroup;
        activity.getLifecycle().addObserver(this);
        initViews();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // With a non-null root, inflate attaches the layout to parentContainer and returns that
        // container, so rootView is the container itself and the lookups below search all of its
        // children.
        rootView = LayoutInflater.from(activity).inflate(setLayoutId(), parentContainer);
        adParent = rootView.findViewById(R.id.ad_parent);
        adImage = rootView.findViewById(R.id.ad_image);
        adIcon = rootView.findViewById(R.id.ad_icon);
        adTitle = rootView.findViewById(R.id.ad_title);
        adDesc = rootView.findViewById(R.id.ad_desc);
        adButton = rootView.findViewById(R.id.ad_button);

        adLogo = rootView.findViewById(R.id.ad_logo);

        videoContainer = rootView.findViewById(R.id.fl_tt_video); //TT视频即插广告

        adClose = rootView.findViewById(R.id.ad_close);
        mediaView = rootView.findViewById(R.id.gdt_media_view); //广点通视频即插广告

        // The close view is optional in a layout; without it no close event can reach the
        // callback.
        if (adClose != null) {
            adClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adCallback != null) {
                        adCallback.onAdClose();
                    }
                }
            });
        }
    }

    public View getAdCloseView() {
        return adClose;
    }

    /**
     * Returns null unless a subclass assigns adCountDown, because this class never sets it.
     */
    public View getAdCountDownView() {
        return adCountDown;
    }

    /**
     * Releases the SDK ad first, then the animator, then the views; parentContainer is null
     * afterwards, so the instance is not meant to be shown again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        if (animatorSet != null) {
            // Listeners are removed before cancel so that cancel does not call their cancel and
            // end callbacks during teardown.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        if (countDown != null) {
            countDown = null;
        }
        if (parentContainer != null) {
            parentContainer.removeAllViews();
            parentContainer = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Any throwable from the SDK's resume is caught and printed so it cannot crash the
        // activity's resume.
        try {
            if (nativeAdData != null) {
                nativeAdData.resume();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public void setAdCallBack(AdCallback adCallBack) {
        this.adCallback = adCallBack;
    }

    /**
     * Only stored here; nothing in this class reads it.
     */
    public void setSplashBackup(boolean splashBackup) {
        this.splashBackup = splashBackup;
    }

    /**
     * 填充信息
     */
    public void showAdInfo(final AggAd aggAd) {
        // Runs before anything else so state left by a previously shown ad is cleared; aggAd must
        // be non-null because it is dereferenced right away. If the wrapped ad is neither
        // supported type, only the image and icon are loaded.
        resetAdViews();
        LogUtils.iTag("AdViewLog", "showAdInfo:  " + aggAd.getTitleAndDesc() + "--" + aggAd.getAdConfig().getSource());
        loadAdImage(aggAd.getImageUrl());
        loadAdIcon(aggAd.getIconUrl());

        if (aggAd.getOriginAd() instanceof NativeUnifiedADData) {
            // Starts at 1 for an app ad, becomes 2 when getAppStatus() returns 1, and is set to 0
            // for other ads; the result goes to setInteractionType.
            int appAdType = 1;
            setAdTitle(aggAd.getTitle());
            adDesc.setText(aggAd.getDescription());

            // An earlier ad shown in this view is released before the new one takes its place.
            if (nativeAdData != null && nativeAdData != aggAd.getOriginAd()) {
                nativeAdData.destroy();
            }
            nativeAdData = (NativeUnifiedADData) aggAd.getOriginAd();
            if (nativeAdData.isAppAd()) {
                if (nativeAdData.getAppStatus() == 1) {
                    appAdType = 2;
                }
            } else {
                appAdType = 0; //非应用广告
            }
            setInteractionType(appAdType);
            setAdType(2);

            // Only adParent is made clickable, and the layout must place a NativeAdContainer under
            // gdt_ad_container for the cast to succeed.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adParent);
            ViewGroup container = rootView.findViewById(R.id.gdt_ad_container);
            nativeAdData.bindAdToView(activity, (NativeAdContainer) container, null, clickableViews);

            // For this type the show is reported to AdManager at bind time, while the TTFeedAd
            // branch reports it only from the SDK's onAdShow callback.
            AdManager.get().onAdShow(aggAd);
            // appAdType is reassigned above, so the anonymous listener needs this effectively
            // final copy.
            final int finalAppAdType = appAdType;
            nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    LogUtils.dTag("AdViewLog", "onADExposed: " + nativeAdData.getTitle());
                    if (adCallback != null) {
                        adCallback.onAdShow();
                    }
                    // The subclass hook runs after the callback has been told of the exposure.
                    onAdExposed(aggAd);
                }

                @Override
                public void onADClicked() {
                    LogUtils.dTag("AdViewLog", "onADClicked: " + nativeAdData.getTitle());
                    // Order here is AdManager, then the subclass hook, then the callback; the
                    // TTFeedAd branch notifies the callback first.
                    AdManager.get().onAdClick(aggAd);
                    onAdClicked2(aggAd);
                    if (adCallback != null) {
                        adCallback.onAdClick();
                    }
                }

                @Override
                public void onADError(AdError error) {
                    LogUtils.dTag("AdViewLog", "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                }

                @Override
                public void onADStatusChanged() {
                    // 应用下载类广告，可以监听到下载状态的变化
                    LogUtils.dTag("AdViewLog", "onADStatusChanged: " + nativeAdData.getAppStatus());
                    // Download is reported only when the captured type is 1, the status is 4 and
                    // progress is positive; adDownloadReported limits it to one report.
                    if (finalAppAdType == 1 && nativeAdData.getAppStatus() == 4 && nativeAdData.getProgress() > 0) {
                        if (adCallback != null && !adDownloadReported) {
                            adDownloadReported = true;
                            adCallback.onAdDownload();
                        }
                    }
                }
            });
            int pictureWidth = nativeAdData.getPictureWidth();
            int pictureHeight = nativeAdData.getPictureHeight();
            LogUtils.iTag("AdViewLog", "广点通2.0: NativeUnifiedADData  width= " + pictureWidth + "-height-" + pictureHeight);
            //1080x1920 的素材按 16:9 显示
            if (pictureWidth == 1080 && pictureHeight == 1920) {

                // Posted so it runs after layout, when adImage has a real width to derive the
                // height from.
                adImage.post(new Runnable() {
                    @Override
                    public void run() {
                        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int tempW = adImage.getWidth();
                        // Height is width divided by 16/9; for a width of 1080 that is about
                        // 607.5, truncated to 607 by the int cast.
                        int tempH = (int) (tempW / (16 / 9f));
                        // The media view gets the same box as the image, so a video shown instead
                        // of the picture keeps the 16:9 size.
                        setViewSize(tempW, tempH, mediaView);
                        setViewSize(tempW, tempH, adImage);
                        adImage.setBackgroundColor(Color.BLACK);
                        mediaView.setBackgroundColor(Color.BLACK);

                    }
                });
            }

            /*************************视频单独处理-视频******************************/
            if (nativeAdData.getAdPatternType() == 2) {
                adImage.setVisibility(View.GONE);
                mediaView.setVisibility(View.VISIBLE);
                nativeAdData.bindMediaView(mediaView, AdConfigHelper.getVideoOption(),
                        new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                                LogUtils.eTag("AdViewLog", "onVideoInit: ");
                            }

                            @Override
                            public void onVideoLoading() {
                                LogUtils.eTag("AdViewLog", "onVideoLoading: ");
                            }

                            @Override
                            public void onVideoReady() {
                                LogUtils.eTag("AdViewLog", "onVideoReady: ");
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                                LogUtils.eTag("AdViewLog", "onVideoLoaded: ");

                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                //视频资源加载错误的回调
                                LogUtils.eTag("AdViewLog", "onVideoError: ");
                                // On a video load error the media view is hidden and the static
                                // image is shown instead.
                                mediaView.setVisibility(View.GONE);
                                adImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onVideoClicked() {
                            }

                            @Override
                            public void onVideoStart() {
                                LogUtils.eTag("AdViewLog", "onVideoStart: ");
                                // INVISIBLE rather than GONE keeps the image's space in the layout
                                // while the video plays.
                                adImage.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onVideoPause() {
                                LogUtils.eTag("AdViewLog", "onVideoPause: ");
                            }

                            @Override
                            public void onVideoResume() {
                                LogUtils.eTag("AdViewLog", "onVideoResume: ");
                            }

                            @Override
                            public void onVideoStop() {
                            }

                            @Override
                            public void onVideoCompleted() {
                                //视频资源播放完成的回调
                                LogUtils.eTag("AdViewLog", "onVideoCompleted: ");
                            }
                        });
            }
        } else if (aggAd.getOriginAd() instanceof TTFeedAd) {
            // This branch puts the description in the title slot and the title in the description
            // view, the reverse of the unified branch.
            setAdTitle(aggAd.getDescription());
            adDesc.setText(aggAd.getTitle());
            setAdType(3);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adParent);
            TTFeedAd feedAd = (TTFeedAd) aggAd.getOriginAd();
            // adParent is registered as the container, and the same one-item list serves as both
            // the click views and the creative views.
            feedAd.registerViewForInteraction(adParent, clickableViews, clickableViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    if (ad != null) {
                        LogUtils.iTag("FeedAdLog", "广告" + ad.getTitle() + "被点击");
                        if (adCallback != null) {
                            adCallback.onAdClick();
                        }
                        AdManager.get().onAdClick(aggAd);
                        onAdClicked2(aggAd);
                        // On a click, a download is reported only outside image mode 5 and only
                        // for interaction type 4, so onAdDownload can fire on each such click as
                        // well as once from the download listener.
                        if (feedAd.getImageMode() != 5 && ad.getInteractionType() == 4) {
                            if (adCallback != null) {
                                adCallback.onAdDownload();
                            }
                        }
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    if (ad != null) {
                        LogUtils.iTag("FeedAdLog", "广告" + ad.getTitle() + "被创意按钮被点击");
                        if (adCallback != null) {
                            adCallback.onAdClick();
                        }
                        AdManager.get().onAdClick(aggAd);
                        onAdClicked2(aggAd);
                        if (feedAd.getImageMode() != 5 && ad.getInteractionType() == 4) {
                            if (adCallback != null) {
                                adCallback.onAdDownload();
                            }
                        }
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    if (ad != null) {
                        LogUtils.iTag("FeedAdLog", "广告" + ad.getTitle() + "展示");
                        AdManager.get().onAdShow(aggAd);
                        if (adCallback != null) {
                            adCallback.onAdShow();
                        }
                        onAdExposed(aggAd);
                    }
                }
            });
            int appAdType = 0;
            // Interaction type 4 marks the ad as an app ad and hands the activity to the SDK for
            // the download flow.
            if (feedAd.getInteractionType() == 4) {
                appAdType = 1;
                feedAd.setActivityForDownloadApp(activity);
            }
            setInteractionType(appAdType);

            // Image mode 5 uses the video container in place of the image; the listener below
            // switches back to the image on a video error and shows the container again once the
            // video loads.
            if (feedAd.getImageMode() == 5) {
                videoContainer.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.GONE);
                feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {

                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {

                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {

                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {

                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {

                    }

                    @Override
                    public void onVideoError(int errCode, int extraCode) {
                        adImage.setVisibility(View.VISIBLE);
                        videoContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        videoContainer.setVisibility(View.VISIBLE);
                        adImage.setVisibility(View.GONE);
                    }
                });

                if (videoContainer != null) {
                    View adView = feedAd.getAdView();
                    if (adView != null) {
                        // addView throws if the child already has a parent, so the SDK view is
                        // added only when detached; otherwise the container is left as it is.
                        ViewParent adViewParent = adView.getParent();
                        if (adViewParent == null) {
                            //把Video广告视频布局添加到需要展示的ViewGroup中
                            videoContainer.removeAllViews();
                            videoContainer.addView(adView);
                        }
                    }
                }
            }
            // The download listener is installed only for interaction type 4, the same case that
            // received the activity above.
            if (feedAd.getInteractionType() == 4) {
                feedAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        LogUtils.iTag("FeedAdLog", "onIdle--");
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.iTag("FeedAdLog", "onDownloadActive--" + currBytes);
                        if (!downloadStarted) {
                            // The flag is set only when a callback exists, so a download that
                            // starts before setAdCallBack does not use up the single report.
                            if (adCallback != null) {
                                downloadStarted = true;
                                adCallback.onAdDownload();
                            }
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.iTag("FeedAdLog", "onDownloadPaused--" + currBytes);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.iTag("FeedAdLog", "onDownloadFailed--" + currBytes);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.iTag("FeedAdLog", "onDownloadFinished--" + fileName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.iTag("FeedAdLog", "onInstalled--" + fileName);
                    }
                });
            }

        }
    }

    /**
     * Empty by default; called after AdManager has recorded the click, in both ad branches.
     */
    public void onAdClicked2(AggAd aggAd) {
    }

    /**
     * Empty by default; called once the SDK reports the ad as shown, after the callback.
     */
    public void onAdExposed(AggAd aggAd) {
    }

    /**
     * The view must already have layout params, which it does once attached to a parent; the same
     * params object is changed and set back so a new layout is requested.
     */
    private void setViewSize(int width, int height, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * Called from the constructor, before the subclass's fields are initialized.
     */
    public abstract int setLayoutId();

    /**
     * Called first in every showAdInfo call.
     */
    public abstract void resetAdViews();

    /**
     * Receives 2 for a NativeUnifiedADData and 3 for a TTFeedAd.
     */
    public abstract void setAdType(int adType);

    /**
     * Receives 0, 1 or 2 for a NativeUnifiedADData and 0 or 1 for a TTFeedAd, as computed in
     * showAdInfo.
     */
    public abstract void setInteractionType(int interactionType);

    public abstract void loadAdImage(String imgUrl);

    public abstract void loadAdIcon(String iconUrl);

    public abstract void setAdTitle(String title);

    /**
     * onAdClose is raised only by a click on the close view.
     */
    public interface AdCallback {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdDownload();
    }
}
