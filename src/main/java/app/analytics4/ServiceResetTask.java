/*
 * Passes the owner's d member first to zzjy.while__24 together with null, and then to
 * zzjy.import__4, in that order.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzjx;
import com.google.android.gms.measurement.internal.zzjy;

public final class ServiceResetTask implements Runnable {

    public final zzjx owner;

    public ServiceResetTask(zzjx owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzjy.while__24(owner.d, null);
        zzjy.import__4(owner.d);
    }
}
