/*
 * When the connection is made, takes a service from the owner and submits a zzawo task that uses
 * it with the listener and future. It then registers a zzawp on the future, built from the future
 * and the task. The work runs under the owner's lock and is skipped when the owner's flag is
 * already set.
 */
package app.ads;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzawi;
import com.google.android.gms.internal.ads.zzawj;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zzawp;
import com.google.android.gms.internal.ads.zzawt;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzfwb;

public final class ServiceConnectionCallback implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzawt owner;
    public static final int DEFAULT_FLAGS = 0;
    public final zzawj listener;
    public final zzcal future;
    public ServiceConnectionCallback(zzawt owner, zzawj listener, zzcal future) {
        this.owner = owner;
        this.listener = listener;
        this.future = future;
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        // Locks on the object zzawt.double__3 returns, so the flag check and set cannot interleave
        // with other code holding that lock.
        synchronized (zzawt.double__3(owner)) {
            if (zzawt.native__3(owner)) {
                return;
            }
            // The flag is set before the service lookup, so a null service still leaves it set and
            // later connections return early.
            zzawt.while__6(owner, true);
            zzawi service = zzawt.while__5(owner);
            if (service == null) {
                return;
            }
            zzfwb task = zzcag.while__4.while__5(new zzawo(this, service, listener, future));
            // The zzawp is run on the zzcag.char__4 executor.
            future.zzc(new zzawp(future, task), zzcag.char__4);
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
