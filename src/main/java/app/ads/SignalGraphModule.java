/*
 * Builds, once in the constructor, a fixed graph of zzgwb nodes from the parent ComponentFactory
 * and a few constructor arguments, then exposes three of those nodes through the overridden zza,
 * zzb and zzc. Every field is made either from fields assigned above it or from static
 * ComponentFactory getters, so the order of the assignments is also the order of the dependencies.
 * Groups of nodes are gathered into zzgvz lists and one zzgvs keyed map, and each later node takes
 * such a group as a single input. The chain ends in futureProvider, which zzc reads; zzb reads
 * scheduler2 and zza reads pipelineProvider.
 */
package app.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzag;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzai;
import com.google.android.gms.ads.nonagon.signalgeneration.zzal;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.zzckw;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzdor;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdpw;
import com.google.android.gms.internal.ads.zzdpx;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdun;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzduz;
import com.google.android.gms.internal.ads.zzdvq;
import com.google.android.gms.internal.ads.zzdyk;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeam;
import com.google.android.gms.internal.ads.zzehy;
import com.google.android.gms.internal.ads.zzekf;
import com.google.android.gms.internal.ads.zzekn;
import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzekv;
import com.google.android.gms.internal.ads.zzekz;
import com.google.android.gms.internal.ads.zzelc;
import com.google.android.gms.internal.ads.zzelj;
import com.google.android.gms.internal.ads.zzeln;
import com.google.android.gms.internal.ads.zzelr;
import com.google.android.gms.internal.ads.zzelx;
import com.google.android.gms.internal.ads.zzema;
import com.google.android.gms.internal.ads.zzeme;
import com.google.android.gms.internal.ads.zzeml;
import com.google.android.gms.internal.ads.zzemr;
import com.google.android.gms.internal.ads.zzemv;
import com.google.android.gms.internal.ads.zzemz;
import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzeni;
import com.google.android.gms.internal.ads.zzenm;
import com.google.android.gms.internal.ads.zzenq;
import com.google.android.gms.internal.ads.zzeny;
import com.google.android.gms.internal.ads.zzeoc;
import com.google.android.gms.internal.ads.zzeog;
import com.google.android.gms.internal.ads.zzeou;
import com.google.android.gms.internal.ads.zzeoy;
import com.google.android.gms.internal.ads.zzepc;
import com.google.android.gms.internal.ads.zzepg;
import com.google.android.gms.internal.ads.zzepj;
import com.google.android.gms.internal.ads.zzeps;
import com.google.android.gms.internal.ads.zzepz;
import com.google.android.gms.internal.ads.zzeqd;
import com.google.android.gms.internal.ads.zzeqh;
import com.google.android.gms.internal.ads.zzeqk;
import com.google.android.gms.internal.ads.zzeqo;
import com.google.android.gms.internal.ads.zzequ;
import com.google.android.gms.internal.ads.zzerc;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffk;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Component that wires the providers of the signal generation graph from the parent component.
 */
