/*
 * Builds, in one constructor, a graph of zzgwb providers for ad requests, rendering, signal
 * gathering and tracking. Each provider is built from three sources: the parent SignalComponent's
 * providers, the constructor arguments, and fields assigned above it. Java rejects reading a blank
 * final field before it is assigned, so the order of the constructor is its dependency order.
 * Related providers are gathered into keyed maps with zzgvs and zzgvv builders and into
 * collections with zzgvz builders, then fed into larger providers. The zzdmt overrides return
 * values taken from those providers, while__5 opens an AdSession bound to this graph, and static
 * getters expose single fields to other classes.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcks;
import com.google.android.gms.internal.ads.zzcmk;
import com.google.android.gms.internal.ads.zzcmo;
import com.google.android.gms.internal.ads.zzcmq;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzcmu;
import com.google.android.gms.internal.ads.zzcmw;
import com.google.android.gms.internal.ads.zzcmy;
import com.google.android.gms.internal.ads.zzcna;
import com.google.android.gms.internal.ads.zzcnc;
import com.google.android.gms.internal.ads.zzcne;
import com.google.android.gms.internal.ads.zzcrj;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzcsn;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcsp;
import com.google.android.gms.internal.ads.zzcsq;
import com.google.android.gms.internal.ads.zzcsr;
import com.google.android.gms.internal.ads.zzcss;
import com.google.android.gms.internal.ads.zzcst;
import com.google.android.gms.internal.ads.zzcsu;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsx;
import com.google.android.gms.internal.ads.zzcty;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcua;
import com.google.android.gms.internal.ads.zzcuh;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcut;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzcuv;
import com.google.android.gms.internal.ads.zzcuw;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcva;
import com.google.android.gms.internal.ads.zzcvk;
import com.google.android.gms.internal.ads.zzcxd;
import com.google.android.gms.internal.ads.zzcyc;
import com.google.android.gms.internal.ads.zzdad;
import com.google.android.gms.internal.ads.zzdao;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdaw;
import com.google.android.gms.internal.ads.zzdax;
import com.google.android.gms.internal.ads.zzday;
import com.google.android.gms.internal.ads.zzdaz;
import com.google.android.gms.internal.ads.zzdba;
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbe;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdci;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdmq;
import com.google.android.gms.internal.ads.zzdmt;
import com.google.android.gms.internal.ads.zzdmu;
import com.google.android.gms.internal.ads.zzdmv;
import com.google.android.gms.internal.ads.zzdmw;
import com.google.android.gms.internal.ads.zzdmx;
import com.google.android.gms.internal.ads.zzdmy;
import com.google.android.gms.internal.ads.zzdnm;
import com.google.android.gms.internal.ads.zzdog;
import com.google.android.gms.internal.ads.zzdoh;
import com.google.android.gms.internal.ads.zzdoi;
import com.google.android.gms.internal.ads.zzdoj;
import com.google.android.gms.internal.ads.zzdok;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdom;
import com.google.android.gms.internal.ads.zzdoo;
import com.google.android.gms.internal.ads.zzdoq;
import com.google.android.gms.internal.ads.zzdor;
import com.google.android.gms.internal.ads.zzdox;
import com.google.android.gms.internal.ads.zzdpk;
import com.google.android.gms.internal.ads.zzdpo;
import com.google.android.gms.internal.ads.zzdpp;
import com.google.android.gms.internal.ads.zzdpq;
import com.google.android.gms.internal.ads.zzdpr;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdpw;
import com.google.android.gms.internal.ads.zzdpy;
import com.google.android.gms.internal.ads.zzdqg;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdqq;
import com.google.android.gms.internal.ads.zzdqr;
import com.google.android.gms.internal.ads.zzdqs;
import com.google.android.gms.internal.ads.zzdqt;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzdqv;
import com.google.android.gms.internal.ads.zzdqw;
import com.google.android.gms.internal.ads.zzdqx;
import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdsp;
import com.google.android.gms.internal.ads.zzdsq;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzdue;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzduk;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdun;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdur;
import com.google.android.gms.internal.ads.zzdus;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzdve;
import com.google.android.gms.internal.ads.zzdvj;
import com.google.android.gms.internal.ads.zzdvu;
import com.google.android.gms.internal.ads.zzdvw;
import com.google.android.gms.internal.ads.zzdwa;
import com.google.android.gms.internal.ads.zzdwo;
import com.google.android.gms.internal.ads.zzdwt;
import com.google.android.gms.internal.ads.zzdwz;
import com.google.android.gms.internal.ads.zzdxe;
import com.google.android.gms.internal.ads.zzdxl;
import com.google.android.gms.internal.ads.zzdxo;
import com.google.android.gms.internal.ads.zzdxr;
import com.google.android.gms.internal.ads.zzdyk;
import com.google.android.gms.internal.ads.zzdyu;
import com.google.android.gms.internal.ads.zzdzc;
import com.google.android.gms.internal.ads.zzdzg;
import com.google.android.gms.internal.ads.zzdzk;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzo;
import com.google.android.gms.internal.ads.zzdzp;
import com.google.android.gms.internal.ads.zzdzq;
import com.google.android.gms.internal.ads.zzdzs;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzdzy;
import com.google.android.gms.internal.ads.zzeab;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzeam;
import com.google.android.gms.internal.ads.zzefi;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzefw;
import com.google.android.gms.internal.ads.zzega;
import com.google.android.gms.internal.ads.zzegm;
import com.google.android.gms.internal.ads.zzegs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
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
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezv;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfbf;
import com.google.android.gms.internal.ads.zzfbh;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdc;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfgg;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Dependency graph that wires the providers for ad requests, rendering and signal collection.
 */
