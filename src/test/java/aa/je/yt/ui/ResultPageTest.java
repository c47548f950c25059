/*
 * Opens ResultActivity, VideoAdActivity and FullNativeAdActivity with page-type and back-ad extras
 * and follows which screen each one starts next. Ad configs are either seeded through
 * AdConfigInitializer or inserted directly, and the ads shown are found by their creative text.
 * Together the tests trace the back chain: result page, then a preloaded video ad, then the
 * full-page native ad when no video is cached, then an exit chosen by page type when neither is
 * available. VideoAdManager is shared across tests, so tests take out any ad they leave cached.
 */
package aa.je.yt.ui;

import static aa.je.yt.ViewText.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import aa.je.ad.FullNativeAdActivity;
import aa.je.ad.VideoAdActivity;
import aa.je.yt.R;
import aa.je.yt.ViewText;
import aa.je.yt.Waits;
import ad.config.service.AdConfigInitializer;
import ad.config.service.AdConfigServiceImpl;
import ad.manager.AdManager;
import ad.manager.VideoAdManager;
import ad.video.VideoAdRequester;
import ads.listener.AdRequestListener;
import ads.model.AdConfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The result page with its native ad, and the back ad after it. */
@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

    @Before
    public void freshStart() {
        Waits.clearStores();
    }

    private static <T extends Activity> T open(Class<T> cls, int pageType, boolean backAd) {
        // Builds a fully set-up activity with the two extras every screen here reads; tests that
        // need more extras build their own intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("key_page_type", pageType);
        intent.putExtra("key_show_backad", backAd);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Native rows whose ids the ad inventory does not fill, so every load fails. */
    private static void noNativeFill() {
        List<AdConfig> rows = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Five rows that differ only in the first argument and all carry the same id, so
            // whichever native row a page picks fails to load.
            rows.add(new AdConfig(i, 2, 1, "6062844587473543", 1, 0));
        }
        AdConfigServiceImpl.getInstance().insertAdConfigList(rows);
    }

    @Test
    public void theTitleFollowsThePageTypeAndANativeAdShowsUnderIt() {
        AdConfigInitializer.initNativeAdConfig();
        // Waits until a native ad is cached, so the page can place it under the title as soon as
        // it opens.
        Waits.until(() -> AdManager.get().isHaveAd());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        intent.putExtra("key_page_type", 4);
        intent.putExtra("key_virus_count", 0);
        intent.putExtra("key_result_desc", "5个应用已被扫描");
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("安全", text(result, R.id.result_title));
        assertEquals("5个应用已被扫描", text(result, R.id.result_desc));
        ViewGroup ad = result.findViewById(R.id.ad_container);
        assertNotNull(ViewText.find(ad, "广点通信息流示例"));

        // Each page type chooses its own title: 4 with a zero virus count above, then 11 and 0
        // here.
        assertEquals("已完成", text(open(ResultActivity.class, 11, false), R.id.result_title));
        assertEquals("优化完成", text(open(ResultActivity.class, 0, false), R.id.result_title));
    }

    @Test
    public void withNoFillThePageStillShowsAndCloseIsBack() {
        noNativeFill();
        ResultActivity result = open(ResultActivity.class, 11, false);
        Waits.run(1000);
        assertEquals("已完成", text(result, R.id.result_title));
        // With no fill the ad container stays empty, and close just finishes the page without
        // starting anything.
        assertEquals(0, ((ViewGroup) result.findViewById(R.id.ad_container)).getChildCount());
        result.findViewById(R.id.result_close).performClick();
        assertTrue(result.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void backShowsThePreloadedVideoAdAndClosesAfterIt() {
        AdConfigInitializer.initVideoAdConfig();
        Waits.until(() -> AdConfigServiceImpl.getInstance().getAdConfig(3, 0) != null);
        // Preloads a video ad before the page opens, so back finds one ready.
        VideoAdRequester.requestVideoAd(false);
        ResultActivity result = open(ResultActivity.class, 0, true);
        Waits.run(500);
        result.onBackPressed();
        Intent back = nextStarted();
        assertEquals(VideoAdActivity.class.getName(), back.getComponent().getClassName());
        // The video screen is handed -3, the page type that the last test shows leaves the
        // full-page ad without starting anything.
        assertEquals(-3, back.getIntExtra("key_page_type", 0));

        VideoAdActivity video = Robolectric.buildActivity(VideoAdActivity.class, back).setup().get();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(ViewText.find(shown.getWindow().getDecorView(), "穿山甲全屏视频示例"));
        // Tapping the close text in the ad dialog finishes the video activity once the looper
        // runs.
        assertTrue(ViewText.tap(shown.getWindow().getDecorView(), "关闭 ×"));
        Waits.run(100);
        assertTrue(video.isFinishing());
    }

    @Test
    public void aFailedVideoRequestRetriesTheNextRowAndTellsItsCaller() {
        // Two rows at order 0 and 1. The first id is never filled, so the requester reports fail
        // for it, moves on to the next row and then reports success.
        AdConfigServiceImpl.getInstance().insertAdConfigList(Arrays.asList(
                new AdConfig(0, 8, 3, "local_video_none", 5, 0), new AdConfig(1, 8, 3, "946884565", 5, 0)));
        List<String> heard = new ArrayList<>();
        VideoAdRequester.requestVideoAd(false, 0, new AdRequestListener() {
            @Override
            public void request(AdConfig config) {
            }

            @Override
            public void success(AdConfig config, int count) {
                heard.add("ok " + config.getPosId());
            }

            @Override
            public void fail(AdConfig config, String reason) {
                heard.add("fail " + config.getPosId());
            }
        });
        Waits.until(() -> heard.size() == 2);
        assertEquals(Arrays.asList("fail local_video_none", "ok 946884565"), heard);
        // Takes the loaded ad out of the shared cache, so later tests start with none.
        VideoAdManager.get().getAd();
    }

    @Test
    public void withoutAVideoTheFullPageNativeAdTakesItsPlace() {
        // a video ad shown by an earlier test requests the next one in the background: let it land and take it out
        Waits.run(500);
        // Empties the video cache, so the video screen finishes and hands its page type to the
        // full-page native ad.
        VideoAdManager.get().getAd();
        VideoAdActivity video = open(VideoAdActivity.class, -5, false);
        assertTrue(video.isFinishing());
        Intent full = nextStarted();
        assertEquals(FullNativeAdActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(-5, full.getIntExtra("key_page_type", 0));
    }

    @Test
    public void withNeitherTheFullPageLeavesByItsPageType() {
        noNativeFill();
        // With page type -5 and no native fill, back leads to HomeActivity.
        FullNativeAdActivity fromNotify = open(FullNativeAdActivity.class, -5, false);
        Waits.run(1000);
        fromNotify.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With -3, close only finishes the screen.
        FullNativeAdActivity fromResult = open(FullNativeAdActivity.class, -3, false);
        fromResult.findViewById(R.id.full_ad_close).performClick();
        assertTrue(fromResult.isFinishing());
        assertNull(nextStarted());

        // A positive page type such as 4 returns to ResultActivity with key_result_3min set.
        FullNativeAdActivity fromPage = open(FullNativeAdActivity.class, 4, false);
        fromPage.onBackPressed();
        Intent again = nextStarted();
        assertEquals(ResultActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("key_result_3min", false));
        assertTrue(fromPage.isFinishing());
    }
}
