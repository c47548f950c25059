package aa.je.yt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while background work (pools, the database) goes on. */
public final class Waits {
    private Waits() {
    }

    /** Lets the given main-looper time pass, in 50 ms steps with a short real pause between. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            step();
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds of looper time. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            step();
        }
        throw new AssertionError("condition not reached");
    }

    private static void step() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
