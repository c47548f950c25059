package app.tasks;

/**
 * Runs a CallChain's first step on whichever thread executes this Runnable.
 */
public class InterceptorRunner implements Runnable {

    public final CallChain outer;

    public InterceptorRunner(CallChain o) {
        outer = o;
    }

    @Override
    public void run() {
        // Start the chain at its first step.
        outer.new ChainStep(0, outer.task.client.buildRequest(),outer.
                task.
                request)
                .proceed(outer.task.client.buildRequest(),
                        outer.task.request);
    }
}
