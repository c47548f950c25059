/*
 * Shows the next interstitial from InteractionAdManager in this activity and finishes when it
 * closes. onCreate takes one ad out of the cache and branches on the SDK object it wraps. A TT
 * express ad's view is centred on a dimmed full-screen frame, and its dislike callback ends the
 * page. A GDT unified interstitial is shown by its own SDK, with a listener that counts the show
 * and ends the page on close. Without an ad, or with any other kind, the page finishes at once;
 * onDestroy detaches the listener.
 */
package aa.je.ad;

import ad.manager.InteractionAdManager;

import ads.model.AggAd;

import app.ad.cache.VideoAdListener;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * The interstitial page: shows the loaded interstitial of InteractionAdManager (TT express
 * interaction ad or GDT unified interstitial) and finishes when it is closed, or at once when
 * there is none.
 */
public class TtInteractionActivity extends AppCompatActivity {

    /**
     * The ad taken out of the cache in onCreate, kept so onDestroy can detach its listener; null
     * when none was available.
     */
    private AggAd ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getAd moves the ad from its queue into transit, so two pages never get the same ad. It
        // is null when no valid interstitial is cached.
        ad = InteractionAdManager.get().getAd();
        if (ad != null && ad.getOriginAd() instanceof TTNativeExpressAd) {
            TTNativeExpressAd origin = (TTNativeExpressAd) ad.getOriginAd();
            // The loader's interaction listener counts the show; its close (×) is the dislike.
            origin.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing any dislike reason closes the page; onShow and onCancel leave it
                    // open.
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
            FrameLayout frame = new FrameLayout(this);
            // ARGB color: alpha 0x99 (153 of 255, about 60%) of black over the screen behind.
            frame.setBackgroundColor(0x99000000);
            // Full width and its own height, centred in the frame.
            frame.addView(origin.getExpressAdView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setContentView(frame);
        } else if (ad != null && ad.getOriginAd() instanceof UnifiedInterstitialAD) {
            // GdtInterstitialAd passes exposure, click and close on to this listener.
            ad.setVideoAdListener(new VideoAdListener() {
                @Override
                public void onVideoAdShow(AggAd shown) {
                    InteractionAdManager.get().onAdShow(shown);
                }

                @Override
                public void onVideoAdClick(AggAd clicked) {
                }

                @Override
                public void onVideoAdClose() {
                    finish();
                }
            });
            ((UnifiedInterstitialAD) ad.getOriginAd()).show(this);
        } else {
            // No ad, or an SDK type not handled above: there is nothing to show, so the page
            // closes without a view.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            // Clears the listener so later events from the ad no longer reach this finished
            // activity.
            ad.setVideoAdListener(null);
            ad = null;
        }
    }
}
