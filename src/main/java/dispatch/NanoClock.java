/*
 * Shared TimeSource. Its readings only mean something as differences between two calls, not as
 * clock time.
 */
package dispatch;

import org.jetbrains.annotations.NotNull;

/**
 * Time source backed by {@link System#nanoTime()}.
 */
public final class NanoClock extends TimeSource {

    @NotNull
    public static final NanoClock instance;

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }

    static {
        instance = new NanoClock();
    }
}
