/*
 * Future callback that on success binds the stored zzezf target and zzezi data to the zzcfb
 * delivered as the result, through while__17.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzfvn;

public final class ListenerBinding implements zzfvn {
    public final zzezf target;
    public final zzezi callbackData;

    /**
     * The result must be a zzcfb, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void zzb(Object webview) {
        ((zzcfb) webview).while__17(this.target, this.callbackData);
    }

    /**
     * The owner argument is not stored.
     */
    public ListenerBinding(zzdlz owner, zzezf target, zzezi callbackData) {
        this.target = target;
        this.callbackData = callbackData;
    }

    /**
     * A failure leaves nothing bound and is not logged.
     */
    @Override
    public final void zza(Throwable error) {
    }
}
