/*
 * Runnable that sends a conditional property request through the connected zzek service via
 * zzjy.while__7, then calls zzjy.native__4. With no connection it logs that the data is discarded
 * and returns without calling either.
 */
package app.analytics4;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

public final class ConditionalPropertySendTask implements Runnable {
    public final boolean skipEvent;
    public final zzq request;
    public final zzjy service;
    public final zzac event;
    public final zzac secondaryEvent;

    public ConditionalPropertySendTask(zzjy service, boolean flag, zzq request, boolean skipEvent, zzac event, zzac secondaryEvent) {
        this.service = service;
        this.request = request;
        this.skipEvent = skipEvent;
        this.event = event;
        this.secondaryEvent = secondaryEvent;
    }

    @Override
    public final void run() {
        zzjy service = this.service;
        zzek measurementService = zzjy.while__23(service);
        if (measurementService == null) {
            service.while__4.double__3().switch__3().while__4("Discarding data. Failed to send conditional user property to service");
            return;
        }
        // When skipEvent is true, null goes in place of the stored event; otherwise the event goes
        // with the request. Either way the request must be non-null, or checkNotNull throws before
        // anything is sent.
        if (this.skipEvent) {
            Preconditions.checkNotNull(this.request);
            this.service.while__7(measurementService, null, this.request);
        } else {
            Preconditions.checkNotNull(this.request);
            this.service.while__7(measurementService, this.event, this.request);
        }
        zzjy.native__4(this.service);
    }
}
