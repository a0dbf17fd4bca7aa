/*
 * Iterates the key-to-collection entries of an AsMapView's backing map and wraps each entry
 * through the view before returning it. It remembers the collection of the last returned entry.
 * That lets remove both drop the entry and keep the owning multimap's total value count in step.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class EntryCollectionIterator implements Iterator {
    public final Iterator entryIterator;
    @CheckForNull
    public Collection currentValues;
    public final AsMapView owner;

    public EntryCollectionIterator(AsMapView asMapView) {
        this.owner = asMapView;
        this.entryIterator = asMapView.backingMap.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.entryIterator.next();
        this.currentValues = (Collection) entry.getValue();
        return this.owner.wrapEntry(entry);
    }

    @Override
    public final void remove() {
        // currentValues is null before the first next and after each remove, so two removes in a
        // row are rejected here.
        zzfoz.double__5(this.currentValues != null, "no calls to next() since the last call to remove()");
        this.entryIterator.remove();
        AbstractMapBasedMultimap multimap = this.owner.backingMultimap;
        // The total counts individual values, so it drops by the removed collection's size:
        // removing a key with 3 values lowers it by 3. Clearing the collection afterward empties
        // any view that still holds it.
        AbstractMapBasedMultimap.setTotalSize(multimap, AbstractMapBasedMultimap.getTotalSize(multimap) - this.currentValues.size());
        this.currentValues.clear();
        this.currentValues = null;
    }
}
