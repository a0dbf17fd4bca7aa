/*
 * A base iterator over a CompactHashMap's entry slots that fails fast when the map is changed from
 * outside. It takes the map's modification count at construction and walks slot indices through
 * firstEntryIndex and nextEntryIndex. Subclasses turn a slot index into the element returned.
 * remove deletes the last returned key through the map and adjusts the iterator's own indices to
 * match.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfqv;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class MapIterator implements Iterator {
    public int lastIndex;
    public int modCount;
    public int nextIndex;
    public final CompactHashMap map;

    private final void checkForComodification() {
        // Any change whose count differs from the expected one, such as a change made directly on
        // the map, throws ConcurrentModificationException.
        if (CompactHashMap.modCountOf(map) != modCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (hasNext()) {
            Object elementAt = elementAt(this.nextIndex);
            int i = this.nextIndex;
            // lastIndex records the slot just returned, so remove knows which key to delete.
            this.lastIndex = i;
            this.nextIndex = map.nextEntryIndex(i);
            return elementAt;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasNext() {
        // Any negative index counts as the end of the walk.
        return nextIndex >= 0;
    }

    @Override
    public final void remove() {
        boolean z = false;
        checkForComodification();
        if (lastIndex >= 0) {
            z = true;
        }
        // zzfoz.double__5 receives false while lastIndex is -1, which is the state right after
        // construction and right after each remove.
        zzfoz.double__5(z, "no calls to next() since the last call to remove()");
        // Raising the expected count by 32 lets later calls pass the check only if this removal
        // changes the map's count by the same amount.
        this.modCount += 32;
        CompactHashMap compactHashMap = this.map;
        compactHashMap.remove(compactHashMap.keys[this.lastIndex]);
        // For example, if next returned slot 2 and moved nextIndex to 3, remove deletes keys[2]
        // and sets nextIndex to 2. lastIndex -1 then blocks another remove until next runs.
        this.nextIndex--;
        this.lastIndex = -1;
    }

    public MapIterator(CompactHashMap compactHashMap, zzfqv accessTag) {
        this.map = compactHashMap;
        this.modCount = CompactHashMap.modCountOf(compactHashMap);
        this.nextIndex = compactHashMap.firstEntryIndex();
        this.lastIndex = -1;
    }

    public abstract Object elementAt(int i);
}
