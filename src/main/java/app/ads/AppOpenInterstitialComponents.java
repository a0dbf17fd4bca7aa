/*
 * Builds one fixed graph of zzgwb providers in a single constructor, then hands parts of it out.
 * Most fields are made by passing earlier fields, providers read from signalComponent through its
 * static getters, and the constructor's module arguments into the next constructor, so the order
 * of assignments is the order of dependencies. Providers are grouped into sets and keyed maps.
 * These feed emitters, signalAggregator, rendererSelector and in the end appOpenLoader. The
 * overriding methods read values out of a few providers, and the static getters return provider
 * objects for use elsewhere.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzciw;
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
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzcor;
import com.google.android.gms.internal.ads.zzcot;
import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzcow;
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
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzddt;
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
import com.google.android.gms.internal.ads.zzech;
import com.google.android.gms.internal.ads.zzecl;
import com.google.android.gms.internal.ads.zzecp;
import com.google.android.gms.internal.ads.zzefc;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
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
 * Dependency graph that wires the providers used to load and render app-open interstitial ads.
 */
public final class AppOpenInterstitialComponents extends zzcor {

    /**
     * Set by a field initializer, so it already refers to this instance before the constructor
     * body runs. That is why selfInstance and the while__4 override can pass it on even though the
     * graph is still being wired.
     */
    public final AppOpenInterstitialComponents self = this;
    /**
     * Supplies most shared providers through SignalComponent's static getters. The while__4
     * override passes this same object on to every AppOpenInterstitialAdComponent it creates.
     */
    public final SignalComponent signalComponent;
    /**
     * Passed straight into eight constructors below: zzcuz, zzcuu, zzcut, zzcux, zzcuv, zzcuy,
     * zzcva and zzcuw. zzg also reads it directly through zzcuz.while__5.
     */
    public final zzcus adsConfig;
    /**
     * Kept as a plain zzdav, not a zzgwb. zzf reads from it directly, and it is the single
     * argument of the session-named listeners built near the end of the constructor.
     */
    public final zzdav sessionSource;
    /**
     * Each zzgwb field below is assigned exactly once in the constructor. Because the fields are
     * public, other code can read them directly as well as through the static getters at the
     * bottom.
     */
    public final zzgwb contextHolder;
    public final zzgwb headerSource;
    public final zzgwb emptyDefaults;
    public final zzgwb tokenSupplier;
    public final zzgwb timestampSource;
    public final zzgwb timeSourceHolder;
    public final zzgwb policySource;
    public final zzgwb responseSource;
    public final zzgwb responseBuilder;
    public final zzgwb rendererSource;
    public final zzgwb signalsMap;
    public final zzgwb signalsBundle;
    public final zzgwb signalCollector;
    public final zzgwb signalsSet;
    public final zzgwb signalDispatcher;
    public final zzgwb errorSet;
    public final zzgwb storageProvider;
    public final zzgwb storageSource;
    public final zzgwb signalGate;
    public final zzgwb userAgentSource;
    public final zzgwb webViewSettings;
    public final zzgwb deviceInfoSource;
    public final zzgwb adSignalTokens;
    public final zzgwb tokenHolder;
    public final zzgwb tokenProvider;
    public final zzgwb mergedSources;
    public final zzgwb sessionSignals;
    public final zzgwb sessionSignalSet;
    public final zzgwb signalList;
    public final zzgwb adRequestSource;
    public final zzgwb mediaListener;
    public final zzgwb mediaObserver;
    public final zzgwb appMeasurementBundle;
    /**
     * Unrelated by identity to SignalComponent.getClockProvider: this field wraps a zzcuu built
     * from adsConfig and that component provider. Later statements use both, so check which one a
     * constructor takes before exchanging them.
     */
    public final zzgwb clockProvider;
    public final zzgwb cookieSetter;
    public final zzgwb renderInBrowserSetter;
    public final zzgwb contentUrlSetter;
    public final zzgwb verticalSetter;
    public final zzgwb consentSetter;
    public final zzgwb gestureSetter;
    public final zzgwb testModeSetter;
    public final zzgwb setterBundle;
    public final zzgwb measurementBundle;
    public final zzgwb settingsSources;
    public final zzgwb adCache;
    public final zzgwb signalGatherer;
    public final zzgwb signalCache;
    public final zzgwb cacheLoaderProvider;
    public final zzgwb webViewProvider;
    public final zzgwb cacheBatch;
    public final zzgwb signalPoster;
    public final zzgwb requestSink;
    public final zzgwb adSink;
    public final zzgwb signalPool;
    public final zzgwb signalSink;
    public final zzgwb signalFactory;
    public final zzgwb webSignals;
    public final zzgwb signalStore;
    /**
     * Built as zzdul over this.clockProvider, so it sits two layers above the component's clock.
     * It is not the provider returned by SignalComponent.getClockSource, which several
     * constructors receive instead.
     */
    public final zzgwb clockSource;
    public final zzgwb clockHelper;
    public final zzgwb messageSource;
    public final zzgwb signalBuilder;
    public final zzgwb signalBridge;
    public final zzgwb requestQueue;
    public final zzgwb textSource;
    public final zzgwb contextualSignals;
    public final zzgwb adSignalProvider;
    public final zzgwb deviceSignals;
    public final zzgwb networkSignals;
    public final zzgwb dispatchKeys;
    public final zzgwb adIdSink;
    public final zzgwb fontSink;
    public final zzgwb locationSink;
    public final zzgwb cookieSink;
    public final zzgwb clockCache;
    public final zzgwb mediaSource;
    public final zzgwb adSignalQueue;
    public final zzgwb signalQueue;
    public final zzgwb signalSet;
    public final zzgwb mediaSink;
    public final zzgwb uniqueIdSink;
    public final zzgwb pauseSignals;
    public final zzgwb permissionSignals;
    /**
     * Distinct from SignalComponent.getPermissionGate. Both are added to signalSourceSet as
     * separate entries.
     */
    public final zzgwb permissionGate;
    public final zzgwb permissionSink;
    public final zzgwb timerSource;
    public final zzgwb timerSink;
    public final zzgwb uriSource;
    public final zzgwb urlSink;
    public final zzgwb uriSink;
    public final zzgwb resultSink;
    public final zzgwb resultCache;
    public final zzgwb sessionSink;
    public final zzgwb accountSink;
    public final zzgwb sessionBuilder;
    public final zzgwb contentSink;
    public final zzgwb sessionCache;
    public final zzgwb errorSink;
    public final zzgwb pingSink;
    public final zzgwb accountSource;
    public final zzgwb scheduledExecutor2;
    public final zzgwb uniqueIdSource;
    public final zzgwb appInfoProvider;
    public final zzgwb deviceInfoSink;
    public final zzgwb signalSourceSet;
    public final zzgwb signalAggregator;
    public final zzgwb adRequestBuilder;
    public final zzgwb adRequestLoader;
    public final zzgwb cachedRequestLoader;
    public final zzgwb requestLoaderListener;
    public final zzgwb eventListenerSet;
    public final zzgwb eventEmitter;
    public final zzgwb adFormatSource;
    public final zzgwb eventCounter;
    public final zzgwb adLoadTracker;
    public final zzgwb selfInstance;
    public final zzgwb rtbRendererSource;
    public final zzgwb rendererResultSource;
    public final zzgwb rtbRenderer;
    public final zzgwb clientMonitor;
    public final zzgwb customRendererSource;
    public final zzgwb firstPartyLoader;
    public final zzgwb firstPartyRenderer;
    public final zzgwb requestConfig;
    public final zzgwb eventListeners;
    public final zzgwb recursiveRenderer;
    public final zzgwb thirdPartyAdapterSource;
    public final zzgwb thirdPartyRenderer;
    public final zzgwb rendererMap;
    public final zzgwb rendererSelector;
    public final zzgwb appOpenAdLoader;
    public final zzgwb loadListener;
    public final zzgwb loadedListener;
    public final zzgwb loadListenerSet;
    public final zzgwb loadEmitter;
    /**
     * Holds the wrapper that zzgvp.double__3 makes from a null argument. It is passed to zzcsn as
     * the seventh argument of appOpenLoader.
     */
    public final zzgwb absentValue;
    public final zzgwb networkRequestSource;
    public final zzgwb preferenceSource;
    public final zzgwb networkRequestBuilder;
    public final zzgwb networkLoader;
    public final zzgwb adapterConfigSource;
    public final zzgwb adapterRequestLoader;
    public final zzgwb networkAdLoader;
    public final zzgwb loaderMap;
    public final zzgwb adEventListener;
    public final zzgwb adEventReporter;
    public final zzgwb activityTracker;
    public final zzgwb activityListener;
    public final zzgwb requestEventListener;
    public final zzgwb userAgentListener;
    public final zzgwb sessionEventListener;
    public final zzgwb webSignalListener;
    public final zzgwb permissionWatcher;
    public final zzgwb permissionListener;
    public final zzgwb adEventListenerSet;
    public final zzgwb adEventEmitter;
    public final zzgwb networkAdRequester;
    public final zzgwb mediationConfigSource;
    public final zzgwb mediationLoader;
    public final zzgwb mediationRequester;
    public final zzgwb serverConfigSource;
    public final zzgwb serverRequestBuilder;
    public final zzgwb serverLoader;
    public final zzgwb serverRequester;
    public final zzgwb appOpenLoader;
    public final zzgwb userAgentClickListener;
    public final zzgwb sessionClickListener;
    public final zzgwb textClickListener;
    public final zzgwb userAgentImpressionListener;
    public final zzgwb sessionImpressionListener;
    public final zzgwb configImpressionListener;
    public final zzgwb textImpressionListener;
    public final zzgwb cacheImpressionListener;
    public final zzgwb userAgentLoadListener;
    public final zzgwb sessionLoadListener;
    public final zzgwb sessionOpenListener;
    public final zzgwb textOpenListener;
    public final zzgwb cacheOpenListener;
    public final zzgwb userAgentOpenListener;
    public final zzgwb sessionCloseListener;
    public final zzgwb sessionLeaveListener;
    public final zzgwb sessionRewardListener;
    public final zzgwb textEventListener;
    public final zzgwb cacheEventListener;
    public final zzgwb requestCloseListener;
    public final zzgwb userAgentCloseListener;
    public final zzgwb sessionFailureListener;
    public final zzgwb sessionResumeListener;
    public final zzgwb loaderCloseListener;
    public final zzgwb userAgentAppEventListener;
    public final zzgwb sessionAppEventListener;
    public final zzgwb appEventListenerSet;
    public final zzgwb appEventEmitter;
    public final zzgwb sessionPauseListener;
    public final zzgwb sessionVideoListener;
    public final zzgwb sessionPaidListener;
    public final zzgwb sessionAdapterListener;
    public final zzgwb adapterListenerSet;
    public final zzgwb adapterEventEmitter;
    public final zzgwb sessionPositionListener;
    public final zzgwb sessionMetadataListener;

