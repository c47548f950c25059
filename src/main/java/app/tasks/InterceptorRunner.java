/*
 * Wraps a CallChain as a Runnable that starts the chain through an inner ChainStep at index 0,
 * passing the task's callback and a request built by the task's client.
 */
package app.tasks;

public class InterceptorRunner implements Runnable {

    public final CallChain chain;

    public InterceptorRunner(CallChain chain) {
        this.chain = chain;
    }

    /**
     * buildRequest is called once for the step's constructor and again for proceed.
     */
    @Override
    public void run() {
        // Start the chain at its first step.
        chain.new ChainStep(0, chain.task.client.buildRequest(),chain.
                task.
                callback)
                .proceed(chain.task.client.buildRequest(),
                        chain.task.callback);
    }
}
