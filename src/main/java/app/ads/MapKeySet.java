/*
 * Presents a Map's keys as a live set. Membership, size, clearing and removal go straight to the
 * backing map, and iteration wraps the map's entry iterator in KeyIterator.
 */
package app.ads;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public class MapKeySet extends AbstractSetView {
    public final Map map;

    public MapKeySet(Map map) {
        // A null map throws NullPointerException, so later calls can use map freely.
        if (map != null) {
            this.map = map;
        } else {
            throw null;
        }
    }

    @Override
    public final boolean contains(@CheckForNull Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        Iterator entries = this.map.entrySet().iterator();
        return new KeyIterator(entries);
    }

    @Override
    public boolean remove(@CheckForNull Object key) {
        // containsKey decides the result because map.remove returns null both for an absent key
        // and for a key mapped to null. A key mapped to null therefore still returns true.
        if (this.contains(key)) {
            this.map.remove(key);
            return true;
        }
        return false;
    }
}
