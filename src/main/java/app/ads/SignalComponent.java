/*
 * Builds a graph of provider objects once, in the constructor, then hands out resolved values and
 * new child sub-components. The constructor assigns every final field in dependency order. Leaf
 * providers come from the six constructor inputs or from static factories. Compound providers are
 * built from fields assigned earlier. Most are wrapped by zzgvn.double__3, one by zzgwa.while__4,
 * one by zzgvp.while__4, and the rest are stored bare. The value-returning overrides call zzb() on
 * one provider and cast the result, except char__4, which builds a new zzcxx from two resolved
 * values. The sub-component overrides each construct a new child around self, and the static get
 * methods expose the provider fields so those children can reach the same instances.
 */
package app.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzab;
import com.google.android.gms.ads.nonagon.signalgeneration.zzc;
import com.google.android.gms.ads.nonagon.signalgeneration.zzd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzauc;
import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzcgw;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzchb;
import com.google.android.gms.internal.ads.zzchc;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzchf;
import com.google.android.gms.internal.ads.zzchg;
import com.google.android.gms.internal.ads.zzchh;
import com.google.android.gms.internal.ads.zzchi;
import com.google.android.gms.internal.ads.zzchj;
import com.google.android.gms.internal.ads.zzchk;
import com.google.android.gms.internal.ads.zzchl;
import com.google.android.gms.internal.ads.zzchm;
import com.google.android.gms.internal.ads.zzchn;
import com.google.android.gms.internal.ads.zzcho;
import com.google.android.gms.internal.ads.zzchp;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchw;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzciq;
import com.google.android.gms.internal.ads.zzcla;
import com.google.android.gms.internal.ads.zzclb;
import com.google.android.gms.internal.ads.zzclc;
import com.google.android.gms.internal.ads.zzcld;
import com.google.android.gms.internal.ads.zzcle;
import com.google.android.gms.internal.ads.zzclf;
import com.google.android.gms.internal.ads.zzcll;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcln;
import com.google.android.gms.internal.ads.zzclo;
import com.google.android.gms.internal.ads.zzclp;
import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzclt;
import com.google.android.gms.internal.ads.zzclu;
import com.google.android.gms.internal.ads.zzcmh;
import com.google.android.gms.internal.ads.zzcoq;
import com.google.android.gms.internal.ads.zzcpc;
import com.google.android.gms.internal.ads.zzcpz;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzdca;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdfl;
import com.google.android.gms.internal.ads.zzdmb;
import com.google.android.gms.internal.ads.zzdms;
import com.google.android.gms.internal.ads.zzdnw;
import com.google.android.gms.internal.ads.zzdny;
import com.google.android.gms.internal.ads.zzdod;
import com.google.android.gms.internal.ads.zzdqd;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdsf;
import com.google.android.gms.internal.ads.zzdsi;
import com.google.android.gms.internal.ads.zzdsz;
import com.google.android.gms.internal.ads.zzdta;
import com.google.android.gms.internal.ads.zzdtb;
import com.google.android.gms.internal.ads.zzdtc;
import com.google.android.gms.internal.ads.zzdtd;
import com.google.android.gms.internal.ads.zzdte;
import com.google.android.gms.internal.ads.zzdtf;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzdtw;
import com.google.android.gms.internal.ads.zzdzi;
import com.google.android.gms.internal.ads.zzebd;
import com.google.android.gms.internal.ads.zzebn;
import com.google.android.gms.internal.ads.zzebq;
import com.google.android.gms.internal.ads.zzeic;
import com.google.android.gms.internal.ads.zzeli;
import com.google.android.gms.internal.ads.zzemi;
import com.google.android.gms.internal.ads.zzemw;
import com.google.android.gms.internal.ads.zzemx;
import com.google.android.gms.internal.ads.zzemy;
import com.google.android.gms.internal.ads.zzeqy;
import com.google.android.gms.internal.ads.zzeri;
import com.google.android.gms.internal.ads.zzesv;
import com.google.android.gms.internal.ads.zzetk;
import com.google.android.gms.internal.ads.zzeuf;
import com.google.android.gms.internal.ads.zzevt;
import com.google.android.gms.internal.ads.zzexk;
import com.google.android.gms.internal.ads.zzeyy;
import com.google.android.gms.internal.ads.zzfam;
import com.google.android.gms.internal.ads.zzfao;
import com.google.android.gms.internal.ads.zzfar;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzfbb;
import com.google.android.gms.internal.ads.zzfbc;
import com.google.android.gms.internal.ads.zzfbk;
import com.google.android.gms.internal.ads.zzfcc;
import com.google.android.gms.internal.ads.zzfcs;
import com.google.android.gms.internal.ads.zzfcu;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfda;
import com.google.android.gms.internal.ads.zzfdd;
import com.google.android.gms.internal.ads.zzfdf;
import com.google.android.gms.internal.ads.zzfeh;
import com.google.android.gms.internal.ads.zzfei;
import com.google.android.gms.internal.ads.zzfel;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfeo;
import com.google.android.gms.internal.ads.zzfeu;
import com.google.android.gms.internal.ads.zzfew;
import com.google.android.gms.internal.ads.zzfez;
import com.google.android.gms.internal.ads.zzffb;
import com.google.android.gms.internal.ads.zzffg;
import com.google.android.gms.internal.ads.zzfft;
import com.google.android.gms.internal.ads.zzfgk;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwa;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Dependency component that wires the ad signal providers together and hands out
 * sub-components and provided instances.
 */
