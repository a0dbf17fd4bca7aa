/*
 * Abstract zzgno subclass that pins import__5 to 0 and zzh to true, leaving matchesRange to its
 * subclasses.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;

public abstract class AbstractMatcher extends zzgno {
    @Override
    public final int import__5() {
        return 0;
    }

    public abstract boolean matchesRange(zzgno other, int offset, int length);

    @Override
    public final boolean zzh() {
        return true;
    }
}
