/*
 * Posts two notifications through NotificationUtils and inspects them with Robolectric's shadow
 * NotificationManager. Both must share one channel that the manager knows, and the tapped intent
 * must be immutable. Cancelling one id, then all, must leave the manager empty. The steps depend
 * on each other: the cancels only have something to remove because the creates ran first.
 */
package app.util.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import aa.je.yt.R;
import aa.je.yt.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Notifications are posted on a channel of NotificationChannelUtils and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {
    @Test
    public void createdNotificationIsPostedOnItsChannelAndCancelRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager shadow = shadowOf(nm);

        // Posted under id 7; the shadow manager keeps posted notifications by id for the checks
        // below.
        NotificationUtils.create(app, 7, new Intent(app, HomeActivity.class), R.drawable.ic_memory, "清理", "内存已释放");
        Notification n = shadow.getNotification(7);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // The tap intent must be an immutable PendingIntent.
        assertTrue(shadowOf(n.contentIntent).isImmutable());

        // A second notification, with a group key and no tap intent, must reuse the first one's
        // channel.
        NotificationUtils.createStackNotification(app, 8, "speed", null, R.drawable.ic_memory, "加速", "已完成");
        assertEquals(n.getChannelId(), shadow.getNotification(8).getChannelId());
        assertEquals("speed", shadow.getNotification(8).getGroup());

        NotificationUtils.cancel(7);
        assertNull(shadow.getNotification(7));
        NotificationUtils.cancelAll();
        // cancelAll also removes id 8, which leaves the shadow manager empty.
        assertEquals(0, shadow.size());
    }
}
