/*
 * Holds a provider graph that yields a zzejn, built from one context, ad unit id and zzq request
 * plus providers drawn from the shared ComponentFactory. The three plain values are wrapped as
 * providers, then a client provider and a token provider are built, a request provider combines
 * them, and the signals provider combines all of these; zza returns its result.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzcki;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzejo;
import com.google.android.gms.internal.ads.zzexj;
import com.google.android.gms.internal.ads.zzexl;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

public final class SignalProviderHolder implements zzexl {
    public final SignalProviderHolder self = this;
    public final ComponentFactory component;
    public final zzgwb contextProvider;
    public final zzgwb adRequestProvider;
    public final zzgwb adUnitIdProvider;
    public final zzgwb clientProvider;
    public final zzgwb tokenProvider;
    public final zzgwb requestProvider;
    public final zzgwb signalsProvider;

    public SignalProviderHolder(ComponentFactory component, Context context, String adUnitId, zzq adRequest, zzcki capabilities) {
        this.component = component;
        // The three constructor values are wrapped with zzgvp.while__4, not with zzgvn.double__3
        // like the built providers below.
        this.contextProvider = zzgvp.while__4(context);
        this.adRequestProvider = zzgvp.while__4(adRequest);
        this.adUnitIdProvider = zzgvp.while__4(adUnitId);
        this.clientProvider = zzgvn.double__3(new zzejg(ComponentFactory.getSignalFactory(this.component)));
        this.tokenProvider = zzgvn.double__3(new zzeyj(ComponentFactory.getBudgetTracker(this.component)));
        // Needs clientProvider and tokenProvider, so those two are assigned first; the same two
        // instances are also passed to the signals provider.
        this.requestProvider = zzgvn.double__3(new zzexj(this.contextProvider, ComponentFactory.getBackgroundExecutor(this.component), ComponentFactory.getSelfProvider(this.component), this.clientProvider, this.tokenProvider, zzfac.while__4()));
        // Combines every provider built above with the factory's time source, ad id provider and
        // location source.
        this.signalsProvider = zzgvn.double__3(new zzejo(this.contextProvider, this.adRequestProvider, this.adUnitIdProvider, this.requestProvider, this.clientProvider, this.tokenProvider, ComponentFactory.getTimeSource(this.component), ComponentFactory.getAdIdProvider(this.component), ComponentFactory.getLocationSource(this.component)));
        return;
    }

    @Override
    public final zzejn zza() {
        // Returns the zzejn from signalsProvider, cast from its zzb result.
        return (zzejn) this.signalsProvider.zzb();
    }
}