public final class SignalComponent extends zzcgw {

    /**
     * Holds the cgz input unwrapped. It is handed to many leaf factories in the constructor and
     * returned as is by getContext, not as a provider.
     */
    public final zzcgz context;
    public final zzgwb signalCollector;
    public final zzgwb contextSupplier;
    public final zzgwb signalProvider;
    public final zzgwb tokenCollector;
    public final zzgwb tokenSupplier;
    public final zzgwb clockProvider;
    public final zzgwb timeSource;
    public final zzgwb pairedSignals;
    public final zzgwb signalHandler;
    public final zzgwb responseBuilder;
    public final zzgwb accountSource;
    public final zzgwb scheduledExecutor;
    public final zzgwb signalFactory;
    public final zzgwb signalGatherer;
    /**
     * Assigned by a field initializer, which runs before the constructor body, so self is already
     * set when selfProvider and every sub-component factory read it. It always refers to this same
     * object.
     */
    public final SignalComponent self = this;
    public final zzgwb backgroundExecutor;
    public final zzgwb clockService;
    public final zzgwb clockSource;
    public final zzgwb cacheLoader;
    public final zzgwb storageProvider;
    public final zzgwb storage;
    public final zzgwb configLoader;
    public final zzgwb requestSource;
    public final zzgwb preferenceStore;
    public final zzgwb timerProvider;
    public final zzgwb adSignalBuilder;
    public final zzgwb signalMerger;
    public final zzgwb pingSender;
    public final zzgwb signalDispatcher;
    public final zzgwb sessionProvider;
    public final zzgwb sessionSignals;
    public final zzgwb signalList;
    public final zzgwb signalSet;
    public final zzgwb urlProvider;
    public final zzgwb signalProcessor;
    public final zzgwb permissionChecker;
    public final zzgwb userIdProvider;
    public final zzgwb resourceProvider;
    public final zzgwb dispatcher;
    public final zzgwb webViewLoader;
    public final zzgwb errorReporter;
    public final zzgwb metadataFactory;
    public final zzgwb signalDispatchHub;
    public final zzgwb headerFactory;
    public final zzgwb eventLogger;
    public final zzgwb selfProvider;
    public final zzgwb adIdProvider;
    public final zzgwb appInfoProvider;
    public final zzgwb deviceInfoSource;
    public final zzgwb networkInfoSource;
    public final zzgwb locationSource;
    public final zzgwb signalAggregator;
    public final zzgwb signalCoordinator;
    public final zzgwb signalFlow;
    public final zzgwb contextualSignals;
    public final zzgwb recorder;
    public final zzgwb uniqueIdSource;
    public final zzgwb timerSource;
    public final zzgwb delayedScheduler;
    public final zzgwb cookieProvider;
    public final zzgwb settingsLoader;
    public final zzgwb adStorage;
    public final zzgwb messageSource;
    public final zzgwb resultStore;
    public final zzgwb contentProvider;
    public final zzgwb requestQueue;
    public final zzgwb textSource;
    public final zzgwb webSignals;
    public final zzgwb identityProvider;
    public final zzgwb fontProvider;
    public final zzgwb screenInfo;
    public final zzgwb networkSignals;
    public final zzgwb storageWriter;
    public final zzgwb errorHandler;
    public final zzgwb permissionGate;
    public final zzgwb callbackAdapter;
    public final zzgwb callbackForwarder;
    public final zzgwb mediaSource;
    public final zzgwb adsProvider;
    public final zzgwb sensorSource;
    public final zzgwb uriProvider;
    public final zzgwb budgetTracker;
    public final zzgwb pauseState;
    public final zzgwb lifecycleSource;
    public final zzgwb batterySource;
    public final zzgwb timeoutProvider;

