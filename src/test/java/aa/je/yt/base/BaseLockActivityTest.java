/*
 * Checks the lock page in three ways. A GDT native ad preloaded through AdManager is shown in a
 * LockerGdtAdView, and the page finishes on a screen-off broadcast. A WifiAnimView keeps
 * invalidating only while it is attached. A TT express ad loaded with ToutiaoExpressAdLoader lands
 * in the locker layout's container. Each test builds the page with the keyguard marked locked, and
 * container replaces the page's content with an empty FrameLayout for the ad view to fill.
 */
package aa.je.yt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.je.ad.LockerGdtAdView;
import aa.je.ad.LockerTtExpressAdView;
import aa.je.yt.R;
import aa.je.yt.Waits;
import aa.je.yt.widget.WifiAnimView;
import ad.config.service.AdConfigInitializer;
import ad.manager.AdManager;
import ad.provider.ToutiaoExpressAdLoader;
import ads.model.AdConfig;
import ads.model.AggAd;

import android.app.KeyguardManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.zalrador.adlib.view.BaseNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lock page with a native ad in it. No class of the app puts a locker ad view into a lock
 * page, so the test does what a result page does with its ad views: takes a native ad from
 * AdManager and shows it in a container of the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLockActivityTest {

    /** Seeds the native configs as HomeActivity does, which preloads a native ad, and takes it. */
    private static AggAd preloadedNativeAd() {
        AdConfigInitializer.initNativeAdConfig();
        // isHaveAd becomes true once the preload has cached an ad; getNativeAd(1) then takes that
        // ad.
        Waits.until(() -> AdManager.get().isHaveAd());
        return AdManager.get().getNativeAd(1);
    }

    /** The lock page as it opens over the lock screen (Robolectric's keyguard is unlocked by default). */
    private static BaseLockActivity lockPage() {
        // The keyguard is marked locked before setup, so the page is built as it would be over a
        // locked screen.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        return Robolectric.buildActivity(BaseLockActivity.class).setup().get();
    }

    private static FrameLayout container(BaseLockActivity page) {
        FrameLayout container = new FrameLayout(page);
        // This replaces the page's whole layout, so afterwards findViewById can only return the
        // ad's views.
        page.setContentView(container);
        return container;
    }

    @Test
    public void showsANativeAdAndFinishesWhenTheScreenTurnsOff() {
        BaseLockActivity page = lockPage();
        AggAd ad = preloadedNativeAd();
        assertTrue(ad.getOriginAd() instanceof NativeUnifiedADData);
        // A one-element array lets the anonymous callback set a flag that the test reads.
        boolean[] shown = new boolean[1];
        LockerGdtAdView view = new LockerGdtAdView(page, container(page));
        view.setAdCallBack(new BaseNativeAdView.AdCallback() {
            @Override
            public void onAdShow() {
                shown[0] = true;
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdDownload() {
            }
        });
        view.showAdInfo(ad);
        // A short run of the looper lets the show callback arrive.
        Waits.run(100);
        assertTrue(shown[0]);
        assertEquals("广点通信息流示例", ((TextView) page.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("浏览", ((TextView) page.findViewById(R.id.ad_button)).getText().toString());
        assertFalse(page.isFinishing());

        // The page reacts to the system's screen-off broadcast, which is sent here the way the
        // system would send it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Waits.run(100);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theWifiAnimationStopsWhenItsViewLeaves() {
        BaseLockActivity page = lockPage();
        int[] frames = new int[1];
        // Each invalidate call is counted as a drawn frame.
        WifiAnimView wifi = new WifiAnimView(page) {
            @Override
            public void invalidate() {
                frames[0]++;
                super.invalidate();
            }
        };
        FrameLayout container = container(page);
        container.addView(wifi);
        // 1.3 s of looper time lets several animation frames pass.
        Waits.run(1300);
        assertTrue(frames[0] > 0);
        container.removeView(wifi);
        // Taken after removal, so any further invalidate means the animation kept running while
        // detached.
        int seen = frames[0];
        Waits.run(1300);
        assertEquals(seen, frames[0]);
    }

    @Test
    public void showsATtExpressAdInTheLockerLayout() {
        BaseLockActivity page = lockPage();
        // the native TT express row that the inventory fills, loaded as NativeConfigTask loads it
        ToutiaoExpressAdLoader request = new ToutiaoExpressAdLoader(new AdConfig(4, 3, 1, "946883551", 1, 0));
        AdManager.get().requestAd(request);
        // The loader's cacheJob holds what it loaded, and the test reads it directly rather than
        // through AdManager's native cache.
        Waits.until(() -> request.cacheJob.getCacheAdCount() > 0);
        TTNativeExpressAd express = (TTNativeExpressAd) request.cacheJob.getAggAdList().get(0).getOriginAd();
        new LockerTtExpressAdView(page, container(page)).showAd(express);
        ViewGroup adContainer = page.findViewById(R.id.tt_ad_container);
        assertNotNull(adContainer);
        // The express ad's own view must be the container's first child.
        assertEquals(express.getExpressAdView(), adContainer.getChildAt(0));
    }
}
