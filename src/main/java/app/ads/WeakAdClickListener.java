/*
 * Handles click messages for a zzdfz owner that is held only weakly, so this listener does not
 * keep it alive and ignores messages once it has been collected. Only an "_ac" event acts. It
 * reports onAdClicked, and when the x8 flag read through zzba.zzc() is true, it calls zzr on the
 * owner's import__5 object. It also calls zzs there when the "sccg" value is non-empty.
 */
package app.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdft;
import com.google.android.gms.internal.ads.zzdfz;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 弱引用广告点击监听器
 */
public final class WeakAdClickListener implements zzbii {
    public final WeakReference<zzdfz> ownerRef;

    public WeakAdClickListener(zzdfz owner, zzdft task) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final void while__4(Object target, Map params) {
        zzdfz owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        String eventName = (String) params.get("eventName");
        if ("_ac".equals(eventName)) {
            zzdfz.while__19(owner).onAdClicked();
            zzbbc clickFlag = zzbbk.x8;
            if ((Boolean) zzba.zzc().while__4(clickFlag)) {
                zzdfz.import__5(owner).zzr();
                CharSequence payload = (CharSequence) params.get("sccg");
                if (!TextUtils.isEmpty(payload)) {
                    zzdfz.import__5(owner).zzs();
                }
            }
        }
    }
}
