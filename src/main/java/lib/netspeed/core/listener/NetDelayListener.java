/*
 * Its single method gets the text that measureDelay produced.
 */
package lib.netspeed.core.listener;

/** Hears the delay to the test address, e.g. "12ms", or "timeout" when it cannot be reached. */
public interface NetDelayListener {
    void result(String delay);
}
