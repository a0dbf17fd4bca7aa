/*
 * Runnable that calls while__5() on the static__3 field of its zzij service.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzij;

public final class FlushTask implements Runnable {

    public final zzij service;

    @Override
    public final void run() {
        this.service.static__3.while__5();
    }

    public FlushTask(zzij paramzzij) {
        this.service = paramzzij;
    }
}
