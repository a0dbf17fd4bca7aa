/*
 * Immutable pair of start and end indices built alongside a zzaux.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaux;

public final class IndexRange {
    public final int start;
    public final int end;

    public IndexRange(zzaux owner, int start, int end) {
        this.start = start;
        this.end = end;
    }
}
