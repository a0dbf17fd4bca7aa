/*
 * Passes the list's size and a starting index to IndexedListIterator, which manages the cursor,
 * and supplies each element by reading the zzfrr list at the requested index.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;

/**
 * 不可变列表视图
 *
 * 封装不可变列表，提供只读索引迭代
 */
public final class ImmutableListView extends IndexedListIterator {
    public final zzfrr list;

    public ImmutableListView(zzfrr list, int startIndex) {
        super(list.size(), startIndex);
        this.list = list;
    }

    @Override
    public final Object elementAt(int index) {
        return list.get(index);
    }
}