    /**
     * Assigns every field in dependency order: each statement reads only fields assigned above it,
     * plus self, which its initializer has already set. loaderModule and clientModule are part of
     * the signature, but no statement in the body reads them.
     */
    public AppOpenInterstitialComponents(SignalComponent signalComponent, zzcso listenerModule, zzfbe cacheModule,
            zzctz activityModule, zzdqp userAgentModule, zzdav sessionSource, zzcus adsConfig, zzefr gathererModule,
            zzezr loaderModule, zzexa webViewModule, zzewd accountModule, zzciw clientModule) {
        // These three are stored first because later statements read them as fields.
        // signalSourceSet's builder reaches signalComponent as this.signalComponent, while other
        // statements use the parameter; both name the same object.
        this.signalComponent = signalComponent;
        this.adsConfig = adsConfig;
        this.sessionSource = sessionSource;

        // Created without a zzgvn wrapper, and this one object is passed to twenty constructors
        // below, from tokenSupplier through appOpenLoader. Every one of them therefore shares the
        // same zzcuz instance.
        this.contextHolder = new zzcuz(adsConfig);

        // zzgvn.double__3 wraps the new zzffr, and the wrapper is what gets stored and passed on.
        // It reaches six consumers: timestampSource, signalAggregator, clientMonitor,
        // appOpenAdLoader, networkAdLoader and serverRequester. zzh reads its value and casts it
        // to zzffq.
        this.headerSource = zzgvn.double__3(new zzffr(SignalComponent.getUrlProvider(signalComponent)));

        // Wraps the result of the static factory zzdup.while__4() rather than a constructor call.
        // It feeds four providers: tokenSupplier, adCache, webSignals and contentSink.
        this.emptyDefaults = zzgvn.double__3(zzdup.while__4());

        // Combines the component's ad-signal builder and delayed scheduler with contextHolder,
        // emptyDefaults and a zzcov.while__4() result. Four later providers depend on it:
        // timestampSource, signalDispatcher, requestSink and adSignalProvider.
        this.tokenSupplier = zzgvn.double__3(new zzdpy(SignalComponent.getAdSignalBuilder(signalComponent),
                SignalComponent.getDelayedScheduler(signalComponent), this.contextHolder, this.emptyDefaults,
                zzcov.while__4()));

        // Left unwrapped and used in one place, as the first argument of appOpenLoader's zzcsn. It
        // draws on three component providers plus contextHolder, headerSource and tokenSupplier.
        this.timestampSource = new zzdvj(SignalComponent.getSelfProvider(signalComponent),
                SignalComponent.getClockProvider(signalComponent), SignalComponent.getTimeSource(signalComponent),
                this.contextHolder, zzfcy.while__4(), zzcov.while__4(), this.headerSource, this.tokenSupplier);

        // Wraps the component's clock provider and is consumed by two constructors: responseSource
        // and adRequestBuilder.
        this.timeSourceHolder = new zzdur(SignalComponent.getClockProvider(signalComponent));

        // Feeds four constructors: responseSource, storageProvider, adRequestBuilder and
        // contentSink. getPolicySource also exposes it.
        this.policySource = zzgvn.double__3(zzduu.while__4());

        // Shared by three consumers: signalsBundle, cacheBatch and firstPartyLoader. It must be
        // assigned before any of them, which is why it sits this early.
        this.responseSource = zzgvn.double__3(new zzdog(SignalComponent.getClockProvider(signalComponent),
                this.timeSourceHolder, SignalComponent.getTimeSource(signalComponent), zzcot.while__4(),
                this.policySource));

        this.responseBuilder = zzgvn.double__3(zzdoo.while__4());

        this.rendererSource = zzgvn.double__3(zzdoq.while__4());

        // The argument 2 equals the number of entries put next. Each zzgvs builder in this
        // constructor follows that rule, with sizes 2, 2, 7 and 4. Here the keys are the zzfdx
        // constants SIGNALS and RENDERER rather than strings.
        zzgvr signalsMapBuilder = zzgvs.while__5(2);
        signalsMapBuilder.double__3(zzfdx.SIGNALS, this.responseBuilder);
        signalsMapBuilder.double__3(zzfdx.RENDERER, this.rendererSource);
        this.signalsMap = signalsMapBuilder.while__5();

        // Pairs responseSource with the two-entry signalsMap. The result travels through
        // signalCollector into sessionSignalSet, then through signalList to adRequestSource.
        this.signalsBundle = new zzdpk(this.responseSource, this.signalsMap);

        this.signalCollector = zzgvn.double__3(new zzdor(zzfcy.while__4(), this.signalsBundle));

        // zzgvz.while__4 takes two counts. The first equals the number of double__3 calls that
        // follow and the second the number of while__4 calls, here 2 and 0. Every set builder in
        // this constructor keeps that pairing, up to 35 and 1 for signalSourceSet.
        zzgvy signalsSetBuilder = zzgvz.while__4(2, 0);
        signalsSetBuilder.double__3(zzdpu.while__4());
        signalsSetBuilder.double__3(zzdpw.while__4());
        this.signalsSet = signalsSetBuilder.while__5();

        // signalsSet reaches other providers only through this one, which adds tokenSupplier and
        // the component's clock source. signalGate then combines this provider with storageSource.
        this.signalDispatcher = zzgvn.double__3(new zzdqg(this.tokenSupplier, this.signalsSet,
                SignalComponent.getClockSource(signalComponent)));

        // A one-entry set, counts 1 and 0, holding a zzdzk.while__4() result. Its only consumer is
        // storageSource.
        zzgvy errorSetBuilder = zzgvz.while__4(1, 0);
        errorSetBuilder.double__3(zzdzk.while__4());
        this.errorSet = errorSetBuilder.while__5();

        // Built on policySource and shared by two providers: storageSource just below and adSink
        // further down.
        this.storageProvider = zzgvn.double__3(new zzduv(this.policySource));
        this.storageSource = zzgvn.double__3(new zzdzn(this.errorSet, this.storageProvider));

        // Joins signalDispatcher and storageSource, and enters sessionSignalSet through double__3.
        this.signalGate = zzgvn.double__3(new zzdps(this.signalDispatcher, zzfcy.while__4(), this.storageSource));

        // Built from the component's cookie and self providers. It is the second argument of nine
        // providers below, each constructed as (userAgentModule, userAgentSource,
        // zzfcy.while__4()), from webViewSettings to userAgentAppEventListener.
        this.userAgentSource = zzgvn.double__3(new zzdra(SignalComponent.getCookieProvider(signalComponent),
                SignalComponent.getSelfProvider(signalComponent)));

        // Unwrapped, and added to sessionSignalSet with while__4 rather than double__3.
        this.webViewSettings = new zzdqy(userAgentModule, this.userAgentSource, zzfcy.while__4());

        // Wraps a zzeab.while__4() result and is shared by mergedSources, adRequestLoader and
        // networkAdLoader.
        this.deviceInfoSource = zzgvn.double__3(zzeab.while__4());

        this.adSignalTokens = new zzdzs(SignalComponent.getClockProvider(signalComponent));

        // One object with two consumers: tokenProvider, on the chain adSignalTokens, tokenHolder,
        // tokenProvider, mergedSources, sessionSignals, and adRequestLoader.
        this.tokenHolder = new zzdzw(this.adSignalTokens, SignalComponent.getClockService(signalComponent));

        this.tokenProvider = new zzeae(this.tokenHolder, SignalComponent.getSettingsLoader(signalComponent));

        this.mergedSources = new zzeam(this.deviceInfoSource, this.tokenProvider);

        this.sessionSignals = zzgvn.double__3(new zzdzq(this.mergedSources, zzfcy.while__4()));

        // Mixes the two add methods. signalCollector and webViewSettings go in through while__4,
        // and signalGate and sessionSignals through double__3, matching the counts 2 and 2. Moving
        // an entry to the other method would put the counts out of step with the calls.
        zzgvy sessionSignalSetBuilder = zzgvz.while__4(2, 2);
        sessionSignalSetBuilder.while__4(this.signalCollector);
        sessionSignalSetBuilder.double__3(this.signalGate);
        sessionSignalSetBuilder.while__4(this.webViewSettings);
        sessionSignalSetBuilder.double__3(this.sessionSignals);
        this.sessionSignalSet = sessionSignalSetBuilder.while__5();

        this.signalList = new zzfeg(this.sessionSignalSet);

        // Wraps zzfef over signalList and the component's scheduled executor. The wrapper reaches
        // eight consumers: messageSource, adRequestBuilder, rtbRenderer, thirdPartyRenderer,
        // appOpenAdLoader, mediationRequester, serverRequester and appOpenLoader.
        this.adRequestSource = zzgvn.double__3(new zzfef(zzfcy.while__4(),
                SignalComponent.getScheduledExecutor(signalComponent), this.signalList));

        this.mediaListener = new zzcna(SignalComponent.getIdentityProvider(signalComponent));

        this.mediaObserver = new zzcmu(SignalComponent.getSignalDispatchHub(signalComponent));

        // Two string-keyed entries; the count 2 matches the puts. The keys are plain literals with
        // no shared constant, so their spelling must match wherever this map is read.
        zzgvr measurementMapBuilder = zzgvs.while__5(2);
        measurementMapBuilder.double__3("setAppMeasurementNPA", this.mediaListener);
        measurementMapBuilder.double__3("setInspectorServerData", this.mediaObserver);
        this.appMeasurementBundle = measurementMapBuilder.while__5();

        // Built before the setters because cookieSetter depends on it. Thirteen later statements
        // also use it in place of, or beside, the component's clock provider.
        this.clockProvider = zzgvn.double__3(new zzcuu(adsConfig, SignalComponent.getClockProvider(signalComponent)));

        this.cookieSetter = new zzcnc(this.clockProvider);

        this.renderInBrowserSetter = new zzcmy(SignalComponent.getWebSignals(signalComponent));

        // The only setter that is wrapped by zzgvn.double__3; the other six entries are passed
        // unwrapped.
        this.contentUrlSetter = zzgvn.double__3(new zzcmo(SignalComponent.getSettingsLoader(signalComponent)));

        this.verticalSetter = new zzcmq(SignalComponent.getSettingsLoader(signalComponent));

        this.consentSetter = new zzcmw(SignalComponent.getClockProvider(signalComponent));

        this.gestureSetter = new zzcms(SignalComponent.getSignalDispatchHub(signalComponent));

        this.testModeSetter = new zzcne(SignalComponent.getSignalDispatchHub(signalComponent));

        // Seven string keys, matching the size 7 given to the builder. Adding or removing a setter
        // means changing both the puts and that number.
        zzgvr setterMapBuilder = zzgvs.while__5(7);
        setterMapBuilder.double__3("setCookie", this.cookieSetter);
        setterMapBuilder.double__3("setRenderInBrowser", this.renderInBrowserSetter);
        setterMapBuilder.double__3("contentUrlOptedOutSetting", this.contentUrlSetter);
        setterMapBuilder.double__3("contentVerticalOptedOutSetting", this.verticalSetter);
        setterMapBuilder.double__3("setAppMeasurementConsentConfig", this.consentSetter);
        setterMapBuilder.double__3("setInspectorGesture", this.gestureSetter);
        setterMapBuilder.double__3("setTestMode", this.testModeSetter);
        this.setterBundle = setterMapBuilder.while__5();

        // Joins the two measurement maps, two keys and seven keys, into one object. Its only
        // consumer is appOpenLoader.
        this.measurementBundle = new zzcmk(this.appMeasurementBundle, this.setterBundle);

        // Four component providers go in: fonts, screen info, location and signal factory. The
        // result is used only by signalGatherer.
        this.settingsSources = new zzefm(SignalComponent.getFontProvider(signalComponent),
                SignalComponent.getScreenInfo(signalComponent), SignalComponent.getLocationSource(signalComponent),
                SignalComponent.getSignalFactory(signalComponent));

        // Combines adsConfig with emptyDefaults. It is shared by signalGatherer,
        // recursiveRenderer, appOpenAdLoader and appOpenLoader, and exposed by getAdCache.
        this.adCache = zzgvn.double__3(new zzcut(adsConfig, this.emptyDefaults));

        // The single place gathererModule is used. Its consumers are adLoadTracker,
        // recursiveRenderer and appOpenAdLoader.
        this.signalGatherer = zzgvn.double__3(new zzefs(gathererModule, SignalComponent.getClockSource(signalComponent),
                this.settingsSources, this.adCache, SignalComponent.getNetworkInfoSource(signalComponent)));

        // Shared by two providers: cacheLoaderProvider, which is also the single use of
        // cacheModule, and adSignalProvider.
        this.signalCache = zzgvn.double__3(new zzfbh(SignalComponent.getClockProvider(signalComponent),
                SignalComponent.getDelayedScheduler(signalComponent)));

        this.cacheLoaderProvider = new zzfbf(cacheModule, this.signalCache);

        // zzgvp.double__3 turns the webViewModule object into a zzgwb so it can be passed like any
        // provider. It goes to cacheBatch and signalSet.
        this.webViewProvider = zzgvp.double__3(webViewModule);

        // Six providers are built from this one, each as (cacheBatch, zzfcy.while__4()) and each
        // wrapped: signalPoster, loadedListener, adEventReporter, cacheImpressionListener,
        // cacheOpenListener and cacheEventListener.
        this.cacheBatch = zzgvn.double__3(new zzdox(this.responseSource, this.webViewProvider));

        this.signalPoster = zzgvn.double__3(new zzdoi(this.cacheBatch, zzfcy.while__4()));

        this.requestSink = zzgvn.double__3(new zzdpo(this.tokenSupplier,
                SignalComponent.getAdSignalBuilder(signalComponent)));

        // requestSink and adSink are used together as the first and third arguments of three
        // wrapped providers of the same shape: signalPool, requestEventListener and
        // requestCloseListener.
        this.adSink = zzgvn.double__3(new zzdzg(this.storageProvider, SignalComponent.getSignalFactory(signalComponent),
                SignalComponent.getDelayedScheduler(signalComponent)));

        this.signalPool = zzgvn.double__3(new zzdpq(this.requestSink, zzfcy.while__4(), this.adSink));

        this.signalSink = new zzdqr(userAgentModule, this.userAgentSource, zzfcy.while__4());

        // Enters eventListenerSet through while__4, as signalSink does.
        this.signalFactory = new zzdbc(sessionSource);

        // Wrapped and shared by signalStore and webSignalListener. createAdSession also reads its
        // value directly.
        this.webSignals = zzgvn.double__3(new zzdsr(SignalComponent.getSignalDispatchHub(signalComponent),
                this.contextHolder, this.emptyDefaults));

        this.signalStore = new zzdsq(this.webSignals, zzfcy.while__4());

        this.clockSource = new zzdul(this.clockProvider);

        // Takes this class's clockProvider and clockSource, not the component's. clockHelper feeds
        // signalQueue and adRequestBuilder.
        this.clockHelper = zzgvn.double__3(new zzduq(this.clockProvider, this.clockSource));

        // Combines adRequestSource with clockProvider. Its only consumer is adRequestBuilder.
        this.messageSource = zzgvn.double__3(new zzduj(this.adRequestSource, this.clockProvider));

        this.signalBuilder = new zzemr(zzfcy.while__4());

        // The one entry added to signalSourceSet through while__4.
        this.signalBridge = new zzemz(this.signalBuilder, SignalComponent.getScheduledExecutor(signalComponent));

        this.requestQueue = zzgvn.double__3(new zzcsv(SignalComponent.getClockSource(signalComponent),
                SignalComponent.getDelayedScheduler(signalComponent), this.contextHolder));

        // Stacked on requestQueue. It is read by contextualSignals, adSignalProvider and six
        // listener providers built as (listenerModule, textSource).
        this.textSource = zzgvn.double__3(new zzcsx(SignalComponent.getClockSource(signalComponent),
                this.requestQueue));

        // Used twice: by adSignalProvider and by adLoadTracker.
        this.contextualSignals = new zzcux(adsConfig, this.textSource);

        this.adSignalProvider = new zzema(this.contextualSignals, SignalComponent.getTimerProvider(signalComponent),
                this.textSource, this.signalCache, this.contextHolder, this.tokenSupplier);

        this.deviceSignals = new zzekz(SignalComponent.getResultStore(signalComponent), this.contextHolder,
                SignalComponent.getClockProvider(signalComponent), SignalComponent.getTimerSource(signalComponent));

        this.networkSignals = new zzekn(SignalComponent.getClockSource(signalComponent), this.contextHolder);

        // One-entry set, counts 1 and 0, holding a zzcov.while__4() result. adIdSink and
        // cookieSink share it.
        zzgvy dispatchKeysBuilder = zzgvz.while__4(1, 0);
        dispatchKeysBuilder.double__3(zzcov.while__4());
        this.dispatchKeys = dispatchKeysBuilder.while__5();

        // From here to signalSourceSet, most providers are built for one use: as entries of that
        // set. clockCache, pauseSignals, resultSink and accountSink exist only to feed such
        // entries, and resultSink also reaches rendererResultSource.
        this.adIdSink = new zzeou(zzfcy.while__4(), SignalComponent.getClockProvider(signalComponent),
                this.dispatchKeys);

        this.fontSink = new zzelj(zzfcy.while__4(), SignalComponent.getStorage(signalComponent),
                SignalComponent.getSignalProcessor(signalComponent), SignalComponent.getContentProvider(signalComponent));

        this.locationSink = new zzeni(this.clockProvider, zzfcy.while__4());

        this.cookieSink = new zzelc(this.dispatchKeys);

        this.clockCache = new zzcuv(adsConfig);

        this.mediaSource = new zzepc(zzfcy.while__4(), this.clockCache);

        this.adSignalQueue = new zzene(SignalComponent.getClockProvider(signalComponent), zzfcy.while__4());

        this.signalQueue = new zzeoy(this.clockSource, this.clockHelper);

        this.signalSet = new zzeqk(this.webViewProvider);

        this.mediaSink = new zzeln(zzfcy.while__4(), this.contextHolder, SignalComponent.getTimeSource(signalComponent),
                SignalComponent.getDelayedScheduler(signalComponent));

        this.uniqueIdSink = new zzeme(zzfcy.while__4(), SignalComponent.getClockProvider(signalComponent));

        // Wrapped, and consumed only by permissionSignals.
        this.pauseSignals = zzgvn.double__3(new zzdui(SignalComponent.getAdIdProvider(signalComponent),
                SignalComponent.getClockProvider(signalComponent), zzfcy.while__4()));

        this.permissionSignals = new zzekv(this.pauseSignals, zzfcy.while__4());

        this.permissionGate = new zzeqh(zzfcy.while__4(), SignalComponent.getClockProvider(signalComponent),
                SignalComponent.getTimeSource(signalComponent));

        this.permissionSink = new zzerc(zzfcy.while__4(), SignalComponent.getClockProvider(signalComponent));

        this.timerSource = new zzeoc(zzfcy.while__4());

        this.timerSink = new zzeqd(SignalComponent.getPermissionChecker(signalComponent), zzfcy.while__4(),
                SignalComponent.getClockProvider(signalComponent));

        this.uriSource = new zzenm(zzfcy.while__4());

        this.urlSink = new zzeog(zzfcy.while__4(), SignalComponent.getWebSignals(signalComponent));

        this.uriSink = new zzelr(zzfcy.while__4(), SignalComponent.getTimerSource(signalComponent));

        // Wrapped over the component's storage and shared by resultCache and rendererResultSource.
        this.resultSink = zzgvn.double__3(new zzehy(SignalComponent.getStorage(signalComponent)));

        // Nine arguments. contextHolder, clockProvider and resultSink come from this class; the
        // rest come from the component or from static factories.
        this.resultCache = new zzeps(zzfcy.while__4(), SignalComponent.getScheduledExecutor(signalComponent),
                zzcov.while__4(), SignalComponent.getRequestSource(signalComponent), this.clockProvider,
                this.contextHolder, this.resultSink, SignalComponent.getStorage(signalComponent),
                SignalComponent.getSessionProvider(signalComponent));

        this.sessionSink = new zzeqo(zzfcy.while__4(), SignalComponent.getClockProvider(signalComponent));

        // Wraps the accountModule object into a zzgwb in the same way webViewProvider wraps
        // webViewModule. sessionBuilder is its single consumer.
        this.accountSink = zzgvp.double__3(accountModule);

        this.sessionBuilder = new zzeml(this.accountSink);

        this.contentSink = new zzepj(this.policySource, this.emptyDefaults);

        this.sessionCache = new zzemv(zzfcy.while__4(), SignalComponent.getUserIdProvider(signalComponent),
                this.contextHolder, zzcov.while__4());

        this.errorSink = new zzeny(zzfcy.while__4(), SignalComponent.getSignalDispatchHub(signalComponent));

        this.pingSink = new zzepz(zzfcy.while__4(), SignalComponent.getScheduledExecutor(signalComponent),
                zzcov.while__4(), this.clockProvider, this.contextHolder, SignalComponent.getSelfProvider(signalComponent));

        this.accountSource = new zzenq(zzfcy.while__4(), this.contextHolder);

        this.scheduledExecutor2 = new zzelx(SignalComponent.getClockProvider(signalComponent),
                SignalComponent.getTimerSource(signalComponent), SignalComponent.getScheduledExecutor(signalComponent),
                zzfcy.while__4());

        this.uniqueIdSource = new zzekr(zzfcy.while__4(), this.contextHolder,
                SignalComponent.getUniqueIdSource(signalComponent));

        this.appInfoProvider = new zzekf(SignalComponent.getClockProvider(signalComponent));

        this.deviceInfoSink = new zzepg(SignalComponent.getClockProvider(signalComponent), zzfcy.while__4(),
                this.contextHolder, SignalComponent.getTimeSource(signalComponent));

        // Counts 35 and 1: thirty-five double__3 calls and one while__4 call follow. Of the 35, 33
        // are fields of this class and two are read straight from signalComponent: the result
        // store and the permission gate.
        zzgvy signalSourceSetBuilder = zzgvz.while__4(35, 1);
        signalSourceSetBuilder.while__4(this.signalBridge);
        signalSourceSetBuilder.double__3(this.adSignalProvider);
        signalSourceSetBuilder.double__3(this.deviceSignals);
        signalSourceSetBuilder.double__3(this.networkSignals);
        signalSourceSetBuilder.double__3(this.adIdSink);
        signalSourceSetBuilder.double__3(this.fontSink);
        signalSourceSetBuilder.double__3(this.locationSink);
        signalSourceSetBuilder.double__3(this.cookieSink);
        signalSourceSetBuilder.double__3(this.mediaSource);
        signalSourceSetBuilder.double__3(this.adSignalQueue);
        signalSourceSetBuilder.double__3(this.signalQueue);
        signalSourceSetBuilder.double__3(this.signalSet);
        signalSourceSetBuilder.double__3(this.mediaSink);
        signalSourceSetBuilder.double__3(this.uniqueIdSink);
        signalSourceSetBuilder.double__3(this.permissionSignals);
        signalSourceSetBuilder.double__3(this.permissionGate);
        // Reads signalComponent through the field rather than the parameter. Both refer to the
        // same object, because the field was assigned at the start of the body.
        signalSourceSetBuilder.double__3(SignalComponent.getResultStore(this.signalComponent));
        signalSourceSetBuilder.double__3(this.permissionSink);
        signalSourceSetBuilder.double__3(SignalComponent.getPermissionGate(this.signalComponent));
        signalSourceSetBuilder.double__3(this.timerSource);
        signalSourceSetBuilder.double__3(this.timerSink);
        signalSourceSetBuilder.double__3(this.uriSource);
        signalSourceSetBuilder.double__3(this.urlSink);
        signalSourceSetBuilder.double__3(this.uriSink);
        signalSourceSetBuilder.double__3(this.resultCache);
        signalSourceSetBuilder.double__3(this.sessionSink);
        signalSourceSetBuilder.double__3(this.sessionBuilder);
        signalSourceSetBuilder.double__3(this.contentSink);
        signalSourceSetBuilder.double__3(this.sessionCache);
        signalSourceSetBuilder.double__3(this.errorSink);
        signalSourceSetBuilder.double__3(this.pingSink);
        signalSourceSetBuilder.double__3(this.accountSource);
        signalSourceSetBuilder.double__3(this.scheduledExecutor2);
        signalSourceSetBuilder.double__3(this.uniqueIdSource);
        signalSourceSetBuilder.double__3(this.appInfoProvider);
        signalSourceSetBuilder.double__3(this.deviceInfoSink);
        this.signalSourceSet = signalSourceSetBuilder.while__5();

        // Turns signalSourceSet, with headerSource and the component's location source, into the
        // aggregator that adRequestBuilder receives.
        this.signalAggregator = new zzequ(SignalComponent.getClockProvider(signalComponent), zzfcy.while__4(),
                this.signalSourceSet, this.headerSource, SignalComponent.getLocationSource(signalComponent));

        // Eleven arguments. It gathers adRequestSource, clock and time providers, messageSource,
        // policySource and signalAggregator, and is used by adRequestLoader and appOpenLoader.
        this.adRequestBuilder = new zzcun(this.adRequestSource, SignalComponent.getTimeSource(signalComponent),
                this.clockSource, this.timeSourceHolder, zzdun.while__4(), this.clockHelper, this.messageSource,
                SignalComponent.getSettingsLoader(signalComponent), this.policySource, this.signalAggregator,
                this.contextHolder);

        this.adRequestLoader = new zzeaj(SignalComponent.getClockProvider(signalComponent), this.adRequestBuilder,
                this.deviceInfoSource, this.tokenHolder, SignalComponent.getSettingsLoader(signalComponent));

        // Wrapped and shared by requestLoaderListener and loaderCloseListener. Both therefore sit
        // on the same zzdzy.
        this.cachedRequestLoader = zzgvn.double__3(new zzdzy(this.adRequestLoader,
                SignalComponent.getSettingsLoader(signalComponent)));

        this.requestLoaderListener = zzgvn.double__3(new zzdzo(this.cachedRequestLoader, zzfcy.while__4()));

        // Counts 5 and 2: signalSink and signalFactory go through while__4, and the other five
        // through double__3.
        zzgvy eventListenerSetBuilder = zzgvz.while__4(5, 2);
        eventListenerSetBuilder.double__3(this.cacheLoaderProvider);
        eventListenerSetBuilder.double__3(this.signalPoster);
        eventListenerSetBuilder.double__3(this.signalPool);
        eventListenerSetBuilder.while__4(this.signalSink);
        eventListenerSetBuilder.while__4(this.signalFactory);
        eventListenerSetBuilder.double__3(this.signalStore);
        eventListenerSetBuilder.double__3(this.requestLoaderListener);
        this.eventListenerSet = eventListenerSetBuilder.while__5();

        // Wrapped zzdaw over sessionSource and eventListenerSet. appOpenAdLoader receives it, and
        // zzc reads its value.
        this.eventEmitter = zzgvn.double__3(new zzdaw(sessionSource, this.eventListenerSet));

        this.adFormatSource = new zzcuy(adsConfig);

        // Wraps a zzezv.while__4() result; its only consumer is adLoadTracker.
        this.eventCounter = zzgvn.double__3(zzezv.while__4());

        // Nine arguments, including signalGatherer, contextualSignals, clockProvider,
        // adFormatSource and eventCounter. appOpenAdLoader uses it, and getAdLoadTracker exposes
        // it.
        this.adLoadTracker = zzgvn.double__3(new zzfgg(this.signalGatherer, SignalComponent.getTimeSource(signalComponent),
                this.contextualSignals, SignalComponent.getTimerProvider(signalComponent), this.clockProvider,
                this.adFormatSource, this.eventCounter, SignalComponent.getClockSource(signalComponent),
                SignalComponent.getAdIdProvider(signalComponent)));

        // Wraps this still-unfinished instance into a provider for rtbRendererSource,
        // firstPartyRenderer and thirdPartyAdapterSource. If any of them read from it during
        // construction, every field assigned below this statement would still be null.
        this.selfInstance = zzgvp.while__4(self);

        this.rtbRendererSource = new zzecp(this.clockProvider, this.selfInstance);

        this.rendererResultSource = new zzegu(this.resultSink);

        // Pairs adRequestSource and the component's adapter source with rtbRendererSource and
        // rendererResultSource.
        this.rtbRenderer = new zzcow(this.adRequestSource, SignalComponent.getAdapterSource(signalComponent),
                this.rtbRendererSource, this.rendererResultSource);

        // Wrapped, and consumed here only by firstPartyLoader; getClientMonitor also exposes it.
        this.clientMonitor = zzgvn.double__3(new zzbcn(SignalComponent.getClockProvider(signalComponent),
                SignalComponent.getScheduledExecutor(signalComponent), SignalComponent.getAppStateSource(signalComponent),
                this.headerSource));

        this.customRendererSource = new zzcuh(SignalComponent.getCacheSource(signalComponent));

        // AdClientFactory.create() is called once, here, and its result goes only to this zzdnm,
        // which is then wrapped.
        this.firstPartyLoader = zzgvn.double__3(new zzdnm(AdClientFactory.create(), this.clockProvider,
                SignalComponent.getAdIdProvider(signalComponent), this.clientMonitor,
                SignalComponent.getTimeSource(signalComponent), SignalComponent.getVersionSource(signalComponent),
                this.responseSource, this.customRendererSource));

        this.firstPartyRenderer = new zzech(this.selfInstance, this.clockProvider,
                SignalComponent.getRendererFactory(signalComponent), this.firstPartyLoader, this.contextHolder,
                SignalComponent.getTimeSource(signalComponent), zzbim.while__4());

        this.requestConfig = new zzcva(adsConfig);

        this.eventListeners = new zzdbo(sessionSource);

        // requestConfig and eventListeners are built just for this constructor and are used
        // nowhere else.
        this.recursiveRenderer = new zzefc(SignalComponent.getSelfProvider(signalComponent), this.requestConfig,
                this.eventListeners, this.signalGatherer, this.adCache);

        this.thirdPartyAdapterSource = new zzecl(this.clockProvider, this.selfInstance, zzfcy.while__4());

        this.thirdPartyRenderer = new zzehb(this.adRequestSource, SignalComponent.getAdapterSource(signalComponent),
                SignalComponent.getMediationSource(signalComponent), this.thirdPartyAdapterSource);

        // Four string keys, matching the size 4. The map goes whole into zzcrj, so the key text is
        // the only link between an entry and whatever looks it up.
        zzgvr rendererMapBuilder = zzgvs.while__5(4);
        rendererMapBuilder.double__3("RtbRendererAppOpenInterstitial", this.rtbRenderer);
        rendererMapBuilder.double__3("FirstPartyRendererAppOpenInterstitial", this.firstPartyRenderer);
        rendererMapBuilder.double__3("RecursiveRendererAppOpenInterstitial", this.recursiveRenderer);
        rendererMapBuilder.double__3("ThirdPartyRendererAppOpenInterstitial", this.thirdPartyRenderer);
        this.rendererMap = rendererMapBuilder.while__5();

        // Wrapped zzcrj over rendererMap; appOpenAdLoader is its single consumer.
        this.rendererSelector = zzgvn.double__3(new zzcrj(this.rendererMap));

        // The point where request source, signal gathering, eventEmitter, adLoadTracker,
        // rendererSelector and adCache meet. Its only consumer is appOpenLoader.
        this.appOpenAdLoader = new zzefq(SignalComponent.getClockProvider(signalComponent), this.adRequestSource,
                this.signalGatherer, this.eventEmitter, this.adLoadTracker,
                SignalComponent.getNetworkInfoSource(signalComponent), this.rendererSelector, zzfcy.while__4(),
                SignalComponent.getScheduledExecutor(signalComponent), this.adCache, this.headerSource);

        this.loadListener = new zzcsu(listenerModule, this.textSource);

        this.loadedListener = zzgvn.double__3(new zzdok(this.cacheBatch, zzfcy.while__4()));

        zzgvy loadListenerSetBuilder = zzgvz.while__4(2, 0);
        loadListenerSetBuilder.double__3(this.loadListener);
        loadListenerSetBuilder.double__3(this.loadedListener);
        this.loadListenerSet = loadListenerSetBuilder.while__5();

        // Wraps zzdao over a two-entry set, counts 2 and 0, holding loadListener and
        // loadedListener. It goes to appOpenLoader.
        this.loadEmitter = zzgvn.double__3(new zzdao(this.loadListenerSet));

        this.absentValue = zzgvp.double__3(null);

        this.networkRequestSource = new zzdvu(SignalComponent.getClockProvider(signalComponent));

        this.preferenceSource = new zzdzc(SignalComponent.getSignalPrefs(signalComponent));

        // RequestHandlerFactory.create() and ResponseHandlerFactory.create() are called here and
        // again for serverRequestBuilder. Each builder gets the results of its own calls. This
        // builder is shared by networkLoader and adapterRequestLoader.
        this.networkRequestBuilder = new zzdyk(SignalComponent.getClockProvider(signalComponent), zzfcy.while__4(),
                RequestHandlerFactory.create(), SignalComponent.getRequestBuilder(signalComponent),
                this.preferenceSource, SignalComponent.getRequestSettings(signalComponent),
                ResponseHandlerFactory.create(), SignalComponent.getUrlProvider(signalComponent));

        this.networkLoader = new zzdwo(zzfcy.while__4(), this.networkRequestSource, this.networkRequestBuilder,
                SignalComponent.getUrlProvider(signalComponent), SignalComponent.getClockProvider(signalComponent),
                SignalComponent.getTimeSource(signalComponent));

        this.adapterConfigSource = new zzdus(this.clockProvider);

        this.adapterRequestLoader = new zzdue(zzfdc.while__4(), zzfcy.while__4(), this.adapterConfigSource,
                this.networkRequestBuilder);

        this.networkAdLoader = new zzdve(SignalComponent.getClockProvider(signalComponent), this.contextHolder,
                this.adapterRequestLoader, zzfcy.while__4(), SignalComponent.getScheduledExecutor(signalComponent),
                this.deviceInfoSource, this.headerSource);

        // Uses the zzgvv builder, not zzgvs, with one "Network" entry matching the size 1.
        // networkAdRequester receives it.
        zzgvu loaderMapBuilder = zzgvv.while__5(1);
        loaderMapBuilder.double__3("Network", this.networkAdLoader);
        this.loaderMap = loaderMapBuilder.while__5();

        this.adEventListener = new zzcst(listenerModule, this.textSource);

        this.adEventReporter = zzgvn.double__3(new zzdom(this.cacheBatch, zzfcy.while__4()));

        this.activityTracker = zzgvn.double__3(new zzcty(SignalComponent.getClockProvider(signalComponent),
                this.contextHolder, SignalComponent.getTimeSource(signalComponent),
                SignalComponent.getSettingsLoader(signalComponent), SignalComponent.getSignalProcessor(signalComponent),
                SignalComponent.getUrlProvider(signalComponent), zzcov.while__4()));

        this.activityListener = zzgvn.double__3(new zzcua(activityModule, this.activityTracker));

        this.requestEventListener = zzgvn.double__3(new zzdpp(this.requestSink, zzfcy.while__4(), this.adSink));

        this.userAgentListener = new zzdqu(userAgentModule, this.userAgentSource, zzfcy.while__4());

        this.sessionEventListener = new zzdbl(sessionSource);

        this.webSignalListener = new zzdsp(this.webSignals, zzfcy.while__4());

        this.permissionWatcher = new zzdvw(SignalComponent.getClockProvider(signalComponent),
                SignalComponent.getPermissionChecker(signalComponent));

        this.permissionListener = zzgvn.double__3(new zzduk(this.permissionWatcher, zzfcy.while__4()));

        // Counts 6 and 2: userAgentListener and sessionEventListener go through while__4, the
        // other six through double__3.
        zzgvy adEventListenerSetBuilder = zzgvz.while__4(6, 2);
        adEventListenerSetBuilder.double__3(this.adEventListener);
        adEventListenerSetBuilder.double__3(this.adEventReporter);
        adEventListenerSetBuilder.double__3(this.activityListener);
        adEventListenerSetBuilder.double__3(this.requestEventListener);
        adEventListenerSetBuilder.while__4(this.userAgentListener);
        adEventListenerSetBuilder.while__4(this.sessionEventListener);
        adEventListenerSetBuilder.double__3(this.webSignalListener);
        adEventListenerSetBuilder.double__3(this.permissionListener);
        this.adEventListenerSet = adEventListenerSetBuilder.while__5();

        // Not wrapped, but held in a single field, so networkAdRequester and serverRequester
        // receive the same zzcyc object.
        this.adEventEmitter = new zzcyc(this.adEventListenerSet);

        this.networkAdRequester = new zzdwa(this.loaderMap, zzfcy.while__4(), this.adEventEmitter);

        this.mediationConfigSource = new zzdxr(SignalComponent.getClockProvider(signalComponent),
                SignalComponent.getScheduledExecutor(signalComponent));

        // The mediation chain mirrors the server chain below: a config source, then a loader
        // taking zzfdc.while__4() and zzfcy.while__4(), then a requester that also takes
        // adRequestSource.
        this.mediationLoader = new zzdwz(zzfdc.while__4(), zzfcy.while__4(), this.mediationConfigSource);

        this.mediationRequester = new zzdxe(zzfcy.while__4(), this.mediationLoader, this.adRequestSource);

        this.serverConfigSource = new zzdxo(SignalComponent.getClockProvider(signalComponent),
                SignalComponent.getScheduledExecutor(signalComponent));

        this.serverRequestBuilder = new zzdyu(SignalComponent.getClockProvider(signalComponent),
                SignalComponent.getNetworkClient(signalComponent), SignalComponent.getNetworkConfig(signalComponent),
                ResponseHandlerFactory.create(), this.preferenceSource, zzfcy.while__4(),
                RequestHandlerFactory.create());

        this.serverLoader = new zzdwt(zzfdc.while__4(), zzfcy.while__4(), this.serverConfigSource,
                this.serverRequestBuilder);

        // Nine arguments. It ties adEventEmitter and serverLoader to adRequestSource,
        // contextHolder, headerSource and component providers.
        this.serverRequester = new zzdxl(this.adEventEmitter, this.serverLoader, this.adRequestSource,
                this.contextHolder, SignalComponent.getTimeSource(signalComponent),
                SignalComponent.getUrlProvider(signalComponent), this.headerSource,
                SignalComponent.getClockProvider(signalComponent), zzfcy.while__4());

        // Fourteen arguments: the wrapped end point of the load chain, which zzb reads. It joins
        // the network, mediation and server requesters with appOpenAdLoader, loadEmitter and
        // measurementBundle.
        this.appOpenLoader = zzgvn.double__3(new zzcsn(this.timestampSource, this.contextHolder, this.adRequestSource,
                this.measurementBundle, this.appOpenAdLoader, this.loadEmitter, this.absentValue, this.networkLoader,
                this.adRequestBuilder, zzfcy.while__4(), this.networkAdRequester, this.adCache,
                this.mediationRequester, this.serverRequester));

        // From here on, no listener is passed into another provider in this constructor. Each one
        // is either put into appEventListenerSet or adapterListenerSet, or returned by a static
        // getter below.
        this.userAgentClickListener = new zzdqs(userAgentModule, this.userAgentSource, zzfcy.while__4());

        this.sessionClickListener = new zzdax(sessionSource);

        this.textClickListener = new zzcsq(listenerModule, this.textSource);

        this.userAgentImpressionListener = new zzdqq(userAgentModule, this.userAgentSource, zzfcy.while__4());

        this.sessionImpressionListener = new zzdbf(sessionSource);

        this.configImpressionListener = new zzcuw(adsConfig);

        this.textImpressionListener = new zzcsr(listenerModule, this.textSource);

        this.cacheImpressionListener = zzgvn.double__3(new zzdoj(this.cacheBatch, zzfcy.while__4()));

        this.userAgentLoadListener = new zzdqx(userAgentModule, this.userAgentSource, zzfcy.while__4());

        this.sessionLoadListener = new zzdbe(sessionSource);

        this.sessionOpenListener = new zzdbk(sessionSource);

        this.textOpenListener = new zzcsp(listenerModule, this.textSource);

        this.cacheOpenListener = zzgvn.double__3(new zzdoh(this.cacheBatch, zzfcy.while__4()));

        this.userAgentOpenListener = new zzdqw(userAgentModule, this.userAgentSource, zzfcy.while__4());

        this.sessionCloseListener = new zzdbb(sessionSource);

        this.sessionLeaveListener = new zzdbq(sessionSource);

        this.sessionRewardListener = new zzdbn(sessionSource);

        this.textEventListener = zzgvn.double__3(new zzcss(listenerModule, this.textSource));

        this.cacheEventListener = zzgvn.double__3(new zzdol(this.cacheBatch, zzfcy.while__4()));

        this.requestCloseListener = zzgvn.double__3(new zzdpr(this.requestSink, zzfcy.while__4(), this.adSink));

        this.userAgentCloseListener = new zzdqt(userAgentModule, this.userAgentSource, zzfcy.while__4());

        this.sessionFailureListener = new zzdbg(sessionSource);

        this.sessionResumeListener = new zzday(sessionSource);

        this.loaderCloseListener = zzgvn.double__3(new zzdzp(this.cachedRequestLoader, zzfcy.while__4()));

        this.userAgentAppEventListener = new zzdqv(userAgentModule, this.userAgentSource, zzfcy.while__4());

        this.sessionAppEventListener = new zzdbm(sessionSource);

        // Counts 0 and 2, because both listeners are added through while__4.
        zzgvy appEventListenerSetBuilder = zzgvz.while__4(0, 2);
        appEventListenerSetBuilder.while__4(this.userAgentAppEventListener);
        appEventListenerSetBuilder.while__4(this.sessionAppEventListener);
        this.appEventListenerSet = appEventListenerSetBuilder.while__5();

        this.appEventEmitter = zzgvn.double__3(new zzdad(this.appEventListenerSet));

        this.sessionPauseListener = new zzdaz(sessionSource);

        this.sessionVideoListener = new zzdbs(sessionSource);

        this.sessionPaidListener = new zzdbd(sessionSource);

        this.sessionAdapterListener = new zzdbi(sessionSource);

        // Counts 0 and 1 for the single while__4 entry.
        zzgvy adapterListenerSetBuilder = zzgvz.while__4(0, 1);
        adapterListenerSetBuilder.while__4(this.sessionAdapterListener);
        this.adapterListenerSet = adapterListenerSetBuilder.while__5();

        this.adapterEventEmitter = zzgvn.double__3(new zzcxd(this.adapterListenerSet));

        this.sessionPositionListener = new zzdbp(sessionSource);

        this.sessionMetadataListener = new zzdba(sessionSource);
    }

