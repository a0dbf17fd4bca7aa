/*
 * Fluent builder that collects a Context and a zzbjf config, then builds a ComponentImpl from them
 * together with the SignalComponent given at construction. Both setters must run before zzc,
 * because the two fields start out null.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbjf;
import com.google.android.gms.internal.ads.zzcjw;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzgvw;

public final class ServiceBuilder implements zzdrk {
    public final SignalComponent module;
    public Context context;
    public zzbjf config;

    public ServiceBuilder(SignalComponent module, zzcjw ignored) {
        this.module = module;
    }

    @Override // com.google.android.gms.internal.ads.zzdrk
    public final zzdrk while__5(zzbjf config) {
        // A null argument is rejected at once: throw null raises a NullPointerException here
        // rather than later, at build time.
        if (config == null) {
            throw null;
        }
        this.config = config;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzdrk
    public final zzdrk while__4(Context context) {
        if (context == null) {
            throw null;
        }
        this.context = context;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzdrk
    public final zzdrl zzc() {
        // Each collected value is passed with its expected class to zzgvw.while__6 before the
        // component is constructed.
        zzgvw.while__6(this.context, Context.class);
        zzgvw.while__6(this.config, zzbjf.class);
        return new ComponentImpl(this.module, this.context, this.config, null);
    }
}
