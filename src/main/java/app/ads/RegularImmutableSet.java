/*
 * Keeps an immutable set in two forms. elements holds the members in order for iteration, copying
 * and list views, while table is an open-addressing hash table that contains probes linearly, with
 * mask bounding every index. The hash code is stored at construction and returned as is, and EMPTY
 * uses one zero-length array for both forms.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzftr;

import java.util.Iterator;

import javax.annotation.CheckForNull;

/**
 * 常规不可变集合
 *
 * 使用开放寻址哈希表存储不可变集合元素
 */
public final class RegularImmutableSet extends zzfrw {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);

    public final transient Object[] elements;

    public final transient int hash;

    public final transient Object[] table;

    public final transient int mask;

    public final transient int size;

    public RegularImmutableSet(Object[] elements, int hash, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public boolean contains(@CheckForNull Object key) {
        Object[] table = this.table;
        // Null never matches, and the zero-length table check keeps the EMPTY set from indexing
        // into an empty array.
        if (key == null || table.length == 0) {
            return false;
        }
        int pos = Hashing.hashOf(key);
        // Probing wraps through the mask and ends only at an empty slot or a match, so the table
        // must keep at least one null slot. With mask 7 and hash 13, slots 5, 6 and 7 are tried,
        // then slot 0.
        while (true) {
            pos &= mask;
            Object entry = table[pos];
            if (entry == null) {
                return false;
            }
            if (entry.equals(key)) {
                return true;
            }
            pos++;
        }
    }

    @Override
    public Iterator iterator() {
        return while__5().listIterator(0);
    }

    @Override
    public zzfrr native__3() {
        return zzfrr.double__4(elements, size);
    }

    @Override
    public int while__4(Object[] buffer, int offset) {
        // Copies the leading size elements into buffer at offset and returns the next free
        // position, so offset 2 with size 3 returns 5.
        System.arraycopy(elements, 0, buffer, offset, size);
        return offset + size;
    }

    @Override
    public zzftr zze_3() {
        return while__5().listIterator(0);
    }

    @Override
    public boolean char__5() {
        return true;
    }

    @Override
    public boolean double__3() {
        throw null;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public Object[] import__3() {
        return elements;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int zzb() {
        return size;
    }

    @Override
    public int zzc() {
        return 0;
    }
}
