/*
 * Runnable that, when run, calls zzt.zzi and then zzm.zza with the value zzbqn.while__4 gives for
 * the owner, the stored AdOverlayInfoParcel and true. This lets the call be deferred to whatever
 * executes the Runnable.
 */
package app.ads;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbqn;

public final class OverlayShowRunnable implements Runnable {
    public final zzbqn overlayOwner;
    public final AdOverlayInfoParcel overlayInfo;

    public OverlayShowRunnable(zzbqn overlayOwner, AdOverlayInfoParcel overlayInfo) {
        this.overlayOwner = overlayOwner;
        this.overlayInfo = overlayInfo;
    }

    public final void run() {
        zzt.zzi();
        zzm.zza(zzbqn.while__4(this.overlayOwner), this.overlayInfo, true);
    }
}
