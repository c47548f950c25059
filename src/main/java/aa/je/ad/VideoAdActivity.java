/*
 * Shows one preloaded full-screen video ad from VideoAdManager and finishes when the ad closes.
 * The page type comes in the intent; it is used for the event reports and is handed on to
 * FullNativeAdActivity when no ad is cached. The listener is set before the show call. It counts
 * and reports the show and starts loading the next video ad, then finishes the page on close.
 */
package aa.je.ad;

import ad.manager.VideoAdManager;
import ad.video.VideoAdRequester;

import ads.model.AggAd;

import app.ad.cache.VideoAdListener;
import app.util.EventReporter;
import app.util.PageNames;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * The back ad of a result page: shows the preloaded video ad (TT full-screen video or GDT video
 * interstitial) and closes with it. Without one it hands the page type on to
 * FullNativeAdActivity.
 */
public class VideoAdActivity extends AppCompatActivity {

    private AggAd ad;
    /**
     * From the intent extra key_page_type; -1 when the starter gave none.
     */
    private int pageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra("key_page_type", -1);
        showAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.setVideoAdListener(null);
            ad = null;
        }
    }

    private void showAd() {
        ad = VideoAdManager.get().getAd();
        // No video ad: the full-screen native page takes over with the same page type, and this
        // page leaves the back stack.
        if (ad == null) {
            Intent intent = new Intent(this, FullNativeAdActivity.class);
            intent.putExtra("key_page_type", pageType);
            startActivity(intent);
            finish();
            return;
        }
        ad.setVideoAdListener(new VideoAdListener() {
            @Override
            public void onVideoAdShow(AggAd shown) {
                // Counting marks the ad shown and takes it out of transit.
                VideoAdManager.get().onAdShow(shown);
                EventReporter.adShow(shown, PageNames.getPageName(pageType));
                // the next back ad loads while this one plays
                VideoAdRequester.requestVideoAd(false);
            }

            @Override
            public void onVideoAdClick(AggAd clicked) {
                EventReporter.adClick(clicked, PageNames.getPageName(pageType));
            }

            @Override
            public void onVideoAdClose() {
                finish();
            }
        });
        // Dispatches on the SDK object the ad wraps. TT full-screen video is shown with the
        // HOME_OPEN_BONUS scene and no extra scene name.
        if (ad.getOriginAd() instanceof TTFullScreenVideoAd) {
            ((TTFullScreenVideoAd) ad.getOriginAd()).showFullScreenVideoAd(this, TTAdConstant.RitScenes.HOME_OPEN_BONUS, null);
        } else if (ad.getOriginAd() instanceof UnifiedInterstitialAD) {
            ((UnifiedInterstitialAD) ad.getOriginAd()).showFullScreenAD(this);
        } else {
            // A wrapped type not handled here is not shown; the page just closes, without
            // forwarding to the native page.
            finish();
        }
    }
}
