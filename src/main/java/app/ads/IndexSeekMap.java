/*
 * Tracks seeking for a stream whose seek points come from an offset table. seekTo picks an offset
 * for a time, readPosition hands that offset out once, and createSeekMap builds a zzaaz from the
 * timeline and duration. The duration and the pending offset both use -1 to mean unset.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaaz;
import com.google.android.gms.internal.ads.zzaba;
import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfn;

public final class IndexSeekMap implements Seeker {
    public long durationUs;
    public final zzaba offsetTable;
    public long seekOffset;
    public final zzabb timeline;

    @Override
    public final void seekTo(long timeUs) {
        long[] jArr = this.offsetTable.while__4;
        // The same array is searched and then indexed, so the stored offset is the table entry
        // that zzfn.double__3 finds for timeUs.
        this.seekOffset = jArr[zzfn.double__3(jArr, timeUs, true, true)];
    }

    @Override
    public final zzabn createSeekMap() {
        // The check receives false while the duration is still -1, that is, until setDurationUs
        // stores another value.
        zzdy.double__3(this.durationUs != -1);
        return new zzaaz(this.timeline, this.durationUs);
    }

    public IndexSeekMap(zzabb timeline, zzaba offsetTable) {
        this.timeline = timeline;
        this.offsetTable = offsetTable;
        this.durationUs = -1;
        this.seekOffset = -1;
    }

    // Returns -(offset + 2) once for a pending seek, otherwise -1.
    @Override
    public final long readPosition(zzaap input) {
        long j = this.seekOffset;
        if (j < 0) {
            return -1;
        }
        // The pending offset is cleared before returning, so later calls return -1 until seekTo
        // runs again.
        this.seekOffset = -1;
        // For example, an offset of 1000 returns -1002. An offset of 0 returns -2, so a real seek
        // never collides with the -1 answer.
        return -(j + 2);
    }

    public final void setDurationUs(long durationUs) {
        this.durationUs = durationUs;
    }
}
