/*
 * Presents the entries of asMap as a set. Membership is checked against its backing map, removal
 * drops every value of the entry's key from the backing multimap, and iteration uses
 * EntryCollectionIterator.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfqq;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class EntrySetView extends MapEntries {
    public final AsMapView asMap;

    public EntrySetView(AsMapView asMap) {
        this.asMap = asMap;
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        return zzfqq.while__4(asMap.backingMap.entrySet(), o);
    }

    @Override
    public final boolean remove(@CheckForNull Object o) {
        if (!contains(o)) {
            return false;
        }
        java.util.Map.Entry entry = (java.util.Map.Entry) o;
        // This throws NullPointerException for a null entry before its key is read.
        entry.getClass();
        AbstractMapBasedMultimap.removeValuesForKey(asMap.backingMultimap, entry.getKey());
        return true;
    }

    @Override
    public final Iterator iterator() {
        return new EntryCollectionIterator(asMap);
    }

    @Override
    public final Map map() {
        return asMap;
    }
}
