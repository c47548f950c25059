/*
 * Tests the speed widget from its creation to the page its tap opens. tapWidget creates the widget
 * through the shadow AppWidgetManager, checks its icon and the stored widget id, and clicks the
 * icon. It then follows the broadcast to the provider and the SplashAdActivity it starts, and
 * returns a controller for that splash. One test lets the splash finish on its own; the other
 * clicks the ad card and comes back. In both cases assertSpeedAnimStartedOnce requires exactly one
 * SpeedAnimActivity start, marked as coming from the widget, with no second start in the following
 * seven seconds.
 */
package aa.je.yt.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import aa.je.ad.SplashAdActivity;
import aa.je.yt.R;
import aa.je.yt.Waits;
import aa.je.yt.ui.SpeedAnimActivity;
import app.util.notify.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/** The home-screen widget's views, and its tap through the splash ad to the speed-up page. */
@RunWith(RobolectricTestRunner.class)
public class SpeedWidgetProviderTest {
    /**
     * The one context used for the widget manager, the broadcast record and the started-activity
     * queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Adds the widget, taps its icon and returns the splash page that the tap started. */
    private ActivityController<SplashAdActivity> tapWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(SpeedWidgetProvider.class, R.layout.layout_speed_widget);
        ImageView icon = shadowOf(manager).getViewFor(id).findViewById(R.id.widget_icon);
        assertNotNull(icon.getDrawable());
        // The assertion shows that adding the widget stored its id under speed_widget_id.
        assertEquals(id, SpUtils.getInt("speed_widget_id"));
        icon.performClick();
        Waits.run(100);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The click is the latest broadcast sent; its component being the provider shows that the
        // icon's PendingIntent targets the provider rather than an activity.
        Intent click = broadcasts.get(broadcasts.size() - 1);
        assertEquals(new ComponentName(app, SpeedWidgetProvider.class), click.getComponent());
        // targetSdk 34: Android refuses a PendingIntent without FLAG_IMMUTABLE or FLAG_MUTABLE
        assertNotNull(PendingIntent.getBroadcast(app, R.id.widget_icon, click,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        // Once the provider has handled the broadcast, the splash ad is the next activity started.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is built with the started intent so that it sees the same extras, which route
        // it on to the speed page.
        return Robolectric.buildActivity(SplashAdActivity.class, splash).setup();
    }

    /** The splash ad's tappable card, once the ad shows. */
    private static View card(ViewGroup group) {
        // Searches depth-first for the first view with a click listener. The ad's views have no
        // known ids, so this finds the card however deep it is nested, and returns null until the
        // ad has been added.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child.hasOnClickListeners() ? child
                    : child instanceof ViewGroup ? card((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertSpeedAnimStartedOnce(ShadowApplication shadow) {
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SpeedAnimActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_from_widget", false));
        // 7000 ms covers any delayed second start; a null here proves the speed page was opened
        // once only.
        Waits.run(7000);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void tapOpensSplashAdThenSpeedAnim() {
        ActivityController<SplashAdActivity> splash = tapWidget();
        // With no ad click, the splash finishes by itself and hands on to the speed page.
        Waits.until(() -> splash.get().isFinishing());
        assertSpeedAnimStartedOnce(shadowOf(app));
    }

    /** After an ad click the return moves on; the ad's later dismissal must not open the page again. */
    @Test
    public void adClickThenReturnOpensSpeedAnimOnce() {
        ActivityController<SplashAdActivity> splash = tapWidget();
        ViewGroup container = splash.get().findViewById(R.id.ad_container);
        Waits.until(() -> card(container) != null);
        card(container).performClick();
        // Pausing and resuming stands in for leaving to the ad's target and coming back; the
        // resume alone must finish the splash, which is asserted before any further wait.
        splash.pause().resume();
        assertTrue(splash.get().isFinishing());
        assertSpeedAnimStartedOnce(shadowOf(app));
    }
}
