/*
 * Holds its zzcxx owner only through a weak reference, so a pending run does not keep the owner
 * alive. When run, it gives the owner's while__13 a lambda that calls zza on a zzcxy listener. If
 * the owner has already been collected, it does nothing.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcxv;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzcxy;

import java.lang.ref.WeakReference;

public final class WeakCallbackRunnable implements Runnable {
    public final WeakReference ref;

    public WeakCallbackRunnable(zzcxx owner, zzcxv marker) {
        this.ref = new WeakReference(owner);
    }

    @Override
    public final void run() {
        zzcxx owner = (zzcxx) this.ref.get();
        if (owner != null) {
            owner.while__13(listener -> ((zzcxy) listener).zza());
        }
    }
}
