/*
 * Wraps a list iterator so that transform turns each element, a zzaxv, into its name(); the
 * AttributeMap it came from stays in the public outer field.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaxv;

import java.util.ListIterator;

public final class AttributeNameIterator extends ForwardingListIterator {
    public final AttributeMap outer;

    public AttributeNameIterator(AttributeMap outerMap, ListIterator delegate) {
        super(delegate);
        this.outer = outerMap;
    }

    @Override
    public final Object transform(Object attribute) {
        // An element that is not a zzaxv fails here with ClassCastException.
        return ((zzaxv) attribute).name();
    }
}
