package dispatch;

/**
 * Source of nanosecond time readings.
 */
public abstract class TimeSource {
    /**
     * Readings are in nanoseconds. Compare them only as differences taken from the same source.
     */
    public abstract long nanoTime();
}
