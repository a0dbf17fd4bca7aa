/*
 * Exposes the backing map of an AbstractMapBasedMultimap as a map from each key to its collection
 * of values. Lookups, size, equality, hashing and text go straight to backingMap. Collections
 * returned by get and by entries first pass through the multimap's wrapCollection. remove and
 * clear work back through the multimap, and remove also lowers the multimap's stored total size.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfsb;
import com.google.android.gms.internal.ads.zzfsm;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Map view over the backing map of an {@link AbstractMapBasedMultimap}.
 */
public class AsMapView extends ViewCachingAbstractMap {

    public final AbstractMapBasedMultimap backingMultimap;

    public AsMapView(AbstractMapBasedMultimap multimap, Map backingMap) {
        super();
        this.backingMultimap = multimap;
        this.backingMap = backingMap;
    }

    public final transient Map backingMap;

    @Override
    public final boolean containsKey(@CheckForNull Object key) {
        Map backingMap = this.backingMap;
        if (backingMap == null) {
            throw null;
        }
        boolean contains = false;
        // Some backing maps reject a key of the wrong type or a null key with ClassCastException
        // or NullPointerException. Both are caught, so such a key simply gives false.
        try {
            contains = backingMap.containsKey(key);
        } catch (ClassCastException | NullPointerException ignored) {
        }
        return contains;
    }

    @Override
    @CheckForNull
    public final Object get(@CheckForNull Object key) {
        // A missing key gives null with no wrapping. A present collection is passed to the
        // multimap's wrapCollection together with its key.
        Collection collection = (Collection) zzfsm.while__4(backingMap, key);
        if (collection == null) {
            return null;
        }
        return backingMultimap.wrapCollection(key, collection);
    }

    @Override
    public Set keySet() {
        return backingMultimap.keySet();
    }

    @Override
    public final int size() {
        return backingMap.size();
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        return (this == object || backingMap.equals(object));
    }

    @Override
    public final int hashCode() {
        return backingMap.hashCode();
    }

    @Override
    public final String toString() {
        return backingMap.toString();
    }

    @Override
    public final void clear() {
        // When this view sits directly over the multimap's own map, clearEntries clears it.
        // Otherwise the work goes to zzfsb.double__3 with an EntryCollectionIterator over this
        // view.
        if (backingMap == AbstractMapBasedMultimap.getMap(backingMultimap)) {
            backingMultimap.clearEntries();
        } else {
            zzfsb.double__3(new EntryCollectionIterator(this));
        }
    }

    /**
     * Pairs the entry's key with its value collection passed through wrapCollection, the same
     * wrapping that get applies.
     */
    public final Map.Entry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        Collection collection = backingMultimap.wrapCollection(key, (Collection) entry.getValue());
        return new WrappedEntry(key, collection);
    }

    @Override
    public final Set createEntrySet() {
        return new EntrySetView(this);
    }

    // Always make a copy of the backing collection.
    @Override
    @CheckForNull
    public final Object remove(@CheckForNull Object key) {
        Collection collection = (Collection) backingMap.remove(key);
        if (collection == null) {
            return null;
        }

        Collection output = backingMultimap.createCollection();
        output.addAll(collection);
        Collection collection2 = collection;
        // Example: with a total size of 5 and 3 values under the key, the returned copy holds
        // those 3 values, the total becomes 2, and the removed collection is emptied.
        AbstractMapBasedMultimap.setTotalSize(
                backingMultimap, AbstractMapBasedMultimap.getTotalSize(backingMultimap) - collection2.size());
        collection2.clear();
        return output;
    }
}
