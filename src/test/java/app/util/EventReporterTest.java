/*
 * Runs one ad-show report under Robolectric and reads it back from ShadowLog, where it lands as a
 * log line under the MobclickAgent tag. The test then checks the event name and each parameter by
 * substring, so the parameters may come in any order.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads.model.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** An ad show reaches MobclickAgent with its position id, type and page. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    @Test
    public void adShowReportsPositionTypeAndPage() {
        EventReporter.adShow(new AdConfig(1, 5, 2, "3082743556834720", 1, 0), "SplashActivity");

        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MobclickAgent");
        // Exactly one line per show, so a second log for the same show would fail here.
        assertEquals(1, events.size());
        String event = events.get(0).msg;
        assertTrue(event, event.startsWith("event_ad_show "));
        assertTrue(event, event.contains("ad_posid=3082743556834720"));
        assertTrue(event, event.contains("ad_type=SPLASH_GDT"));
        assertTrue(event, event.contains("ad_page=SplashActivity"));
    }
}
