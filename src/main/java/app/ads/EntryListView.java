/*
 * Presents a RegularImmutableEntrySet as an indexed list of entries. It reads the set's flat
 * array, where entry i's key sits at 2i and its value at 2i+1.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfrr;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends zzfrr {
    public final RegularImmutableEntrySet e;

    public EntryListView(RegularImmutableEntrySet set) {
        this.e = set;
    }

    @Override
    public final Object get(int index) {
        // Checks the index against the set's size before any array read. Index 2 then reads slots
        // 4 and 5, and a null in either slot throws NullPointerException.
        zzfoz.while__4(index, RegularImmutableEntrySet.getSize(this.e), "index");
        Object key = RegularImmutableEntrySet.getEntries(this.e)[index * 2];
        Objects.requireNonNull(key);
        Object value = RegularImmutableEntrySet.getEntries(this.e)[(index * 2) + 1];
        Objects.requireNonNull(value);
        // A new entry object is built on every call rather than cached.
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return RegularImmutableEntrySet.getSize(this.e);
    }

    @Override
    public final boolean double__3() {
        return true;
    }
}
