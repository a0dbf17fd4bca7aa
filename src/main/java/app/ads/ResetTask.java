/*
 * Task whose while__5 resets the owner's manager through three zzfnz calls: void__3, then
 * while__10 with null, then while__11 with false.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfnp;
import com.google.android.gms.internal.ads.zzfnz;

public final class ResetTask extends zzfnp {
    public final ServiceConnectionImpl owner;

    public ResetTask(ServiceConnectionImpl owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void while__5() {
        zzfnz.void__3(this.owner.manager);
        zzfnz.while__10(this.owner.manager, null);
        zzfnz.while__11(this.owner.manager, false);
    }
}
