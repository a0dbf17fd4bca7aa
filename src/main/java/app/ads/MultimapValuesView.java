/*
 * Live collection of every value held in a MultimapImpl, with no copy made. clear and size go
 * straight to the multimap, while contains scans each value collection in the zzs() map. The
 * iterator walks the multimap's entry iterator and yields only each entry's value.
 */
package app.ads;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class MultimapValuesView extends AbstractCollection {
    public final MultimapImpl multimap;

    public MultimapValuesView(MultimapImpl multimap) {
        this.multimap = multimap;
    }

    @Override
    public final void clear() {
        multimap.zzp();
    }

    @Override
    public final boolean contains(@CheckForNull Object value) {
        // Stops at the first collection that holds the value; with no match it checks every value.
        for (Collection valueCollection : (Collection<Collection>) multimap.zzs().values()) {
            if (valueCollection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        final Iterator entries = multimap.entryIterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) entries.next()).getValue();
            }

            @Override
            public void remove() {
                // Removal goes through the entry iterator, so the multimap drops that entry and
                // the view stays in step.
                entries.remove();
            }
        };
    }

    @Override
    public final int size() {
        // The count comes from multimap.zze(), not from counting entries here.
        return multimap.zze();
    }
}
