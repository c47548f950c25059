/*
 * Drives the splash ad page under Robolectric, once for each ad source. start seeds a single
 * config row into the ad config table and launches the page with the widget extra.
 * presentsThenDismisses waits for the ad view to render and checks that a show event with the
 * matching ad type was logged under the analytics tag. It then waits for the page to finish and
 * expects SpeedAnimActivity to open. The config table and settings are static and outlive a test
 * method, so they are emptied before each test.
 */
package aa.je.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.je.yt.R;
import aa.je.yt.Waits;
import aa.je.yt.ui.SpeedAnimActivity;
import ad.config.service.AdConfigServiceImpl;
import ads.model.AdConfig;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** The splash page asks the network its config names, shows the ad and moves on. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {

    @Before
    public void freshStart() {
        Waits.clearStores();
    }

    /** Starts the widget's splash page with a single splash config of that source and id. */
    private SplashAdActivity startWith(int source, String posId) {
        return start(source, posId).get();
    }

    private ActivityController<SplashAdActivity> start(int source, String posId) {
        // The AdConfig arguments are positional; only source and posId differ between the tests
        // here.
        AdConfigServiceImpl.getInstance().insertAdConfigList(
                Collections.singletonList(new AdConfig(1, source, 2, posId, 5, 0)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class);
        intent.putExtra("key_from_widget", true);
        // setup() runs the page through create, start and resume, so the ad request is already
        // under way when this returns.
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
    }

    private static String nextStarted() {
        // Robolectric keeps started activities in a queue and each call consumes one, so a second
        // call returns the next intent or null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void presentsThenDismisses(int source, String posId, String adType) {
        // Cleared again here because eachSourcePresentsAndDismisses calls this three times in one
        // test method, and the row of the previous source would otherwise still be in the table.
        Waits.clearStores();
        // Empties the captured logs, so the show event asserted below can only come from this run.
        ShadowLog.clear();
        SplashAdActivity activity = startWith(source, posId);
        ViewGroup container = activity.findViewById(R.id.ad_container);
        // The container's first child holds the ad; the ad has rendered once that holder has
        // children of its own.
        Waits.until(() -> ((ViewGroup) container.getChildAt(0)).getChildCount() > 0);
        assertFalse(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.startsWith("event_ad_show") && log.msg.contains("ad_type=" + adType)));
        Waits.until(activity::isFinishing);
        assertEquals(SpeedAnimActivity.class.getName(), nextStarted());
    }

    @Test
    public void eachSourcePresentsAndDismisses() {
        presentsThenDismisses(5, "5062946566218181", "SPLASH_GDT");
        presentsThenDismisses(6, "887591384", "SPLASH_TT");
        presentsThenDismisses(4, "3082743556834720", "SPLASH_BAIDU");
    }

    @Test
    public void aPageRecreatedDuringItsAdStillMovesOn() {
        // The controller is kept, not just the activity, so recreate can destroy the page mid-ad
        // and build a new instance.
        ActivityController<SplashAdActivity> page = start(5, "5062946566218181");
        ViewGroup container = page.get().findViewById(R.id.ad_container);
        Waits.until(() -> ((ViewGroup) container.getChildAt(0)).getChildCount() > 0);
        page.recreate();
        // After recreate, page.get() returns the new instance, so the wait is on the recreated
        // page and not the destroyed one.
        Waits.until(() -> page.get().isFinishing());
        assertEquals(SpeedAnimActivity.class.getName(), nextStarted());
    }

    @Test
    public void noFillMovesOnAtOnce() {
        // This position id gets no fill, so the page must finish without ever showing an ad.
        SplashAdActivity activity = startWith(5, "2032941556710761");
        Waits.until(activity::isFinishing);
        assertEquals(SpeedAnimActivity.class.getName(), nextStarted());
    }
}
