/*
 * Freezes and merges list fields of a message object, reading and writing the field at a given
 * offset through UnsafeUtil. makeImmutableAt swaps the stored list for a frozen form chosen by its
 * runtime type. mergeListsAt first makes the target list growable and sized for both lists, then
 * appends the other message's elements.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.android.gms.internal.measurement.zzks;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArrayListSchema extends ListSchema {
    /**
     * Class of the JDK's unmodifiable wrapper over an empty list. isAssignableFrom against it
     * detects lists already wrapped this way, so they are left as they are or copied before
     * growing.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ArrayListSchema() {
        super(null);
    }

    @Override
    public final void makeImmutableAt(Object message, long offset) {
        List list = (List) UnsafeUtil.getObject(message, offset);
        if (list instanceof zzkt) {
            list = ((zzkt) list).zze();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else {
            // A list that is both ProtobufList and zzkl is frozen in place by zzb() when zzc() is
            // true and is never rewrapped, so the stored reference stays the same.
            if ((list instanceof ProtobufList) && (list instanceof zzkl)) {
                zzkl protobufList = (zzkl) list;
                if (protobufList.zzc()) {
                    protobufList.zzb();
                    return;
                }
                return;
            }
            list = Collections.unmodifiableList(list);
        }
        UnsafeUtil.putObject(message, offset, list);
    }

    @Override
    public final void mergeListsAt(Object msg, Object otherMsg, long offset) {
        List list2 = (List) UnsafeUtil.getObject(otherMsg, offset);
        int size = list2.size();
        List list3 = (List) UnsafeUtil.getObject(msg, offset);
        // An empty target is replaced by a new list of the matching kind with capacity for the
        // other list. It stays empty, so the final store puts the other message's own list object
        // in the field instead.
        if (list3.isEmpty()) {
            if (list3 instanceof zzkt) {
                list3 = new zzks(size);
            } else if (!(list3 instanceof ProtobufList) || !(list3 instanceof zzkl)) {
                list3 = new ArrayList(size);
            } else {
                list3 = ((zzkl) list3).native__3(size);
            }
            UnsafeUtil.putObject(msg, offset, list3);
        } else {
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list3.getClass())) {
                ArrayList arrayList = new ArrayList(list3.size() + size);
                arrayList.addAll(list3);
                UnsafeUtil.putObject(msg, offset, arrayList);
                list3 = arrayList;
            } else if (list3 instanceof zzms) {
                zzks lazyList = new zzks(list3.size() + size);
                lazyList.addAll(lazyList.size(), (zzms) list3);
                UnsafeUtil.putObject(msg, offset, lazyList);
                list3 = lazyList;
            } else if ((list3 instanceof ProtobufList) && (list3 instanceof zzkl)) {
                zzkl protobufList = (zzkl) list3;
                if (!protobufList.zzc()) {
                    list3 = protobufList.native__3(list3.size() + size);
                    UnsafeUtil.putObject(msg, offset, list3);
                }
            }
        }
        int size2 = list3.size();
        int size3 = list2.size();
        // Example: target [a, b] and other [c] give [a, b, c] in the target field. With an empty
        // other list nothing is appended and the target list is kept.
        if (size2 > 0 && size3 > 0) {
            list3.addAll(list2);
        }
        UnsafeUtil.putObject(msg, offset, size2 > 0 ? list3 : list2);
    }

    public ArrayListSchema(zzku marker) {
        super(null);
    }
}
