/*
 * A zzfst whose while__5 returns a new CompactHashMap with size argument 8 on every call. The int
 * given to the constructor is not stored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfst;

import java.util.Map;

public final class MapFactory extends zzfst {
    @Override
    public final Map while__5() {
        return new CompactHashMap(8);
    }

    public MapFactory(int i) {
    }
}
