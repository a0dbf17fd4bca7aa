/*
 * Chained builder that stores two strings, each setter returning this, and builds a NamedPair from
 * them.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfnh;
import com.google.android.gms.internal.ads.zzfni;

public final class PairBuilder extends zzfnh {
    public String value;
    public String key;

    @Override
    public final zzfnh double__3(String value) {
        this.value = value;
        return this;
    }

    @Override
    public final zzfnh while__4(String key) {
        this.key = key;
        return this;
    }

    @Override
    public final zzfni while__5() {
        // Passes value before key; a setter never called leaves its field null.
        return new NamedPair(this.value, this.key, null);
    }
}