    /**
     * On each call, reads webSignals' current value through zzb and pairs it with the static
     * executor zzcag.while__4 in a new zzdco. The cast throws ClassCastException if the provider
     * yields something that is not a zzdsn.
     */
    public static zzdco createAdSession(AppOpenInterstitialComponents component) {
        zzdsn webSignal = (zzdsn) component.webSignals.zzb();
        zzfwc executor = zzcag.while__4;
        // The return value of zzgvw.while__5 is discarded, so this call matters only for what it
        // does to or with the executor.
        zzgvw.while__5(executor);

        return new zzdco(webSignal, executor);
    }

    /**
     * Creates a new AppOpenInterstitialAdComponent on each call. The three per-call modules are
     * joined with this shared graph and signalComponent, and the last constructor argument is
     * null.
     */
    @Override
    public final zzcoo while__4(zzcru requestModule, zzddt eventModule, zzcop appOpenModule) {
        return new AppOpenInterstitialAdComponent(signalComponent, self, requestModule,
                eventModule, appOpenModule, null);
    }

    /**
     * Reads appOpenLoader's value through zzb and casts it to zzcsm. appOpenLoader wraps a zzcsn,
     * so the returned object is whatever that wrapper yields.
     */
    @Override
    public final zzcsm zzb() {
        return (zzcsm) appOpenLoader.zzb();
    }