public final class AdRuntimeModule extends zzdmt {
    /**
     * The field initializer assigns this before the constructor body runs, so it is already set
     * when selfRef wraps it and when while__5 passes it to each new AdSession.
     */
    public final AdRuntimeModule self = this;
    /**
     * The parent component. Every SignalComponent.getX(this.factory) call in the constructor reads
     * one of its shared providers, and while__5 also hands it to each AdSession.
     */
    public final SignalComponent factory;
    /**
     * Kept so that zzg() can build its result from the same value that the constructor gives to
     * networkGate, requestState, frameState, dataFetcher and the other zzcu providers.
     */
    public final zzcus sessionSignals;
    /**
     * Holds the eventHubView argument itself, not a zzgwb provider. zzf() calls while__5 on it and
     * getClock returns it. Twenty other providers in the constructor take the same object
     * directly, from clockSync to adEventRelay.
     */
    public final zzdav clock;
    /**
     * Built from sessionSignals and read by more than twenty later steps, among them packageGate,
     * bidSettings, tokenSource, renderHost and adRequestService.
     */
    public final zzgwb networkGate;
    public final zzgwb packageGate;
    public final zzgwb renderBridge;
    public final zzgwb cacheManager;
    public final zzgwb bidSettings;
    public final zzgwb tokenSource;
    public final zzgwb voidGate;
    public final zzgwb measurementState;
    public final zzgwb returnGate;
    public final zzgwb adLoader;
    public final zzgwb signalDispatch;
    public final zzgwb rendererDispatch;
    /**
     * A two-entry map keyed by zzfdx.SIGNALS and zzfdx.RENDERER. renderBinding pairs it with
     * adLoader.
     */
    public final zzgwb rendererMap;
    public final zzgwb renderBinding;
    public final zzgwb slotTracker;
    public final zzgwb contentMode;
    public final zzgwb gateway;
    public final zzgwb pageLoader;
    public final zzgwb cacheReader;
    public final zzgwb cacheWriter;
    public final zzgwb adSchedule;
    public final zzgwb eventHub;
    public final zzgwb idSource;
    public final zzgwb renderQueue;
    public final zzgwb rendererInput;
    public final zzgwb rendererSource;
    public final zzgwb measurementProvider;
    public final zzgwb syncGate;
    public final zzgwb viewability;
    /**
     * A collection of four providers, two added through while__4 and two through double__3. timing
     * wraps it, and connectionPool receives it only through timing.
     */
    public final zzgwb eventBus;
    public final zzgwb timing;
    public final zzgwb connectionPool;
    public final zzgwb measurementBridge;
    public final zzgwb consentSink;
    /**
     * Maps setAppMeasurementNPA and setInspectorServerData to their handlers. bridgeBinding joins
     * it with the seven-entry bridgeMethods map, giving nine keys in all.
     */
    public final zzgwb primaryBridgeMethods;
    public final zzgwb requestState;
    public final zzgwb cookieSetter;
    public final zzgwb inBrowserRenderer;
    public final zzgwb optOutSetting;
    public final zzgwb testModeSetter;
    public final zzgwb consentConfig;
    public final zzgwb inspectorGesture;
    public final zzgwb testMode;
    public final zzgwb bridgeMethods;
    public final zzgwb bridgeBinding;
    public final zzgwb rendererParams;
    public final zzgwb frameState;
    public final zzgwb rendererPipeline;
    public final zzgwb headerBuilder;
    public final zzgwb headerWrapper;
    public final zzgwb reportingSinkInstance;
    public final zzgwb loaderHolder;
    public final zzgwb loaderSession;
    public final zzgwb bidReader;
    public final zzgwb bidWriter;
    public final zzgwb bidStore;
    public final zzgwb idStore;
    public final zzgwb clockSync;
    public final zzgwb signalStore;
    public final zzgwb signalWriter;
    public final zzgwb requestTracker;
    public final zzgwb requestLoader;
    public final zzgwb connectionTracker;
    public final zzgwb eventQueue;
    public final zzgwb eventReader;
    public final zzgwb dataSource;
    public final zzgwb dataCache;
    public final zzgwb dataFetcher;
    public final zzgwb dataRouter;
    public final zzgwb dataMerger;
    public final zzgwb dataSink;
    public final zzgwb lifecycleList;
    public final zzgwb sizeTracker;
    public final zzgwb metricsSource;
    public final zzgwb metricsLogger;
    public final zzgwb metricsSink;
    public final zzgwb sessionProcessor;
    public final zzgwb sessionRecorder;
    public final zzgwb sessionBuffer;
    public final zzgwb requestPair;
    public final zzgwb reportingCollector;
    public final zzgwb bundleStore;
    public final zzgwb bundleLoader;
    public final zzgwb bundleSource;
    public final zzgwb bundleSink;
    public final zzgwb bundleRouter;
    public final zzgwb bundleRecorder;
    public final zzgwb bundleTimer;
    public final zzgwb bundleFilter;
    public final zzgwb bundleCache;
    public final zzgwb logStore;
    public final zzgwb logReader;
    public final zzgwb logFormatter;
    public final zzgwb signalRouter;
    public final zzgwb signalHub;
    public final zzgwb signalProvider;
    public final zzgwb signalCollector;
    public final zzgwb signalDispatcher;
    public final zzgwb signalMerger;
    public final zzgwb signalCounter;
    public final zzgwb signalFilter;
    public final zzgwb signalSorter;
    public final zzgwb signalIndex;
    public final zzgwb signalReader;
    public final zzgwb signalEncoder;
    public final zzgwb signalDecoder;
    /**
     * The thirty-six steps gathered into pipeline: eventReader is added through while__4, and the
     * other thirty-five are added through double__3.
     */
    public final zzgwb pipelineSteps;
    public final zzgwb pipeline;
    public final zzgwb renderHost;
    public final zzgwb renderPolicy;
    public final zzgwb renderGate;
    public final zzgwb renderGuard;
    public final zzgwb rendererList;
    public final zzgwb rendererPool;
    public final zzgwb sessionMonitor;
    public final zzgwb timeSource;
    public final zzgwb reportSink;
    /**
     * Wraps self with zzgvp.while__4, whereas the reportingSink and keySource arguments use
     * zzgvp.double__3. netCache, webCache, rtbCache and firstPartyRenderer each take it as a
     * constructor argument.
     */
    public final zzgwb selfRef;
    public final zzgwb netCache;
    public final zzgwb netFetcher;
    public final zzgwb webCache;
    public final zzgwb webFetcher;
    public final zzgwb thirdPartyRenderer;
    public final zzgwb rtbCache;
    public final zzgwb rtbParser;
    public final zzgwb rtbRenderer;
    public final zzgwb webViewBinding;
    public final zzgwb screenTracker;
    public final zzgwb firstPartyBinding;
    public final zzgwb firstPartyRenderer;
    public final zzgwb recursiveCache;
    public final zzgwb recursiveClock;
    public final zzgwb recursiveRenderer;
    /**
     * Four renderers keyed by ThirdPartyRenderer, RtbRendererRewarded, FirstPartyRenderer and
     * RecursiveRenderer. rendererProvider wraps this map, and adRenderer receives that provider.
     */
    public final zzgwb rendererMapping;
    public final zzgwb rendererProvider;
    public final zzgwb adRenderer;
    public final zzgwb adDataSource;
    public final zzgwb adDataGate;
    public final zzgwb adDataList;
    public final zzgwb adDataHolder;
    /**
     * Created from a null value. adRequestService receives it as its seventh argument, between
     * adDataHolder and trackingRouter.
     */
    public final zzgwb nullHolder;
    public final zzgwb trackingSource;
    public final zzgwb trackingSink;
    public final zzgwb trackingStore;
    public final zzgwb trackingRouter;
    public final zzgwb trackingFilter;
    public final zzgwb trackingCollector;
    public final zzgwb networkTracker;
    /**
     * A single entry keyed Network, built with zzgvv instead of the zzgvs builders used for the
     * other keyed maps. networkDispatcher consumes it.
     */
    public final zzgwb networkMap;
    public final zzgwb networkSource;
    public final zzgwb networkSink;
    public final zzgwb contextLoader;
    public final zzgwb appContextBinding;
    public final zzgwb bidPrefetcher;
    public final zzgwb sessionIdHolder;
    public final zzgwb clockListener;
    public final zzgwb signalPublisher;
    public final zzgwb permissionReader;
    public final zzgwb permissionTask;
    /**
     * Eight providers, six added through double__3 and two through while__4. listenerHub wraps
     * them, and networkDispatcher and requestCoordinator both read listenerHub.
     */
    public final zzgwb listenerSet;
    public final zzgwb listenerHub;
    public final zzgwb networkDispatcher;
    public final zzgwb requestBuilder;
    public final zzgwb requestQueue;
    public final zzgwb requestExecutor;
    public final zzgwb responseParser;
    public final zzgwb callbackTracker;
    public final zzgwb responseHandler;
    public final zzgwb requestCoordinator;
    /**
     * The zzb() override casts the result of this field's zzb() to zzcsm. Its fourteen inputs
     * cover the token, bridge, render, tracking, dispatch and request paths built above it.
     */
    public final zzgwb adRequestService;
    public final zzgwb adIdStore;
    public final zzgwb adClock;
    public final zzgwb adSource;
    public final zzgwb adIdHolder;
    public final zzgwb adClockSync;
    public final zzgwb adDispatcher;
    public final zzgwb adSink;
    public final zzgwb adGate;
    public final zzgwb adRouter;
    public final zzgwb adLoaderHolder;
    public final zzgwb adStore;
    public final zzgwb adClockTicks;
    public final zzgwb adTimer;
    public final zzgwb adFetcher;
    public final zzgwb adProcessor;
    public final zzgwb adKeyStore;
    public final zzgwb adCounter;
    public final zzgwb adState;
    public final zzgwb adBuffer;
    public final zzgwb adMapper;
    public final zzgwb adBinder;
    public final zzgwb adResolver;
    public final zzgwb adTokenStore;
    public final zzgwb adTokenClock;
    public final zzgwb adGuard;
    public final zzgwb adRecorder;
    public final zzgwb adSettingsStore;
    public final zzgwb adSettingsClock;
    public final zzgwb adSettingsList;
    public final zzgwb adSettingsHolder;
    public final zzgwb adSettingsReader;
    public final zzgwb adCache;
    public final zzgwb adCacheClock;
    public final zzgwb adCacheTicks;
    public final zzgwb adCacheList;
    public final zzgwb adCacheHolder;
    public final zzgwb adCacheReader;
    /**
     * The last field assigned. From adIdStore on, most of these fields are not read again in the
     * constructor and are handed out by the static getters. The exceptions are adDispatcher,
     * adSettingsStore, adSettingsClock and adCacheTicks, which feed other providers.
     */
    public final zzgwb adEventRelay;

