/*
 * Immutable zzfrw set that holds one non-null element, with iteration, copying and the list form
 * all built from that element.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzftr;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class SingletonImmutableSet extends zzfrw {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        // throw null raises a NullPointerException, so the set can never hold null.
        if (element == null) {
            throw null;
        }
        this.element = element;
    }

    @Override
    public boolean contains(@CheckForNull Object target) {
        // A null target gives false here, since equals is called on the stored element.
        return this.element.equals(target);
    }

    @Override
    public zzftr zze_3() {
        return new SingletonIterator(this.element);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean double__3() {
        throw null;
    }

    @Override
    public final int hashCode() {
        // A set's hash is the sum of its element hashes, so with one element it is that element's
        // hash.
        return this.element.hashCode();
    }

    @Override
    public final String toString() {
        String elementString = this.element.toString();
        // For an element "a" this gives "[a]".
        return "[" + elementString + "]";
    }

    @Override
    public int while__4(Object[] target, int offset) {
        // Writes the element at offset and returns the next free index: offset 4 writes target[4]
        // and returns 5.
        target[offset] = this.element;
        return offset + 1;
    }

    @Override
    public zzfrr while__5() {
        return zzfrr.while__7(this.element);
    }

    @Override
    public Iterator iterator() {
        return new SingletonIterator(this.element);
    }
}
