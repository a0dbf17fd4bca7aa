/*
 * Collects an adapter, a loading config, a request config and a session config through fluent
 * setters, then builds an AdRuntimeModule from them. The module also gets the parent
 * SignalComponent and new helper objects. The setters may be called in any order, and each returns
 * this builder for chaining. zzh() passes only fallbackAdapter and loadingConfig to
 * zzgvw.while__6, so requestConfig and sessionConfig may still be null when they reach the module.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzckq;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdms;
import com.google.android.gms.internal.ads.zzdmt;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;

public final class ComponentBuilder
        implements zzdms {

    public final SignalComponent parent;
    public zzewd sessionConfig;
    public zzexa requestConfig;
    public zzdav fallbackAdapter;
    public zzcus loadingConfig;

    public ComponentBuilder(SignalComponent parent, zzckq marker) {
        this.parent = parent;
    }

    @Override
    public final zzdms while__7(zzdav adapter) {
        this.fallbackAdapter = adapter;
        return this;
    }

    @Override
    public final zzdms while__6(zzcus config) {
        this.loadingConfig = config;
        return this;
    }

    @Override
    public final zzdmt zzh() {
        // Both values are required before building.
        zzgvw.while__6(this.fallbackAdapter, zzdav.class);
        zzgvw.while__6(this.loadingConfig, zzcus.class);
        // Each zzh() call creates new zzcso, zzfbe, zzctz and zzdqp instances, while the four set
        // values are passed as the same references to every module this builder makes.
        return new AdRuntimeModule(this.parent, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), this.fallbackAdapter, this.loadingConfig, zzeft.while__4(), null, this.requestConfig, this.sessionConfig, null);
    }

    /**
     * The zzexa and zzewd setters are declared to return zzcuo and the other two zzdms, but all
     * four return this same builder.
     */
    @Override
    public final zzcuo while__5(zzexa config) {
        this.requestConfig = config;
        return this;
    }

    @Override
    public final zzcuo while__4(zzewd config) {
        this.sessionConfig = config;
        return this;
    }
}