    /**
     * Fields are assigned in the order that satisfies their inputs. Each one is read by simple
     * name, so moving an assignment below a line that reads it is a compile error for a blank
     * final field. The ciq argument is not read in the shown body, and feh only feeds
     * budgetTracker.
     */
    public SignalComponent(zzcgz cgz, zzcla cla, zzfeh feh, zzcln cln, zzfbb fbb, zzciq ciq) {
        context = cgz;
        // The cla input backs several bare providers: this one, appInfoProvider, screenInfo,
        // mediaSource and pauseState.
        signalCollector = new zzcld(cla);
        contextSupplier = zzgvn.double__3(new zzchm(cgz));
        // This is the only provider wrapped with zzgwa.while__4 instead of zzgvn.double__3. It is
        // shared by tokenCollector, adSignalBuilder, networkInfoSource and recorder.
        signalProvider = zzgwa.while__4(new zzclr(signalCollector, contextSupplier));
        // The bare tokenCollector is kept in its own field and is also the input that
        // tokenSupplier wraps on the next line.
        tokenCollector = new zzfel(zzfcy.while__4(), signalProvider);
        tokenSupplier = zzgvn.double__3(tokenCollector);
        clockProvider = new zzchc(cgz);
        timeSource = new zzchn(cgz);
        // Combines clockProvider and timeSource, so both must be assigned first. signalHandler,
        // responseBuilder and adSignalBuilder all take this same pair.
        pairedSignals = new zzfew(clockProvider, timeSource);
        // signalHandler depends on tokenSupplier and pairedSignals, so it must come after both of
        // them.
        signalHandler = zzgvn.double__3(new zzfeu(tokenSupplier, zzfez.while__4(), pairedSignals));
        responseBuilder = new zzffb(zzfez.while__4(), pairedSignals);
        accountSource = zzgvn.double__3(zzfdf.while__4());
        scheduledExecutor = zzgvn.double__3(new zzfdd(accountSource));
        // signalFactory needs signalHandler, responseBuilder and scheduledExecutor. It is returned
        // by abstract__2 and fed to signalGatherer, signalAggregator and recorder.
        signalFactory = zzgvn.double__3(new zzfeo(signalHandler, responseBuilder, scheduledExecutor));
        backgroundExecutor = zzgvn.double__3(zzfcs.while__4());
        clockService = zzgvn.double__3(zzfcu.while__4());
        clockSource = zzgvn.double__3(new zzfbc(fbb));
        // cacheLoader is stored bare. It is read by storage and again by eventLogger.
        cacheLoader = new zzclu(cln, clockProvider);
        storageProvider = zzgvn.double__3(zzdnw.while__4());
        // storage needs cacheLoader and storageProvider. configLoader, signalProcessor,
        // eventLogger and networkSignals are all built on top of it.
        storage = zzgvn.double__3(new zzdny(cacheLoader, storageProvider));
        configLoader = zzgvn.double__3(new zzchj(cgz, storage));
        requestSource = zzgvn.double__3(new zzeic(zzfcy.while__4()));
        preferenceStore = new zzchd(cgz);
        timerProvider = zzgvn.double__3(new zzchl(cgz));
        adSignalBuilder = zzgvn.double__3(new zzdqk(zzfcy.while__4(), signalProvider, pairedSignals, zzfez.while__4()));
        signalMerger = zzgvn.double__3(new zzdqm(timerProvider, adSignalBuilder));
        // Although it is declared before self, signalGatherer is only assigned here, because it
        // needs timerProvider and signalFactory first.
        signalGatherer = zzgvn.double__3(new zzdzi(timerProvider, signalFactory));
        signalDispatcher = zzgvn.double__3(new zzchg(signalGatherer, zzfcy.while__4()));
        sessionProvider = zzgvn.double__3(zzdsi.while__4());
        sessionSignals = zzgvn.double__3(new zzchh(sessionProvider, zzfcy.while__4()));
        // Collects exactly two providers, added in this order: signalDispatcher, then
        // sessionSignals. While__5 then produces signalList, which signalSet wraps for
        // signalProcessor.
        zzgvy setBuilder = zzgvz.while__4(0, 2);
        setBuilder.while__4(signalDispatcher);
        setBuilder.while__4(sessionSignals);
        signalList = setBuilder.while__5();
        signalSet = new zzdca(signalList);
        // These two values come from static factories and exist only as locals. urlProvider is
        // their sole consumer.
        zzchv sharedSupplier = SharedSupplierFactory.getSharedInstance();
        zzchy requestSupplier = RequestSupplierFactory.getInstance();
        urlProvider = zzgvn.double__3(new zzffg(clockProvider, timeSource, storageProvider, sharedSupplier, requestSupplier));
        // signalProcessor takes ten inputs. It has to follow storage, scheduledExecutor,
        // signalMerger, signalSet and urlProvider, which are all assigned above.
        signalProcessor = zzgvn.double__3(new zzdsf(backgroundExecutor, clockProvider, preferenceStore, zzfcy.while__4(), storage, scheduledExecutor, signalMerger, timeSource, signalSet, urlProvider));
        permissionChecker = zzgvn.double__3(new zzcmh(cln));
        userIdProvider = zzgvn.double__3(new zzdod(zzfcy.while__4()));
        resourceProvider = zzgvn.double__3(new zzdtd(clockProvider, timeSource));
        dispatcher = zzgvn.double__3(new zzdtf(clockProvider));
        webViewLoader = zzgvn.double__3(new zzdta(clockProvider));
        // errorReporter wraps signalProcessor, so the reporting chain built below depends on the
        // processing chain above.
        errorReporter = zzgvn.double__3(new zzdtb(signalProcessor, storageProvider));
        metadataFactory = zzgvn.double__3(new zzdte(clockProvider, resourceProvider, zzdtw.while__4(), zzfcy.while__4()));
        // The hub is built from the five providers assigned on the lines just before it, plus
        // clockProvider and timeSource. It is returned by void__3 and getSignalDispatchHub.
        signalDispatchHub = zzgvn.double__3(new zzdtc(resourceProvider, dispatcher, webViewLoader, clockProvider, timeSource, errorReporter, metadataFactory));
        headerFactory = new zzche(cgz);
        // pingSender is declared earlier but assigned here, just before eventLogger, its only
        // consumer.
        pingSender = zzgvn.double__3(zzbbn.while__4());
        // eventLogger takes thirteen inputs, so it must follow all of them, including
        // signalDispatchHub and pingSender.
        eventLogger = zzgvn.double__3(new zzclm(clockProvider, timeSource, storage, configLoader, requestSource, signalProcessor, permissionChecker, userIdProvider, signalDispatchHub, headerFactory, urlProvider, cacheLoader, pingSender));
        // Wraps the component itself as a provider. This lets signalFlow and storageWriter receive
        // the component through the same provider interface as their other inputs.
        selfProvider = zzgvp.while__4(self);
        adIdProvider = zzgvn.double__3(new zzchf(cgz));
        appInfoProvider = new zzclb(cla);
        deviceInfoSource = zzgvn.double__3(new zzebd(clockProvider, zzfcy.while__4()));
        networkInfoSource = zzgvn.double__3(new zzfgk(clockProvider, zzfcy.while__4(), signalProvider, urlProvider));
        locationSource = zzgvn.double__3(new zzdqd(adSignalBuilder, zzfcy.while__4()));
        // The aggregator input is a local value from a static factory. It is passed only to
        // signalAggregator.
        zzclt aggregatorInput = AggregatorInputFactory.getInstance();
        // signalAggregator takes ten inputs, including adIdProvider, appInfoProvider,
        // deviceInfoSource, networkInfoSource and locationSource, which are all assigned in the
        // lines just above.
        signalAggregator = zzgvn.double__3(new zzdmb(clockProvider, backgroundExecutor, adIdProvider, timeSource, appInfoProvider, aggregatorInput, deviceInfoSource, networkInfoSource, locationSource, signalFactory));
        signalCoordinator = zzgvn.double__3(new zzcho(signalAggregator, zzfcy.while__4()));
        // signalFlow joins selfProvider with signalCoordinator and other providers. It is returned
        // by throws__3.
        signalFlow = zzgvn.double__3(new zzab(selfProvider, clockProvider, adIdProvider, signalCoordinator, zzfcy.while__4(), scheduledExecutor, adSignalBuilder, networkInfoSource, timeSource));
        contextualSignals = zzgvn.double__3(new zzd(adSignalBuilder));
        // recorder reuses deviceInfoSource, signalProvider, locationSource and signalFactory
        // rather than building its own copies.
        recorder = zzgvn.double__3(new zzebq(clockProvider, deviceInfoSource, signalProvider, locationSource, signalFactory));
        uniqueIdSource = zzgvn.double__3(zzfao.while__4());
        timerSource = zzgvn.double__3(new zzchb(cgz));
        // delayedScheduler and settingsLoader are both stored bare, and both depend on
        // timerSource, which is assigned just before.
        delayedScheduler = new zzchp(cgz, timerSource);
        cookieProvider = zzgvn.double__3(new zzdqo(clockSource));
        settingsLoader = new zzcha(cgz, timerSource);
        adStorage = zzgvn.double__3(zzfda.while__4());
        messageSource = new zzeqy(zzfcy.while__4(), clockProvider);
        // resultStore and textSource follow the same shape: a bare source plus clockSource,
        // wrapped by zzgvn.double__3.
        resultStore = zzgvn.double__3(new zzemx(messageSource, clockSource));
        contentProvider = zzgvn.double__3(zzeli.while__4());
        requestQueue = new zzemi(zzfcy.while__4(), clockProvider);
        textSource = zzgvn.double__3(new zzemw(requestQueue, clockSource));
        webSignals = zzgvn.double__3(new zzemy(clockSource));
        identityProvider = new zzclo(clockProvider);
        fontProvider = zzgvn.double__3(zzfar.while__4());
        screenInfo = new zzclc(cla);
        networkSignals = zzgvn.double__3(new zzchi(cgz, storage));
        // storageWriter receives selfProvider, so it can reach this component once that provider
        // is resolved.
        storageWriter = new zzchk(cgz, selfProvider);
        errorHandler = new zzchw(clockProvider, urlProvider);
        permissionGate = zzgvn.double__3(PermissionGateFactory.getInstance());
        // These adapters receive this while the constructor is still running. The fields assigned
        // below them, from mediaSource onward, are not yet set at that point.
        callbackAdapter = new CallbackAdapter(this);
        callbackForwarder = new CallbackForwarder(this);
        mediaSource = new zzcle(cla);
        // budgetTracker is the only consumer of the feh constructor argument.
        budgetTracker = zzgvn.double__3(new zzfei(feh, clockProvider, timeSource, urlProvider));
        pauseState = new zzclf(cla);
        // lifecycleSource is built from the same scheduledExecutor and clockSource pair that
        // char__4 resolves directly.
        lifecycleSource = new zzcpc(scheduledExecutor, clockSource);
        batterySource = zzgvn.double__3(zzfbk.while__4());
        sensorSource = zzgvn.double__3(zzfcc.while__4());
        adsProvider = zzgvn.double__3(new zzclp(clockProvider));
        timeoutProvider = zzgvn.double__3(zzauc.while__4());
        uriProvider = zzgvn.double__3(new zzesv(clockProvider));
    }

