/*
 * Loads native ads by walking NativeAdLoader down the config rows into AdManager's cache. seed
 * writes the native rows and lets the load that seeding starts run to its end, because loads share
 * the loader's index. The first test checks that a filled ad is handed out once, and that cached
 * ads older than forty minutes are not handed out. The second checks that a no-fill steps to the
 * next index and stops after four retries, and that a fresh request starts the count again.
 */
package ad.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import aa.je.yt.Waits;
import ad.config.service.AdConfigInitializer;
import ad.config.service.AdConfigServiceImpl;
import ad.manager.AdManager;
import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ads.model.AggAd;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Native ads load through the config waterfall into AdManager's cache. */
@RunWith(RobolectricTestRunner.class)
public class NativeWaterfallTest {
    /**
     * Position ids gathered in callback order, so the tests can check which rows were tried and in
     * what order.
     */
    private final List<String> fails = new ArrayList<>();
    private final List<String> successes = new ArrayList<>();
    private final AdRequestListener listener = new AdRequestListener() {
        @Override
        public void request(AdConfig adConfig) {
        }

        @Override
        public void success(AdConfig adConfig, int count) {
            successes.add(adConfig.getPosId());
        }

        @Override
        public void fail(AdConfig adConfig, String errorMsg) {
            fails.add(adConfig.getPosId());
        }
    };

    /**
     * Seeds the native rows as HomeActivity does. Seeding also starts a load, which is let finish:
     * loads share the loader's index.
     */
    private void seed() {
        AdConfigInitializer.initNativeAdConfig();
        // Polls until the first native row is written, then gives the load that seeding started a
        // second to finish, so the loader's shared index is settled.
        Waits.until(() -> AdConfigServiceImpl.getInstance().getAdConfig(1, 0) != null);
        Waits.run(1000);
    }

    @Test
    public void aFilledAdIsHandedOutOnceAndOnlyWithinFortyMinutes() {
        seed();
        Waits.until(() -> AdManager.get().isHaveAd());
        AggAd ad = AdManager.get().getNativeAd(1);
        assertNotNull(ad);
        assertEquals("8032846547372501", ad.getAdConfig().getPosId());
        assertTrue(ad.getOriginAd() instanceof NativeUnifiedADData);
        assertEquals(ad.getTitle(), ((NativeUnifiedADData) ad.getOriginAd()).getTitle());
        // A second call returns null, so the ad was taken out of the cache when it was handed out.
        assertNull(AdManager.get().getNativeAd(1));
        assertFalse(AdManager.get().isHaveAd());

        // Requests from index 4 without a listener, only to refill the cache for the age check.
        NativeAdLoader.requestNativeAd(false, 4, null);
        Waits.until(() -> AdManager.get().isHaveAd());
        for (String posId : AdManager.get().adCache.getNativeAdsIdList()) {
            for (AggAd cached : AdManager.get().adCache.getAdCacheJob(posId).getAggAdList()) {
                // Backdates every cached ad by 41 minutes, past the forty-minute limit, so
                // getNativeAd must pass over all of them.
                cached.setAdTime(System.currentTimeMillis() - 41 * 60 * 1000L);
            }
        }
        assertNull(AdManager.get().getNativeAd(1));
    }

    @Test
    public void noFillMovesToTheNextIndexAndStopsAfterFourRetries() {
        seed();
        // indexes 5 to 9 hold ids that do not fill: one try and four retries, then it stops
        NativeAdLoader.requestNativeAd(false, 5, listener);
        Waits.until(() -> fails.size() == 5);
        // One more second after the fifth failure shows that no sixth try follows.
        Waits.run(1000);
        assertEquals(5, fails.size());
        assertEquals("1002345557770536", fails.get(0));
        // The first and last failures are the ids at indexes 5 and 9, tried in order.
        assertEquals("5022744587571508", fails.get(4));
        assertTrue(successes.isEmpty());

        // after the stop the count starts again: 2 and 3 fail, 4 fills
        fails.clear();
        // Starting at 2, indexes 2 and 3 fail and 4 fills; two failures mean the retry count was
        // reset after the earlier stop.
        NativeAdLoader.requestNativeAd(false, 2, listener);
        Waits.until(() -> !successes.isEmpty());
        assertEquals(2, fails.size());
        assertEquals("946883551", successes.get(0));
    }
}
