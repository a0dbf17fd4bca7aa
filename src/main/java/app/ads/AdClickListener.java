/*
 * Forwards an ad event to the ad's click listener, holding the ad only through a weak reference so
 * this listener never keeps it alive. When a server-side flag is on, it also calls zzr on the ad's
 * second helper, and then zzs only if the event map carries a non-empty "sccg" value.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdfv;
import com.google.android.gms.internal.ads.zzdfz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdClickListener implements zzbii {
    public final WeakReference adRef;

    public AdClickListener(zzdfz ad, zzdfv ignored) {
        this.adRef = new WeakReference(ad);
    }

    @Override // com.google.android.gms.internal.ads.zzbii
    public final void while__4(Object obj, Map map) {
        zzdfz ad = (zzdfz) this.adRef.get();
        // The ad may have been garbage-collected since this listener was created; in that case the
        // event is silently dropped.
        if (ad == null) {
            return;
        }
        zzdfz.while__19(ad).onAdClicked();
        zzbbc flag = zzbbk.x8;
        if (((Boolean) zzba.zzc().while__4(flag)).booleanValue()) {
            zzdfz.import__5(ad).zzr();
            if (TextUtils.isEmpty((CharSequence) map.get("sccg"))) {
                return;
            }
            zzdfz.import__5(ad).zzs();
        }
    }
}
