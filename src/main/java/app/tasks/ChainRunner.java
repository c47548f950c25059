package app.tasks;

public class ChainRunner implements Runnable {

    public final CallChain outer;

    public ChainRunner(CallChain o) {
        outer = o;
    }

    @Override
    public void run() {
        // Needs task.call set first; cancelCall sets it back to null.
        outer.task.call.run();
    }
}