    /**
     * Reads eventEmitter's value and casts it to zzcvk.
     */
    @Override
    public final zzcvk zzc() {
        return (zzcvk) eventEmitter.zzb();
    }

    /**
     * Delegates straight to sessionSource.while__5() without going through any provider.
     */
    @Override
    public final zzewt zzf() {
        return sessionSource.while__5();
    }

    /**
     * Calls the static zzcuz.while__5 on adsConfig rather than reading contextHolder, even though
     * contextHolder is a zzcuz built from the same adsConfig.
     */
    @Override
    public final zzfaa zzg() {
        return zzcuz.while__5(adsConfig);
    }

    /**
     * Reads the value of the wrapped zzffr held in headerSource and casts it to zzffq.
     */
    @Override
    public final zzffq zzh() {
        return (zzffq) headerSource.zzb();
    }

    /**
     * The static getters return provider objects, not values. A caller gets a value by calling zzb
     * on the result, as zzb, zzc and zzh do above. Each getter takes the component as a parameter
     * instead of using this.
     */
    public static zzgwb getConfigImpressionListener(AppOpenInterstitialComponents component) {
        return component.configImpressionListener;
    }

    public static zzgwb getSessionRewardListener(AppOpenInterstitialComponents component) {
        return component.sessionRewardListener;
    }

