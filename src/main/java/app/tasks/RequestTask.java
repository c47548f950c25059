/*
 * Shared state of one request, read and written by CallChain, its chain steps and each attempt's
 * callback. finished is replaced for every new attempt, call is the attempt to cancel, callback is
 * where events go, and future is the watchdog. cancelCall and cancelFuture clear the last two
 * after cancelling them.
 */
package app.tasks;

import app.request.impl.ClientConfig;
import net.melsatia.NetworkCallback;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class RequestTask {
    /**
     * volatile so that a flag swapped in on one pool thread is seen by end() on another.
     */
    public volatile AtomicBoolean finished;
    public final String key;
    public NetworkCallback callback;

    public final ClientConfig client;

    public volatile CancelableTask call;
    public volatile Future future;

    public RequestTask(ClientConfig client, NetworkCallback callback) {
        this.finished = new AtomicBoolean();
        this.call = null;
        this.future = null;
        this.client = client;
        this.key = client.key;
        this.callback = callback;
    }

    public void cancelFuture() {
        // A local copy keeps the null check and the cancel on one reference despite concurrent
        // clears.
        Future current = future;
        if (current != null) {
            // Passing true interrupts the worker thread if the task has already started.
            current.cancel(true);
            future = null;
        }
    }
    public void cancelCall() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
