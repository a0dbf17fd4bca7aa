/*
 * Connection callbacks for a service client that update the owner's cached instance while holding
 * the lock object returned by zzawf.double__5(owner). On connect, a non-null zzawf.while__8 result
 * is asked for char__4(), and the answer is stored with while__10. On suspension, null is stored.
 * Both callbacks end with notifyAll on that same lock, so threads waiting on it wake and re-check.
 */
package app.ads;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzawf;
import com.google.android.gms.internal.ads.zzbzt;

public final class CacheConnectionCallbacks implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzawf owner;

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        synchronized(zzawf.double__5(this.owner)) {
            try {
                if (zzawf.while__8(this.owner) != null) {
                    zzawf.while__10(this.owner, zzawf.while__8(this.owner).char__4());
                }
            } catch (DeadObjectException e) {
                // A DeadObjectException means the remote process has died; it is logged and the
                // owner's native__3 runs instead of storing an instance.
                zzbzt.zzh("Unable to obtain a cache service instance.", e);
                zzawf.native__3(this.owner);
            }

            zzawf.double__5(this.owner).notifyAll();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        synchronized(zzawf.double__5(this.owner)) {
            zzawf.while__10(this.owner, null);
            zzawf.double__5(this.owner).notifyAll();
        }
    }

    public CacheConnectionCallbacks(zzawf owner) {
        this.owner = owner;
    }
}
