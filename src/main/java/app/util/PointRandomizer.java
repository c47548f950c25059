/*
 * Random integers in an inclusive range, and one-decimal text for point values.
 */
package app.util;

import java.util.Locale;
import java.util.Random;

public final class PointRandomizer {
    private static final Random RANDOM = new Random();

    private PointRandomizer() {
    }

    /** A random whole number from min to max, both included. */
    public static int randomInt(int min, int max) {
        // max - min + 1 must be positive, or nextInt throws; e.g. 5..7 gives 5 + nextInt(3).
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** One decimal place, e.g. 33.46 -> "33.5". */
    public static String formatPoint(float value) {
        // Locale.US keeps the dot as decimal separator whatever the device locale.
        return String.format(Locale.US, "%.1f", value);
    }
}