    /**
     * Arguments that are not kept as fields are used up while building. sdkConfig feeds six zzcs
     * providers, each paired with dataCache. sessionRegistry feeds nine zzdq providers, each
     * paired with eventHub. httpTransport goes to headerWrapper, appContext to appContextBinding
     * and renderModuleParams to rendererPipeline, while reportingSink and keySource are wrapped
     * with zzgvp.double__3. A new provider must go below every field it reads.
     */
    public AdRuntimeModule(SignalComponent parent, zzcso sdkConfig, zzfbe httpTransport, zzctz appContext, zzdqp sessionRegistry, zzdav eventHubView, zzcus sessionSignals, zzefr renderModuleParams, zzezr internalSignals, zzexa reportingSink, zzewd keySource, zzcks widgetFactory) {
        // Must come before every SignalComponent.getX(this.factory) call below, because each of
        // those calls reads this field.
        this.factory = parent;
        this.sessionSignals = sessionSignals;
        this.clock = eventHubView;
        // networkGate is built straight on sessionSignals. packageGate on the next line and many
        // later providers take it as input, so it comes first.
        this.networkGate = new zzcuz(sessionSignals);
        this.packageGate = new zzdmx(this.networkGate);
        // renderBridge wraps a zzffr built on the parent's URL provider. zzh() casts its zzb()
        // result to zzffq, and tokenSource, pipeline, webViewBinding, adRenderer, networkTracker
        // and requestCoordinator also read it.
        this.renderBridge = zzgvn.double__3(new zzffr(SignalComponent.getUrlProvider(this.factory)));
        // cacheManager takes no inputs. bidSettings, frameState, signalStore and signalDispatcher
        // all share this one instance, which getCacheManager also returns.
        this.cacheManager = zzgvn.double__3(zzdup.while__4());
        // bidSettings must follow networkGate, cacheManager and packageGate, the three fields it
        // reads. gateway, bidReader and dataRouter take it later, and tokenSource takes it on the
        // next lines.
        this.bidSettings = zzgvn.double__3(new zzdpy(SignalComponent.getAdSignalBuilder(this.factory), SignalComponent.getDelayedScheduler(this.factory), this.networkGate, this.cacheManager, this.packageGate));
        // A local alias for the same networkGate object, used by tokenSource and measurementState.
        // It is not a separate provider.
        zzgwb networkGate2 = this.networkGate;
        // tokenSource is a plain instance, not wrapped with zzgvn.double__3. It is read only by
        // adRequestService, as that provider's first argument.
        this.tokenSource = new zzdvj(SignalComponent.getSelfProvider(this.factory), SignalComponent.getClockProvider(this.factory), SignalComponent.getTimeSource(this.factory), networkGate2, zzfcy.while__4(), this.packageGate, this.renderBridge, this.bidSettings);
        this.voidGate = new zzdur(SignalComponent.getClockProvider(this.factory));
        this.measurementState = new zzdmw(networkGate2);
        // returnGate takes no inputs and is read by adLoader, cacheReader, signalDispatcher and
        // renderHost, so all four share one instance.
        this.returnGate = zzgvn.double__3(zzduu.while__4());
        // adLoader combines voidGate, measurementState and returnGate with two parent providers.
        // renderBinding, loaderHolder and firstPartyBinding are built on it later, so it must stay
        // above them.
        this.adLoader = zzgvn.double__3(new zzdog(SignalComponent.getClockProvider(this.factory), this.voidGate, SignalComponent.getTimeSource(this.factory), this.measurementState, this.returnGate));
        this.signalDispatch = zzgvn.double__3(zzdoo.while__4());
        this.rendererDispatch = zzgvn.double__3(zzdoq.while__4());
        // The size hint 2 matches the two double__3 calls below. Every zzgvs and zzgvv builder in
        // this constructor is sized to its exact entry count: 2, 2, 7, 4 and 1.
        zzgvr builderWithExpectedSize = zzgvs.while__5(2);
        builderWithExpectedSize.double__3(zzfdx.SIGNALS, this.signalDispatch);
        builderWithExpectedSize.double__3(zzfdx.RENDERER, this.rendererDispatch);
        this.rendererMap = builderWithExpectedSize.while__5();
        this.renderBinding = new zzdpk(this.adLoader, this.rendererMap);
        this.slotTracker = zzgvn.double__3(new zzdor(zzfcy.while__4(), this.renderBinding));
        // In every zzgvz builder here, the first argument equals the number of double__3 calls and
        // the second the number of while__4 calls. This one is (2, 0) with two double__3 entries.
        // For example, with4 below is (2, 2): slotTracker and idSource go through while__4, and
        // adSchedule and viewability go through double__3.
        zzgvy with2 = zzgvz.while__4(2, 0);
        with2.double__3(zzdpu.while__4());
        with2.double__3(zzdpw.while__4());
        this.contentMode = with2.while__5();
        // gateway joins bidSettings with the two-entry contentMode collection and the parent's
        // clock source. adSchedule is built on it further down.
        this.gateway = zzgvn.double__3(new zzdqg(this.bidSettings, this.contentMode, SignalComponent.getClockSource(this.factory)));
        zzgvy with3 = zzgvz.while__4(1, 0);
        with3.double__3(zzdzk.while__4());
        this.pageLoader = with3.while__5();
        // cacheReader, cacheWriter and adSchedule form a chain. returnGate feeds cacheReader,
        // cacheReader and pageLoader feed cacheWriter, and cacheWriter and gateway feed
        // adSchedule, so these three lines must keep this order.
        this.cacheReader = zzgvn.double__3(new zzduv(this.returnGate));
        this.cacheWriter = zzgvn.double__3(new zzdzn(this.pageLoader, this.cacheReader));
        this.adSchedule = zzgvn.double__3(new zzdps(this.gateway, zzfcy.while__4(), this.cacheWriter));
        // eventHub is paired with sessionRegistry and zzfcy.while__4() in the nine zzdq providers
        // that follow, from idSource on this path to adSettingsStore near the end.
        this.eventHub = zzgvn.double__3(new zzdra(SignalComponent.getCookieProvider(this.factory), SignalComponent.getSelfProvider(this.factory)));
        this.idSource = new zzdqy(sessionRegistry, this.eventHub, zzfcy.while__4());
        // renderQueue takes no inputs. It is created before the rendering chain because syncGate,
        // renderPolicy and networkTracker all read this same instance.
        this.renderQueue = zzgvn.double__3(zzeab.while__4());
        // rendererInput feeds rendererSource, and rendererSource feeds measurementProvider.
        // syncGate then joins measurementProvider with renderQueue, and viewability wraps
        // syncGate. rendererSource is read again by renderPolicy.
        this.rendererInput = new zzdzs(SignalComponent.getClockProvider(this.factory));
        this.rendererSource = new zzdzw(this.rendererInput, SignalComponent.getClockService(this.factory));
        this.measurementProvider = new zzeae(this.rendererSource, SignalComponent.getSettingsLoader(this.factory));
        this.syncGate = new zzeam(this.renderQueue, this.measurementProvider);
        this.viewability = zzgvn.double__3(new zzdzq(this.syncGate, zzfcy.while__4()));
        zzgvy with4 = zzgvz.while__4(2, 2);
        with4.while__4(this.slotTracker);
        with4.double__3(this.adSchedule);
        with4.while__4(this.idSource);
        with4.double__3(this.viewability);
        this.eventBus = with4.while__5();
        // timing is the only route from eventBus to connectionPool, so connectionPool must come
        // after both of them.
        this.timing = new zzfeg(this.eventBus);
        // connectionPool is read by connectionTracker, renderHost, netFetcher, webFetcher,
        // rtbRenderer, adRenderer, requestExecutor, requestCoordinator and adRequestService.
        this.connectionPool = zzgvn.double__3(new zzfef(zzfcy.while__4(), SignalComponent.getScheduledExecutor(this.factory), this.timing));
        this.measurementBridge = new zzcna(SignalComponent.getIdentityProvider(this.factory));
        // consentSink, inspectorGesture and testMode are three separate instances built from the
        // same parent dispatch hub, so each map entry gets its own object.
        this.consentSink = new zzcmu(SignalComponent.getSignalDispatchHub(this.factory));
        zzgvr builderWithExpectedSize2 = zzgvs.while__5(2);
        builderWithExpectedSize2.double__3("setAppMeasurementNPA", this.measurementBridge);
        builderWithExpectedSize2.double__3("setInspectorServerData", this.consentSink);
        this.primaryBridgeMethods = builderWithExpectedSize2.while__5();
        // requestState is built from sessionSignals and the parent clock provider. It is read by
        // the cookie handler, the request tracker and loader, several signal steps, reportSink,
        // the net, web and rtb caches, and the first-party and tracking providers.
        this.requestState = zzgvn.double__3(new zzcuu(sessionSignals, SignalComponent.getClockProvider(this.factory)));
        this.cookieSetter = new zzcnc(this.requestState);
        this.inBrowserRenderer = new zzcmy(SignalComponent.getWebSignals(this.factory));
        // Of the two handlers built from the parent's settings loader, only optOutSetting is
        // wrapped with zzgvn.double__3. testModeSetter on the next line is a plain instance.
        this.optOutSetting = zzgvn.double__3(new zzcmo(SignalComponent.getSettingsLoader(this.factory)));
        this.testModeSetter = new zzcmq(SignalComponent.getSettingsLoader(this.factory));
        this.consentConfig = new zzcmw(SignalComponent.getClockProvider(this.factory));
        this.inspectorGesture = new zzcms(SignalComponent.getSignalDispatchHub(this.factory));
        this.testMode = new zzcne(SignalComponent.getSignalDispatchHub(this.factory));
        zzgvr builderWithExpectedSize3 = zzgvs.while__5(7);
        builderWithExpectedSize3.double__3("setCookie", this.cookieSetter);
        builderWithExpectedSize3.double__3("setRenderInBrowser", this.inBrowserRenderer);
        builderWithExpectedSize3.double__3("contentUrlOptedOutSetting", this.optOutSetting);
        // The contentVerticalOptedOutSetting key is paired with testModeSetter, the zzcmq instance
        // built from the settings loader.
        builderWithExpectedSize3.double__3("contentVerticalOptedOutSetting", this.testModeSetter);
        builderWithExpectedSize3.double__3("setAppMeasurementConsentConfig", this.consentConfig);
        builderWithExpectedSize3.double__3("setInspectorGesture", this.inspectorGesture);
        builderWithExpectedSize3.double__3("setTestMode", this.testMode);
        this.bridgeMethods = builderWithExpectedSize3.while__5();
        // bridgeBinding joins the two-entry and seven-entry handler maps and is passed to
        // adRequestService as its fourth argument.
        this.bridgeBinding = new zzcmk(this.primaryBridgeMethods, this.bridgeMethods);
        this.rendererParams = new zzefm(SignalComponent.getFontProvider(this.factory), SignalComponent.getStorageProvider(this.factory), SignalComponent.getLocationSource(this.factory), SignalComponent.getSignalFactory(this.factory));
        this.frameState = zzgvn.double__3(new zzcut(sessionSignals, this.cacheManager));
        // rendererPipeline combines the renderModuleParams argument with rendererParams,
        // frameState and two parent providers. reportSink, recursiveRenderer and adRenderer later
        // share this one instance.
        this.rendererPipeline = zzgvn.double__3(new zzefs(renderModuleParams, SignalComponent.getClockSource(this.factory), this.rendererParams, this.frameState, SignalComponent.getNetworkInfoSource(this.factory)));
        // headerBuilder is shared by headerWrapper, which pairs it with the httpTransport
        // argument, and by dataRouter further down.
        this.headerBuilder = zzgvn.double__3(new zzfbh(SignalComponent.getClockProvider(this.factory), SignalComponent.getDelayedScheduler(this.factory)));
        this.headerWrapper = new zzfbf(httpTransport, this.headerBuilder);
        // Wrapping the reportingSink argument with zzgvp.double__3 yields a zzgwb like the other
        // fields. loaderHolder and reportingCollector read it.
        this.reportingSinkInstance = zzgvp.double__3(reportingSink);
        // loaderHolder is the shared input of six zzdo providers: loaderSession, adDataGate,
        // networkSink, adLoaderHolder, adProcessor and adBinder. Each is paired with
        // zzfcy.while__4().
        this.loaderHolder = zzgvn.double__3(new zzdox(this.adLoader, this.reportingSinkInstance));
        this.loaderSession = zzgvn.double__3(new zzdoi(this.loaderHolder, zzfcy.while__4()));
        // bidReader and bidWriter are reused, in the same argument order, by three providers:
        // bidStore below, and bidPrefetcher and adResolver later.
        this.bidReader = zzgvn.double__3(new zzdpo(this.bidSettings, SignalComponent.getAdSignalBuilder(this.factory)));
        this.bidWriter = zzgvn.double__3(new zzdzg(this.cacheReader, SignalComponent.getSignalFactory(this.factory), SignalComponent.getDelayedScheduler(this.factory)));
        this.bidStore = zzgvn.double__3(new zzdpq(this.bidReader, zzfcy.while__4(), this.bidWriter));
        this.idStore = new zzdqr(sessionRegistry, this.eventHub, zzfcy.while__4());
        this.clockSync = new zzdbc(eventHubView);
        // signalStore is wrapped by signalWriter and signalPublisher. createEnvelope also reads it
        // directly and casts its zzb() result to zzdsn.
        this.signalStore = zzgvn.double__3(new zzdsr(SignalComponent.getSignalDispatchHub(this.factory), this.networkGate, this.cacheManager));
        this.signalWriter = new zzdsq(this.signalStore, zzfcy.while__4());
        // requestTracker and requestLoader both build on requestState. requestPair joins them, and
        // renderHost takes both as separate arguments.
        this.requestTracker = new zzdul(this.requestState);
        this.requestLoader = zzgvn.double__3(new zzduq(this.requestState, this.requestTracker));
        this.connectionTracker = zzgvn.double__3(new zzduj(this.connectionPool, this.requestState));
        this.eventQueue = new zzemr(zzfcy.while__4());
        this.eventReader = new zzemz(this.eventQueue, SignalComponent.getScheduledExecutor(this.factory));
        // dataSource feeds dataCache. dataCache is then paired with sdkConfig in six providers and
        // with sessionSignals in dataFetcher, and dataFetcher is read again by reportSink.
        this.dataSource = zzgvn.double__3(new zzcsv(SignalComponent.getClockSource(this.factory), SignalComponent.getDelayedScheduler(this.factory), this.networkGate));
        this.dataCache = zzgvn.double__3(new zzcsx(SignalComponent.getClockSource(this.factory), this.dataSource));
        this.dataFetcher = new zzcux(sessionSignals, this.dataCache);
        this.dataRouter = new zzema(this.dataFetcher, SignalComponent.getTimerProvider(this.factory), this.dataCache, this.headerBuilder, this.networkGate, this.bidSettings);
        this.dataMerger = new zzekz(SignalComponent.getResultStore(this.factory), this.networkGate, SignalComponent.getClockProvider(this.factory), SignalComponent.getConnectionPool(this.factory));
        this.dataSink = new zzekn(SignalComponent.getClockSource(this.factory), this.networkGate);
        // lifecycleList is a one-entry collection holding packageGate. sizeTracker and metricsSink
        // share it.
        zzgvy with5 = zzgvz.while__4(1, 0);
        with5.double__3(this.packageGate);
        this.lifecycleList = with5.while__5();
        this.sizeTracker = new zzeou(zzfcy.while__4(), SignalComponent.getClockProvider(this.factory), this.lifecycleList);
        this.metricsSource = new zzelj(zzfcy.while__4(), SignalComponent.getStorage(this.factory), SignalComponent.getSignalProcessor(this.factory), SignalComponent.getContentProvider(this.factory));
        this.metricsLogger = new zzeni(this.requestState, zzfcy.while__4());
        this.metricsSink = new zzelc(this.lifecycleList);
        this.sessionProcessor = new zzcuv(sessionSignals);
        this.sessionRecorder = new zzepc(zzfcy.while__4(), this.sessionProcessor);
        this.sessionBuffer = new zzene(SignalComponent.getClockProvider(this.factory), zzfcy.while__4());
        this.requestPair = new zzeoy(this.requestTracker, this.requestLoader);
        this.reportingCollector = new zzeqk(this.reportingSinkInstance);
        this.bundleStore = new zzeln(zzfcy.while__4(), this.networkGate, SignalComponent.getTimeSource(this.factory), SignalComponent.getDelayedScheduler(this.factory));
        this.bundleLoader = new zzeme(zzfcy.while__4(), SignalComponent.getClockProvider(this.factory));
        this.bundleSource = zzgvn.double__3(new zzdui(SignalComponent.getAdIdProvider(this.factory), SignalComponent.getClockProvider(this.factory), zzfcy.while__4()));
        this.bundleSink = new zzekv(this.bundleSource, zzfcy.while__4());
        this.bundleRouter = new zzeqh(zzfcy.while__4(), SignalComponent.getClockProvider(this.factory), SignalComponent.getTimeSource(this.factory));
        this.bundleRecorder = new zzerc(zzfcy.while__4(), SignalComponent.getClockProvider(this.factory));
        this.bundleTimer = new zzeoc(zzfcy.while__4());
        this.bundleFilter = new zzeqd(SignalComponent.getPermissionChecker(this.factory), zzfcy.while__4(), SignalComponent.getClockProvider(this.factory));
        this.bundleCache = new zzenm(zzfcy.while__4());
        this.logStore = new zzeog(zzfcy.while__4(), SignalComponent.getWebSignals(this.factory));
        this.logReader = new zzelr(zzfcy.while__4(), SignalComponent.getConnectionPool(this.factory));
        this.logFormatter = zzgvn.double__3(new zzehy(SignalComponent.getStorage(this.factory)));
        // signalRouter takes nine inputs, including logFormatter, which rtbParser later reuses, so
        // logFormatter must stay above both.
        this.signalRouter = new zzeps(zzfcy.while__4(), SignalComponent.getScheduledExecutor(this.factory), this.packageGate, SignalComponent.getRequestSource(this.factory), this.requestState, this.networkGate, this.logFormatter, SignalComponent.getStorage(this.factory), SignalComponent.getSessionProvider(this.factory));
        this.signalHub = new zzeqo(zzfcy.while__4(), SignalComponent.getClockProvider(this.factory));
        // keySource is wrapped the same way as reportingSink, and only signalCollector reads the
        // result.
        this.signalProvider = zzgvp.double__3(keySource);
        this.signalCollector = new zzeml(this.signalProvider);
        this.signalDispatcher = new zzepj(this.returnGate, this.cacheManager);
        this.signalMerger = new zzemv(zzfcy.while__4(), SignalComponent.getUserIdProvider(this.factory), this.networkGate, this.packageGate);
        this.signalCounter = new zzeny(zzfcy.while__4(), SignalComponent.getSignalDispatchHub(this.factory));
        this.signalFilter = new zzepz(zzfcy.while__4(), SignalComponent.getScheduledExecutor(this.factory), this.packageGate, this.requestState, this.networkGate, SignalComponent.getSelfProvider(this.factory));
        this.signalSorter = new zzenq(zzfcy.while__4(), this.networkGate);
        this.signalIndex = new zzelx(SignalComponent.getClockProvider(this.factory), SignalComponent.getConnectionPool(this.factory), SignalComponent.getScheduledExecutor(this.factory), zzfcy.while__4());
        this.signalReader = new zzekr(zzfcy.while__4(), this.networkGate, SignalComponent.getUniqueIdSource(this.factory));
        this.signalEncoder = new zzekf(SignalComponent.getClockProvider(this.factory));
        this.signalDecoder = new zzepg(SignalComponent.getClockProvider(this.factory), zzfcy.while__4(), this.networkGate, SignalComponent.getTimeSource(this.factory));
        // The sizes (35, 1) match the single while__4 call followed by thirty-five double__3
        // calls. Two of those entries, getResultStore and getSettingsStore, come straight from the
        // parent and not from fields here.
        zzgvy with6 = zzgvz.while__4(35, 1);
        with6.while__4(this.eventReader);
        with6.double__3(this.dataRouter);
        with6.double__3(this.dataMerger);
        with6.double__3(this.dataSink);
        with6.double__3(this.sizeTracker);
        with6.double__3(this.metricsSource);
        with6.double__3(this.metricsLogger);
        with6.double__3(this.metricsSink);
        with6.double__3(this.sessionRecorder);
        with6.double__3(this.sessionBuffer);
        with6.double__3(this.requestPair);
        with6.double__3(this.reportingCollector);
        with6.double__3(this.bundleStore);
        with6.double__3(this.bundleLoader);
        with6.double__3(this.bundleSink);
        with6.double__3(this.bundleRouter);
        with6.double__3(SignalComponent.getResultStore(this.factory));
        with6.double__3(this.bundleRecorder);
        with6.double__3(SignalComponent.getSettingsStore(this.factory));
        with6.double__3(this.bundleTimer);
        with6.double__3(this.bundleFilter);
        with6.double__3(this.bundleCache);
        with6.double__3(this.logStore);
        with6.double__3(this.logReader);
        with6.double__3(this.signalRouter);
        with6.double__3(this.signalHub);
        with6.double__3(this.signalCollector);
        with6.double__3(this.signalDispatcher);
        with6.double__3(this.signalMerger);
        with6.double__3(this.signalCounter);
        with6.double__3(this.signalFilter);
        with6.double__3(this.signalSorter);
        with6.double__3(this.signalIndex);
        with6.double__3(this.signalReader);
        with6.double__3(this.signalEncoder);
        with6.double__3(this.signalDecoder);
        this.pipelineSteps = with6.while__5();
        // pipeline receives the thirty-six steps together with renderBridge and two parent
        // providers. renderHost takes it as its tenth argument.
        this.pipeline = new zzequ(SignalComponent.getClockProvider(this.factory), zzfcy.while__4(), this.pipelineSteps, this.renderBridge, SignalComponent.getLocationSource(this.factory));
        // renderHost takes eleven inputs, including a zzdun.while__4() value made on the spot.
        // renderPolicy reads it, and adRequestService takes it as its ninth argument.
        this.renderHost = new zzcun(this.connectionPool, SignalComponent.getTimeSource(this.factory), this.requestTracker, this.voidGate, zzdun.while__4(), this.requestLoader, this.connectionTracker, SignalComponent.getSettingsLoader(this.factory), this.returnGate, this.pipeline, this.networkGate);
        // renderPolicy feeds renderGate, and renderGate feeds both renderGuard here and adRecorder
        // near the end.
        this.renderPolicy = new zzeaj(SignalComponent.getClockProvider(this.factory), this.renderHost, this.renderQueue, this.rendererSource, SignalComponent.getSettingsLoader(this.factory));
        this.renderGate = zzgvn.double__3(new zzdzy(this.renderPolicy, SignalComponent.getSettingsLoader(this.factory)));
        this.renderGuard = zzgvn.double__3(new zzdzo(this.renderGate, zzfcy.while__4()));
        // Sized (5, 2): headerWrapper, loaderSession, bidStore, signalWriter and renderGuard go
        // through double__3, while idStore and clockSync go through while__4.
        zzgvy with7 = zzgvz.while__4(5, 2);
        with7.double__3(this.headerWrapper);
        with7.double__3(this.loaderSession);
        with7.double__3(this.bidStore);
        with7.while__4(this.idStore);
        with7.while__4(this.clockSync);
        with7.double__3(this.signalWriter);
        with7.double__3(this.renderGuard);
        this.rendererList = with7.while__5();
        // rendererPool pairs eventHubView with the seven-entry rendererList. The while__4 override
        // returns its zzb() result cast to zzcvk, and adRenderer also receives it.
        this.rendererPool = zzgvn.double__3(new zzdaw(eventHubView, this.rendererList));
        this.sessionMonitor = new zzcuy(sessionSignals);
        // This timeSource is made from zzezv.while__4() and is a different object from the
        // parent's SignalComponent.getTimeSource used elsewhere in this constructor. getTimeSource
        // returns this one.
        this.timeSource = zzgvn.double__3(zzezv.while__4());
        // reportSink gathers nine inputs, among them rendererPipeline, dataFetcher, requestState,
        // sessionMonitor and the module's own timeSource. adRenderer reads it, and getReportSink
        // returns it.
        this.reportSink = zzgvn.double__3(new zzfgg(this.rendererPipeline, SignalComponent.getTimeSource(this.factory), this.dataFetcher, SignalComponent.getTimerProvider(this.factory), this.requestState, this.sessionMonitor, this.timeSource, SignalComponent.getClockSource(this.factory), SignalComponent.getAdIdProvider(this.factory)));
        // selfRef can only be built here because self is already set. The four providers that take
        // it must come after this line.
        this.selfRef = zzgvp.while__4(this.self);
        // netFetcher and webFetcher are both zzehb instances that share connectionPool and the
        // parent's ad storage. They differ in their third input, the config loader versus network
        // signals, and in their cache, netCache versus webCache. thirdPartyRenderer then combines
        // the two with networkGate.
        this.netCache = new zzegs(this.requestState, SignalComponent.getTokenSource(this.factory), this.selfRef);
        this.netFetcher = new zzehb(this.connectionPool, SignalComponent.getAdStorage(this.factory), SignalComponent.getConfigLoader(this.factory), this.netCache);
        this.webCache = new zzefw(this.requestState, SignalComponent.getTokenSource(this.factory), this.selfRef);
        this.webFetcher = new zzehb(this.connectionPool, SignalComponent.getAdStorage(this.factory), SignalComponent.getNetworkSignals(this.factory), this.webCache);
        this.thirdPartyRenderer = new zzdmu(this.netFetcher, this.webFetcher, this.networkGate);
        // rtbRenderer joins connectionPool and the parent's ad storage with rtbCache and
        // rtbParser, the latter built on the same logFormatter that signalRouter reads.
        this.rtbCache = new zzega(this.requestState, this.selfRef);
        this.rtbParser = new zzegu(this.logFormatter);
        this.rtbRenderer = new zzdmy(this.connectionPool, SignalComponent.getAdStorage(this.factory), this.rtbCache, this.rtbParser);
        // webViewBinding is read by firstPartyBinding and is also returned by getWebViewBinding.
        this.webViewBinding = zzgvn.double__3(new zzbcn(SignalComponent.getClockProvider(this.factory), SignalComponent.getScheduledExecutor(this.factory), SignalComponent.getScreenInfo(this.factory), this.renderBridge));
        this.screenTracker = new zzcuh(SignalComponent.getUriProvider(this.factory));
        // firstPartyBinding takes ConstantsHolder.getInstance() as its first input and adLoader
        // and screenTracker as its last. firstPartyRenderer on the next line wraps it together
        // with selfRef and a zzbim.while__4() value.
        this.firstPartyBinding = zzgvn.double__3(new zzdnm(ConstantsHolder.getInstance(), this.requestState, SignalComponent.getAdIdProvider(this.factory), this.webViewBinding, SignalComponent.getTimeSource(this.factory), SignalComponent.getTiming(this.factory), this.adLoader, this.screenTracker));
        this.firstPartyRenderer = new zzegm(this.requestState, SignalComponent.getTimeSource(this.factory), this.networkGate, SignalComponent.getTokenSource(this.factory), this.selfRef, this.firstPartyBinding, zzbim.while__4());
        this.recursiveCache = new zzcva(sessionSignals);
        this.recursiveClock = new zzdbo(eventHubView);
        // recursiveRenderer takes recursiveCache and recursiveClock, both built just above, plus
        // sessionMonitor, rendererPipeline, frameState and the parent's self provider.
        this.recursiveRenderer = new zzefi(SignalComponent.getSelfProvider(this.factory), this.recursiveCache, this.recursiveClock, this.sessionMonitor, this.rendererPipeline, this.frameState);
        zzgvr builderWithExpectedSize4 = zzgvs.while__5(4);
        builderWithExpectedSize4.double__3("ThirdPartyRenderer", this.thirdPartyRenderer);
        builderWithExpectedSize4.double__3("RtbRendererRewarded", this.rtbRenderer);
        builderWithExpectedSize4.double__3("FirstPartyRenderer", this.firstPartyRenderer);
        builderWithExpectedSize4.double__3("RecursiveRenderer", this.recursiveRenderer);
        this.rendererMapping = builderWithExpectedSize4.while__5();
        this.rendererProvider = zzgvn.double__3(new zzcrj(this.rendererMapping));
        // adRenderer takes eleven inputs, among them rendererPool, reportSink and
        // rendererProvider, so it must come after all three. It is the fifth argument of
        // adRequestService.
        this.adRenderer = new zzefq(SignalComponent.getClockProvider(this.factory), this.connectionPool, this.rendererPipeline, this.rendererPool, this.reportSink, SignalComponent.getNetworkInfoSource(this.factory), this.rendererProvider, zzfcy.while__4(), SignalComponent.getScheduledExecutor(this.factory), this.frameState, this.renderBridge);
        this.adDataSource = new zzcsu(sdkConfig, this.dataCache);
        this.adDataGate = zzgvn.double__3(new zzdok(this.loaderHolder, zzfcy.while__4()));
        // Sized (2, 0) for adDataSource and adDataGate. adDataHolder wraps the result and is the
        // sixth argument of adRequestService.
        zzgvy with8 = zzgvz.while__4(2, 0);
        with8.double__3(this.adDataSource);
        with8.double__3(this.adDataGate);
        this.adDataList = with8.while__5();
        this.adDataHolder = zzgvn.double__3(new zzdao(this.adDataList));
        this.nullHolder = zzgvp.double__3(null);
        this.trackingSource = new zzdvu(SignalComponent.getClockProvider(this.factory));
        // trackingSink is shared by trackingStore and callbackTracker. trackingStore in turn feeds
        // both trackingRouter and trackingCollector, so these must stay above networkTracker and
        // callbackTracker.
        this.trackingSink = new zzdzc(SignalComponent.getErrorHandler(this.factory));
        this.trackingStore = new zzdyk(SignalComponent.getClockProvider(this.factory), zzfcy.while__4(), TrackerFactory.getInstance(), SignalComponent.getStorageWriter(this.factory), this.trackingSink, SignalComponent.getPermissionGate(this.factory), TrackerConfigFactory.getSharedInstance(), SignalComponent.getUrlProvider(this.factory));
        this.trackingRouter = new zzdwo(zzfcy.while__4(), this.trackingSource, this.trackingStore, SignalComponent.getUrlProvider(this.factory), SignalComponent.getClockProvider(this.factory), SignalComponent.getTimeSource(this.factory));
        this.trackingFilter = new zzdus(this.requestState);
        // trackingCollector joins trackingFilter and trackingStore with zzfdc.while__4() and
        // zzfcy.while__4(), the same two values that requestQueue and responseHandler take first.
        this.trackingCollector = new zzdue(zzfdc.while__4(), zzfcy.while__4(), this.trackingFilter, this.trackingStore);
        // networkTracker is the only value in networkMap and takes trackingCollector, renderQueue
        // and renderBridge, among others.
        this.networkTracker = new zzdve(SignalComponent.getClockProvider(this.factory), this.networkGate, this.trackingCollector, zzfcy.while__4(), SignalComponent.getScheduledExecutor(this.factory), this.renderQueue, this.renderBridge);
        zzgvu builderWithExpectedSize5 = zzgvv.while__5(1);
        builderWithExpectedSize5.double__3("Network", this.networkTracker);
        this.networkMap = builderWithExpectedSize5.while__5();
        this.networkSource = new zzcst(sdkConfig, this.dataCache);
        this.networkSink = zzgvn.double__3(new zzdom(this.loaderHolder, zzfcy.while__4()));
        this.contextLoader = zzgvn.double__3(new zzcty(SignalComponent.getClockProvider(this.factory), this.networkGate, SignalComponent.getTimeSource(this.factory), SignalComponent.getSettingsLoader(this.factory), SignalComponent.getSignalProcessor(this.factory), SignalComponent.getUrlProvider(this.factory), this.packageGate));
        this.appContextBinding = zzgvn.double__3(new zzcua(appContext, this.contextLoader));
        this.bidPrefetcher = zzgvn.double__3(new zzdpp(this.bidReader, zzfcy.while__4(), this.bidWriter));
        this.sessionIdHolder = new zzdqu(sessionRegistry, this.eventHub, zzfcy.while__4());
        this.clockListener = new zzdbl(eventHubView);
        this.signalPublisher = new zzdsp(this.signalStore, zzfcy.while__4());
        this.permissionReader = new zzdvw(SignalComponent.getClockProvider(this.factory), SignalComponent.getPermissionChecker(this.factory));
        this.permissionTask = zzgvn.double__3(new zzduk(this.permissionReader, zzfcy.while__4()));
        // Sized (6, 2): sessionIdHolder and clockListener go through while__4, and the other six
        // go through double__3.
        zzgvy with9 = zzgvz.while__4(6, 2);
        with9.double__3(this.networkSource);
        with9.double__3(this.networkSink);
        with9.double__3(this.appContextBinding);
        with9.double__3(this.bidPrefetcher);
        with9.while__4(this.sessionIdHolder);
        with9.while__4(this.clockListener);
        with9.double__3(this.signalPublisher);
        with9.double__3(this.permissionTask);
        this.listenerSet = with9.while__5();
        // listenerHub wraps listenerSet and is shared by networkDispatcher and requestCoordinator.
        this.listenerHub = new zzcyc(this.listenerSet);
        this.networkDispatcher = new zzdwa(this.networkMap, zzfcy.while__4(), this.listenerHub);
        // requestBuilder feeds requestQueue, and requestQueue and connectionPool feed
        // requestExecutor. requestExecutor is the thirteenth argument of adRequestService.
        this.requestBuilder = new zzdxr(SignalComponent.getClockProvider(this.factory), SignalComponent.getScheduledExecutor(this.factory));
        this.requestQueue = new zzdwz(zzfdc.while__4(), zzfcy.while__4(), this.requestBuilder);
        this.requestExecutor = new zzdxe(zzfcy.while__4(), this.requestQueue, this.connectionPool);
        // responseParser and callbackTracker feed responseHandler, which requestCoordinator takes
        // as its second argument.
        this.responseParser = new zzdxo(SignalComponent.getClockProvider(this.factory), SignalComponent.getScheduledExecutor(this.factory));
        this.callbackTracker = new zzdyu(SignalComponent.getClockProvider(this.factory), SignalComponent.getCallbackRegistry(this.factory), SignalComponent.getCallbackForwarder(this.factory), TrackerConfigFactory.getSharedInstance(), this.trackingSink, zzfcy.while__4(), TrackerFactory.getInstance());
        this.responseHandler = new zzdwt(zzfdc.while__4(), zzfcy.while__4(), this.responseParser, this.callbackTracker);
        this.requestCoordinator = new zzdxl(this.listenerHub, this.responseHandler, this.connectionPool, this.networkGate, SignalComponent.getTimeSource(this.factory), SignalComponent.getUrlProvider(this.factory), this.renderBridge, SignalComponent.getClockProvider(this.factory), zzfcy.while__4());
        // adRequestService is built last on the request path because it reads fourteen of the
        // fields above, ending with requestExecutor and requestCoordinator.
        this.adRequestService = zzgvn.double__3(new zzcsn(this.tokenSource, this.networkGate, this.connectionPool, this.bridgeBinding, this.adRenderer, this.adDataHolder, this.nullHolder, this.trackingRouter, this.renderHost, zzfcy.while__4(), this.networkDispatcher, this.frameState, this.requestExecutor, this.requestCoordinator));
        this.adIdStore = new zzdqs(sessionRegistry, this.eventHub, zzfcy.while__4());
        // Twenty providers built directly on eventHubView appear from clockSync onward. Most of
        // those from here down are exposed through the static getters.
        this.adClock = new zzdax(eventHubView);
        this.adSource = new zzcsq(sdkConfig, this.dataCache);
        this.adIdHolder = new zzdqq(sessionRegistry, this.eventHub, zzfcy.while__4());
        this.adClockSync = new zzdbf(eventHubView);
        // adDispatcher takes no inputs. Its only reader here is adSink, which getAdSink returns.
        this.adDispatcher = zzgvn.double__3(zzdci.while__4());
        this.adSink = new zzdmv(this.adDispatcher);
        this.adGate = new zzcuw(sessionSignals);
        this.adRouter = new zzcsr(sdkConfig, this.dataCache);
        this.adLoaderHolder = zzgvn.double__3(new zzdoj(this.loaderHolder, zzfcy.while__4()));
        this.adStore = new zzdqx(sessionRegistry, this.eventHub, zzfcy.while__4());
        this.adClockTicks = new zzdbe(eventHubView);
        this.adTimer = new zzdbk(eventHubView);
        this.adFetcher = new zzcsp(sdkConfig, this.dataCache);
        this.adProcessor = zzgvn.double__3(new zzdoh(this.loaderHolder, zzfcy.while__4()));
        this.adKeyStore = new zzdqw(sessionRegistry, this.eventHub, zzfcy.while__4());
        this.adCounter = new zzdbb(eventHubView);
        this.adState = new zzdbq(eventHubView);
        this.adBuffer = new zzdbn(eventHubView);
        this.adMapper = zzgvn.double__3(new zzcss(sdkConfig, this.dataCache));
        this.adBinder = zzgvn.double__3(new zzdol(this.loaderHolder, zzfcy.while__4()));
        this.adResolver = zzgvn.double__3(new zzdpr(this.bidReader, zzfcy.while__4(), this.bidWriter));
        this.adTokenStore = new zzdqt(sessionRegistry, this.eventHub, zzfcy.while__4());
        this.adTokenClock = new zzdbg(eventHubView);
        this.adGuard = new zzday(eventHubView);
        this.adRecorder = zzgvn.double__3(new zzdzp(this.renderGate, zzfcy.while__4()));
        this.adSettingsStore = new zzdqv(sessionRegistry, this.eventHub, zzfcy.while__4());
        this.adSettingsClock = new zzdbm(eventHubView);
        // Sized (0, 2), so both entries go through while__4. adSettingsHolder wraps the
        // collection, and its two members, adSettingsStore and adSettingsClock, have no getters of
        // their own.
        zzgvy with10 = zzgvz.while__4(0, 2);
        with10.while__4(this.adSettingsStore);
        with10.while__4(this.adSettingsClock);
        this.adSettingsList = with10.while__5();
        this.adSettingsHolder = zzgvn.double__3(new zzdad(this.adSettingsList));
        this.adSettingsReader = new zzdaz(eventHubView);
        this.adCache = new zzdbs(eventHubView);
        this.adCacheClock = new zzdbd(eventHubView);
        this.adCacheTicks = new zzdbi(eventHubView);
        // Sized (0, 1) for adCacheTicks alone. adCacheHolder wraps it.
        zzgvy with11 = zzgvz.while__4(0, 1);
        with11.while__4(this.adCacheTicks);
        this.adCacheList = with11.while__5();
        this.adCacheHolder = zzgvn.double__3(new zzcxd(this.adCacheList));
        this.adCacheReader = new zzdbp(eventHubView);
        this.adEventRelay = new zzdba(eventHubView);
    }

