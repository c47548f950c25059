/*
 * Drives HomeActivity through its permission dialog, its battery-temperature readout and its tool
 * tiles. Battery temperature is fed by a sticky ACTION_BATTERY_CHANGED broadcast, which a receiver
 * registered later still receives, so battery is always called before the activity is built. The
 * key_show_permission flag saved in SpUtils persists across activity instances within a test, so
 * only the first instance shows the dialog. Stores are reset before each test.
 */
package aa.je.yt.fragment;

import static aa.je.yt.ViewText.nextStarted;
import static aa.je.yt.ViewText.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.je.yt.R;
import aa.je.yt.Waits;
import aa.je.yt.ui.CoolingAnimActivity;
import aa.je.yt.ui.DeviceAnimActivity;
import aa.je.yt.ui.HomeActivity;
import aa.je.yt.ui.ResultActivity;
import aa.je.yt.ui.SpeedAnimActivity;
import aa.je.yt.ui.VirusAnimActivity;
import aa.je.yt.ui.WifAnimActivity;
import ad.manager.VideoAdManager;
import app.ad.cache.AdQueue;
import app.util.notify.SpUtils;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The home tab's permission dialog, battery temperature and tool tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void freshStart() {
        // The first two tests expect the dialog to appear for the first activity, which requires
        // that no flag saved by another test remains.
        Waits.clearStores();
    }

    private static void battery(int tenthsOfDegree) {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 365 is read as 36.5.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
    }

    @Test
    public void okAsksThePermissionsAndTheTemperatureShowsAfterTwoSeconds() {
        battery(365);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_button).performClick();
        Waits.run(100);
        // The shadow records the last requestPermissions call, so the dialog button must be
        // clicked and the looper run before this read.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        int[] denied = new int[request.requestedPermissions.length];
        // Every result is denied (-1 is PackageManager.PERMISSION_DENIED), which shows the
        // temperature still appears when nothing is granted.
        Arrays.fill(denied, -1);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        TextView temperature = home.findViewById(R.id.home_wifi_name);
        // The readout is still empty at 1900 ms and filled by 2100 ms, which pins the delay at
        // about two seconds after the permission result.
        Waits.run(1900);
        assertEquals("", temperature.getText().toString());
        Waits.run(200);
        assertEquals("36.5℃", temperature.getText().toString());
        assertEquals("温度稍高", ((TextView) home.findViewById(R.id.home_wifi_status)).getText().toString());
    }

    @Test
    public void theDialogShowsOnceAndTheTemperatureHasThreeLevels() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        shownDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(SpUtils.getBoolean("key_show_permission"));

        // Each pair probes a band edge: 401 lands in the top band, 400 and 351 in the middle band,
        // and 350 in the bottom band. The bounds are therefore strictly above 40.0 and strictly
        // above 35.0 degrees.
        int[] tenths = {401, 400, 351, 350};
        String[] status = {"温度过高", "温度稍高", "温度稍高", "温度正常"};
        for (int i = 0; i < tenths.length; i++) {
            battery(tenths[i]);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The cancel click above saved key_show_permission, so none of these fresh instances
            // shows the dialog.
            assertNull(shownDialog());
            Waits.run(2100);
            assertEquals(status[i], ((TextView) home.findViewById(R.id.home_wifi_status)).getText().toString());
        }
    }

    @Test
    public void eachTileOpensItsScreenAndAgainWithinThreeMinutesTheResult() {
        // Presetting the flag keeps the dialog from showing, so clicks reach the tiles.
        SpUtils.put("key_show_permission", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] tiles = {R.id.home_speed_button, R.id.home_wifi_layout, R.id.home_memory_layout,
                R.id.home_clean_layout, R.id.home_virus_layout};
        Class<?>[] screens = {CoolingAnimActivity.class, WifAnimActivity.class, SpeedAnimActivity.class,
                DeviceAnimActivity.class, VirusAnimActivity.class};
        // The page type the result screen receives for each tile, in tile order: speed 0, wifi 6,
        // memory 1, clean 3, virus 4.
        int[] pageTypes = {0, 6, 1, 3, 4};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // On the first tap each tile opens its own animation screen.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        Waits.run(500);
        // Empties the started-activity queue, so each nextStarted in the second pass returns only
        // the start caused by that tile.
        while (nextStarted() != null) {
            // what the home page started on its own
        }
        // A second tap on the same tile within three minutes goes straight to ResultActivity,
        // carrying the tile's page type and the back-ad flag.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent result = nextStarted();
            assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(pageTypes[i], result.getIntExtra("key_page_type", -1));
            assertTrue(result.getBooleanExtra("key_show_backad", false));
        }
        // each shortcut also preloads the back video ad
        Waits.until(() -> {
            AdQueue videos = VideoAdManager.get().adCache.getAdCacheJob("946884565");
            // A null queue is treated as not loaded yet; the wait ends once the cache for that
            // position id holds at least one ad.
            return videos != null && videos.getCacheAdCount() > 0;
        });
    }
}
