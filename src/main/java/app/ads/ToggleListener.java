/*
 * Listener that forwards a toggle to its zzawf owner. It calls import__3 when the value is true
 * and native__3 when it is false, so exactly one of them runs per call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaur;
import com.google.android.gms.internal.ads.zzawf;

public final class ToggleListener implements zzaur {
    public final zzawf owner;

    @Override
    public final void zza(boolean adViewerToggled) {
        if (adViewerToggled) {
            zzawf.import__3(this.owner);
        } else {
            zzawf.native__3(this.owner);
        }
    }

    public ToggleListener(zzawf owner) {
        this.owner = owner;
    }
}
