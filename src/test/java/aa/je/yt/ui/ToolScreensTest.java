/*
 * Runs each tool animation screen to its end under Robolectric and checks the page it hands on to.
 * resultOf waits for a screen to finish, pops the next started activity, asserts that it is
 * ResultActivity and returns it so that its extras can be checked. The cooling test feeds a sticky
 * battery broadcast before the screen starts. The wifi test swaps RxJava's computation and io
 * schedulers for a TestScheduler so it can step the screen's ticks by hand. resetRx undoes that
 * swap after every test.
 */
package aa.je.yt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.je.yt.R;
import aa.je.yt.Waits;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.widget.TextView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** Each tool screen runs to its end and opens the result page. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @After
    public void resetRx() {
        // Without this, the TestScheduler hooks installed by the wifi test would stay in force for
        // later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    private static Intent resultOf(Activity activity) {
        // Waiting until the screen is finishing ensures it has already started the next page
        // before the queue is read.
        Waits.until(activity::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void coolingCountsTheTemperatureDown() {
        // EXTRA_TEMPERATURE is in tenths of a degree, so 365 is 36.5; the countdown that starts
        // from this reading must end between 33.5 and 35.5 after 2600 ms.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        CoolingAnimActivity cooling = Robolectric.buildActivity(CoolingAnimActivity.class).setup().get();
        TextView text = cooling.findViewById(R.id.cool_text);
        Waits.run(2600);
        // The label ends in the degree sign ℃, which is stripped before the number is parsed.
        float end = Float.parseFloat(text.getText().toString().replace("℃", ""));
        assertTrue(end >= 33.5f && end <= 35.5f);
        assertEquals(11, resultOf(cooling).getIntExtra("key_page_type", -1));
    }

    @Test
    public void backDuringTheCoolingCountdownOpensNoResult() {
        CoolingAnimActivity cooling = Robolectric.buildActivity(CoolingAnimActivity.class).setup().get();
        // Back is pressed 100 ms into the countdown; the further 2500 ms would cover its end, so a
        // null next activity shows that back cancels the pending result page.
        Waits.run(100);
        cooling.onBackPressed();
        Waits.run(2500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deviceCheckAndSpeedUpEndWithTheirAnimation() {
        // Both screens use the speed_text id, so one loop checks them; each waits until its label
        // shows the finished text.
        for (Class<? extends Activity> cls : new Class[]{DeviceAnimActivity.class, SpeedAnimActivity.class}) {
            Activity activity = Robolectric.buildActivity(cls).setup().get();
            TextView text = activity.findViewById(R.id.speed_text);
            Waits.until(() -> "已完成".equals(text.getText().toString()));
            assertEquals(11, resultOf(activity).getIntExtra("key_page_type", -1));
        }
    }

    /** The line most recently set in the switcher (Robolectric tracks the shown child apart from it). */
    private static boolean showsLine(android.widget.TextSwitcher lines, String line) {
        // Both children are checked because the switcher alternates which TextView receives the
        // next line.
        return line.equals(((TextView) lines.getChildAt(0)).getText().toString())
                || line.equals(((TextView) lines.getChildAt(1)).getText().toString());
    }

    @Test
    public void wifiCheckCyclesItsLinesOverThreeTicks() {
        TestScheduler clock = new TestScheduler();
        // Redirecting both computation and io means that whichever scheduler the screen's timer
        // uses, advanceTimeBy on clock drives it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        WifAnimActivity wifi = Robolectric.buildActivity(WifAnimActivity.class).setup().get();
        android.widget.TextSwitcher lines = wifi.findViewById(R.id.wifi_text);
        assertTrue(showsLine(lines, "     正在设置最佳信道  "));
        // 1200 ms of virtual time gives the second line; the short looper run then lets the
        // main-thread update land.
        clock.advanceTimeBy(1200, TimeUnit.MILLISECONDS);
        Waits.run(100);
        assertTrue(showsLine(lines, "     正在优化WiFi连接引擎  "));
        // After the second line the screen is still running; a further 2400 ms, 3600 ms in all,
        // brings the third line and the end.
        assertFalse(wifi.isFinishing());
        clock.advanceTimeBy(2400, TimeUnit.MILLISECONDS);
        Waits.run(100);
        assertTrue(showsLine(lines, "正在启用『无线抗干扰模式』"));
        assertEquals(11, resultOf(wifi).getIntExtra("key_page_type", -1));
    }

    @Test
    public void virusScanListsEachInstalledAppAndCountsThem() {
        // Three packages are added to those already present; the total is read back rather than
        // assumed, because the result text must quote that exact count.
        for (String name : new String[]{"com.example.one", "com.example.two", "com.example.three"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        int installed = RuntimeEnvironment.getApplication().getPackageManager().getInstalledPackages(0).size();
        // The three added plus at least one already installed.
        assertTrue(installed >= 4);
        VirusAnimActivity scan = Robolectric.buildActivity(VirusAnimActivity.class).setup().get();
        Waits.until(() -> "扫描完毕".equals(((TextView) scan.findViewById(R.id.tv_scan_status)).getText().toString()));
        assertTrue(((TextView) scan.findViewById(R.id.surroundTvw)).getText().toString().startsWith("扫描安全:"));
        Intent result = resultOf(scan);
        // The scan passes a page type of 4, where the other tools pass 11, and builds its
        // description from the installed count.
        assertEquals(4, result.getIntExtra("key_page_type", -1));
        assertEquals(installed + "个应用已被扫描", result.getStringExtra("key_result_desc"));
    }

    @Test
    public void backDuringTheScanGoesToTheResultToo() {
        VirusAnimActivity scan = Robolectric.buildActivity(VirusAnimActivity.class).setup().get();
        // Back is pressed at once, before the scan ends, and still leads to ResultActivity with
        // type 4, whereas the cooling screen starts nothing after back.
        scan.onBackPressed();
        assertEquals(4, resultOf(scan).getIntExtra("key_page_type", -1));
    }
}