    /**
     * Casts the result of signalStore.zzb() to zzdsn, which throws ClassCastException if another
     * type comes back. It then passes that value and the zzcag.while__4 executor to a new zzdco.
     * zzgvw.while__5 receives the executor before use, and its return value is not kept.
     */
    public static zzdco createEnvelope(AdRuntimeModule runtime) {
        zzdsn signalSnapshot = (zzdsn) runtime.signalStore.zzb();
        zzfwc executor = zzcag.while__4;
        zzgvw.while__5(executor);
        return new zzdco(signalSnapshot, executor);
    }

    /**
     * Each call asks rendererPool for a value through zzb() and casts it to zzcvk.
     */
    @Override
    public final zzcvk while__4() {
        return (zzcvk) this.rendererPool.zzb();
    }

    /**
     * Each call asks adRequestService for a value through zzb() and casts it to zzcsm.
     */
    @Override
    public final zzcsm zzb() {
        return (zzcsm) this.adRequestService.zzb();
    }

    /**
     * Calls while__5 directly on the eventHubView argument held in clock, not on any provider
     * built in the constructor.
     */
    @Override
    public final zzewt zzf() {
        return this.clock.while__5();
    }

    /**
     * Calls the static zzcuz.while__5 on sessionSignals instead of going through the networkGate
     * instance, which was also built from sessionSignals.
     */
    @Override
    public final zzfaa zzg() {
        return zzcuz.while__5(this.sessionSignals);
    }

