/*
 * Wraps another zzabn, passing zzh and zze straight through. For while__8, it shifts the double__3
 * field of both returned seek points by the value zzadd.while__6 gives for offset.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzabo;
import com.google.android.gms.internal.ads.zzadd;

public final class OffsetSeekMap implements zzabn {
    public final zzadd offset;
    public final zzabn source;

    public OffsetSeekMap(zzadd offset, zzabn source) {
        this.offset = offset;
        this.source = source;
    }

    @Override
    public final boolean zzh() {
        return this.source.zzh();
    }

    @Override
    public final long zze() {
        return this.source.zze();
    }

    @Override
    public final zzabl while__8(long targetUs) {
        zzabl seekPoints = this.source.while__8(targetUs);
        zzabo first = seekPoints.while__4;
        // The offset is read again on every call. For example, a point at 1000 with an offset
        // value of 200 becomes 1200, while its while__4 field is kept unchanged.
        zzabo adjustedFirst = new zzabo(first.while__4, first.double__3 + zzadd.while__6(this.offset));
        zzabo second = seekPoints.double__3;
        return new zzabl(adjustedFirst, new zzabo(second.while__4, second.double__3 + zzadd.while__6(this.offset)));
    }
}
