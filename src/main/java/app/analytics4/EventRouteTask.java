/*
 * Runnable that calls public__4 on the object zzgw.while__21 returns for the service. It then
 * passes the event to while__13 when event.d.zza() is null, and to double__6 otherwise.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzgw;

public final class EventRouteTask
implements Runnable {
    public final zzgw service;
    public final zzac event;

    public EventRouteTask(zzgw service, zzac event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        zzgw.while__21(this.service).public__4();
        if (this.event.d.zza() == null) {
            zzgw.while__21(this.service).while__13(this.event);
        } else {
            zzgw.while__21(this.service).double__6(this.event);
        }
    }
}
