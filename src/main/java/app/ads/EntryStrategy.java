/*
 * Declares what a concrete strategy must supply: copying entries and value references within a
 * zzfuf segment, linking an entry to the next one, recording a writer thread, and replacing or
 * removing entries, the last three returning a boolean.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfue;
import com.google.android.gms.internal.ads.zzfuf;

import javax.annotation.CheckForNull;

public abstract class EntryStrategy {
    /**
     * The accessTag argument is not stored.
     */
    public EntryStrategy(zzfue accessTag) {
    }

    public abstract ListenerNode copyEntry(zzfuf segment, ListenerNode original);

    public abstract ReferenceEntry copyValueReference(zzfuf segment, ReferenceEntry original);

    public abstract void setNextEntry(ReferenceEntry entry, @CheckForNull ReferenceEntry next);

    public abstract void setWriterThread(ReferenceEntry entry, Thread thread);

    public abstract boolean replaceValue(zzfuf segment, @CheckForNull ListenerNode entry, ListenerNode newValue);

    public abstract boolean replaceEntry(zzfuf segment, @CheckForNull ReferenceEntry original, @CheckForNull ReferenceEntry newEntry);

    public abstract boolean removeEntry(zzfuf segment, @CheckForNull Object key, Object value);
}
