/*
 * Freezes and merges list fields that hold zzkl lists, read and written at an offset through
 * UnsafeUtil. Both lists are cast to zzkl.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.android.gms.internal.measurement.zzkw;

import java.util.List;

public final class LazyListSchema extends ListSchema {
    public LazyListSchema() {
        super(null);
    }

    @Override
    public final void makeImmutableAt(Object message, long offset) {
        ((zzkl) UnsafeUtil.getObject(message, offset)).zzb();
    }

    @Override
    public final void mergeListsAt(Object msg, Object otherMsg, long offset) {
        zzkl list = (zzkl) UnsafeUtil.getObject(msg, offset);
        List otherList = (zzkl) UnsafeUtil.getObject(otherMsg, offset);
        int size = list.size();
        int size2 = otherList.size();
        // Appends only when both lists are non-empty. A list for which zzc() is false is first
        // replaced by native__3 with room for both; for example, sizes 2 and 3 give capacity 5.
        if (!(size <= 0 || size2 <= 0)) {
            if (!list.zzc()) {
                list = list.native__3(size2 + size);
            }
            list.addAll(otherList);
        }
        // An empty target field ends up holding the other message's list object itself.
        UnsafeUtil.putObject(msg, offset, size > 0 ? list : otherList);
    }

    public LazyListSchema(zzkw marker) {
        super(null);
    }
}
