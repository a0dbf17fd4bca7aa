/*
 * Pairs a long timestamp with a list in final fields; the list reference is stored as passed.
 */
package app.ads;

import java.util.List;

public final class TimedBatch {
    public final long timestamp;
    public final List items;

    public TimedBatch(long timestamp, List items) {
        this.timestamp = timestamp;
        this.items = items;
    }
}
