/*
 * Wires a per-session object graph from the shared ComponentFactory and one zzetd request value.
 * The constructor builds providers in dependency order: four stage providers go into a keyed map,
 * the map feeds a signal collector, the collector goes into a set, and the set feeds the zzfed
 * provider that double__3 returns. while__4 instead assembles a fresh zzeqt on each call from the
 * factory's context, executors and location source and this module's stream provider.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcii;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpd;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpg;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeow;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzerx;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzetd;
import com.google.android.gms.internal.ads.zzete;
import com.google.android.gms.internal.ads.zzetf;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionModule extends zzerx {
    public final SessionModule self = this;
    public final ComponentFactory component;
    public final zzetd signalSource;
    public final zzgwb signalSourceProvider;
    public final zzgwb gmsSignalsProvider;
    public final zzgwb buildUrlProvider;
    public final zzgwb httpProvider;
    public final zzgwb preProcessProvider;
    public final zzgwb signalMap;
    public final zzgwb signalCollector;
    public final zzgwb signalSet;
    public final zzgwb signalSetProvider;
    public final zzgwb adProvider;
    public final zzgwb streamProvider;

    /**
     * Each provider is built from providers created before it, so these assignments cannot be
     * reordered freely.
     */
    public SessionModule(ComponentFactory component, zzetd adRequestInfo, zzcii clickListener) {
        this.component = component;
        this.signalSource = adRequestInfo;
        // Wraps the raw request value directly; unlike the factory-built providers here, it is not
        // passed through zzgvn.double__3.
        this.signalSourceProvider = new zzetf(adRequestInfo);
        // Each of the four stage providers is wrapped by zzgvn.double__3 before it is placed in
        // the map below.
        this.gmsSignalsProvider = zzgvn.double__3(zzdpb.while__4());
        this.buildUrlProvider = zzgvn.double__3(zzdoz.while__4());
        this.httpProvider = zzgvn.double__3(zzdpd.while__4());
        this.preProcessProvider = zzgvn.double__3(zzdpf.while__4());
        // Four entries follow, one for each zzfdx key: GMS_SIGNALS, BUILD_URL, HTTP and
        // PRE_PROCESS.
        zzgvr signalMapBuilder = zzgvs.while__5(4);
        signalMapBuilder.double__3(zzfdx.GMS_SIGNALS, this.gmsSignalsProvider);
        signalMapBuilder.double__3(zzfdx.BUILD_URL, this.buildUrlProvider);
        signalMapBuilder.double__3(zzfdx.HTTP, this.httpProvider);
        signalMapBuilder.double__3(zzfdx.PRE_PROCESS, this.preProcessProvider);
        this.signalMap = signalMapBuilder.while__5();
        // The collector takes the request provider, the factory's clock provider, the value from
        // zzfcy.while__4 and the finished stage map, so the map must be complete before this line.
        this.signalCollector = zzgvn.double__3(new zzdpg(this.signalSourceProvider, ComponentFactory.getClockProvider(this.component), zzfcy.while__4(), this.signalMap));
        // Builds a set holding only signalCollector, which zzfeg then exposes as
        // signalSetProvider.
        zzgvy signalSetBuilder = zzgvz.while__4(0, 1);
        signalSetBuilder.while__4(this.signalCollector);
        this.signalSet = signalSetBuilder.while__5();
        this.signalSetProvider = new zzfeg(this.signalSet);
        // Depends on signalSetProvider and the factory's scheduled executor; double__3 reads this
        // provider's result.
        this.adProvider = zzgvn.double__3(new zzfef(zzfcy.while__4(), ComponentFactory.getScheduledExecutor(this.component), this.signalSetProvider));
        // Built from the factory's URL provider; its result is read on each while__4 call.
        this.streamProvider = zzgvn.double__3(new zzffr(ComponentFactory.getUrlProvider(this.component)));
        return;
    }

    @Override
    public final zzfed double__3() {
        // Returns the zzfed held by adProvider, cast from the provider's zzb result.
        return (zzfed) this.adProvider.zzb();
    }

    @Override
    public final zzeqt while__4() {
        // A new zzeqt is built on every call; the context comes from the factory's context
        // provider and goes through zzgvw.while__5 before use, as do both executors below.
        Context context = ComponentFactory.getContext(this.component).while__4();
        zzgvw.while__5(context);
        zzbyq signalInfo = new zzbyq();
        zzfwc signalExecutor = zzcag.while__4;
        zzgvw.while__5(signalExecutor);
        // The constructor's request value is turned into a string by zzete.while__4 and bundled
        // with a fresh zzbyq and the shared executor.
        String sourceValue = zzete.while__4(this.signalSource);
        zzesx signal = new zzesx(signalInfo, signalExecutor, sourceValue);
        // Reads the same static zzcag.while__4 executor a second time, this time for the zzeqt
        // itself.
        zzfwc executor = zzcag.while__4;
        zzgvw.while__5(executor);
        ScheduledExecutorService service = (ScheduledExecutorService) ComponentFactory.getScheduledExecutor(this.component).zzb();
        zzffq stream = (zzffq) this.streamProvider.zzb();
        zzdqc locationSource = (zzdqc) ComponentFactory.getLocationSource(this.component).zzb();
        // The set holds exactly one zzeow, wrapping the signal with 0L and the scheduled executor
        // service fetched above.
        Set set = new HashSet<>();
        set.add(new zzeow(signal, 0L, service));
        return new zzeqt(context, executor, set, stream, locationSource);
    }
}
