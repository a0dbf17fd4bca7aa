/*
 * Forwards ad metadata changes to a zzdd client, but only while zzeyw.while__5 gives a non-null
 * value for the owner. A RemoteException from the client is logged with zzbzt.zzl and not
 * rethrown, so the callback never throws it.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdd;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzeyw;

public final class MetadataChangeListener implements OnAdMetadataChangedListener {
    public final zzeyw owner;
    public final zzdd client;

    @Override
    public final void onAdMetadataChanged() {
        if (zzeyw.while__5(owner) != null) {
            try {
                client.zze();
            } catch (RemoteException remoteException) {
                zzbzt.zzl("#007 Could not call remote method.", remoteException);
            }
        }
    }

    public MetadataChangeListener(zzeyw owner, zzdd client) {
        this.owner = owner;
        this.client = client;
    }
}