    public static zzgwb getSessionCloseListener(AppOpenInterstitialComponents component) {
        return component.sessionCloseListener;
    }

    public static zzgwb getSessionResumeListener(AppOpenInterstitialComponents component) {
        return component.sessionResumeListener;
    }

    public static zzgwb getSessionPauseListener(AppOpenInterstitialComponents component) {
        return component.sessionPauseListener;
    }

    public static zzgwb getAdapterEventEmitter(AppOpenInterstitialComponents component) {
        return component.adapterEventEmitter;
    }

    /**
     * Returns the wrapped zzduu provider that responseSource, storageProvider, adRequestBuilder
     * and contentSink were built on.
     */
    public static zzgwb getPolicySource(AppOpenInterstitialComponents component) {
        return component.policySource;
    }

    public static zzgwb getTextImpressionListener(AppOpenInterstitialComponents component) {
        return component.textImpressionListener;
    }

    public static zzgwb getCacheImpressionListener(AppOpenInterstitialComponents component) {
        return component.cacheImpressionListener;
    }

    public static zzgwb getSessionPaidListener(AppOpenInterstitialComponents component) {
        return component.sessionPaidListener;
    }

    /**
     * Returns the unwrapped zzcuz that twenty constructors in this graph share.
     */
    public static zzgwb getContextHolder(AppOpenInterstitialComponents component) {
        return component.contextHolder;
    }

