/*
 * Implements zzeo's zza as a two-part test: the store's break__3() must be true, and Android's
 * Log.isLoggable must accept level 3, which is Log.DEBUG, for the tag from
 * double__3().abstract__2().
 */
package app.analytics4;

import android.util.Log;

import com.google.android.gms.measurement.internal.zzeo;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzhh;

/**
 * Checks whether debug-level logging should be emitted.
 */
public final class DebugLoggingCheck implements zzeo {

    public final zzge store;

    @Override
    public final boolean zza() {
        return (this.store.break__3())
                && (Log.isLoggable(this.store.double__3().abstract__2(), 3));
    }

    /**
     * The zzhh argument is accepted but not kept; only the store is used.
     */
    public DebugLoggingCheck(zzhh paramzzhh, zzge paramzzge) {
        this.store = paramzzge;
    }
}
