/*
 * Runs SpeedMeterFragment against real sockets on localhost, whose address is written to the
 * NetSpeedTester.KEY_SPEED_URL setting. The sockets are an HttpServer that serves a payload, a
 * listener that accepts connections and never answers, and a port that was bound and then closed.
 * Each test taps start and waits in wall-clock time for the next activity start, then checks the
 * result intent's speed text and page type. stop releases whatever a test opened. Later tests
 * check that leaving the page cancels the result, that a hidden page defers loading, and how
 * speeds are formatted.
 */
package aa.je.yt.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.je.yt.R;
import aa.je.yt.Waits;
import aa.je.yt.ui.ResultActivity;
import app.common.util.LogUtils;
import app.util.notify.SpUtils;
import lib.netspeed.core.NetSpeedTester;
import lib.netspeed.core.util.SpeedFormatter;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** The speed test page measures against a server on this machine (the speed-test address setting). */
@RunWith(RobolectricTestRunner.class)
public class SpeedMeterFragmentTest {
    /**
     * Set only by the test that serves a payload; stop checks it for null.
     */
    private HttpServer server;
    /**
     * Accepts connections and never writes, so a client waits until its own read timeout.
     */
    private ServerSocket silent;
    /**
     * Accepted connections are kept open here until stop, so the client never sees them close.
     */
    private final List<Socket> held = new ArrayList<>();

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        if (silent != null) {
            silent.close();
        }
        for (Socket s : held) {
            s.close();
        }
    }

    private SpeedMeterFragment showPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow inflates the fragment before return, which is why callers can read rootView at
        // once.
        SpeedMeterFragment page = new SpeedMeterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static int closedPort() throws Exception {
        // Binds an ephemeral port and closes it immediately, so a later connection to that port is
        // refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            return closed.getLocalPort();
        }
    }

    /** Runs the main looper until an activity starts, for at most the given real time. */
    private static Intent nextStarted(long realMillis) {
        // The deadline is measured in wall-clock time because the sockets answer in real time.
        // Each pass gives the main looper 50 ms to deliver a start, and null comes back if nothing
        // starts before the deadline.
        long end = System.currentTimeMillis() + realMillis;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            Waits.run(50);
        }
        return next;
    }

    @Test
    public void startMeasuresAndOpensTheResult() throws Exception {
        // A 512 KiB body gives the tester bytes to time; their content does not matter.
        byte[] payload = new byte[512 * 1024];
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/speedtest.bin", ex -> {
            // The declared length matches the body, so the client can read to the end and the
            // exchange closes cleanly.
            ex.sendResponseHeaders(200, payload.length);
            ex.getResponseBody().write(payload);
            ex.close();
        });
        server.start();
        SpUtils.put(NetSpeedTester.KEY_SPEED_URL, "http://localhost:" + server.getAddress().getPort() + "/speedtest.bin");

        SpeedMeterFragment page = showPage();
        TextView start = page.rootView.findViewById(R.id.speedmeter_start);
        assertEquals("开始测速", start.getText().toString());
        start.performClick();
        // The label switches to the running text synchronously on the click.
        assertEquals("测速中...", start.getText().toString());

        Intent result = nextStarted(8000);
        assertNotNull(result);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        String desc = result.getStringExtra("key_result_desc");
        // Accepts an integer, or a number with two decimals, followed by a unit, e.g.
        // 你的网速是1.50MB/s. Plain integers appear only for B/s, as the formatter test at the end
        // shows.
        assertTrue(desc, desc.matches("你的网速是\\d+(\\.\\d\\d)?(B|KB|MB|GB)/s"));
        assertTrue(desc, !desc.equals("你的网速是0B/s"));
        // 11 is the page type this page gives the result screen, which ResultPageTest shows titles
        // differently from page type 0.
        assertEquals(11, result.getIntExtra("key_page_type", 0));
        Waits.run(600);
        // 600 ms after the result starts, the button is back to its idle label.
        assertEquals("开始测速", start.getText().toString());
    }

    @Test
    public void aServerThatNeverAnswersEndsAtTheTimeoutWithNoSpeed() throws Exception {
        // A backlog of 50 on localhost only, with the thread below accepting continuously, so
        // connects succeed but no byte ever comes back.
        silent = new ServerSocket(0, 50, java.net.InetAddress.getByName("localhost"));
        Thread accepter = new Thread(() -> {
            try {
                while (true) {
                    held.add(silent.accept());
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon thread cannot hold the JVM open; its loop ends when stop closes silent and
        // accept throws.
        accepter.setDaemon(true);
        accepter.start();
        SpUtils.put(NetSpeedTester.KEY_SPEED_URL, "http://localhost:" + silent.getLocalPort() + "/speedtest.bin");

        SpeedMeterFragment page = showPage();
        TextView start = page.rootView.findViewById(R.id.speedmeter_start);
        long began = System.currentTimeMillis();
        start.performClick();
        // The second tap arrives while the test is running; the checks below show that it starts
        // nothing extra.
        start.performClick();

        Intent result = nextStarted(8000);
        assertNotNull(result);
        // At least 2 s elapsed, which shows the result came from a read timeout rather than an
        // immediate failure.
        assertTrue(System.currentTimeMillis() - began >= 2000);
        assertEquals("你的网速是0B/s", result.getStringExtra("key_result_desc"));
        // the second tap during the test started nothing more
        Waits.run(600);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("开始测速", start.getText().toString());
    }

    @Test
    public void anUnreachableServerEndsAtOnceWithNoSpeed() throws Exception {
        SpUtils.put(NetSpeedTester.KEY_SPEED_URL, "http://localhost:" + closedPort() + "/speedtest.bin");
        SpeedMeterFragment page = showPage();
        long began = System.currentTimeMillis();
        page.rootView.findViewById(R.id.speedmeter_start).performClick();

        Intent result = nextStarted(8000);
        // A refused connection fails at once, so the zero-speed result arrives within 2 s.
        assertTrue(System.currentTimeMillis() - began < 2000);
        assertEquals("你的网速是0B/s", result.getStringExtra("key_result_desc"));
    }

    @Test
    public void leavingThePageStopsTheTest() throws Exception {
        SpUtils.put(NetSpeedTester.KEY_SPEED_URL, "http://localhost:" + closedPort() + "/speedtest.bin");
        SpeedMeterFragment page = showPage();
        page.rootView.findViewById(R.id.speedmeter_start).performClick();
        // Removing the page before any result must cancel the pending start; 2500 ms is longer
        // than the refused case takes.
        page.getParentFragmentManager().beginTransaction().remove(page).commitNow();

        assertNull(nextStarted(2500));
    }

    @Test
    public void leavingThePageJustAfterTheResultStartsNothing() throws Exception {
        // With debug logging on, the finishSpeed line is recorded by ShadowLog under the WifiApp
        // tag. The wait ends there, after measuring and before the result screen starts.
        LogUtils.setIsDebug(true);
        SpUtils.put(NetSpeedTester.KEY_SPEED_URL, "http://localhost:" + closedPort() + "/speedtest.bin");
        SpeedMeterFragment page = showPage();
        page.rootView.findViewById(R.id.speedmeter_start).performClick();
        Waits.until(() -> ShadowLog.getLogsForTag("WifiApp").stream()
                .anyMatch(log -> log.msg.startsWith("NetSpeedActivity: finishSpeed")));
        // The page is removed in the gap between finishSpeed and the result start, so the start
        // must be dropped.
        page.getParentFragmentManager().beginTransaction().remove(page).commitNow();

        assertNull(nextStarted(1500));
    }

    @Test
    public void aPageAddedHiddenLoadsWhenShown() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SpeedMeterFragment page = new SpeedMeterFragment();
        // Adding and hiding in a single transaction means the page is never visible, so
        // isDataLoaded stays false until show.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).hide(page).commitNow();
        assertFalse(page.isDataLoaded);
        host.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertTrue(page.isDataLoaded);
    }

    @Test
    public void speedsAreFormattedWithTheirUnit() {
        // Under 1024 bytes the value stays an integer in B/s. 1024 gives 1.00 KB/s, and 1536 *
        // 1024 = 1572864 gives 1.50 MB/s: each unit step divides by 1024, and two decimals are
        // shown above bytes.
        assertArrayEquals(new String[]{"1023", "B/s"}, SpeedFormatter.formatSpeed(1023));
        assertArrayEquals(new String[]{"1.00", "KB/s"}, SpeedFormatter.formatSpeed(1024));
        assertArrayEquals(new String[]{"1.50", "MB/s"}, SpeedFormatter.formatSpeed(1536 * 1024));
    }
}
