/*
 * An atomic increasing counter: nextNumber adds one to the volatile field number through a field
 * updater and returns the new value.
 */
package app.coroutine.select;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import org.jetbrains.annotations.NotNull;

public final class SequenceCounter {

    public static final AtomicLongFieldUpdater NUMBER_UPDATER;
    @NotNull
    public volatile long number = 1L;

    static {
        // newUpdater requires a volatile long field named "number", so renaming or retyping that
        // field makes class initialization fail.
        AtomicLongFieldUpdater numUpdate = AtomicLongFieldUpdater.newUpdater(SequenceCounter.class, "number");
        NUMBER_UPDATER = numUpdate;
    }

    public final long nextNumber() {
        return NUMBER_UPDATER.incrementAndGet(this);
    }
}
