/*
 * Builds the providers for one signals request and hands out two products: an ad-signals fetcher
 * and a signal collector. The constructor wires a chain in dependency order: four stage providers
 * go into a keyed map, the map plus request info and a clock feed signalsTask, that task is the
 * only provider added to an aggregate, and the aggregate feeds signalsManager and then
 * adSignalsFetcher. double__3 reads the end of that chain. while__4 builds twelve signal sources
 * on each call from the component's context, executors, timer and the request info, and combines
 * them with the collector signals and a location source.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzawm;
import com.google.android.gms.internal.ads.zzbav;
import com.google.android.gms.internal.ads.zzbrz;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcim;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpd;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpg;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeoq;
import com.google.android.gms.internal.ads.zzeqq;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzerh;
import com.google.android.gms.internal.ads.zzerl;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzero;
import com.google.android.gms.internal.ads.zzerp;
import com.google.android.gms.internal.ads.zzerq;
import com.google.android.gms.internal.ads.zzerr;
import com.google.android.gms.internal.ads.zzers;
import com.google.android.gms.internal.ads.zzert;
import com.google.android.gms.internal.ads.zzeru;
import com.google.android.gms.internal.ads.zzerv;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesi;
import com.google.android.gms.internal.ads.zzesm;
import com.google.android.gms.internal.ads.zzesq;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzetb;
import com.google.android.gms.internal.ads.zzeth;
import com.google.android.gms.internal.ads.zzetr;
import com.google.android.gms.internal.ads.zzett;
import com.google.android.gms.internal.ads.zzetu;
import com.google.android.gms.internal.ads.zzeuc;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Extends zzerz; the two overridden methods below are what it hands out. Every final field is
 * assigned once in the constructor, and later fields are built from earlier ones.
 */
public final class AdSignalsFactory extends zzerz {
    public final AdSignalsFactory self = this;
    public final SignalComponent components;
    public final zzern requestInfo;
    public final zzgwb signalProvider;
    public final zzgwb requestProvider;
    public final zzgwb gmsSignalsProvider;
    public final zzgwb buildUrlProvider;
    public final zzgwb httpProvider;
    public final zzgwb preProcessProvider;
    public final zzgwb signalsMap;
    public final zzgwb signalsTask;
    public final zzgwb aggregateProvider;
    public final zzgwb signalsManager;
    public final zzgwb adSignalsFetcher;

    /**
     * The third argument is never stored or read. Assignments must keep this order, because each
     * provider passed into a later constructor must already be set, and Java rejects reading a
     * blank final field before it is assigned.
     */
    public AdSignalsFactory(SignalComponent components, zzern requestInfo, zzcim ignored) {
        this.components = components;
        this.requestInfo = requestInfo;
        // Used only to build signalProvider, which while__4 later reads for the collector signals.
        zzgwb collectorProvider = SignalComponent.signalCollectorProvider(components);
        signalProvider = zzgvn.double__3(new zzffr(collectorProvider));
        // Unlike most providers here, requestProvider and signalsManager are created directly
        // rather than passed through zzgvn.double__3.
        requestProvider = new zzerv(requestInfo);
        gmsSignalsProvider = zzgvn.double__3(zzdpb.while__4());
        buildUrlProvider = zzgvn.double__3(zzdoz.while__4());
        httpProvider = zzgvn.double__3(zzdpd.while__4());
        preProcessProvider = zzgvn.double__3(zzdpf.while__4());
        // Each of the four zzfdx keys below maps to its own stage provider, and the finished map
        // goes into signalsTask as a whole.
        zzgvr b = zzgvs.while__5(4);
        b.double__3(zzfdx.GMS_SIGNALS, gmsSignalsProvider);
        b.double__3(zzfdx.BUILD_URL, buildUrlProvider);
        b.double__3(zzfdx.HTTP, httpProvider);
        b.double__3(zzfdx.PRE_PROCESS, preProcessProvider);
        signalsMap = b.while__5();
        zzgwb clockProvider = SignalComponent.clockProvider(this.components);
        // signalsTask receives the whole stage map along with requestProvider, the component clock
        // and the value from zzfcy.while__4(), which adSignalsFetcher also receives.
        signalsTask = zzgvn.double__3(new zzdpg(requestProvider, clockProvider, zzfcy.while__4(), signalsMap));
        // signalsTask is the only provider added to this aggregate before it is built.
        zzgvy y = zzgvz.while__4(0, 1);
        y.while__4(signalsTask);
        aggregateProvider = y.while__5();
        signalsManager = new zzfeg(aggregateProvider);
        // The last link: it combines the zzfcy.while__4() value, the component's scheduled
        // executor provider and signalsManager.
        adSignalsFetcher = zzgvn.double__3(new zzfef(zzfcy.while__4(), SignalComponent.getScheduledExecutor(this.components), signalsManager));
    }

