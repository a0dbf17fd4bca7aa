/*
 * Handles an event by first asking the host whether the event's parameter map is accepted, and
 * only then scheduling follow-up work on the host's executor rather than running it on the calling
 * thread.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcns;
import com.google.android.gms.internal.ads.zzcnu;

import java.util.Map;

public final class ExecutorEventListener implements zzbii {
    public final zzcnu host;

    public ExecutorEventListener(zzcnu host) {
        this.host = host;
    }

    @Override // com.google.android.gms.internal.ads.zzbii
    public final void while__4(Object obj, Map map) {
        if (!zzcnu.while__7(this.host, map)) {
            return;
        }
        zzcnu.double__4(this.host).execute(new zzcns(this));
    }
}
