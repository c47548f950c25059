/*
 * Wraps a NetworkTask so it can be handed to a scheduler. When it fires, it queues the task on the
 * request pool at HIGH priority rather than the NORMAL priority used by CallChain and by retries.
 */
package app.tasks;

import anet.channel.thread.ThreadPoolExecutorFactory;

/**
 * Puts a NetworkTask (back) on the request pool, e.g. for the delayed retry without network.
 */
public class PriorityTaskSubmitter implements Runnable {

    public final NetworkTask task;

    public PriorityTaskSubmitter(NetworkTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ThreadPoolExecutorFactory.submitPriorityTask(task, ThreadPoolExecutorFactory.Priority.HIGH);
    }
}
