/*
 * Wraps a CallChain as a Runnable whose run executes the task's call directly, without creating
 * any ChainStep.
 */
package app.tasks;

public class ChainRunner implements Runnable {

    public final CallChain chain;

    public ChainRunner(CallChain chain) {
        this.chain = chain;
    }

    @Override
    public void run() {
        chain.task.call.run();
    }
}