    /**
     * Asks renderBridge for a value through zzb() and casts it to zzffq, the type behind the zzffr
     * that renderBridge wraps.
     */
    @Override
    public final zzffq zzh() {
        return (zzffq) this.renderBridge.zzb();
    }

    /**
     * Each call creates a new AdSession from the parent component, this module, the given session
     * data and listener, and a null last argument, so sessions are not shared between calls.
     */
    @Override
    public final zzdmp while__5(zzcru sessionData, zzdmq listener) {
        return new AdSession(this.factory, this.self, sessionData, listener, null);
    }

    /**
     * Static accessors that return single provider fields of a given module, so that other classes
     * in the package can read them without holding the fields' owners.
     */
    public static zzgwb getAdEventRelay(AdRuntimeModule runtime) {
        return runtime.adEventRelay;
    }

    public static zzgwb getAdCache(AdRuntimeModule runtime) {
        return runtime.adCache;
    }

    public static zzgwb getAdState(AdRuntimeModule runtime) {
        return runtime.adState;
    }

    public static zzgwb getAdTimer(AdRuntimeModule runtime) {
        return runtime.adTimer;
    }

    public static zzgwb getAdResolver(AdRuntimeModule runtime) {
        return runtime.adResolver;
    }

    public static zzgwb getAdMapper(AdRuntimeModule runtime) {
        return runtime.adMapper;
    }