public final class SignalGraphModule extends zzh {
   /**
    * Holds this same instance and is assigned before any other field.
    */
   public final SignalGraphModule self;
   /**
    * Parent component: every node not built here is fetched by passing this object to a static
    * ComponentFactory getter.
    */
   public final ComponentFactory provider;
   /**
    * Wraps the parent clock provider in zzdur directly, without zzgvn.double__3; read by
    * clockSourceProvider and workerTotal7.
    */
   public final zzgwb clockProvider;
   public final zzgwb timeProvider;
   /**
    * One object handed to clockSourceProvider, callbackProvider, idSignal and workerTotal7, so all
    * four take the node from the same zzgvn.double__3 call.
    */
   public final zzgwb clockServiceProvider;
   public final zzgwb clockSourceProvider;
   public final zzgwb signalsProvider;
   public final zzgwb rendererProvider;
   /**
    * Keyed by zzfdx.SIGNALS and zzfdx.RENDERER and read only by signalsHandler.
    */
   public final zzgwb signalMap;
   public final zzgwb signalsHandler;
   public final zzgwb signalGenerator;
   /**
    * Built from signalOptions and passed to thirteen of the nodes built after it, so a change to
    * how it is made reaches much of the graph.
    */
   public final zzgwb configProvider;
   public final zzgwb idProvider;
   public final zzgwb networkProvider;
   /**
    * Also consumed by resultProvider and mergeProvider, so zza returns the value of the same field
    * the graph uses.
    */
   public final zzgwb pipelineProvider;
   /**
    * Despite the name, built with the zzgvz list builder from two entries rather than as a keyed
    * map; read only by resultProvider.
    */
   public final zzgwb keyMap;
   public final zzgwb resultProvider;
   /**
    * Also a zzgvz list, with one entry, and read only by dataHolder.
    */
   public final zzgwb paramMap;
   public final zzgwb callbackProvider;
   public final zzgwb dataHolder;
   public final zzgwb compositeProvider;
   public final zzgwb requestProvider;
   public final zzgwb settingsProvider;
   public final zzgwb timerProvider;
   public final zzgwb sourceProvider;
   public final zzgwb scheduler;
   public final zzgwb executorProvider;
   public final zzgwb taskProvider;
   public final zzgwb processor;
   /**
    * Four-entry zzgvz list of signalGenerator, compositeProvider, settingsProvider and processor,
    * read only by listProvider.
    */
   public final zzgwb combinedList;
   public final zzgwb listProvider;
   /**
    * Feeds clientProvider, workerTotal7 and futureProvider, so the combinedList branch reaches zzc
    * along more than one path.
    */
   public final zzgwb valueProvider;
   public final zzgwb bufferProvider;
   public final zzgwb recordProvider;
   public final zzgwb modelProvider;
   public final zzgwb streamProvider;
   public final zzgwb signalOutputProvider;
   /**
    * Shared by cookieProvider, batchProvider, clientProvider, workerTotal, requestSignal and
    * networkSignal.
    */
   public final zzgwb httpProvider;
   public final zzgwb cookieProvider;
   public final zzgwb batchProvider;
   public final zzgwb clientProvider;
   public final zzgwb emitter;
   public final zzgwb emitterHandler;
   public final zzgwb resultProvider2;
   public final zzgwb urlProvider;
   public final zzgwb loaderProvider;
   public final zzgwb fetchProvider;
   public final zzgwb mergeProvider;
   public final zzgwb resultStoreSignal;
   public final zzgwb clockSourceSignal;
   public final zzgwb hashProvider;
   public final zzgwb scannedGraph;
   public final zzgwb slotReusability;
   public final zzgwb workerTotal;
   public final zzgwb hashSignal;
   public final zzgwb optionsProvider;
   public final zzgwb optionsSignal;
   public final zzgwb handler;
   public final zzgwb handler2;
   public final zzgwb emptyEntryProvider;
   public final zzgwb entrySet;
   public final zzgwb configSignal;
   public final zzgwb clockSignal;
   public final zzgwb adIdProvider;
   public final zzgwb service;
   public final zzgwb eventBus;
   public final zzgwb factory;
   public final zzgwb factory2;
   public final zzgwb sha256Digest;
   public final zzgwb worker;
   public final zzgwb settings;
   public final zzgwb timerSignal;
   public final zzgwb filePluginProvider;
   public final zzgwb requestSignal;
   public final zzgwb wrapperProvider;
   public final zzgwb emptyLoggerProvider;
   public final zzgwb loggerProvider;
   public final zzgwb idSignal;
   public final zzgwb userIdSignal;
   public final zzgwb dispatchSignal;
   public final zzgwb networkSignal;
   public final zzgwb configProcessor;
   public final zzgwb data;
   public final zzgwb uniqueIdSignal;
   public final zzgwb clockInfoSignal;
   public final zzgwb workerTotal2;
   /**
    * The 36-entry zzgvz collection of signal sources, consumed only by slotReusability2.
    */
   public final zzgwb workerTotal4;
   public final zzgwb scheduler2;
   public final zzgwb slotReusability2;
   public final zzgwb workerTotal7;
   /**
    * Last node of the graph; nothing in the constructor reads it, only zzc.
    */
   public final zzgwb futureProvider;