    /**
     * The value-returning overrides all follow one pattern: resolve the provider with zzb() and
     * cast to the declared return type. If a provider yields another type, the cast throws
     * ClassCastException.
     */
    @Override
    public final zzfen abstract__2() {
        return (zzfen) signalFactory.zzb();
    }

    @Override
    public final zzdtt break__3() {
        return (zzdtt) metadataFactory.zzb();
    }

    /**
     * Unlike the other getters, this one builds a new zzcxx on every call. It resolves the
     * executor and the clock separately each time.
     */
    @Override
    public final zzcxx char__4() {
        ScheduledExecutorService service = (ScheduledExecutorService) scheduledExecutor.zzb();
        Clock clock = (Clock) clockSource.zzb();
        return new zzcxx(service, clock);
    }

    @Override
    public final zzfft continue__2() {
        return (zzfft) urlProvider.zzb();
    }

    /**
     * Resolves the same scheduledExecutor provider that getScheduledExecutor exposes unresolved.
     */
    @Override
    public final ScheduledExecutorService double__3() {
        return (ScheduledExecutorService) scheduledExecutor.zzb();
    }

    @Override
    public final zzcll import__3() {
        return (zzcll) eventLogger.zzb();
    }

    @Override
    public final zzfam package__3() {
        return (zzfam) uniqueIdSource.zzb();
    }

