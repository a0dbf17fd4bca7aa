/*
 * Walks every value of an AbstractMapBasedMultimap by flattening its backing map of key to
 * collection into one sequence. An outer iterator runs over the map entries and an inner iterator
 * runs over the current entry's values. When the inner iterator runs dry, next pulls the following
 * entry and switches to that entry's collection. A removal goes through the inner iterator, so it
 * also changes the backing collection, and then the multimap's stored count is adjusted.
 */
package app.ads;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public class MultimapIterator<K, V> implements Iterator<V> {
    public final AbstractMapBasedMultimap<K, V> multimap;
    public final Iterator<Map.Entry<K, Collection<V>>> keyIterator;

    @CheckForNull
    public K currentKey;
    public Iterator<V> valueIterator;

    @CheckForNull
    public Collection<V> currentValues;

    public MultimapIterator(AbstractMapBasedMultimap abstractMapBasedMultimap) {
        this.multimap = abstractMapBasedMultimap;
        this.keyIterator = AbstractMapBasedMultimap.double__4(abstractMapBasedMultimap).entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        // Starting with an empty inner iterator makes the first call to next fetch the first map
        // entry.
        this.valueIterator = EmptyIterator.INSTANCE;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.keyIterator.hasNext() || this.valueIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final V next() {
        if (!this.valueIterator.hasNext()) {
            Map.Entry<K, Collection<V>> next = this.keyIterator.next();
            this.currentKey = next.getKey();
            Collection<V> value = next.getValue();
            this.currentValues = value;
            this.valueIterator = value.iterator();
        }
        return this.valueIterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.valueIterator.remove();
        Collection<V> collection = this.currentValues;
        // remove requires a prior call to next, because before that currentValues is still null
        // and this call throws NullPointerException.
        collection.getClass();
        // Drop the key once its last value is gone.
        if (collection.isEmpty()) {
            this.keyIterator.remove();
        }
        AbstractMapBasedMultimap abstractMapBasedMultimap = this.multimap;
        // Writes back the value read by while__8 minus one through while__9, so each removal
        // lowers that stored count by exactly one.
        AbstractMapBasedMultimap.while__9(abstractMapBasedMultimap, AbstractMapBasedMultimap.while__8(abstractMapBasedMultimap) - 1);
    }
}
