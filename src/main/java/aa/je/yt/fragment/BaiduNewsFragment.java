/*
 * Hosts a content feed view (CpuAdView) inside this fragment. When lazyLoad runs, it reads the
 * position id from the arguments, builds a request carrying a per-install user id, and places a
 * new feed view into the layout container. The Back callback registered in initView offers the
 * press to that feed view first and finishes the host activity only when the feed does not consume
 * it. The two methods share state through adView, which stays null until loadAd has run, and
 * posId, which lazyLoad must set before loadAd reads it.
 */
package aa.je.yt.fragment;

import aa.je.yt.R;
import aa.je.yt.base.LazyFragment;

import ad.video.AdConfigHelper;
import ad.video.AdLogger;
import ad.video.InteractionAdLoader;
import app.util.notify.SpUtils;

import aa.je.ad.TtInteractionActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;

import java.util.UUID;

//baidu new
public class BaiduNewsFragment extends LazyFragment {
    /**
     * Default position id, kept when there are no arguments; lazyLoad overwrites it from the
     * "posId" argument before calling loadAd.
     */
    private int posId = 1022;
    /**
     * Replaced by a new view on each loadAd call, and null before the first one, which is why the
     * Back handler checks it.
     */
    private CpuAdView adView;

    /**
     * Landing-page font size passed into every feed request built by loadAd.
     */
    private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;

    /**
     * Stores the position id in the argument bundle rather than in a field, so it survives the
     * framework re-creating the fragment and is read back in lazyLoad.
     */
    public static BaiduNewsFragment newInstance(int posId) {
        Bundle args = new Bundle();
        args.putInt("posId", posId);
        BaiduNewsFragment fragment = new BaiduNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_baidu_news;
    }


    @Override
    public void initView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // 处理 Back 事件
            // Tied to the fragment, not to its view: initView runs once per instance, and a later
            // view of this fragment needs the callback too.
            activity.getOnBackPressedDispatcher().addCallback(
                    this, new OnBackPressedCallback(true) {
                        @Override
                        public void handleOnBackPressed() {
                            // A true result from the feed means it consumed Back itself; with no
                            // feed yet (adView null) or a false result, the whole host activity is
                            // finished.
                            boolean handle = adView != null && adView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
                            if (!handle) {
                                activity.finish();
                            }
                        }
                    }
            );
        }
    }


    private void loadAd() {
        AdConfigHelper.initMobadsPermissions();
        AppActivity.canLpShowWhenLocked(true);
        // The user id is generated once and reused: a UUID such as
        // 123e4567-e89b-12d3-a456-426614174000 loses its hyphens and keeps the first 16
        // characters, giving 123e4567e89b12d3, which is saved under "outerId" for later loads.
        String id = SpUtils.getString("outerId");
        if(TextUtils.isEmpty(id)){
            id = UUID.randomUUID().toString().replace("-","").substring(0,16);
            SpUtils.put("outerId",id);
        }
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)
                .setLpDarkMode(false)
                .setCustomUserId(id)
                .build();

        // Of the listener callbacks, only the load error does anything, and it just logs the
        // message.
        adView = new CpuAdView(getActivity(), "YOUR_BAIDU_APP_ID", posId, adRequestParam,
        new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String message) {
                AdLogger.eTag("FeedAd","loadDataError---"+message);
            }

            @Override
            public void onContentImpression(String impressionContentNum) {

            }

            @Override
            public void onContentClick() {

            }

            @Override
            public void onAdImpression(String impressionAdNum) {

            }

            @Override
            public void onAdClick() {

            }
        }
        );
        // Data is requested before the view is attached to the container.
        adView.requestData();
        AdLogger.eTag("FeedAd","mCpuView.requestData()---");
        // 添加到子视图中展示
        FrameLayout container = rootView.findViewById(R.id.main_news_container);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // A later view of this fragment reuses the root view: the earlier feed leaves it first.
        container.removeAllViews();
        container.addView(adView, adParams);

    }

    @Override
    public void lazyLoad(){
        // Without arguments posId keeps its current value; with arguments but no "posId" key it
        // falls back to 1022.
        Bundle args = getArguments();
        if (args != null) {
            posId = args.getInt("posId", 1022);
        }
        loadAd();

        // When the "key_open_twice" preference is true, each lazyLoad also requests an interaction
        // ad and opens TtInteractionActivity on top of the feed.
        if (SpUtils.getBoolean("key_open_twice")){
            InteractionAdLoader.requestInteractionAd(true);
            startActivity(new Intent(getActivity(), TtInteractionActivity.class));
        }
    }

    /**
     * Static accessor for the feed view; it returns null if loadAd has not yet run on that
     * instance.
     */
    public static CpuAdView getAdView(BaiduNewsFragment baiduNewsFragment) {
        return baiduNewsFragment.adView;
    }
}