    @Override
    public final zzfaw private__2() {
        return (zzfaw) signalCoordinator.zzb();
    }

    @Override
    public final zzebn return__3() {
        return (zzebn) recorder.zzb();
    }

    @Override
    public final zzc static__3() {
        return (zzc) contextualSignals.zzb();
    }

    @Override
    public final zzfwc strictfp__2() {
        return (zzfwc) clockService.zzb();
    }

    @Override
    public final zzaa throws__3() {
        return (zzaa) signalFlow.zzb();
    }

    @Override
    public final zzdsz void__3() {
        return (zzdsz) signalDispatchHub.zzb();
    }

    /**
     * Returns backgroundExecutor, a different provider from the scheduledExecutor used by
     * double__3.
     */
    @Override
    public final Executor while__8() {
        return (Executor) backgroundExecutor.zzb();
    }

    /**
     * Each call creates a new TaskSubcomponent bound to self and the given scope, with null as the
     * last argument.
     */
    @Override
    public final zzeri while__7(zzetk scope) {
        return new TaskSubcomponent(self, scope, null);
    }

    // Static accessors used by the sub-components to reach this component's providers.

    public static zzgwb getAdStorage(SignalComponent component) {
        // The static accessors return the provider objects themselves, not resolved values, so
        // sub-components resolve them lazily through zzb() as needed.
        return component.adStorage;
    }