   /**
    * Assigns every field in one pass. The fields are final and read through this, so moving an
    * assignment below its first reader fails to compile, and the compiler enforces the order.
    * adConfig feeds timeProvider, networkProvider and hashProvider through zzaf, zzag and zzah.
    * signalOptions feeds configProvider, httpProvider, loaderProvider and optionsProvider, and
    * signalContext feeds settingsProvider. A node wrapped by zzgvn.double__3 is stored as the
    * result of that call; every other node is stored as the object constructed.
    */
   public SignalGraphModule(ComponentFactory provider, zzae adConfig, zzcso signalSettings, zzdqp signalContext, zzcus signalOptions, zzexa signalTimer, zzewd signalCache, zzckw signalLogger) {
      this.self = this;
      this.provider = provider;
      this.clockProvider = new zzdur(ComponentFactory.getClockProvider(provider));
      this.timeProvider = zzgvn.double__3(new zzaf(adConfig));
      this.clockServiceProvider = zzgvn.double__3(zzduu.while__4());
      // Needs clockProvider, timeProvider and clockServiceProvider assigned first, and takes the
      // parent clock provider both raw and through the zzdur wrapper built from it.
      this.clockSourceProvider = zzgvn.double__3(new zzdog(ComponentFactory.getClockProvider(provider), this.clockProvider, ComponentFactory.getTimeSource(provider), this.timeProvider, this.clockServiceProvider));
      this.signalsProvider = zzgvn.double__3(zzdoo.while__4());
      this.rendererProvider = zzgvn.double__3(zzdoq.while__4());
      // The size argument equals the two entries put below; keep it in step when a key is added or
      // removed.
      zzgvr mapBuilder = zzgvs.while__5(2);
      mapBuilder.double__3(zzfdx.SIGNALS, this.signalsProvider);
      mapBuilder.double__3(zzfdx.RENDERER, this.rendererProvider);
      this.signalMap = mapBuilder.while__5();
      // Not wrapped by zzgvn.double__3, and reaches the graph only through signalGenerator.
      this.signalsHandler = new zzdpk(this.clockSourceProvider, this.signalMap);
      zzfcy helper1 = zzfcy.while__4();
      this.signalGenerator = zzgvn.double__3(new zzdor(helper1, this.signalsHandler));
      this.configProvider = new zzcuz(signalOptions);
      this.idProvider = zzgvn.double__3(zzdup.while__4());
      this.networkProvider = zzgvn.double__3(new zzag(adConfig));
      this.pipelineProvider = zzgvn.double__3(new zzdpy(ComponentFactory.getAdSignalBuilder(provider), ComponentFactory.getDelayedScheduler(provider), this.configProvider, this.idProvider, this.networkProvider));
      // The two size arguments match the calls that follow. The first counts entries added with
      // double__3 and the second those added with while__4, here two and none. Every zzgvz builder
      // below keeps this pattern, for example (2, 2) for combinedList and (35, 1) for the signal
      // collection.
      zzgvy listBuilder1 = zzgvz.while__4(2, 0);
      listBuilder1.double__3(zzdpu.while__4());
      listBuilder1.double__3(zzdpw.while__4());
      this.keyMap = listBuilder1.while__5();
      // Combines pipelineProvider with keyMap and the parent clock source, and becomes the first
      // input of compositeProvider.
      this.resultProvider = zzgvn.double__3(new zzdqg(this.pipelineProvider, this.keyMap, ComponentFactory.getClockSource(provider)));
      zzgvy listBuilder2 = zzgvz.while__4(1, 0);
      listBuilder2.double__3(zzdzk.while__4());
      this.paramMap = listBuilder2.while__5();
      // Reuses clockServiceProvider rather than building a new one; the result then joins paramMap
      // in dataHolder.
      this.callbackProvider = zzgvn.double__3(new zzduv(this.clockServiceProvider));
      this.dataHolder = zzgvn.double__3(new zzdzn(this.paramMap, this.callbackProvider));
      zzfcy helper2 = zzfcy.while__4();
      this.compositeProvider = zzgvn.double__3(new zzdps(this.resultProvider, helper2, this.dataHolder));
      // Takes the parent cookie and self providers and is read only by settingsProvider.
      this.requestProvider = zzgvn.double__3(new zzdra(ComponentFactory.getCookieProvider(provider), ComponentFactory.getSelfProvider(provider)));
      zzfcy helper3 = zzfcy.while__4();
      this.settingsProvider = new zzdqy(signalContext, this.requestProvider, helper3);
      this.timerProvider = zzgvn.double__3(zzeab.while__4());
      // Starts a chain that ends in processor: sourceProvider feeds scheduler, scheduler feeds
      // executorProvider, and executorProvider joins timerProvider in taskProvider. Of the four
      // nodes in this chain, none is wrapped by zzgvn.double__3; only processor, at its end, is
      // wrapped.
      this.sourceProvider = new zzdzs(ComponentFactory.getClockProvider(provider));
      this.scheduler = new zzdzw(this.sourceProvider, ComponentFactory.getClockService(provider));
      this.executorProvider = new zzeae(this.scheduler, ComponentFactory.getSettingsLoader(provider));
      this.taskProvider = new zzeam(this.timerProvider, this.executorProvider);
      zzfcy helper4 = zzfcy.while__4();
      this.processor = zzgvn.double__3(new zzdzq(this.taskProvider, helper4));
      // signalGenerator and settingsProvider go in through while__4, and compositeProvider and
      // processor through double__3, matching the (2, 2) sizes.
      zzgvy listBuilder3 = zzgvz.while__4(2, 2);
      listBuilder3.while__4(this.signalGenerator);
      listBuilder3.double__3(this.compositeProvider);
      listBuilder3.while__4(this.settingsProvider);
      listBuilder3.double__3(this.processor);
      this.combinedList = listBuilder3.while__5();
      this.listProvider = new zzfeg(this.combinedList);
      zzfcy helper5 = zzfcy.while__4();
      // This local shadows the scheduler field: it holds the parent's scheduled executor, not the
      // zzdzw node.
      zzgwb scheduler = ComponentFactory.getScheduledExecutor(provider);
      this.valueProvider = zzgvn.double__3(new zzfef(helper5, scheduler, this.listProvider));
      this.bufferProvider = new zzdvq(ComponentFactory.getClockProvider(provider));
      this.recordProvider = new zzdzc(ComponentFactory.getErrorHandler(provider));
      // Besides parent nodes and recordProvider, also takes AdRequestSupplier.getInstance() and
      // InstanceHolder4.getSharedInstance(), which are reached statically rather than through
      // ComponentFactory.
      this.modelProvider = new zzdyk(ComponentFactory.getClockProvider(provider), zzfcy.while__4(), AdRequestSupplier.getInstance(), ComponentFactory.getStorageWriter(provider), this.recordProvider, ComponentFactory.getPermissionGate(provider), InstanceHolder4.getSharedInstance(), ComponentFactory.getUrlProvider(provider));
      // Joins bufferProvider and modelProvider with the parent's scheduled executor, and is read
      // only by signalOutputProvider, one of the three inputs of futureProvider.
      this.streamProvider = new zzduz(ComponentFactory.getScheduledExecutor(provider), zzfcy.while__4(), zzfdc.while__4(), this.bufferProvider, this.modelProvider);
      this.signalOutputProvider = new zzal(zzfcy.while__4(), this.streamProvider);
      this.httpProvider = zzgvn.double__3(new zzcuu(signalOptions, ComponentFactory.getClockProvider(provider)));
      // cookieProvider and batchProvider both wrap httpProvider, and batchProvider also takes
      // cookieProvider, so the cookie node must exist first.
      this.cookieProvider = new zzdul(this.httpProvider);
      this.batchProvider = zzgvn.double__3(new zzduq(this.httpProvider, this.cookieProvider));
      this.clientProvider = zzgvn.double__3(new zzduj(this.valueProvider, this.httpProvider));
      // Read only by emitterHandler, which becomes the single while__4 entry of the signal
      // collection.
      this.emitter = new zzemr(zzfcy.while__4());
      this.emitterHandler = new zzemz(this.emitter, ComponentFactory.getScheduledExecutor(provider));
      // resultProvider2 and urlProvider form a chain from the parent clock source and delayed
      // scheduler; urlProvider is then read by both loaderProvider and mergeProvider.
      this.resultProvider2 = zzgvn.double__3(new zzcsv(ComponentFactory.getClockSource(provider), ComponentFactory.getDelayedScheduler(provider), this.configProvider));
      this.urlProvider = zzgvn.double__3(new zzcsx(ComponentFactory.getClockSource(provider), this.resultProvider2));
      this.loaderProvider = new zzcux(signalOptions, this.urlProvider);
      this.fetchProvider = zzgvn.double__3(new zzfbh(ComponentFactory.getClockProvider(provider), ComponentFactory.getDelayedScheduler(provider)));
      // Draws on six inputs, including pipelineProvider, which ties the signal collection back to
      // the node that zza returns.
      this.mergeProvider = new zzema(this.loaderProvider, ComponentFactory.getTimerProvider(provider), this.urlProvider, this.fetchProvider, this.configProvider, this.pipelineProvider);
      this.resultStoreSignal = new zzekz(ComponentFactory.getResultStore(provider), this.configProvider, ComponentFactory.getClockProvider(provider), ComponentFactory.getTimerSource(provider));
      this.clockSourceSignal = new zzekn(ComponentFactory.getClockSource(provider), this.configProvider);
      // Built from adConfig and shared by scannedGraph and hashSignal.
      this.hashProvider = zzgvn.double__3(new zzah(adConfig));
      this.scannedGraph = new zzeou(zzfcy.while__4(), ComponentFactory.getClockProvider(provider), this.hashProvider);
      this.slotReusability = new zzelj(zzfcy.while__4(), ComponentFactory.getStorage(provider), ComponentFactory.getSignalProcessor(provider), ComponentFactory.getContentProvider(provider));
      this.workerTotal = new zzeni(this.httpProvider, zzfcy.while__4());
      this.hashSignal = new zzelc(this.hashProvider);
      this.optionsProvider = new zzcuv(signalOptions);
      this.optionsSignal = new zzepc(zzfcy.while__4(), this.optionsProvider);
      this.handler = new zzene(ComponentFactory.getClockProvider(provider), zzfcy.while__4());
      this.handler2 = new zzeoy(this.cookieProvider, this.batchProvider);
      // zzgvp.double__3 receives null here and again for emptyLoggerProvider; entrySet and
      // loggerProvider wrap those results instead of any parent node.
      this.emptyEntryProvider = zzgvp.double__3(null);
      this.entrySet = new zzeqk(this.emptyEntryProvider);
      this.configSignal = new zzeln(zzfcy.while__4(), this.configProvider, ComponentFactory.getTimeSource(provider), ComponentFactory.getDelayedScheduler(provider));
      this.clockSignal = new zzeme(zzfcy.while__4(), ComponentFactory.getClockProvider(provider));
      this.adIdProvider = zzgvn.double__3(new zzdui(ComponentFactory.getAdIdProvider(provider), ComponentFactory.getClockProvider(provider), zzfcy.while__4()));
      this.service = new zzekv(this.adIdProvider, zzfcy.while__4());
      this.eventBus = new zzeqh(zzfcy.while__4(), ComponentFactory.getClockProvider(provider), ComponentFactory.getTimeSource(provider));
      this.factory = new zzerc(zzfcy.while__4(), ComponentFactory.getClockProvider(provider));
      this.factory2 = new zzeoc(zzfcy.while__4());
      this.sha256Digest = new zzeqd(ComponentFactory.getPermissionChecker(provider), zzfcy.while__4(), ComponentFactory.getClockProvider(provider));
      this.worker = new zzenm(zzfcy.while__4());
      this.settings = new zzeog(zzfcy.while__4(), ComponentFactory.getWebSignals(provider));
      this.timerSignal = new zzelr(zzfcy.while__4(), ComponentFactory.getTimerSource(provider));
      // Built from parent storage and read only by requestSignal, which also takes that same
      // storage node directly.
      this.filePluginProvider = zzgvn.double__3(new zzehy(ComponentFactory.getStorage(provider)));
      this.requestSignal = new zzeps(zzfcy.while__4(), ComponentFactory.getScheduledExecutor(provider), this.networkProvider, ComponentFactory.getRequestSource(provider), this.httpProvider, this.configProvider, this.filePluginProvider, ComponentFactory.getStorage(provider), ComponentFactory.getSessionProvider(provider));
      this.wrapperProvider = new zzeqo(zzfcy.while__4(), ComponentFactory.getClockProvider(provider));
      this.emptyLoggerProvider = zzgvp.double__3(null);
      this.loggerProvider = new zzeml(this.emptyLoggerProvider);
      // Reuses idProvider and clockServiceProvider, which pipelineProvider and clockSourceProvider
      // also read.
      this.idSignal = new zzepj(this.clockServiceProvider, this.idProvider);
      this.userIdSignal = new zzemv(zzfcy.while__4(), ComponentFactory.getUserIdProvider(provider), this.configProvider, this.networkProvider);
      this.dispatchSignal = new zzeny(zzfcy.while__4(), ComponentFactory.getSignalDispatchHub(provider));
      this.networkSignal = new zzepz(zzfcy.while__4(), ComponentFactory.getScheduledExecutor(provider), this.networkProvider, this.httpProvider, this.configProvider, ComponentFactory.getSelfProvider(provider));
      this.configProcessor = new zzenq(zzfcy.while__4(), this.configProvider);
      this.data = new zzelx(ComponentFactory.getClockProvider(provider), ComponentFactory.getTimerSource(provider), ComponentFactory.getScheduledExecutor(provider), zzfcy.while__4());
      zzgwb uniqueIdSource = ComponentFactory.getUniqueIdSource(provider);
      zzfcy helper6 = zzfcy.while__4();
      this.uniqueIdSignal = new zzekr(helper6, this.configProvider, uniqueIdSource);
      this.clockInfoSignal = new zzekf(ComponentFactory.getClockProvider(provider));
      // This local shadows the clockProvider field: it holds the parent clock provider itself, not
      // the zzdur wrapper, and is passed only to workerTotal2.
      zzgwb clockProvider = ComponentFactory.getClockProvider(provider);
      zzfcy helper7 = zzfcy.while__4();
      this.workerTotal2 = new zzepg(clockProvider, helper7, this.configProvider, ComponentFactory.getTimeSource(provider));
      // 35 single signal sources plus one collection source
      zzgvy listBuilder4 = zzgvz.while__4(35, 1);
      listBuilder4.while__4(this.emitterHandler);
      listBuilder4.double__3(this.mergeProvider);
      listBuilder4.double__3(this.resultStoreSignal);
      listBuilder4.double__3(this.clockSourceSignal);
      listBuilder4.double__3(this.scannedGraph);
      listBuilder4.double__3(this.slotReusability);
      listBuilder4.double__3(this.workerTotal);
      listBuilder4.double__3(this.hashSignal);
      listBuilder4.double__3(this.optionsSignal);
      listBuilder4.double__3(this.handler);
      listBuilder4.double__3(this.handler2);
      listBuilder4.double__3(this.entrySet);
      listBuilder4.double__3(this.configSignal);
      listBuilder4.double__3(this.clockSignal);
      listBuilder4.double__3(this.service);
      listBuilder4.double__3(this.eventBus);
      // Two entries come straight from the parent, this one and getTextSource below. The result
      // store also feeds resultStoreSignal, so it enters the collection both directly and wrapped.
      listBuilder4.double__3(ComponentFactory.getResultStore(provider));
      listBuilder4.double__3(this.factory);
      listBuilder4.double__3(ComponentFactory.getTextSource(provider));
      listBuilder4.double__3(this.factory2);
      listBuilder4.double__3(this.sha256Digest);
      listBuilder4.double__3(this.worker);
      listBuilder4.double__3(this.settings);
      listBuilder4.double__3(this.timerSignal);
      listBuilder4.double__3(this.requestSignal);
      listBuilder4.double__3(this.wrapperProvider);
      listBuilder4.double__3(this.loggerProvider);
      listBuilder4.double__3(this.idSignal);
      listBuilder4.double__3(this.userIdSignal);
      listBuilder4.double__3(this.dispatchSignal);
      listBuilder4.double__3(this.networkSignal);
      listBuilder4.double__3(this.configProcessor);
      listBuilder4.double__3(this.data);
      listBuilder4.double__3(this.uniqueIdSignal);
      listBuilder4.double__3(this.clockInfoSignal);
      listBuilder4.double__3(this.workerTotal2);
      // The finished collection goes only to slotReusability2, so every signal source above
      // reaches zzc through workerTotal7.
      this.workerTotal4 = listBuilder4.while__5();
      // Wraps a node built from the parent URL provider. This one field is both handed to
      // slotReusability2 and returned by zzb.
      this.scheduler2 = zzgvn.double__3(new zzffk(ComponentFactory.getUrlProvider(provider)));
      this.slotReusability2 = new zzequ(ComponentFactory.getClockProvider(provider), zzfcy.while__4(), this.workerTotal4, this.scheduler2, ComponentFactory.getLocationSource(provider));
      // Has eleven inputs that join both halves of the graph: valueProvider from the combinedList
      // branch and slotReusability2 from the signal collection. It also takes the cookie, batch
      // and client nodes and zzdun.while__4().
      this.workerTotal7 = new zzcun(this.valueProvider, ComponentFactory.getTimeSource(provider), this.cookieProvider, this.clockProvider, zzdun.while__4(), this.batchProvider, this.clientProvider, ComponentFactory.getSettingsLoader(provider), this.clockServiceProvider, this.slotReusability2, this.configProvider);
      // futureProvider merges valueProvider, signalOutputProvider and workerTotal7 into the value
      // that zzc hands out.
      this.futureProvider = zzgvn.double__3(new zzai(this.valueProvider, this.signalOutputProvider, this.workerTotal7));
   }

   /**
    * Asks futureProvider for its value through zzb and casts it to zzfwb. The cast is checked at
    * run time, so a node wired to yield another type throws ClassCastException here rather than
    * during construction.
    */
   @Override
   public final zzfwb zzc() {
      return (zzfwb)this.futureProvider.zzb();
   }

   /**
    * Returns the value of scheduler2 cast to zzffq, the same node slotReusability2 was given, so
    * callers and the signal graph share one source.
    */
   @Override
   public final zzffq zzb() {
      return (zzffq)this.scheduler2.zzb();
   }

   /**
    * Returns the value of pipelineProvider cast to zzdpx. pipelineProvider is built only from
    * parent nodes, configProvider, idProvider and networkProvider, so it does not depend on the
    * signal collection or on futureProvider.
    */
   @Override
   public final zzdpx zza() {
      return (zzdpx)this.pipelineProvider.zzb();
   }
}
