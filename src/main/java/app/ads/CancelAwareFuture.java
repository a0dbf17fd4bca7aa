/*
 * Extends zzcal so that cancelling first calls zzawt.import__3 on the owning zzawt and only then
 * runs the inherited cancel, whose result it returns.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzawt;
import com.google.android.gms.internal.ads.zzcal;

public final class CancelAwareFuture extends zzcal {
    public final zzawt owner;

    public CancelAwareFuture(zzawt owner) {
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        zzawt.import__3(this.owner);
        return super.cancel(mayInterruptIfRunning);
    }
}
