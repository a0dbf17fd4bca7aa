/*
 * Handles a close request on a zzcfb view. It first calls zza on whatever char__4 returns, then
 * closes the overlay from goto__4, or from zzM if that is null. When neither exists, it logs
 * through zzbzt.zzj.
 */
package app.ads;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class OverlayCloseHandler implements zzbii {
    public final void while__4(Object target, Map params) {
        zzcfb adWebView = (zzcfb)target;
        if (adWebView.char__4() != null) {
            adWebView.char__4().zza();
        }

        zzl overlay = adWebView.goto__4();
        if (overlay != null) {
            overlay.zzb();
        } else {
            // Reached only when goto__4 gives null.
            overlay = adWebView.zzM();
            if (overlay != null) {
                overlay.zzb();
            } else {
                zzbzt.zzj("A GMSG tried to close something that wasn't an overlay.");
            }
        }

    }
}
