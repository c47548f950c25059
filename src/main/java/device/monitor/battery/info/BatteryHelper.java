/*
 * Takes one snapshot of the battery at construction; both getters read that same Intent, so later
 * changes appear only in a new instance.
 */
package device.monitor.battery.info;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the sticky battery status broadcast once, when created.
 */
public class BatteryHelper {
    private final Intent status;

    public BatteryHelper(Context context) {
        // A null receiver registers nothing and only returns the last sticky broadcast, or null.
        status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** In degrees Celsius; the broadcast gives tenths of a degree. 0 when there is no status. */
    public float getBatteryTemperature() {
        // A reading of 305 gives 30.5.
        return status == null ? 0f : status.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    /** In millivolts, 0 when there is no status. */
    public int getBatteryVoltage() {
        return status == null ? 0 : status.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
    }
}
