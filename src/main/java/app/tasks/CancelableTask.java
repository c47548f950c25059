package app.tasks;

import anet.channel.request.Cancelable;

/**
 * One step of a request that runs on a pool thread and can be cancelled from another thread.
 */
public interface CancelableTask extends Cancelable, Runnable {
}
