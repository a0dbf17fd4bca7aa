/*
 * Builder that gathers a zzdav, a zzcus, a zzewd and a zzexa through overrides that each store
 * their argument and return this for chaining. zzh then builds AppOpenInterstitialComponents from
 * the graph, fresh zzcso, zzfbe, zzctz and zzdqp instances, the stored parts and zzeft.while__4().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzciu;
import com.google.android.gms.internal.ads.zzcoq;
import com.google.android.gms.internal.ads.zzcor;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;

public final class RequestBuilder implements zzcoq {
    /**
     * Stays null until while__5 is called, and is passed to the build as is.
     */
    public zzexa serverData;
    /**
     * Stays null until while__4 is called, and is passed to the build as is.
     */
    public zzewd requestParams;
    public zzdav dataModule;
    public zzcus configModule;
    public final AdsClientComponent graph;

    @Override
    public final zzcoq while__6(zzdav dataModule) {
        this.dataModule = dataModule;
        return this;
    }

    @Override
    public final zzcoq while__7(zzcus configModule) {
        this.configModule = configModule;
        return this;
    }

    @Override
    public final zzcor zzh() {
        // Only dataModule and configModule are handed, with their classes, to zzgvw.while__6
        // before the components are created.
        zzgvw.while__6(this.dataModule, zzdav.class);
        zzgvw.while__6(this.configModule, zzcus.class);
        return new AppOpenInterstitialComponents(this.graph, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), this.dataModule, this.configModule, zzeft.while__4(), null, this.serverData, this.requestParams, null);
    }

    @Override
    public final zzcuo while__4(zzewd requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    @Override
    public final zzcuo while__5(zzexa serverData) {
        this.serverData = serverData;
        return this;
    }

    public RequestBuilder(AdsClientComponent graph, zzciu marker) {
        this.graph = graph;
    }
}
