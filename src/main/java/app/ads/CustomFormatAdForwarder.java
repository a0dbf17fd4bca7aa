/*
 * Adapts a zzbfw callback: when while__4 receives a zzbfk, it converts it with zzbri.while__7
 * against the owner and passes the result to onCustomFormatAdLoaded on the object from
 * zzbri.double__4(owner).
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbfk;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbrg;
import com.google.android.gms.internal.ads.zzbri;

public final class CustomFormatAdForwarder extends zzbfw {
    public final zzbri owner;

    public CustomFormatAdForwarder(final zzbri owner, final zzbrg zzbrg) {
        this.owner = owner;
    }

    @Override
    public final void while__4(final zzbfk zzbfk) {
        zzbri.double__4(owner).onCustomFormatAdLoaded(zzbri.while__7(owner, zzbfk));
    }
}
