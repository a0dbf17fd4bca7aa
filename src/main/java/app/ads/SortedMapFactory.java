/*
 * Each while__5 call returns a new empty TreeMap ordered by the stored comparator, or by natural
 * key order if it is null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfst;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public final class SortedMapFactory extends zzfst {
    public final Comparator comparator;

    public SortedMapFactory(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final Map while__5() {
        return new TreeMap(comparator);
    }
}
