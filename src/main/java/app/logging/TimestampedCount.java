/*
 * A mutable pair of a timestamp and a count, both public fields.
 */
package app.logging;

public final class TimestampedCount {
    public long timestamp;
    public int count;

    public TimestampedCount(long ts, int c) {
        this.timestamp = ts;
        this.count = c;
    }
}
