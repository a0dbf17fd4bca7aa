/*
 * Read-only iterator over the strings in zzms.while__5(source), obtained once when constructed.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzms;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
    public final zzms source;
    public final Iterator keys;

    public KeyIterator(final zzms source) {
        this.source = source;
        this.keys = zzms.while__5(this.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.keys.next();
    }

    @Override
    public final void remove() {
        // Removal is refused, so the keys behind source cannot change through this iterator.
        throw new UnsupportedOperationException();
    }
}