    public static zzgwb getCallbackForwarder(SignalComponent component) {
        return component.callbackForwarder;
    }

    public static zzgwb getSignalFactory(SignalComponent component) {
        return component.signalFactory;
    }

    public static zzgwb getCookieProvider(SignalComponent component) {
        return component.cookieProvider;
    }

    public static zzgwb getUserIdProvider(SignalComponent component) {
        return component.userIdProvider;
    }

    public static zzgwb getNetworkSignals(SignalComponent component) {
        return component.networkSignals;
    }

    public static zzgwb getSelfProvider(SignalComponent component) {
        return component.selfProvider;
    }

    public static zzgwb getClockSource(SignalComponent component) {
        return component.clockSource;
    }

    public static zzgwb getClockProvider(SignalComponent component) {
        return component.clockProvider;
    }

    public static zzgwb getCallbackAdapter(SignalComponent component) {
        return component.callbackAdapter;
    }

    public static zzgwb getConfigLoader(SignalComponent component) {
        return component.configLoader;
    }

    public static zzgwb getStorage(SignalComponent component) {
        return component.storage;
    }

    public static zzgwb getSensorSource(SignalComponent component) {
        return component.sensorSource;
    }

    /**
     * Returns the self field, which is always the same object as the component argument.
     */
    public static SignalComponent getSelf(SignalComponent component) {
        return component.self;
    }

    public static zzgwb getWebSignals(SignalComponent component) {
        return component.webSignals;
    }

    public static zzgwb getIdentityProvider(SignalComponent component) {
        return component.identityProvider;
    }

    public static zzgwb getFontProvider(SignalComponent component) {
        return component.fontProvider;
    }

    public static zzgwb getMediaSource(SignalComponent component) {
        return component.mediaSource;
    }

    public static zzgwb getUrlProvider(SignalComponent component) {
        return component.urlProvider;
    }

    public static zzgwb getAdsProvider(SignalComponent component) {
        return component.adsProvider;
    }

    public static zzgwb getScreenInfo(SignalComponent component) {
        return component.screenInfo;
    }

    public static zzgwb getAppInfoProvider(SignalComponent component) {
        return component.appInfoProvider;
    }

    public static zzgwb getLifecycleSource(SignalComponent component) {
        return component.lifecycleSource;
    }

    public static zzgwb getTextSource(SignalComponent component) {
        return component.textSource;
    }

    public static zzgwb getPauseState(SignalComponent component) {
        return component.pauseState;
    }

    public static zzgwb getScheduledExecutor(SignalComponent component) {
        return component.scheduledExecutor;
    }

    public static zzgwb getTimeoutProvider(SignalComponent component) {
        return component.timeoutProvider;
    }

