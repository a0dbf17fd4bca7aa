/*
 * Collection view of a CompactHashMap's values. size and clear go straight to the map, so clearing
 * the view empties the map.
 */
package app.ads;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class ValuesView extends AbstractCollection {
    public ValuesView(CompactHashMap backing) {
        super();
        this.backing = backing;
    }

    public final CompactHashMap backing;

    @Override
    public final Iterator iterator() {
        CompactHashMap backing = this.backing;
        // When getDelegate returns a map, that map's values iterator is used. Otherwise a
        // CompactValueIterator walks the backing map itself.
        Map delegate = backing.getDelegate();
        return delegate != null
                ? delegate.values().iterator()
                : new CompactValueIterator(backing);
    }

    @Override
    public final int size() {
        return this.backing.size();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }
}
