/*
 * Joins several zzcx timelines, taken from TimelineEntry items, into one. The constructor fills
 * parallel arrays once, in the collection's iteration order: each child's timeline, its uid, and
 * the number of periods and windows in all children before it. The overridden accessors then read
 * these arrays, and the uid map finds a child's position from its uid.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzhj;
import com.google.android.gms.internal.ads.zzvf;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ConcatenatedTimeline extends zzhj {
    public static final int DEFAULT_VALUE;

    public final int[] firstPeriodIndices;
    public final int[] firstWindowIndices;
    public final zzcx[] timelines;
    public final Object[] uids;
    public final HashMap uidToIndex;
    public final int windowCount;
    public final int periodCount;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Example: children with 2, 3 and 1 periods give firstPeriodIndices {0, 2, 5} and periodCount
     * 6; window offsets are built the same way from while__10().
     */
    public ConcatenatedTimeline(final Collection collection, final zzvf zzvf) {
        super(false, zzvf);
        int periodTotal = 0;
        int childIndex = 0;
        int size = collection.size();
        firstWindowIndices = new int[size];
        firstPeriodIndices = new int[size];
        timelines = new zzcx[size];
        uids = new Object[size];
        uidToIndex = new HashMap();
        int windowTotal = 0;
        for (Object next : collection) {
            timelines[childIndex] = ((TimelineEntry) next).getTimeline();
            // The offset is stored before the running total grows, so each entry counts only
            // earlier children and the first child's entry is 0.
            firstPeriodIndices[childIndex] = periodTotal;
            firstWindowIndices[childIndex] = windowTotal;
            periodTotal += timelines[childIndex].double__5();
            windowTotal += timelines[childIndex].while__10();
            uids[childIndex] = ((TimelineEntry) next).getUid();
            // A repeated uid overwrites the earlier mapping, so a lookup returns the last child
            // added with that uid.
            uidToIndex.put(uids[childIndex], childIndex);
            ++childIndex;
        }
        periodCount = periodTotal;
        windowCount = windowTotal;
    }

    @Override
    public final int double__8(Object index) {
        index = uidToIndex.get(index);
        // A uid that was never added maps to -1.
        index = ((Integer) index == null) ? -1 : ((int) index);
        return (int) index;
    }

    @Override
    public final int double__5() {
        return periodCount;
    }

    @Override
    public final zzcx char__4(final int n) {
        // The array is indexed directly, so n outside 0 to child count minus one throws
        // ArrayIndexOutOfBoundsException; the other direct accessors behave the same way.
        return timelines[n];
    }

    @Override
    public final int native__3(final int n) {
        return firstWindowIndices[n];
    }

    @Override
    public final int while__10() {
        return windowCount;
    }

    @Override
    public final int import__4(final int n) {
        // Passes n + 1 and the period start offsets to zzfn.while__11; double__7 does the same
        // with the window offsets.
        return zzfn.while__11(firstPeriodIndices, n + 1, false, false);
    }

    @Override
    public final int public__4(final int n) {
        return firstPeriodIndices[n];
    }

    @Override
    public final int double__7(final int n) {
        return zzfn.while__11(firstWindowIndices, n + 1, false, false);
    }

    @Override
    public final Object else__4(final int n) {
        return uids[n];
    }

    public final List getTimelines() {
        // Arrays.asList gives a fixed-size list backed by the timelines array.
        return Arrays.asList(timelines);
    }
}
