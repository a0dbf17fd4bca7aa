/*
 * Chained builder that collects a Context and an ad unit id, then produces a SignalsProvider bound
 * to the parent ComponentFactory. Both setters return this so calls can be chained. zzc passes
 * each value with its expected class to zzgvw.while__6 before building, so both setters should be
 * called before zzc.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzciy;
import com.google.android.gms.internal.ads.zzeuf;
import com.google.android.gms.internal.ads.zzeug;
import com.google.android.gms.internal.ads.zzgvw;

public final class AdRequestBuilder implements zzeuf {
    public Context context;
    public final ComponentFactory parent;
    public String adUnitId;

    public AdRequestBuilder(ComponentFactory componentFactory, zzciy marker) {
        this.parent = componentFactory;
    }

    @Override
    public final zzeuf while__4(Context context) {
        if (context != null) {
            this.context = context;
            return this;
        }
        // throw null raises a NullPointerException, so a null context is rejected here rather than
        // surfacing later in zzc.
        throw null;
    }

    @Override
    public final zzeuf zza(String str) {
        if (str != null) {
            this.adUnitId = str;
            return this;
        }
        throw null;
    }

    @Override
    public final zzeug zzc() {
        zzgvw.while__6(this.context, Context.class);
        zzgvw.while__6(this.adUnitId, String.class);
        return new SignalsProvider(this.parent, this.context, this.adUnitId, null);
    }
}
