/*
 * Relays an ad metadata change to a remote listener, but only when zzezc.while__9 returns a
 * non-null value for the owner. A RemoteException from the remote call is logged through zzbzt.zzl
 * and swallowed, so the callback never passes it on.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzezc;

/**
 * Forwards ad metadata change callbacks to the remote listener.
 */
public final class AdMetadataForwarder implements OnAdMetadataChangedListener {
    public final zzezc owner;

    public final zzby remoteListener;

    public AdMetadataForwarder(zzezc owner, zzby remoteListener) {
        this.owner = owner;
        this.remoteListener = remoteListener;
    }

    @Override
    public final void onAdMetadataChanged() {
        if (zzezc.while__9(this.owner) != null) {
            try {
                this.remoteListener.zze();
            } catch (RemoteException e) {
                zzbzt.zzl("#007 Could not call remote method.", e);
            }
        }
    }
}
