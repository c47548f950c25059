/*
 * Checks TtInteractionActivity with two kinds of interstitial: one preloaded through the
 * configured loader and one requested directly as a GDT interstitial. In both cases the ad is
 * loaded before the page is built. The page must stay open while the ad shows, and tapping the
 * ad's close text must finish it.
 */
package aa.je.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import aa.je.yt.ViewText;
import aa.je.yt.Waits;
import ad.config.service.AdConfigInitializer;
import ad.gdt.interstitial.GdtInterstitialAd;
import ad.manager.InteractionAdManager;
import ad.video.InteractionAdLoader;
import ads.model.AdConfig;
import app.util.notify.SpUtils;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The interstitial page shows the loaded interstitial and closes with it. */
@RunWith(RobolectricTestRunner.class)
public class TtInteractionActivityTest {

    @Test
    public void aFilledInterstitialShowsAndClosingFinishes() {
        AdConfigInitializer.initInteractionAdConfig();
        // Seeding runs in the background; the settings flag marks it as done, and the request
        // below needs the seeded rows.
        Waits.until(() -> SpUtils.getBoolean("key_init_interaction_adconfig"));
        InteractionAdLoader.requestInteractionAd(true);
        // Half a second of looper time lets the ad load and be cached before the page asks for it.
        Waits.run(500);

        TtInteractionActivity activity = Robolectric.buildActivity(TtInteractionActivity.class).setup().get();
        Waits.run(100);
        assertFalse(activity.isFinishing());
        assertNotNull(ViewText.find(activity.getWindow().getDecorView(), "穿山甲插屏示例"));
        // tap climbs to the nearest clickable ancestor when the text view itself is not clickable.
        assertTrue(ViewText.tap(activity.getWindow().getDecorView(), "×"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGdtInterstitialClosesThePageThroughItsListener() {
        // the GDT request needs an activity on top, as the news page is
        Robolectric.buildActivity(FragmentActivity.class).setup();
        InteractionAdManager.get().requestAd(new GdtInterstitialAd(new AdConfig(1, 10, 4, "5012947598336166", 1, 1)));
        Waits.run(200);

        TtInteractionActivity activity = Robolectric.buildActivity(TtInteractionActivity.class).setup().get();
        Waits.run(100);
        // The GDT interstitial shows as a dialog rather than inside the page's own views, so its
        // close control is looked up in the dialog's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ViewText.tap(dialog.getWindow().getDecorView(), "关闭 ×"));
        Waits.run(100);
        assertTrue(activity.isFinishing());
    }
}
