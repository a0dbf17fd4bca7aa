/*
 * Releases one user of a shared service connection and unbinds only when no other call still needs
 * it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfnp;
import com.google.android.gms.internal.ads.zzfnz;

public final class ServiceUnbinder extends zzfnp {
    public final zzfnz owner;

    public ServiceUnbinder(zzfnz owner) {
        this.owner = owner;
    }

    @Override
    public final void while__5() {
        synchronized (zzfnz.public__5(owner)) {
            // A count of 2 drops to 1 and returns early, and a count of 1 drops to 0 and falls
            // through to unbind. A count of 0 is not decremented.
            if (zzfnz.else__4(owner).get() > 0 && zzfnz.else__4(owner).decrementAndGet() > 0) {
                zzfnz.native__4(owner).double__3("Leaving the connection open for other ongoing calls.");
                return;
            }
            if (zzfnz.import__4(owner) != null) {
                zzfnz.native__4(owner).double__3("Unbind from service.");
                zzfnz.while__8(owner).unbindService(zzfnz.double__3(owner));
                zzfnz.while__11(owner, false);
                zzfnz.while__10(owner, null);
                zzfnz.while__9(owner, null);
            }
            zzfnz.long__3(owner);
        }
    }
}