    /**
     * Returns the same renderBridge instance that zzh() reads and that many providers in the
     * constructor share.
     */
    public static zzgwb getRenderBridge(AdRuntimeModule runtime) {
        return runtime.renderBridge;
    }

    /**
     * Returns the module's own zzezv-based timeSource, not the parent's
     * SignalComponent.getTimeSource provider.
     */
    public static zzgwb getTimeSource(AdRuntimeModule runtime) {
        return runtime.timeSource;
    }

    public static zzgwb getAdGate(AdRuntimeModule runtime) {
        return runtime.adGate;
    }

    public static zzgwb getAdKeyStore(AdRuntimeModule runtime) {
        return runtime.adKeyStore;
    }

    public static zzgwb getAdProcessor(AdRuntimeModule runtime) {
        return runtime.adProcessor;
    }

    public static zzgwb getAdCounter(AdRuntimeModule runtime) {
        return runtime.adCounter;
    }

    /**
     * Returns the returnGate instance shared by adLoader, cacheReader, signalDispatcher and
     * renderHost.
     */
    public static zzgwb getReturnGate(AdRuntimeModule runtime) {
        return runtime.returnGate;
    }

    public static zzgwb getWebViewBinding(AdRuntimeModule runtime) {
        return runtime.webViewBinding;
    }

