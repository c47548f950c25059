/*
 * Routes tasks to one of two single-thread executors chosen by an integer key, so tasks with the
 * same key run in submission order on one thread. It also exposes a shared counter that this class
 * never changes.
 */
package app.request.impl;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class DualExecutor {
    private static final ExecutorService[] executors = new ExecutorService[2];
    private static AtomicInteger counter = new AtomicInteger(0);

    static {
        // Both executors are built once, at class load, so submitTask never finds an empty slot.
        for (int i = 0; i < 2; i++) {
            executors[i] = ShadowExecutors.newOptimizedSingleThreadExecutor(
                    new RepeaterThreadFactory(), "\u200banetwork.channel.entity.a");
        }
    }

    public static AtomicInteger getCounter() {
        return counter;
    }

    // Picks one of the two single-thread executors by the value's parity
    public static void submitTask(int value, Runnable task) {
        // Java's % keeps the dividend's sign, so abs is needed for a valid index: -3 % 2 is -1,
        // which becomes 1.
        int index = Math.abs(value % 2);
        executors[index].submit(task);
    }
}
