/*
 * Adapts a zzhf interceptor to the zzch type. Each while__4 event is passed on unchanged, and zzd
 * reports the interceptor's identity hash, so two adapters around the same interceptor report the
 * same value.
 */
package app.analytics3;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzch;
import com.google.android.gms.measurement.internal.zzhf;

public final class EventRelay extends zzch {
    public final zzhf delegate;

    public EventRelay(zzhf interceptor) {
        this.delegate = interceptor;
    }

    @Override
    public final void while__4(String origin, String name, Bundle params, long timestamp) {
        this.delegate.while__4(origin, name, params, timestamp);
    }

    @Override
    public final int zzd() {
        return System.identityHashCode(this.delegate);
    }
}