    public static zzgwb getMeasurementState(AdRuntimeModule runtime) {
        return runtime.measurementState;
    }

    public static zzgwb getAdSink(AdRuntimeModule runtime) {
        return runtime.adSink;
    }

    public static zzgwb getAdFetcher(AdRuntimeModule runtime) {
        return runtime.adFetcher;
    }

    public static zzgwb getAdCacheClock(AdRuntimeModule runtime) {
        return runtime.adCacheClock;
    }

    public static zzgwb getAdStore(AdRuntimeModule runtime) {
        return runtime.adStore;
    }

    public static zzgwb getAdIdHolder(AdRuntimeModule runtime) {
        return runtime.adIdHolder;
    }

    public static zzgwb getAdLoaderHolder(AdRuntimeModule runtime) {
        return runtime.adLoaderHolder;
    }

    public static zzgwb getAdIdStore(AdRuntimeModule runtime) {
        return runtime.adIdStore;
    }

    public static zzgwb getAdSource(AdRuntimeModule runtime) {
        return runtime.adSource;
    }

    public static zzgwb getAdClockTicks(AdRuntimeModule runtime) {
        return runtime.adClockTicks;
    }

    public static zzgwb getAdBinder(AdRuntimeModule runtime) {
        return runtime.adBinder;
    }

