/*
 * Implements EntryStrategy by wrapping each read-compare-write on a zzfuf segment in that
 * segment's monitor. Operations that lock the same segment therefore cannot interleave. The
 * next-link and writer-thread setters, by contrast, write fields directly without locking. The
 * copy methods act as get-and-set and return the prior value. The replace and remove methods act
 * as compare-and-set by reference identity and report whether the write happened.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfuf;
import com.google.android.gms.internal.ads.zzfuh;

import javax.annotation.CheckForNull;

public final class AtomicUpdater extends EntryStrategy {
    public AtomicUpdater() {
        // Passes null to the superclass; the other constructor ignores its zzfuh argument and does
        // the same.
        super(null);
    }

    public AtomicUpdater(zzfuh unused) {
        super(null);
    }

    @Override
    public final void setNextEntry(ReferenceEntry entry, @CheckForNull ReferenceEntry next) {
        entry.next = next;
    }

    @Override
    public final void setWriterThread(ReferenceEntry entry, Thread thread) {
        entry.writerThread = thread;
    }

    @Override
    public final ListenerNode copyValueReference(zzfuf segment, ListenerNode newValue) {
        ListenerNode oldValue;
        synchronized (segment) {
            oldValue = zzfuf.while__13(segment);
            // Skips the write when the current value is already the same reference, yet still
            // returns that value.
            if (oldValue != newValue) {
                zzfuf.while__14(segment, newValue);
            }
        }
        return oldValue;
    }

    @Override
    public final ReferenceEntry copyEntry(zzfuf segment, ReferenceEntry newEntry) {
        ReferenceEntry oldEntry;
        synchronized (segment) {
            oldEntry = zzfuf.double__9(segment);
            if (oldEntry != newEntry) {
                zzfuf.while__15(segment, newEntry);
            }
        }
        return oldEntry;
    }

    @Override
    public final boolean replaceValue(zzfuf segment, @CheckForNull ListenerNode oldValue, ListenerNode newValue) {
        synchronized (segment) {
            if (zzfuf.while__13(segment) == oldValue) {
                zzfuf.while__14(segment, newValue);
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean removeEntry(zzfuf segment, @CheckForNull Object expected, Object update) {
        synchronized (segment) {
            // Compares with == rather than equals, so an equal but distinct object fails and
            // nothing is written.
            if (zzfuf.import__3(segment) == expected) {
                zzfuf.while__16(segment, update);
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean replaceEntry(zzfuf segment, @CheckForNull ReferenceEntry oldEntry, @CheckForNull ReferenceEntry newEntry) {
        synchronized (segment) {
            if (zzfuf.double__9(segment) == oldEntry) {
                zzfuf.while__15(segment, newEntry);
                return true;
            }
            return false;
        }
    }
}