    public static zzgwb getSessionMetadataListener(AppOpenInterstitialComponents component) {
        return component.sessionMetadataListener;
    }

    public static zzgwb getSessionVideoListener(AppOpenInterstitialComponents component) {
        return component.sessionVideoListener;
    }

    /**
     * Returns the same wrapped zzcut that signalGatherer, recursiveRenderer, appOpenAdLoader and
     * appOpenLoader hold.
     */
    public static zzgwb getAdCache(AppOpenInterstitialComponents component) {
        return component.adCache;
    }

    /**
     * Returns the provider itself; zzh is the method that reads its value.
     */
    public static zzgwb getHeaderSource(AppOpenInterstitialComponents component) {
        return component.headerSource;
    }

    public static zzgwb getSessionLoadListener(AppOpenInterstitialComponents component) {
        return component.sessionLoadListener;
    }

    public static zzgwb getTextEventListener(AppOpenInterstitialComponents component) {
        return component.textEventListener;
    }

    public static zzgwb getUserAgentLoadListener(AppOpenInterstitialComponents component) {
        return component.userAgentLoadListener;
    }

    public static zzgwb getCacheEventListener(AppOpenInterstitialComponents component) {
        return component.cacheEventListener;
    }

    public static zzgwb getTextOpenListener(AppOpenInterstitialComponents component) {
        return component.textOpenListener;
    }

