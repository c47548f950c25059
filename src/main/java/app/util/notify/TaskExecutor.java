/*
 * Lets app code run background tasks without touching ThreadUtils directly. TaskCallback is just
 * SimpleTask, and each execute method passes it to the matching ThreadUtils pool.
 */
package app.util.notify;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.concurrent.ExecutorService;

/**
 * Runs a TaskCallback's doInBackground on a pool thread and its onSuccess on the main thread,
 * through utilcode's ThreadUtils.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    public abstract static class TaskCallback<T> extends ThreadUtils.SimpleTask<T> {
    }

    public static <T> void executeByIo(TaskCallback<T> task) {
        ThreadUtils.executeByIo(task);
    }

    public static <T> void executeByFixed(int size, TaskCallback<T> task) {
        ThreadUtils.executeByFixed(size, task);
    }

    /**
     * The caller supplies the pool and is responsible for shutting it down.
     */
    public static <T> void executeByCustom(ExecutorService pool, TaskCallback<T> task) {
        ThreadUtils.executeByCustom(pool, task);
    }
}
