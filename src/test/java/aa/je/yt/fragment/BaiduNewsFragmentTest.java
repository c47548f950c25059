/*
 * Hosts BaiduNewsFragment in a plain FragmentActivity and drives it with back key events. The
 * first test checks that the feed view sits in main_news_container. It then checks that tapping a
 * tab adds a second child, that back pops it, and that only a further back finishes the activity.
 * It also checks that the interaction ad config seeded by an earlier HomeActivity run leads to
 * TtInteractionActivity being started. The second test detaches and reattaches the fragment to
 * check that the recreated view still holds one feed and still handles back.
 */
package aa.je.yt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.je.ad.TtInteractionActivity;
import aa.je.yt.R;
import aa.je.yt.ViewText;
import aa.je.yt.Waits;
import aa.je.yt.ui.HomeActivity;
import ad.manager.InteractionAdManager;
import app.util.notify.SpUtils;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.sdk.api.CpuAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The news feed page hosted in an activity. */
@RunWith(RobolectricTestRunner.class)
public class BaiduNewsFragmentTest {

    private static FragmentActivity host(BaiduNewsFragment fragment) {
        // setup() runs the activity to resumed, and commitNow adds the fragment synchronously, so
        // its view exists before Waits.run gives posted work time to run.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Waits.run(200);
        return activity;
    }

    private static void back(FragmentActivity activity) {
        // Sends a full down/up pair the way a hardware key arrives; changeAction copies the down
        // event's times and key code into the up event.
        KeyEvent down = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }

    @Test
    public void feedStepsBackInsideAndSecondOpenStartsTheInterstitial() {
        // the first open: HomeActivity seeds the ad config, and closing it marks the next open
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until HomeActivity has recorded the interaction ad config as seeded before tearing
        // it down, so the config is present when the fragment's host later finishes.
        Waits.until(() -> SpUtils.getBoolean("key_init_interaction_adconfig"));
        home.pause().stop().destroy();

        BaiduNewsFragment fragment = new BaiduNewsFragment();
        FragmentActivity activity = host(fragment);
        CpuAdView feed = BaiduNewsFragment.getAdView(fragment);
        assertSame(feed, ((ViewGroup) activity.findViewById(R.id.main_news_container)).getChildAt(0));
        assertTrue(ViewText.tap(feed, "本地新闻"));
        // After the tap the feed holds its first page plus the opened tab. One back returns it to
        // a single child without finishing the activity; only the second back finishes it.
        assertEquals(2, feed.getChildCount());
        back(activity);
        assertEquals(1, feed.getChildCount());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());

        // the interstitial of the first seeded row (read on the main thread, not the fallback id)
        assertTrue(InteractionAdManager.get().adCache.getInteractionAdsIdList().contains("946884917"));
        assertEquals(TtInteractionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedViewKeepsOneFeedAndItsBack() {
        BaiduNewsFragment fragment = new BaiduNewsFragment();
        FragmentActivity activity = host(fragment);
        // Detaching and then attaching destroys and recreates the fragment's view while keeping
        // the same instance, which is the case where the feed could end up added twice.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        Waits.run(200);
        ViewGroup container = activity.findViewById(R.id.main_news_container);
        assertEquals(1, container.getChildCount());
        assertTrue(ViewText.tap(container, "本地新闻"));
        back(activity);
        assertFalse(activity.isFinishing());
    }
}
