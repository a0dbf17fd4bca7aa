/*
 * zzaad subclass, also a FileSortUtil, built from a start position, an offset and two fields of a
 * zzabh. zzb always returns -1, and getOffsetToTime delegates to import__3.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaad;
import com.google.android.gms.internal.ads.zzabh;

public final class SeekMapImpl extends zzaad implements FileSortUtil {
    public SeekMapImpl(long initialPosition, long ptsOffsetUs, zzabh extractor, boolean isLast) {
        // isLast is not passed on; the superclass always receives false.
        super(initialPosition, ptsOffsetUs, extractor.char__4, extractor.import__3, false);
    }

    @Override
    public final long zzb() {
        return -1L;
    }

    @Override
    public final long getOffsetToTime(long offset) {
        return this.import__3(offset);
    }
}
