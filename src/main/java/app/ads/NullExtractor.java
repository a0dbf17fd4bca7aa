/*
 * Extractor that never yields data: read returns -1 without touching its input, and seeks are
 * ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzabm;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzahq;

public final class NullExtractor implements Extractor {
    public NullExtractor() {
    }

    public NullExtractor(zzahq unused) {
    }

    @Override
    public final long read(zzaap input) {
        return -1;
    }

    @Override
    public final void startSeek(long position) {
    }

    /**
     * Builds a zzabm from a fixed constant and 0, whatever the prior reads or seeks were.
     */
    @Override
    public final zzabn createSeekMap() {
        return new zzabm(-9223372036854775807L, 0);
    }
}
