/*
 * Scales a byte rate to the largest unit that keeps the number at 1 or more.
 */
package lib.netspeed.core.util;

import java.util.Locale;

public final class SpeedFormatter {
    private static final String[] UNITS = {"B/s", "KB/s", "MB/s", "GB/s"};

    private SpeedFormatter() {
    }

    /** Bytes per second as {number, unit}: {"512", "B/s"}, {"1.50", "MB/s"}. */
    public static String[] formatSpeed(long speed) {
        if (speed < 1024) {
            return new String[]{String.valueOf(Math.max(speed, 0)), UNITS[0]};
        }
        double value = speed;
        int unit = 0;
        // 1572864 divides twice to 1.5, giving "1.50" MB/s; GB/s is the last unit, so larger
        // values stay in it.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.2f", value), UNITS[unit]};
    }
}
