/*
 * A zzcyd implementation with no behaviour: the constructor discards its zzcqx argument, and
 * while__8 and while__11 return immediately, so anything passed to them is ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzcqx;
import com.google.android.gms.internal.ads.zzcyd;
import com.google.android.gms.internal.ads.zzezr;

public final class EmptyEventListener implements zzcyd {
    public EmptyEventListener(zzcqx owner) {
        return;
    }

    @Override
    public final void while__8(zzezr zzezr) {
        return;
    }

    @Override
    public final void while__11(zzbug zzbug) {
        return;
    }
}
