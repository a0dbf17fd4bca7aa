/*
 * Wires a chain of providers that yield zzevl values, built from the shared SignalComponent plus a
 * context and an ad unit id. The constructor builds the chain bottom up. First come a zzewy
 * signals source and a time source built from the budget tracker. Next a bundle source combines
 * both with executor and time sources. Last is signalsFlow, which zza reads on each call.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcja;
import com.google.android.gms.internal.ads.zzeug;
import com.google.android.gms.internal.ads.zzeve;
import com.google.android.gms.internal.ads.zzevg;
import com.google.android.gms.internal.ads.zzevl;
import com.google.android.gms.internal.ads.zzevm;
import com.google.android.gms.internal.ads.zzewy;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Binding of {@link zzeug} built from the providers exposed
 * through {@link SignalComponent}.
 */
public final class SignalsProvider implements zzeug {
    public final SignalComponent component;

    public final zzgwb context;

    public final zzgwb adUnitId;

    public final zzgwb signalsSource;

    public final zzgwb timeSource;

    public final zzgwb bundleSource;

    public final zzgwb signalsFlow;

    public final SignalsProvider self = this;

    public SignalsProvider(SignalComponent component, Context context, String adUnitId, zzcja cja) {
        this.component = component;
        // The context and ad unit id are wrapped by zzgvp.while__4 into zzgwb values, the same
        // type as the providers built below.
        this.context = zzgvp.while__4(context);
        this.adUnitId = zzgvp.while__4(adUnitId);
        SignalComponent component_ = this.component;
        // Unlike the three providers below, signalsSource is not passed through zzgvn.double__3.
        this.signalsSource =
                new zzewy(
                        this.context,
                        SignalComponent.getBudgetTracker(component_),
                        SignalComponent.getPauseState(component_));
        this.timeSource =
                zzgvn.double__3(new zzeve(SignalComponent.getBudgetTracker(component_)));
        SignalComponent component__ = this.component;
        // Each later provider takes fields built above it, so these assignments must keep their
        // order. bundleSource uses signalsSource and timeSource, and signalsFlow uses bundleSource
        // and timeSource.
        this.bundleSource =
                zzgvn.double__3(
                        new zzevg(
                                this.context,
                                SignalComponent.getBackgroundExecutor(component__),
                                SignalComponent.getSelfProvider(component__),
                                this.signalsSource,
                                this.timeSource,
                                zzfac.while__4(),
                                SignalComponent.getTimeSource(component__)));
        SignalComponent component___ = this.component;
        this.signalsFlow =
                zzgvn.double__3(
                        new zzevm(
                                SignalComponent.getSelfProvider(component___),
                                this.context,
                                this.adUnitId,
                                this.bundleSource,
                                this.timeSource,
                                SignalComponent.getTimeSource(component___),
                                SignalComponent.getLocationSource(component___)));
    }

    @Override
    public final zzevl zza() {
        // Asks signalsFlow's zzb for the value and casts it to zzevl.
        return ((zzevl) this.signalsFlow.zzb());
    }
}
