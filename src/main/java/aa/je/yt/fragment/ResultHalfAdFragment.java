/*
 * Result page showing a half-screen native ad under a title and description. initView reads the
 * arguments into the text views, pageType and the two source flags, then calls loadAd on the ad
 * container. loadAd takes a cached native ad and renders it according to its underlying SDK class.
 * With nothing cached, it asks NativeAdLoader for an ad and re-enters itself on success. Clicks,
 * dislikes and dislike cancellations schedule a reload 500 ms later through the shared handler,
 * and onDestroyView cancels those pending reloads.
 */
package aa.je.yt.fragment;

import aa.je.bean.PageType;
import app.util.EventReporter;
import app.util.PageNames;

import ad.manager.AdManager;
import ads.model.AggAd;
import ads.model.AdConfig;
import ads.listener.AdRequestListener;
import app.ad.cache.AdInteractionListener;
import ad.video.NativeAdLoader;
import app.util.notify.ActivityTracker;

import aa.je.ad.ResultGdtAdView;
import aa.je.ad.ResultTtExpressAdView;
import aa.je.yt.R;
import aa.je.yt.base.BaseFragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrador.adlib.view.BaseNativeAdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class ResultHalfAdFragment extends BaseFragment implements View.OnClickListener{

    private TextView descView;
    private TextView titleView;
    /**
     * Read in initView and used afterwards only to name the page in show and click reports.
     */
    private int pageType;
    private boolean fromNotify;
    private boolean fromDialogFunc;
    /**
     * Shared by every delayed reload, so onDestroyView can cancel all of them in one call.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_half_ad;
    }

    private void onAdShown() {
    }



    private void loadAd(final FrameLayout container) {
        // May be null, in which case the fetch branch at the bottom runs instead of rendering.
        final AggAd ad = AdManager.get().getNativeAd(1);
        AppCompatActivity ac = null;
        // Prefers the fragment's own activity and falls back to the tracked top activity. A cast
        // failure is caught and leaves ac null, and the method then returns without rendering or
        // fetching anything.
        try {
            ac = (AppCompatActivity) getActivity();
            if (ac == null) {
                ac = (AppCompatActivity) ActivityTracker.getTopActivity();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (ac == null) {
            return;
        }
        // An ad whose origin is neither of the two checked types matches no branch, and nothing is
        // rendered.
        if (ad != null) {
            if (ad.getOriginAd() instanceof NativeUnifiedADData) {
                // Clearing first makes each reload replace the previous ad view instead of
                // stacking a new one on it.
                container.removeAllViews();
                BaseNativeAdView view = new ResultGdtAdView(ac, container);
                view.showAdInfo(ad);
                view.setAdCallBack(new BaseNativeAdView.AdCallback() {
                    @Override
                    public void onAdShow() {
                        EventReporter.adShow(ad, PageNames.getPageName(pageType));
                        onAdShown();
                    }

                    @Override
                    public void onAdDownload() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onAdClick() {
                        // A click schedules the next ad into the same container, so the clicked ad
                        // is swapped out after 500 ms.
                        loadAdDelayed(container);
                        EventReporter.adClick(ad, PageNames.getPageName(pageType));
                    }
                });
            } else if (ad.getOriginAd() instanceof TTNativeExpressAd) {
                TTNativeExpressAd original = (TTNativeExpressAd) ad.getOriginAd();
                container.removeAllViews();
                ResultTtExpressAdView view = new ResultTtExpressAdView(ac, container);
                view.showAd(original);
                // For this ad type, show and click are reported through the ad object's listener
                // rather than a view callback.
                ad.setAdListener(new AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        EventReporter.adShow(ad, PageNames.getPageName(pageType));
                        onAdShown();
                    }

                    @Override
                    public void onAdClick() {
                        loadAdDelayed(container);
                        EventReporter.adClick(ad, PageNames.getPageName(pageType));
                    }
                });
                // Both choosing a dislike reason and cancelling the dislike prompt lead to a
                // reload.
                original.setDislikeCallback(ac, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        loadAdDelayed(container);
                    }

                    @Override
                    public void onCancel() {
                        loadAdDelayed(container);
                    }

                    @Override
                    public void onShow() {

                    }
                });
            }
        } else {
            // The first argument is true when the page was opened from a notification or a dialog
            // function. On success loadAd runs again to render what was fetched; on failure the
            // container stays as it is.
            NativeAdLoader.requestNativeAd(fromDialogFunc || fromNotify, new AdRequestListener() {
                @Override
                public void request(AdConfig config) {

                }

                @Override
                public void success(AdConfig config, int from) {
                    loadAd(container);
                }

                @Override
                public void fail(AdConfig config, String msg) {

                }
            });
            onAdShown();
        }
    }

    /**
     * Posts the reload 500 ms ahead on the shared handler, so it can still be cancelled when the
     * view is destroyed.
     */
    private void loadAdDelayed(final FrameLayout container) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd(container);
            }
        }, 500);
    }

    @Override
    public void initView() {
        descView = rootView.findViewById(R.id.result_desc);
        titleView = rootView.findViewById(R.id.result_title);
        if (getArguments() != null) {
            String desc = getArguments().getString("key_result_desc");
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
            }
            // Defaults to 0. Only the two cases below change the title; other page types keep the
            // title from the layout.
            pageType = getArguments().getInt("key_page_type", 0);
            switch (pageType) {
                case PageType.TYPE_ANTIVIRUS:
                    int count = getArguments().getInt("key_virus_count", 0);
                    // A count of 0 shows the safe title; for example, 3 shows "3" followed by the
                    // risk suffix.
                    if (count == 0) {
                        titleView.setText("安全");
                    } else {
                        titleView.setText(count + "项风险");
                    }
                    break;
                case PageType.TYPE_WIFI_METER:
                    titleView.setText("已完成");
                    break;
            }
            fromNotify = getArguments().getBoolean("key_from_notify", false);
            fromDialogFunc = getArguments().getBoolean("key_from_dialog_func", false);
        }

        View close = rootView.findViewById(R.id.result_close);
        close.setOnClickListener(this);

        FrameLayout container = rootView.findViewById(R.id.ad_container);
        loadAd(container);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending delayed reloads so none of them runs against the container of the
        // destroyed view; the AdManager listener is detached as well.
        handler.removeCallbacksAndMessages(null);
        AdManager.get().removeListener();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.result_close) {
            if (getActivity() != null) {
                // The close button behaves exactly like Back, so the activity's own back handling
                // decides what happens.
                getActivity().onBackPressed();
            }
        }
    }
}
