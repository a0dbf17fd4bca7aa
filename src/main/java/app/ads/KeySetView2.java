/*
 * Gives a live key set over a CompactHashMap. size, contains and clear call the map itself, while
 * iteration and removal first check delegateOrNull and use the delegate's key set when one is
 * present.
 */
package app.ads;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class KeySetView2 extends AbstractSet {
    public final CompactHashMap map;

    public KeySetView2(CompactHashMap map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        Map map = this.map.delegateOrNull();
        if (map != null) {
            return map.keySet().iterator();
        }
        return new KeyIterator(this.map);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        return map.containsKey(o);
    }

    @Override
    public final boolean remove(@CheckForNull Object o) {
        Map delegate = map.delegateOrNull();
        if (delegate != null) {
            return delegate.keySet().remove(o);
        }
        // Without a delegate map, the marker signals that the key was absent
        if (CompactHashMap.removeKey(map, o) == CompactHashMap.absentMarker()) {
            return false;
        }
        return true;
    }

    @Override
    public final void clear() {
        map.clear();
    }
}
