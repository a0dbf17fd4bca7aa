/*
 * Runnable that tries to bind an Ad Manager view using stored client info. On success it passes
 * the view to the listener it gets from the loader. On failure it logs "Could not bind." and fires
 * no callback.
 */
package app.ads;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.internal.ads.zzbgx;
import com.google.android.gms.internal.ads.zzbzt;

public final class AdManagerViewLoader implements Runnable {

    public final zzbgx adLoader;
    public final AdManagerAdView adView;
    public final zzbu clientInfo;

    public AdManagerViewLoader(zzbgx adLoader, AdManagerAdView adView, zzbu clientInfo) {
        this.adLoader = adLoader;
        this.adView = adView;
        this.clientInfo = clientInfo;
    }

    @Override
    public void run() {
        // The listener is reached only when zzb returns true, so a failed bind never notifies
        // anyone.
        if (adView.zzb(clientInfo)) {
            zzbgx.while__5(adLoader).onAdManagerAdViewLoaded(adView);
        } else {
            zzbzt.zzj("Could not bind.");
        }
    }
}