    /**
     * Returns the object from adSignalsFetcher cast to zzfed; the cast fails if that provider
     * yields another type.
     */
    @Override
    public final zzfed double__3() {
        return (zzfed) this.adSignalsFetcher.zzb();
    }

    /**
     * Builds a fresh collector on every call. It makes twelve sources, passes six singly and six
     * in an array to zzfrw.while__8, then wraps them with the collector signals and location into
     * a zzeqt.
     */
    @Override
    public final zzeqt while__4() {
        // This context is also the one given to zzeqt at the end. Every Context and zzfwc value in
        // this method passes through zzgvw.while__5 before use.
        Context applicationContext = SignalComponent.getContext(components).while__4();
        zzgvw.while__5(applicationContext);
        // Every zzfwc executor in this method is read from the same static field, zzcag.while__4.
        zzfwc executor = zzcag.while__4;
        zzgvw.while__5(executor);
        zzbyq firstHelper = new zzbyq();
        zzfwc firstExecutor = zzcag.while__4;
        zzgvw.while__5(firstExecutor);
        // The same call, zzero.while__4(requestInfo), also gives the string key for the sixth,
        // tenth and twelfth sources.
        String firstKey = zzero.while__4(requestInfo);
        // The first source is wrapped by zzett.while__5 with the zzeoq.while__4() value, a
        // scheduled executor and 0. The second and fourth use other zzett wrappers, and the third
        // uses zzetu.
        zzeqq firstSource = zzett.while__5(new zzesx(firstHelper, firstExecutor, firstKey), zzeoq.while__4(),
                (ScheduledExecutorService) SignalComponent.getScheduledExecutor(components).zzb(), 0);
        zzbrz secondHelper = new zzbrz();
        // The scheduled executor is read again from its provider for each use. The cast assumes
        // that provider yields a ScheduledExecutorService.
        ScheduledExecutorService secondScheduler = (ScheduledExecutorService) SignalComponent.getScheduledExecutor(components).zzb();
        Context secondContext = SignalComponent.getContext(components).while__4();
        zzgvw.while__5(secondContext);
        zzeqq secondSource = zzett.while__4(new zzeth(secondHelper, secondScheduler, secondContext),
                (ScheduledExecutorService) SignalComponent.getScheduledExecutor(components).zzb());
        zzbyt thirdHelper = new zzbyt();
        Context thirdContext = SignalComponent.getContext(components).while__4();
        zzgvw.while__5(thirdContext);
        ScheduledExecutorService thirdScheduler = (ScheduledExecutorService) SignalComponent.getScheduledExecutor(components).zzb();
        zzfwc thirdExecutor = zzcag.while__4;
        zzgvw.while__5(thirdExecutor);
        // zzerh.while__4 builds the third source from three values read from requestInfo. The
        // zzerp.while__4 value among them is read again for the ninth and tenth sources.
        zzeqq thirdSource = zzetu.while__4(zzerh.while__4(thirdHelper, thirdContext, thirdScheduler, thirdExecutor,
                zzerp.while__4(requestInfo), zzerr.while__4(requestInfo), zzers.while__4(requestInfo)),
                (ScheduledExecutorService) SignalComponent.getScheduledExecutor(components).zzb());
        zzfwc fourthExecutor = zzcag.while__4;
        zzgvw.while__5(fourthExecutor);
        zzeqq fourthSource = zzett.while__6(new zzeuc(fourthExecutor), (ScheduledExecutorService) SignalComponent.getScheduledExecutor(components).zzb());
        // The fifth source is not built per call; it is read from the static field zzetr.while__4.
        zzetr fifthSource = zzetr.while__4;
        Context sixthContext = SignalComponent.getContext(components).while__4();
        zzgvw.while__5(sixthContext);
        String sixthKey = zzero.while__4(requestInfo);
        zzfwc sixthExecutor = zzcag.while__4;
        zzgvw.while__5(sixthExecutor);
        // The sixth source is constructed with null as its first argument.
        zzesb sixthSource = new zzesb(null, sixthContext, sixthKey, sixthExecutor);
        // The array holds exactly six entries, and indices 0 to 5 are each filled below. An extra
        // source needs a larger array; writing index 6 would throw ArrayIndexOutOfBoundsException.
        zzeqq[] otherSources = new zzeqq[6];
        zzawm seventhHelper = new zzawm();
        zzfwc seventhExecutor = zzcag.while__4;
        zzgvw.while__5(seventhExecutor);
        Context seventhContext = SignalComponent.getContext(components).while__4();
        zzgvw.while__5(seventhContext);
        otherSources[0] = new zzesq(seventhHelper, seventhExecutor, seventhContext);
        zzbav eighthHelper = new zzbav();
        zzfwc eighthExecutor = zzcag.while__4;
        zzgvw.while__5(eighthExecutor);
        // The eighth source takes a raw List that zzerq.while__4 reads from requestInfo.
        List eighthList = zzerq.while__4(requestInfo);
        otherSources[1] = new zzetb(eighthHelper, eighthExecutor, eighthList);
        zzbyt ninthHelper = new zzbyt();
        zzfwc ninthExecutor = zzcag.while__4;
        zzgvw.while__5(ninthExecutor);
        String ninthKey = zzert.while__4(requestInfo);
        // The ninth source combines a string, a PackageInfo and an int, all read from requestInfo.
        PackageInfo packageInfo = zzeru.while__4(requestInfo);
        int ninthValue = zzerp.while__4(requestInfo);
        otherSources[2] = new zzerl(ninthHelper, ninthExecutor, ninthKey, packageInfo, ninthValue);
        zzbyt tenthHelper = new zzbyt();
        int tenthValue = zzerp.while__4(requestInfo);
        Context tenthContext = SignalComponent.getContext(components).while__4();
        zzgvw.while__5(tenthContext);
        // The tenth and twelfth sources each read the component timer source. The tenth also needs
        // the int, a context, both executor kinds and the string key.
        zzbzc tenthTimer = (zzbzc) SignalComponent.getTimerSource(components).zzb();
        ScheduledExecutorService tenthScheduler = (ScheduledExecutorService) SignalComponent.getScheduledExecutor(components).zzb();
        zzfwc tenthExecutor = zzcag.while__4;
        zzgvw.while__5(tenthExecutor);
        String tenthKey = zzero.while__4(requestInfo);
        otherSources[3] = new zzesm(tenthHelper, tenthValue, tenthContext, tenthTimer, tenthScheduler, tenthExecutor, tenthKey);
        // Index 4 is not built here; it is taken from SignalComponent.getLocaleSource and cast to
        // zzeqq.
        otherSources[4] = (zzeqq) SignalComponent.getLocaleSource(components).zzb();
        String twelfthKey = zzero.while__4(requestInfo);
        zzawa twelfthHelper = new zzawa();
        zzbzc twelfthTimer = (zzbzc) SignalComponent.getTimerSource(components).zzb();
        ScheduledExecutorService twelfthScheduler = (ScheduledExecutorService) SignalComponent.getScheduledExecutor(components).zzb();
        zzfwc twelfthExecutor = zzcag.while__4;
        zzgvw.while__5(twelfthExecutor);
        // The twelfth source comes from the factory method zzesi.while__4 rather than from a
        // constructor.
        otherSources[5] = zzesi.while__4(twelfthKey, twelfthHelper, twelfthTimer, twelfthScheduler, twelfthExecutor);
        // zzfrw.while__8 receives the six singly built sources followed by the array.
        zzfrw allSources = zzfrw.while__8(firstSource, secondSource, thirdSource, fourthSource, fifthSource, sixthSource, otherSources);
        zzffq signals = (zzffq) signalProvider.zzb();
        zzdqc location = (zzdqc) SignalComponent.getLocationSource(components).zzb();
        // applicationContext and executor are the pair read at the top of this method.
        return new zzeqt(applicationContext, executor, allSources, signals, location);
    }
}
