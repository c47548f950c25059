/*
 * Timing helpers for tests. run and until both advance in 10 ms steps, each of which sleeps real
 * time and then idles the main looper for the same span. clearStores resets the stores that
 * persist between test methods.
 */
package aa.je.yt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.zalrador.adlib.db.AdDatabase;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while background work (pools, the database) goes on. Test methods of one
 * class share the app's static stores, so a class whose methods use them clears them first.
 */
public final class Waits {
    /**
     * One step is 10 ms, so until makes at most 1500 checks.
     */
    private static final int STEP = 10;
    private Waits() {
    }

    /** Lets the given main-looper time pass at the clock's pace, as on a device. */
    public static void run(long millis) {
        // Time is rounded up to whole steps: 105 ms runs 11 steps, which is 110 ms of looper time.
        for (long t = 0; t < millis; t += STEP) {
            step();
        }
    }

    /** Runs the main looper until the condition holds; fails after fifteen seconds. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 15000 / STEP; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            step();
        }
        throw new AssertionError("condition not reached");
    }

    /** Empties the settings, the ad bookkeeping and the ad config table. */
    public static void clearStores() {
        // true commits at once instead of applying later, so the next test reads empty settings.
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance("ad_cache").clear(true);
        AdDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    private static void step() {
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and goes on with the looper step.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
    }
}