    public static zzgwb getAdRouter(AdRuntimeModule runtime) {
        return runtime.adRouter;
    }

    public static zzgwb getPackageGate(AdRuntimeModule runtime) {
        return runtime.packageGate;
    }

    /**
     * Returns the networkGate provider built from sessionSignals. zzg() uses a static zzcuz call
     * instead of this instance.
     */
    public static zzgwb getNetworkGate(AdRuntimeModule runtime) {
        return runtime.networkGate;
    }

    /**
     * Returns the holder that wraps the one-entry collection containing adCacheTicks.
     */
    public static zzgwb getAdCacheHolder(AdRuntimeModule runtime) {
        return runtime.adCacheHolder;
    }

    /**
     * Returns the requestState provider that the constructor passes to more than a dozen other
     * providers.
     */
    public static zzgwb getRequestState(AdRuntimeModule runtime) {
        return runtime.requestState;
    }

    public static zzgwb getAdBuffer(AdRuntimeModule runtime) {
        return runtime.adBuffer;
    }

    public static zzgwb getAdClock(AdRuntimeModule runtime) {
        return runtime.adClock;
    }

    public static zzgwb getCacheManager(AdRuntimeModule runtime) {
        return runtime.cacheManager;
    }

    /**
     * Returns reportSink, the same instance adRenderer received during construction.
     */
    public static zzgwb getReportSink(AdRuntimeModule runtime) {
        return runtime.reportSink;
    }

    public static zzgwb getAdGuard(AdRuntimeModule runtime) {
        return runtime.adGuard;
    }

    public static zzgwb getAdRecorder(AdRuntimeModule runtime) {
        return runtime.adRecorder;
    }

    public static zzgwb getAdTokenStore(AdRuntimeModule runtime) {
        return runtime.adTokenStore;
    }

    public static zzgwb getAdClockSync(AdRuntimeModule runtime) {
        return runtime.adClockSync;
    }

    public static zzgwb getAdSettingsReader(AdRuntimeModule runtime) {
        return runtime.adSettingsReader;
    }

    public static zzgwb getAdCacheReader(AdRuntimeModule runtime) {
        return runtime.adCacheReader;
    }

    /**
     * Returns the holder that wraps adSettingsStore and adSettingsClock, neither of which has a
     * getter of its own.
     */
    public static zzgwb getAdSettingsHolder(AdRuntimeModule runtime) {
        return runtime.adSettingsHolder;
    }

    public static zzgwb getAdTokenClock(AdRuntimeModule runtime) {
        return runtime.adTokenClock;
    }

    /**
     * Returns the eventHubView argument held in clock. Unlike the other getters, it returns a
     * zzdav and not a zzgwb.
     */
    public static zzdav getClock(AdRuntimeModule runtime) {
        return runtime.clock;
    }

    /**
     * Returns the frameState provider shared by rendererPipeline, recursiveRenderer, adRenderer
     * and adRequestService.
     */
    public static zzgwb getFrameState(AdRuntimeModule runtime) {
        return runtime.frameState;
    }
}
