/*
 * Drives the banner, reward video and feed loaders through AdManager and VideoAdManager against
 * the test ad inventory. The tests check what the listener hears and which ad object lands in the
 * cache. Heard records each callback as one string, and first waits for the earliest one. load
 * attaches a fresh Heard to a request and hands the request to a manager. Before every test, a
 * page is opened and the banner rows are seeded. The reward request needs a foreground activity,
 * and the banner loader reads its ids from the seeded rows.
 */
package ad.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import aa.je.yt.Waits;
import ad.config.service.AdConfigInitializer;
import ad.gdt.interstitial.GdtVideoInterstitialAd;
import ad.gdt.interstitial.RewardVideoAdRequest;
import ad.manager.AdManager;
import ad.manager.VideoAdManager;
import ad.provider.RewardVideoAdLoader;
import ad.provider.ToutiaoFeedAdLoader;
import ads.listener.AdRequest;
import ads.listener.AdRequestListener;
import ads.model.AdConfig;
import ads.model.AggAd;
import app.util.notify.SpUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner, reward video and TT feed loads through their managers. The reward and feed ids are
 * the inventory's own (no config in the code names one); the banner ids are AdConfigInitializer's.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    /** What a caller hears: "ok posId count" or "fail posId reason". */
    private static final class Heard implements AdRequestListener {
        /**
         * Filled in callback order. request events are not recorded, so the first entry is always
         * an outcome, either ok or fail.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void request(AdConfig config) {
        }

        @Override
        public void success(AdConfig config, int count) {
            events.add("ok " + config.getPosId() + " " + count);
        }

        @Override
        public void fail(AdConfig config, String reason) {
            events.add("fail " + config.getPosId() + " " + reason);
        }

        String first() {
            // Blocks until a callback has arrived, so the assertions do not race the asynchronous
            // load.
            Waits.until(() -> !events.isEmpty());
            return events.get(0);
        }
    }

    private static Heard load(AdManager manager, AdRequest request) {
        Heard heard = new Heard();
        // The listener is set before requestAd, so an outcome that arrives quickly cannot be
        // missed.
        request.setRequestListener(heard);
        manager.requestAd(request);
        return heard;
    }

    @Before
    public void seedBannersAndOpenAPage() {
        // the GDT reward request loads for the top activity
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        AdConfigInitializer.initBannerAdConfig();
        // Waits for the flag that marks seeding as done, so the banner rows exist before the first
        // request reads them.
        Waits.until(() -> SpUtils.getBoolean("key_init_banner_adconfig"));
    }

    @Test
    public void bannerRewardAndFeedLoadsHandOnAFilledAd() {
        Heard banner = new Heard();
        BannerAdLoader.requestBannerAd(true, banner);
        // ok with a count of 1 means one ad filled for the first banner row's id.
        assertEquals("ok 945844468 1", banner.first());
        // getNativeAd(1) returning an express ad shows that the banner was stored in AdManager's
        // native cache.
        assertTrue(AdManager.get().getNativeAd(1).getOriginAd() instanceof TTNativeExpressAd);

        assertEquals("ok local_reward_gdt 1", load(VideoAdManager.get(),
                new RewardVideoAdRequest(new AdConfig(1, 7, 3, "local_reward_gdt", 1, 0))).first());
        // getAd after each load reports that loader's origin ad type, which tells the two reward
        // loaders apart.
        assertTrue(VideoAdManager.get().getAd().getOriginAd() instanceof RewardVideoAD);
        assertEquals("ok local_reward_tt 1", load(VideoAdManager.get(),
                new RewardVideoAdLoader(new AdConfig(1, 8, 3, "local_reward_tt", 1, 0))).first());
        assertTrue(VideoAdManager.get().getAd().getOriginAd() instanceof TTRewardVideoAd);

        assertEquals("ok local_feed_tt 1", load(AdManager.get(),
                new ToutiaoFeedAdLoader(new AdConfig(1, 3, 1, "local_feed_tt", 1, 0))).first());
        AggAd feed = AdManager.get().getNativeAd(1);
        assertTrue(feed.getOriginAd() instanceof TTFeedAd);
        // Title and description come from the inventory entry for local_feed_tt.
        assertEquals("穿山甲信息流示例", feed.getTitle());
        assertEquals("信息流广告 TT", feed.getDescription());
    }

    @Test
    public void aSecondRequestBeforeTheFirstLoadsKeepsBothAds() {
        RewardVideoAdRequest reward = new RewardVideoAdRequest(new AdConfig(1, 7, 3, "local_reward_gdt", 1, 0));
        // Two requestAd calls on one request object before either load completes; both results
        // must be cached as separate ads rather than the second replacing the first.
        reward.requestAd();
        reward.requestAd();
        Waits.until(() -> reward.cacheJob.getCacheAdCount() == 2);
        RewardVideoAD first = (RewardVideoAD) reward.cacheJob.getAggAdList().get(0).getOriginAd();
        assertNotSame(first, reward.cacheJob.getAggAdList().get(1).getOriginAd());
        // A positive expiry timestamp shows that the origin ad carries its expiry from load time.
        assertTrue(first.getExpireTimestamp() > 0);

        // The same double request is checked for the video interstitial, this time with a numeric
        // position id.
        GdtVideoInterstitialAd video = new GdtVideoInterstitialAd(new AdConfig(1, 7, 3, "5092248548138075", 1, 0));
        video.requestAd();
        video.requestAd();
        Waits.until(() -> video.cacheJob.getCacheAdCount() == 2);
        assertNotSame(video.cacheJob.getAggAdList().get(0).getOriginAd(), video.cacheJob.getAggAdList().get(1).getOriginAd());
    }

    @Test
    public void noFillReachesTheFailurePath() {
        // the second banner row is not in the inventory
        Heard banner = new Heard();
        // Index 2 selects the second banner row, whose id is absent from the inventory.
        BannerAdLoader.requestBannerAd(true, 2, banner);
        // Passing the event as the assertion message shows what was actually heard if the prefix
        // does not match.
        assertTrue(banner.first(), banner.first().startsWith("fail 945844463 404---"));

        // Both reward loaders report a no-fill as "no ad" with the position id, while the feed
        // loader below reports a 404 reason.
        assertTrue(load(VideoAdManager.get(), new RewardVideoAdRequest(new AdConfig(1, 7, 3, "local_reward_none", 1, 0)))
                .first().startsWith("fail local_reward_none no ad"));
        assertTrue(load(VideoAdManager.get(), new RewardVideoAdLoader(new AdConfig(1, 8, 3, "local_reward_none", 1, 0)))
                .first().startsWith("fail local_reward_none no ad"));
        assertTrue(load(AdManager.get(), new ToutiaoFeedAdLoader(new AdConfig(1, 3, 1, "local_feed_none", 1, 0)))
                .first().startsWith("fail local_feed_none 404---"));
    }
}