    /**
     * Returns the wrapped zzbcn that firstPartyLoader was built with.
     */
    public static zzgwb getClientMonitor(AppOpenInterstitialComponents component) {
        return component.clientMonitor;
    }

    public static zzgwb getUserAgentClickListener(AppOpenInterstitialComponents component) {
        return component.userAgentClickListener;
    }

    public static zzgwb getSessionImpressionListener(AppOpenInterstitialComponents component) {
        return component.sessionImpressionListener;
    }

    /**
     * Returns this class's wrapped zzcuu, not SignalComponent.getClockProvider.
     */
    public static zzgwb getClockProvider(AppOpenInterstitialComponents component) {
        return component.clockProvider;
    }

    public static zzgwb getSessionClickListener(AppOpenInterstitialComponents component) {
        return component.sessionClickListener;
    }

    public static zzgwb getAdLoadTracker(AppOpenInterstitialComponents component) {
        return component.adLoadTracker;
    }

    /**
     * The one getter that returns a zzdav rather than a zzgwb: the object passed to the
     * constructor.
     */
    public static zzdav getSessionSource(AppOpenInterstitialComponents component) {
        return component.sessionSource;
    }

    public static zzgwb getUserAgentCloseListener(AppOpenInterstitialComponents component) {
        return component.userAgentCloseListener;
    }

