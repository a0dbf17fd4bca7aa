/*
 * Map entry view over one slot of a CompactHashMap that stays usable after the map changes. It
 * keeps the key and its last known index, and re-checks that index before each value read or
 * write. When the map has switched to a delegate Map, reads and writes go to that delegate
 * instead.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfou;

import java.util.Map;

public final class ArrayEntry extends AbstractMapEntry {
    public final CompactHashMap map;
    public final Object key;
    public int index;

    public ArrayEntry(CompactHashMap compactHashMap, int i) {
        this.map = compactHashMap;
        Object[] objArr = compactHashMap.keys;
        objArr.getClass();
        this.key = objArr[i];
        this.index = i;
    }

    private final void refreshIndex() {
        int i = this.index;
        // The cached index is used only if it is not -1, lies below the current size, and the slot
        // still holds this key. Otherwise indexOf recomputes it, and -1 is then treated as the key
        // being absent.
        if (i == -1 || i >= this.map.size() || !zzfou.while__4(this.key, this.map.keys[this.index])) {
            this.index = CompactHashMap.indexOf(this.map, this.key);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.get(this.key);
        }
        refreshIndex();
        if (this.index == -1) {
            return null;
        }
        Object[] objArr = this.map.values;
        objArr.getClass();
        return objArr[this.index];
    }

    @Override
    public final Object setValue(Object obj) {
        Map delegate = this.map.delegateOrNull();
        if (delegate != null) {
            return delegate.put(this.key, obj);
        }
        refreshIndex();
        if (this.index == -1) {
            // If the key was removed from the map, setting the value reinserts it through put and
            // reports no previous value.
            this.map.put(this.key, obj);
            return null;
        }
        Object[] objArr = this.map.values;
        objArr.getClass();
        Object obj2 = objArr[this.index];
        Object[] objArr2 = this.map.values;
        objArr2.getClass();
        objArr2[this.index] = obj;
        return obj2;
    }
}
