/*
 * Wraps an upstream zzvc and cuts its samples off at the end time held in timeline.f. While
 * timeline.while__13 is true, reads and skips return -3 without touching upstream. Format results
 * have their delay and padding fields rewritten. Once a sample at or past the end is seen,
 * gapSkipped makes each later read return a flag-4 sample until clearSkip resets it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzak;
import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzhi;
import com.google.android.gms.internal.ads.zzkf;
import com.google.android.gms.internal.ads.zzsq;
import com.google.android.gms.internal.ads.zzvc;

import java.io.IOException;

public final class TrimmingSampleStream implements zzvc {
    public final zzsq timeline;
    public final zzvc upstream;
    public boolean gapSkipped;

    public TrimmingSampleStream(zzsq timeline, zzvc upstream) {
        this.timeline = timeline;
        this.upstream = upstream;
    }

    public void clearSkip() {
        this.gapSkipped = false;
    }

    public boolean zze() {
        // Never ready while while__13 holds, whatever upstream reports.
        return !this.timeline.while__13() && this.upstream.zze();
    }

    public void zzd() throws IOException {
        this.upstream.zzd();
    }

    public int while__5(zzkf target, zzhi skipSamples, int readFlags) {
        if (this.timeline.while__13()) {
            return -3;
        } else if (this.gapSkipped) {
            skipSamples.double__3(4);
            return -4;
        } else {
            int result = this.upstream.while__5(target, skipSamples, readFlags);
            // For a -5 result, the format in target.while__4 is rewritten before returning.
            if (result == -5) {
                zzam format = target.while__4;

                if (format == null) {
                    throw null;
                }

                // Example: protected__2 = 100 keeps 100 as delay; protected__2 = 0 with
                // transient__2 = 50 gives delay 0; both zero returns the format unchanged.
                int encoderDelay = 0;
                if (format.protected__2 != 0) {
                    encoderDelay = format.protected__2;
                } else if (format.transient__2 != 0) {
                    encoderDelay = 0;
                } else {
                    return -5;
                }

                // transient__2 is kept as padding only when timeline.f is Long.MIN_VALUE;
                // otherwise padding is set to 0.
                int encoderPadding = this.timeline.f == Long.MIN_VALUE ? format.transient__2 : 0;
                zzak formatBuilder = format.double__3();
                formatBuilder.double__5(encoderDelay);
                formatBuilder.import__4(encoderPadding);
                target.while__4 = formatBuilder.while__4();
                return -5;
            } else {
                zzsq clipping = this.timeline;
                long endUs = clipping.f;
                if (endUs != Long.MIN_VALUE) {
                    // A -4 sample whose public__4 reaches endUs, or a -3 when zzb gives
                    // Long.MIN_VALUE and native__3 is false, becomes a flag-4 sample, and
                    // gapSkipped makes later reads repeat that.
                    if (result == -4 && skipSamples.public__4 >= endUs || result == -3 && clipping.zzb() == Long.MIN_VALUE && !skipSamples.native__3) {
                        skipSamples.while__4();
                        skipSamples.double__3(4);
                        this.gapSkipped = true;
                        return -4;
                    }
                }

                return result;
            }
        }
    }

    public int while__4(long positionUs) {
        // Skips return -3 while while__13 holds.
        return this.timeline.while__13() ? -3 : this.upstream.while__4(positionUs);
    }
}