    public static zzgwb getRequestCloseListener(AppOpenInterstitialComponents component) {
        return component.requestCloseListener;
    }

    /**
     * Returns the wrapped result of zzdup.while__4().
     */
    public static zzgwb getEmptyDefaults(AppOpenInterstitialComponents component) {
        return component.emptyDefaults;
    }

    /**
     * Built on cachedRequestLoader, so it shares that provider with requestLoaderListener in
     * eventListenerSet.
     */
    public static zzgwb getLoaderCloseListener(AppOpenInterstitialComponents component) {
        return component.loaderCloseListener;
    }

    /**
     * Returns the wrapped zzdad over the two-entry appEventListenerSet; nothing in this
     * constructor consumes it.
     */
    public static zzgwb getAppEventEmitter(AppOpenInterstitialComponents component) {
        return component.appEventEmitter;
    }

    public static zzgwb getSessionPositionListener(AppOpenInterstitialComponents component) {
        return component.sessionPositionListener;
    }

    public static zzgwb getTextClickListener(AppOpenInterstitialComponents component) {
        return component.textClickListener;
    }

    public static zzgwb getSessionFailureListener(AppOpenInterstitialComponents component) {
        return component.sessionFailureListener;
    }

    public static zzgwb getSessionLeaveListener(AppOpenInterstitialComponents component) {
        return component.sessionLeaveListener;
    }

    public static zzgwb getUserAgentOpenListener(AppOpenInterstitialComponents component) {
        return component.userAgentOpenListener;
    }

    public static zzgwb getSessionOpenListener(AppOpenInterstitialComponents component) {
        return component.sessionOpenListener;
    }

    public static zzgwb getUserAgentImpressionListener(AppOpenInterstitialComponents component) {
        return component.userAgentImpressionListener;
    }

    /**
     * Returns one of the six wrapped providers built as (cacheBatch, zzfcy.while__4()).
     */
    public static zzgwb getCacheOpenListener(AppOpenInterstitialComponents component) {
        return component.cacheOpenListener;
    }
}
