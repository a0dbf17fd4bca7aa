/*
 * Acts as the entry set of a zzfru map, backed by an entries array and a size stored at
 * construction. Iteration, copying into arrays and list-style iteration all go through the list
 * returned by while__5. native__3 builds an EntryListView over this set, and the two static
 * accessors give read access to the array and size. Membership is checked against the map instead
 * of by scanning the entries.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzftr;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

/** Entry set of a {@link zzfru}. */
public final class RegularImmutableEntrySet extends zzfrw {
    public final transient zzfru map;
    public final transient Object[] entries;
    public final transient int size;

    /**
     * keyOffset is accepted but not stored.
     */
    public RegularImmutableEntrySet(zzfru map, Object[] entries, int keyOffset, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final Iterator iterator() {
        // Iterates through the list view from index 0, so iteration order follows that list.
        return while__5().listIterator(0);
    }

    @Override
    public final boolean double__3() {
        throw null;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            Object k = e.getKey();
            Object v = e.getValue();
            // An entry counts as contained only if its value is non-null and equals the map's
            // value for its key. A null value or a non-entry object gives false.
            return v != null && v.equals(this.map.get(k));
        } else {
            return false;
        }
    }

    @Override
    public final int while__4(Object[] dest, int offset) {
        return this.while__5().while__4(dest, offset);
    }

    @Override
    public final zzftr zze_3() {
        return while__5().listIterator(0);
    }

    @Override
    public final zzfrr native__3() {
        return new EntryListView(this);
    }

    public static Object[] getEntries(RegularImmutableEntrySet set) {
        return set.entries;
    }

    public static int getSize(RegularImmutableEntrySet set) {
        return set.size;
    }
}
