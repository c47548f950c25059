package lib.netspeed.core.listener;

/** Hears the download speed in bytes per second, with the milliseconds since the download began. */
public interface SpeedListener {
    /** The average over the whole test; the last call. */
    void finishSpeed(long speed, long time);

    /** One sample: the speed since the previous one. */
    void speeding(long speed, long time);
}
