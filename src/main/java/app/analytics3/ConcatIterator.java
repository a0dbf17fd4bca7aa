/*
 * Iterates two iterators in turn, yielding each Integer from the first as a zzat built from its
 * decimal text, then each String from the second wrapped in a zzat.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzae;
import com.google.android.gms.internal.measurement.zzat;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    @Override
    public final boolean hasNext() {
        if (first.hasNext()) {
            return true;
        }
        return this.second.hasNext();
    }

    @Override
    public final Object next() {
        Object obj = null;
        if (first.hasNext()) {
            // Elements of first must be Integers and those of second Strings, or the casts throw
            // ClassCastException; 7 becomes zzat("7").
            obj = new zzat(((Integer) first.next()).toString());
        } else if (second.hasNext()) {
            obj = new zzat((String) second.next());
        } else {
            throw new NoSuchElementException();
        }
        return obj;
    }

    public ConcatIterator(final zzae owner, final Iterator first, final Iterator second) {
        this.first = first;
        this.second = second;
    }
}
