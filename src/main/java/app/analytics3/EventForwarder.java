/*
 * Adapts a zzhe listener to the zzch type. Each while__4 event is passed on unchanged, and zzd
 * reports the listener's identity hash, so two adapters around the same listener report the same
 * value.
 */
package app.analytics3;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzch;
import com.google.android.gms.measurement.internal.zzhe;

public final class EventForwarder extends zzch {
    public final zzhe delegate;

    public EventForwarder(zzhe listener) {
        this.delegate = listener;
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