    public static zzgwb getNetworkInfoSource(SignalComponent component) {
        return component.networkInfoSource;
    }

    public static zzgwb getSettingsLoader(SignalComponent component) {
        return component.settingsLoader;
    }

    public static zzgwb getDeviceInfoSource(SignalComponent component) {
        return component.deviceInfoSource;
    }

    public static zzgwb getTimerSource(SignalComponent component) {
        return component.timerSource;
    }

    public static zzgwb getSignalCoordinator(SignalComponent component) {
        return component.signalCoordinator;
    }

    public static zzgwb getPermissionChecker(SignalComponent component) {
        return component.permissionChecker;
    }

    public static zzgwb getBudgetTracker(SignalComponent component) {
        return component.budgetTracker;
    }

    public static zzgwb getStorageWriter(SignalComponent component) {
        return component.storageWriter;
    }

    public static zzgwb getResultStore(SignalComponent component) {
        return component.resultStore;
    }

    public static zzgwb getSignalProcessor(SignalComponent component) {
        return component.signalProcessor;
    }

    public static zzgwb getPermissionGate(SignalComponent component) {
        return component.permissionGate;
    }

    public static zzgwb getSessionProvider(SignalComponent component) {
        return component.sessionProvider;
    }

    public static zzgwb getBatterySource(SignalComponent component) {
        return component.batterySource;
    }

    public static zzgwb getRequestSource(SignalComponent component) {
        return component.requestSource;
    }

    public static zzgwb getContentProvider(SignalComponent component) {
        return component.contentProvider;
    }

    public static zzgwb getUriProvider(SignalComponent component) {
        return component.uriProvider;
    }

    public static zzgwb getAdIdProvider(SignalComponent component) {
        return component.adIdProvider;
    }

    public static zzgwb getUniqueIdSource(SignalComponent component) {
        return component.uniqueIdSource;
    }

    public static zzgwb getTimerProvider(SignalComponent component) {
        return component.timerProvider;
    }

    public static zzgwb getSignalDispatchHub(SignalComponent component) {
        return component.signalDispatchHub;
    }

    public static zzgwb getLocationSource(SignalComponent component) {
        return component.locationSource;
    }

    public static zzgwb getClockService(SignalComponent component) {
        return component.clockService;
    }

    public static zzgwb getBackgroundExecutor(SignalComponent component) {
        return component.backgroundExecutor;
    }

    public static zzgwb getErrorHandler(SignalComponent component) {
        return component.errorHandler;
    }

    public static zzgwb getAdSignalBuilder(SignalComponent component) {
        return component.adSignalBuilder;
    }

    public static zzgwb getDelayedScheduler(SignalComponent component) {
        return component.delayedScheduler;
    }

    public static zzgwb getStorageProvider(SignalComponent component) {
        return component.storageProvider;
    }

    public static zzgwb getTimeSource(SignalComponent component) {
        return component.timeSource;
    }

    /**
     * Returns the raw cgz input, the only accessor here that does not return a zzgwb provider.
     */
    public static zzcgz getContext(SignalComponent component) {
        return component.context;
    }

    @Override
    public final zzeuf boolean__3() {
        // Each of these overrides returns a new sub-component on every call, bound to self, with
        // null as the second argument. Repeated calls therefore give separate children that share
        // this component's providers.
        return new CollectionSubcomponent(self, null);
    }

    @Override
    public final zzevt default__3() {
        return new ParsingSubcomponent(self, null);
    }

    @Override
    public final zzdep else__4() {
        return new ListenerSubcomponent(self, null);
    }

    @Override
    public final zzexk extends__3() {
        return new ExtractionSubcomponent(self, null);
    }

    @Override
    public final zzeyy finally__3() {
        return new CachingSubcomponent(self, null);
    }

    @Override
    public final zzdfl goto__4() {
        return new EventSubcomponent(self, null);
    }

    @Override
    public final zzdms long__3() {
        return new LoaderSubcomponent(self, null);
    }

    @Override
    public final zzcoq native__3() {
        return new RendererSubcomponent(self, null);
    }

    @Override
    public final zzcpz public__4() {
        return new RequestSubcomponent(self, null);
    }

    @Override
    public final zzg switch__3() {
        return new SignalGenerationSubcomponent(self, null);
    }

    @Override
    public final zzdrk this__3() {
        return new ReportingSubcomponent(self, null);
    }
}
