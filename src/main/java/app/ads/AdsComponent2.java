/*
 * Builds an object graph of ad-loading parts as zzgvb-typed fields, each made from fields built
 * earlier and from sources taken out of ComponentFactory. The constructor first stores its plain
 * arguments. It then calls initialize, which fills the non-final fields: signal sources, trackers,
 * queues, the listener registry and the request pipeline. Last, the constructor body builds the
 * final fields (setting handlers, renderers, loaders, listener groups), which read those non-final
 * fields. Signal sources flow into signalSourceSet, the signal collector and the request builder,
 * while renderers flow into rendererMap, rendererSelector and adRequestProcessor; both paths meet
 * in adLoaderProvider. The overrides and the static accessors hand out these fields or their zzb()
 * values.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzcjg;
import com.google.android.gms.internal.ads.zzclt;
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
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcpb;
import com.google.android.gms.internal.ads.zzcpe;
import com.google.android.gms.internal.ads.zzcpk;
import com.google.android.gms.internal.ads.zzcqa;
import com.google.android.gms.internal.ads.zzcqb;
import com.google.android.gms.internal.ads.zzcqc;
import com.google.android.gms.internal.ads.zzcqe;
import com.google.android.gms.internal.ads.zzcqg;
import com.google.android.gms.internal.ads.zzcqh;
import com.google.android.gms.internal.ads.zzcqi;
import com.google.android.gms.internal.ads.zzcqm;
import com.google.android.gms.internal.ads.zzcqn;
import com.google.android.gms.internal.ads.zzcqx;
import com.google.android.gms.internal.ads.zzcqy;
import com.google.android.gms.internal.ads.zzcqz;
import com.google.android.gms.internal.ads.zzcra;
import com.google.android.gms.internal.ads.zzcri;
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
import com.google.android.gms.internal.ads.zzcuc;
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
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbj;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfi;
import com.google.android.gms.internal.ads.zzdfj;
import com.google.android.gms.internal.ads.zzdfk;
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
import com.google.android.gms.internal.ads.zzdqz;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdso;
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
import com.google.android.gms.internal.ads.zzecx;
import com.google.android.gms.internal.ads.zzedb;
import com.google.android.gms.internal.ads.zzedh;
import com.google.android.gms.internal.ads.zzedq;
import com.google.android.gms.internal.ads.zzefe;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
import com.google.android.gms.internal.ads.zzehj;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzehy;
import com.google.android.gms.internal.ads.zzekf;
import com.google.android.gms.internal.ads.zzekk;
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
import com.google.android.gms.internal.ads.zzenu;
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
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezv;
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
import com.google.android.gms.internal.ads.zzgvo;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

/**
 * Ad component graph: wires the providers for signals, renderers, loaders and listeners
 * on top of the parent {@link ComponentFactory}.
 */
public final class AdsComponent2 extends zzcqa {
    /**
     * The non-final fields from here down to deviceIdSignalSource are assigned by initialize, not
     * by the constructor body. Each one is null until the constructor calls initialize, so any
     * code that reads one of them earlier receives null instead of a provider.
     */
    public zzgwb requestOptionsSignalSource;
    public zzgwb executorSignalSource;
    public zzgwb resourceSignalSource;
    public zzgwb packageInfoProvider;
    public zzgwb packageSignalSource;
    public zzgwb timingSignalSource;
    public zzgwb storageSignalSource;
    public zzgwb powerSignalSource;
    public zzgwb connectivitySignalSource;
    public zzgwb memorySignalSource;
    public zzgwb browserSignalSource;
    public zzgwb screenSignalSource;
    public zzgwb sdkInfoHolder;
    public zzgwb webViewSignalSource;
    public zzgwb audioSignalSource;
    public zzgwb requestParamsInstance;
    public zzgwb requestParamsSignalSource;
    public zzgwb metricsSignalSource;
    public zzgwb telemetrySignalSource;
    public zzgwb inspectorSignalSource;
    public zzgwb appStateSignalSource;
    public zzgwb settingsStateSignalSource;
    public zzgwb displayInfoSignalSource;
    public zzgwb consentSignalSource;
    public zzgwb accessibilitySignalSource;
    public zzgwb scheduledSignalSource;
    public zzgwb lifecycleDispatcherProvider;
    /**
     * Holds the set built at the end of initialize from every signal source.
     * signalCollectorProvider is the only reader of this field within this class.
     */
    public zzgwb signalSourceSet;
    public zzgwb eventSinkListener;
    public zzgwb lifecycleTrackerProvider;
    /**
     * Assigned near the end of initialize, yet read by several constructor fields:
     * cacheManagerProvider, adRequestProcessor, networkLoader and cacheLoaderDispatcher. Inside
     * initialize, signalCollectorProvider and requestPipelineProvider also read it, right after it
     * is set. native__3 and flagStoreProviderOf expose it.
     */
    public zzgwb flagStoreProvider;
    public zzgwb requestTrackerProvider;
    public zzgwb requestOptionsInstance;
    /**
     * Built in initialize from the settings object and the context source. The cookie handler,
     * both webview loaders, customRenderer, networkStateProvider and several signal sources take
     * this provider rather than the raw context source.
     */
    public zzgwb appContextProvider;
    public zzgwb signalCollectorProvider;
    public zzgwb queueStoreProvider;
    public zzgwb storageProvider;
    public zzgwb configListener;
    public zzgwb deviceIdProvider;
    public zzgwb requestBuilderProvider;
    public zzgwb requestMonitorProvider;
    public zzgwb requestObserverProvider;
    public zzgwb deviceIdStoreProvider;
    public zzgwb queueEntryProvider;
    public zzgwb schedulerProvider;
    public zzgwb timerListenerProvider;
    public zzgwb deviceTrackerProvider;
    public zzgwb queueProcessorProvider;
    public zzgwb storageHelperProvider;
    public zzgwb timerMonitorProvider;
    public zzgwb storageWriterProvider;
    public zzgwb timerObserverProvider;
    public zzgwb cacheSignalBuilder;
    public zzgwb queueProcessorListener;
    public zzgwb schedulerListener;
    public zzgwb cacheSignalSource;
    public zzgwb adListenerSet;
    public zzgwb moduleConfigProvider;
    /**
     * Built from the listener config together with adListenerSet. firstPartyDelayBannerRenderer
     * and adRequestProcessor both receive it, and import__3 returns its zzb() value cast to zzcvk.
     */
    public zzgwb adListenerRegistry;
    public zzgwb timerObserverSet;
    public zzgwb stageTrackerProvider;
    public zzgwb stageTrackerListeners;
    public zzgwb requestTimerListeners;
    public zzgwb signalsStageProvider;
    public zzgwb adLoaderSignalSource;
    public zzgwb requestPipelineProvider;
    public zzgwb defaultOptionSet;
    public zzgwb environmentSignalSource;
    public zzgwb deviceStateProvider;
    public zzgwb clientStateProvider;
    public zzgwb clientTrackerProvider;
    public zzgwb eventSinkRequestListeners;
    public zzgwb clientSettingsProvider;
    public zzgwb appSignalSource;
    public zzgwb requestMonitorListener;
    public zzgwb eventSinkProvider;
    public zzgwb rendererStageProvider;
    public zzgwb displaySignalSource;
    public zzgwb clockSignalSource;
    public zzgwb taskQueueProvider;
    public zzgwb optionsSignalSource;
    public zzgwb queueWriterProvider;
    public zzgwb taskQueueListener;
    public zzgwb reporterProvider;
    public zzgwb queueWriterListeners;
    /**
     * Wraps the settings object as a zzcuz. initialize builds it early because
     * requestTrackerProvider, reporterProvider, clientStateProvider and most signal sources take
     * it as an argument. Several renderers and loaders in the constructor also read it.
     */
    public zzgwb settingsValueProvider;
    public zzgwb requestObserverSet;
    public zzgwb sdkSignalSource;
    /**
     * Shared by four readers: taskManagerProvider, timerListenerProvider, metricsSignalSource and
     * requestBuilderProvider. It is also exposed through timerProviderOf.
     */
    public zzgwb timerProvider;
    public zzgwb lifecycleListenerSet;
    /**
     * Assigned in initialize and read afterwards by the constructor's adsSettingsMetricsProvider.
     * If these steps were swapped, that provider would be built with null in its place.
     */
    public zzgwb metricsCollectorProvider;
    public zzgwb stageProviderMap;
    public zzgwb contextSignalSource;
    public zzgwb defaultOptionSignalSource;
    public zzgwb taskManagerProvider;
    public zzgwb reporterListener;
    public zzgwb settingsSnapshotProvider;
    public zzgwb settingsSignalSource;
    public zzgwb localeSignalSource;
    public zzgwb deviceIdSignalSource;
    /**
     * Java assigns this field initializer after the superclass constructor and before the rest of
     * the constructor body runs. So self is already set when selfInstance wraps it and when the
     * renderer factory methods pass it on.
     */
    public final AdsComponent2 self = this;
    /**
     * The parent graph. Every ComponentFactory.xxxSource(componentFactory) call reads it,
     * including the calls inside initialize, so it has to be assigned before initialize runs.
     */
    public final ComponentFactory componentFactory;
    public final zzdqp adsRequestHandler;
    public final zzdav adsConfig;
    public final zzcus adsSettings;
    public final zzdfh nativeAdsProvider;
    /**
     * The final fields from here on are assigned in the constructor body after initialize returns.
     * Each of them may therefore read any field that initialize has filled.
     */
    public final zzgwb npaSettingHandler;
    public final zzgwb inspectorServerDataHandler;
    public final zzgwb consentSettingHandlers;
    public final zzgwb cookieHandler;
    public final zzgwb renderInBrowserHandler;
    public final zzgwb contentUrlOptOutHandler;
    public final zzgwb contentVerticalOptOutHandler;
    public final zzgwb consentConfigHandler;
    public final zzgwb inspectorGestureHandler;
    public final zzgwb testModeHandler;
    public final zzgwb settingHandlerMap;
    /**
     * Joins consentSettingHandlers and settingHandlerMap into one zzcmk. Across the two maps the
     * nine string keys are all distinct, so no key appears in both. The result is passed into
     * adLoaderProvider.
     */
    public final zzgwb settingHandlers;
    public final zzgwb queryInfoProvider;
    public final zzgwb adsSettingsMetricsProvider;
    public final zzgwb requestExecutorProvider;
    public final zzgwb adsSettingsFlagProvider;
    public final zzgwb idGeneratorProvider;
    public final zzgwb requestReporterProvider;
    public final zzgwb selfInstance;
    public final zzgwb webViewLoaderProvider;
    public final zzgwb sdkInfoReaderProvider;
    public final zzgwb rtbBannerRenderer;
    public final zzgwb cacheManagerProvider;
    public final zzgwb rendererConfigProvider;
    public final zzgwb nativeRendererProvider;
    public final zzgwb webViewCacheProvider;
    public final zzgwb bannerWebViewProvider;
    public final zzgwb firstPartyDelayBannerRenderer;
    public final zzgwb firstPartyBannerRenderer;
    public final zzgwb rendererSwitcherFactory;
    public final zzgwb adsSettingsRendererFlag;
    public final zzgwb rendererModuleValue;
    public final zzgwb adListenerRendererValue;
    public final zzgwb nativeRendererValue;
    public final zzgwb rendererTimeoutProvider;
    public final zzgwb recursiveBannerRenderer;
    public final zzgwb thirdPartyWebViewProvider;
    public final zzgwb thirdPartyBannerRenderer;
    public final zzgwb recursiveRendererSwitcher;
    public final zzgwb customRendererFactory;
    public final zzgwb customRenderer;
    public final zzgwb rendererMap;
    public final zzgwb rendererSelector;
    public final zzgwb adRequestProcessor;
    public final zzgwb signalClientListener;
    public final zzgwb taskSignalListener;
    public final zzgwb signalListenerSet;
    public final zzgwb signalListenerRegistry;
    /**
     * Made by passing null to zzgvp.double__3, the same call used for requestOptions and
     * requestParams. The result goes into adLoaderProvider.
     */
    public final zzgwb emptyInstance;
    public final zzgwb networkConfigProvider;
    public final zzgwb signalStoreReader;
    public final zzgwb signalBuilderProvider;
    public final zzgwb signalLoaderProvider;
    public final zzgwb networkStateProvider;
    public final zzgwb networkResponseProvider;
    public final zzgwb networkLoader;
    public final zzgwb loaderMap;
    public final zzgwb clientTaskListener;
    public final zzgwb taskStateListener;
    public final zzgwb clientInfoProvider;
    public final zzgwb clientInfoListener;
    public final zzgwb requestMonitorTimerListener;
    public final zzgwb eventSinkTaskListeners;
    public final zzgwb adListenerTaskListeners;
    public final zzgwb reporterTaskListener;
    public final zzgwb networkInfoProvider;
    public final zzgwb networkInfoListener;
    public final zzgwb rendererLifecycleListener;
    /**
     * Built from the nine listeners added by taskListenerBuilder. taskListenerRegistry wraps it
     * and is shared by networkLoaderDispatcher and cacheLoaderDispatcher.
     */
    public final zzgwb taskListenerSet;
    public final zzgwb taskListenerRegistry;
    public final zzgwb networkLoaderDispatcher;
    public final zzgwb offlineConfigProvider;
    public final zzgwb offlineLoaderProvider;
    public final zzgwb offlineLoaderDispatcher;
    public final zzgwb cacheConfigProvider;
    public final zzgwb cacheSignalProvider;
    public final zzgwb cacheLoaderProvider;
    public final zzgwb cacheLoaderDispatcher;
    public final zzgwb adLoaderProvider;
    public final zzgwb eventSinkClickListeners;
    public final zzgwb adListenerClickListeners;
    public final zzgwb clientClickListener;
    public final zzgwb eventSinkImpressionListeners;
    public final zzgwb adListenerImpressionListeners;
    public final zzgwb adsSettingsImpressionListener;
    public final zzgwb clientImpressionListener;
    public final zzgwb taskImpressionListener;
    public final zzgwb eventSinkLoadListeners;
    public final zzgwb adListenerLoadListeners;
    public final zzgwb clientLoadListener;
    public final zzgwb taskLoadListener;
    public final zzgwb eventSinkEventListeners;
    public final zzgwb adListenerEventListeners;
    public final zzgwb adListenerAppEventListeners;
    public final zzgwb adListenerVideoListeners;
    public final zzgwb adListenerOpenListeners;
    public final zzgwb clientOpenListener;
    public final zzgwb taskOpenListener;
    public final zzgwb requestMonitorOpenListener;
    public final zzgwb queueProcessorOpenListener;
    public final zzgwb adListenerCloseListeners;
    public final zzgwb eventSinkCloseListeners;
    public final zzgwb adListenerRewardListeners;
    public final zzgwb rewardListenerSet;
    public final zzgwb rewardListenerRegistry;
    public final zzgwb adListenerFailureListeners;
    public final zzgwb adListenerMetadataListeners;
    public final zzgwb adListenerVisibilityListeners;
    public final zzgwb nativeAdListeners;
    public final zzgwb eventSinkAdListeners;
    public final zzgwb adListenerLeaveListeners;
    public final zzgwb adListenerCompletionListeners;
    public final zzgwb adListenerPurchaseListeners;
    public final zzgwb adListenerResumeListeners;
    public final zzgwb reporterListeners;
    public final zzgwb nativeAdExtraListeners;
    public final zzgwb adListenerPauseListeners;
    public final zzgwb pauseListenerSet;
    public final zzgwb pauseListenerRegistry;
    public final zzgwb adListenerPositionListeners;
    public final zzgwb adListenerMuteListeners;

    /**
     * Construction follows a fixed order: store the plain fields, call initialize, then build the
     * final fields that depend on it. adsConfig, adsSettings and adsRequestHandler reach
     * initialize under the names listenerConfig, settings and requestHandler. As a result, the
     * providers made there and the adListener*, adsSettings* and eventSink* providers made below
     * wrap the same three objects.
     */
    public AdsComponent2(ComponentFactory componentFactory, zzcpa moduleConfig, zzdfh nativeAdsProvider,
            zzcso clientModule, zzfbe schedulerModule, zzctz clientInfoModule, zzdqp adsRequestHandler,
            zzdav adsConfig, zzcus adsSettings, zzefr requestModule, zzeho rendererModule,
            zzcqx rendererConfigModule, zzezr idModule, zzexa requestOptions, zzewd requestParams,
            zzcjg extraModule) {
        // Has to come before initialize, which calls ComponentFactory sources on componentFactory
        // in almost every statement. If this assignment came later, each of those calls would
        // receive null.
        this.componentFactory = componentFactory;
        this.adsRequestHandler = adsRequestHandler;
        this.adsConfig = adsConfig;
        this.adsSettings = adsSettings;
        this.nativeAdsProvider = nativeAdsProvider;
        // Has to run before any final field below is built. Those fields read appContextProvider,
        // lifecycleTrackerProvider, settingsValueProvider, flagStoreProvider, taskQueueProvider
        // and others, and all of these stay null until initialize returns.
        initialize(moduleConfig, nativeAdsProvider, clientModule, schedulerModule, clientInfoModule,
                adsRequestHandler, adsConfig, adsSettings, requestModule, rendererModule, rendererConfigModule,
                null, requestOptions, requestParams);
        npaSettingHandler = new zzcna(ComponentFactory.npaSettingSource(this.componentFactory));
        inspectorServerDataHandler = new zzcmu(ComponentFactory.settingsStoreSource(this.componentFactory));
        // The 2 passed here matches the two entries put below. The finished map becomes
        // consentSettingHandlers, which is kept apart from the seven-entry settingHandlerMap.
        zzgvr consentHandlerBuilder = zzgvs.while__5(2);
        consentHandlerBuilder.double__3("setAppMeasurementNPA", npaSettingHandler);
        consentHandlerBuilder.double__3("setInspectorServerData", inspectorServerDataHandler);
        consentSettingHandlers = consentHandlerBuilder.while__5();
        // Unlike the other handlers, this one takes appContextProvider, which initialize filled,
        // instead of a ComponentFactory source.
        cookieHandler = new zzcnc(appContextProvider);
        renderInBrowserHandler = new zzcmy(ComponentFactory.browserSettingSource(this.componentFactory));
        // The only setting handler wrapped with zzgvn.double__3. contentVerticalOptOutHandler,
        // built from the same content settings source, is not wrapped.
        contentUrlOptOutHandler = zzgvn.double__3(
                new zzcmo(ComponentFactory.contentSettingsSource(this.componentFactory)));
        contentVerticalOptOutHandler = new zzcmq(ComponentFactory.contentSettingsSource(this.componentFactory));
        consentConfigHandler = new zzcmw(ComponentFactory.contextSource(this.componentFactory));
        inspectorGestureHandler = new zzcms(ComponentFactory.settingsStoreSource(this.componentFactory));
        testModeHandler = new zzcne(ComponentFactory.settingsStoreSource(this.componentFactory));
        // The 7 passed here matches the seven entries put below. A new key means changing both the
        // count and the entries.
        zzgvr settingHandlerBuilder = zzgvs.while__5(7);
        settingHandlerBuilder.double__3("setCookie", cookieHandler);
        settingHandlerBuilder.double__3("setRenderInBrowser", renderInBrowserHandler);
        settingHandlerBuilder.double__3("contentUrlOptedOutSetting", contentUrlOptOutHandler);
        settingHandlerBuilder.double__3("contentVerticalOptedOutSetting", contentVerticalOptOutHandler);
        settingHandlerBuilder.double__3("setAppMeasurementConsentConfig", consentConfigHandler);
        settingHandlerBuilder.double__3("setInspectorGesture", inspectorGestureHandler);
        settingHandlerBuilder.double__3("setTestMode", testModeHandler);
        settingHandlerMap = settingHandlerBuilder.while__5();
        settingHandlers = new zzcmk(consentSettingHandlers, settingHandlerMap);
        // Built from four ComponentFactory sources. Its only reader in this class is
        // requestExecutorProvider.
        queryInfoProvider = new zzefm(ComponentFactory.queryInfoSource(this.componentFactory),
                ComponentFactory.requestConfigSource(this.componentFactory),
                ComponentFactory.adRequestSource(this.componentFactory),
                ComponentFactory.sdkVersionSource(this.componentFactory));
        // Reads metricsCollectorProvider, which initialize has already set. The result is shared
        // by requestExecutorProvider, recursiveBannerRenderer, adRequestProcessor and
        // adLoaderProvider, and adsSettingsMetricsProviderOf exposes it.
        adsSettingsMetricsProvider = zzgvn.double__3(new zzcut(adsSettings, metricsCollectorProvider));
        // Combines requestModule with the clock, queryInfoProvider, the metrics provider and the
        // event logger. requestReporterProvider, recursiveBannerRenderer and adRequestProcessor
        // each take this same provider.
        requestExecutorProvider = zzgvn.double__3(new zzefs(requestModule,
                ComponentFactory.clockSource(this.componentFactory), queryInfoProvider, adsSettingsMetricsProvider,
                ComponentFactory.eventLoggerSource(this.componentFactory)));
        adsSettingsFlagProvider = new zzcuy(adsSettings);
        // Made from zzezv.while__4() without any constructor argument. Its only reader in this
        // class is requestReporterProvider.
        idGeneratorProvider = zzgvn.double__3(zzezv.while__4());
        // Reads clientSettingsProvider and appContextProvider, both filled by initialize, together
        // with requestExecutorProvider and idGeneratorProvider from just above. adRequestProcessor
        // takes it, and requestReporterProviderOf exposes it.
        requestReporterProvider = zzgvn.double__3(new zzfgg(requestExecutorProvider,
                ComponentFactory.scheduledExecutorSource(this.componentFactory), clientSettingsProvider,
                ComponentFactory.versionInfoSource(this.componentFactory), appContextProvider,
                adsSettingsFlagProvider, idGeneratorProvider, ComponentFactory.clockSource(this.componentFactory),
                ComponentFactory.packageInfoSource(this.componentFactory)));
        // Wraps the component itself so that the webview loaders and renderers below can receive
        // it as a provider argument.
        selfInstance = zzgvp.while__4(self);
        webViewLoaderProvider = new zzedh(appContextProvider, selfInstance);
        // sdkInfoHolder is set in initialize. Here it is wrapped again for rtbBannerRenderer,
        // which is the only reader of sdkInfoReaderProvider.
        sdkInfoReaderProvider = new zzegu(sdkInfoHolder);
        // Registered in rendererMap under "RtbRendererBanner". It takes lifecycleTrackerProvider
        // and webViewLoaderProvider.
        rtbBannerRenderer = new zzcqh(lifecycleTrackerProvider, ComponentFactory.adLoaderSource(this.componentFactory),
                webViewLoaderProvider, sdkInfoReaderProvider);
        // Reads flagStoreProvider, which initialize set. nativeRendererProvider receives it, and
        // cacheManagerProviderOf exposes it.
        cacheManagerProvider = zzgvn.double__3(new zzbcn(ComponentFactory.contextSource(this.componentFactory),
                ComponentFactory.workerExecutorSource(this.componentFactory),
                ComponentFactory.cacheSource(this.componentFactory), flagStoreProvider));
        rendererConfigProvider = new zzcra(rendererConfigModule);
        // A local client made once by ClientModuleFactory.create(). Its only use is as the first
        // argument of nativeRendererProvider.
        zzclt rendererClient = ClientModuleFactory.create();
        // Takes taskManagerProvider from initialize along with cacheManagerProvider and
        // rendererConfigProvider from above. bannerWebViewProvider is its only reader in this
        // class.
        nativeRendererProvider = zzgvn.double__3(new zzdnm(rendererClient, appContextProvider,
                ComponentFactory.packageInfoSource(this.componentFactory), cacheManagerProvider,
                ComponentFactory.scheduledExecutorSource(this.componentFactory),
                ComponentFactory.rendererSettingsSource(this.componentFactory), taskManagerProvider,
                rendererConfigProvider));
        // Its only reader in this class is bannerWebViewProvider.
        webViewCacheProvider = zzgvn.double__3(new zzcuc(appContextProvider,
                ComponentFactory.scheduledExecutorSource(this.componentFactory), settingsValueProvider));
        // firstPartyDelayBannerRenderer and firstPartyBannerRenderer both take this one provider,
        // so the two renderers draw on the same source.
        bannerWebViewProvider = new zzecx(selfInstance, appContextProvider,
                ComponentFactory.webViewFactorySource(this.componentFactory), nativeRendererProvider,
                settingsValueProvider, webViewCacheProvider);
        // Registered twice: once on its own under "FirstPartyDelayBannerRenderer", and once
        // wrapped inside firstPartyBannerRenderer. It also takes adListenerRegistry from
        // initialize.
        firstPartyDelayBannerRenderer = new zzedq(selfInstance, bannerWebViewProvider, adListenerRegistry,
                ComponentFactory.workerExecutorSource(this.componentFactory), zzfcy.while__4());
        // Wraps firstPartyDelayBannerRenderer together with settingsValueProvider and
        // bannerWebViewProvider. It is registered under "FirstPartyRendererBanner".
        firstPartyBannerRenderer = new zzcqb(settingsValueProvider, firstPartyDelayBannerRenderer,
                bannerWebViewProvider);
        // Built from settingsValueProvider. Its only reader in this class is
        // recursiveRendererSwitcher.
        rendererSwitcherFactory = new zzcqi(settingsValueProvider);
        // The next four fields each wrap a single constructor object (adsSettings, rendererModule,
        // adsConfig, nativeAdsProvider). In this class, recursiveBannerRenderer is the only reader
        // of each of them.
        adsSettingsRendererFlag = new zzcva(adsSettings);
        rendererModuleValue = new zzehq(rendererModule);
        adListenerRendererValue = new zzdbo(adsConfig);
        nativeRendererValue = new zzdfj(nativeAdsProvider);
        // The only zzgvn.double__3-wrapped input among the renderer-config readers here.
        // recursiveBannerRenderer is its only reader in this class.
        rendererTimeoutProvider = zzgvn.double__3(new zzcqz(rendererConfigModule));
        // Takes ten inputs, including moduleConfigProvider from initialize and both request
        // executor and metrics providers. It is registered under "RecursiveRendererBanner" and is
        // also wrapped by recursiveRendererSwitcher.
        recursiveBannerRenderer = new zzefe(ComponentFactory.applicationContextSource(this.componentFactory),
                adsSettingsRendererFlag, rendererModuleValue, adListenerRendererValue, nativeRendererValue,
                rendererConfigProvider, moduleConfigProvider, rendererTimeoutProvider, requestExecutorProvider,
                adsSettingsMetricsProvider);
        thirdPartyWebViewProvider = new zzedb(appContextProvider, selfInstance,
                ComponentFactory.webViewFactorySource(this.componentFactory));
        // Takes thirdPartyWebViewProvider together with the ad loader and RTB config sources. It
        // is registered under "ThirdPartyRendererBanner" and is also wrapped by
        // recursiveRendererSwitcher.
        thirdPartyBannerRenderer = new zzehb(lifecycleTrackerProvider,
                ComponentFactory.adLoaderSource(this.componentFactory),
                ComponentFactory.rtbConfigSource(this.componentFactory), thirdPartyWebViewProvider);
        // Combines rendererSwitcherFactory with both recursiveBannerRenderer and
        // thirdPartyBannerRenderer. It is registered under "RecursiveRendererSwitcher".
        recursiveRendererSwitcher = new zzcqc(rendererSwitcherFactory, recursiveBannerRenderer,
                thirdPartyBannerRenderer);
        customRendererFactory = new zzehp(rendererModule);
        // Uses customRendererFactory, which is built from rendererModule. It is registered under
        // "CustomRenderer".
        customRenderer = new zzehj(appContextProvider, selfInstance, lifecycleTrackerProvider,
                ComponentFactory.adLoaderSource(this.componentFactory), customRendererFactory);
        // The 7 passed here matches the seven entries put below, and each key is distinct. Some
        // renderers appear both alone and inside a wrapper that is also registered.
        zzgvr rendererMapBuilder = zzgvs.while__5(7);
        rendererMapBuilder.double__3("RtbRendererBanner", rtbBannerRenderer);
        rendererMapBuilder.double__3("FirstPartyRendererBanner", firstPartyBannerRenderer);
        rendererMapBuilder.double__3("RecursiveRendererSwitcher", recursiveRendererSwitcher);
        rendererMapBuilder.double__3("ThirdPartyRendererBanner", thirdPartyBannerRenderer);
        rendererMapBuilder.double__3("FirstPartyDelayBannerRenderer", firstPartyDelayBannerRenderer);
        rendererMapBuilder.double__3("CustomRenderer", customRenderer);
        rendererMapBuilder.double__3("RecursiveRendererBanner", recursiveBannerRenderer);
        rendererMap = rendererMapBuilder.while__5();
        // Built from rendererMap and wrapped with zzgvn.double__3. adRequestProcessor reads it,
        // and while__6 returns its zzb() value cast to zzcri.
        rendererSelector = zzgvn.double__3(new zzcrj(rendererMap));
        // Brings together the lifecycle tracker, request executor, listener registry, request
        // reporter, renderer selector, metrics and flag providers. The result is passed into
        // adLoaderProvider.
        adRequestProcessor = new zzefq(ComponentFactory.contextSource(this.componentFactory),
                lifecycleTrackerProvider, requestExecutorProvider, adListenerRegistry, requestReporterProvider,
                ComponentFactory.eventLoggerSource(this.componentFactory), rendererSelector, zzfcy.while__4(),
                ComponentFactory.workerExecutorSource(this.componentFactory), adsSettingsMetricsProvider,
                flagStoreProvider);
        signalClientListener = new zzcsu(clientModule, clientTrackerProvider);
        taskSignalListener = zzgvn.double__3(new zzdok(taskQueueProvider, zzfcy.while__4()));
        // Throughout this class, the first number given to zzgvz.while__4 equals the number of
        // double__3 calls on that builder, and the second equals the number of while__4 calls.
        // Here that is 2 and 0, for the two double__3 adds below.
        zzgvy signalListenerBuilder = zzgvz.while__4(2, 0);
        signalListenerBuilder.double__3(signalClientListener);
        signalListenerBuilder.double__3(taskSignalListener);
        signalListenerSet = signalListenerBuilder.while__5();
        signalListenerRegistry = zzgvn.double__3(new zzdao(signalListenerSet));
        emptyInstance = zzgvp.double__3(null);
        networkConfigProvider = new zzdvu(ComponentFactory.contextSource(this.componentFactory));
        signalStoreReader = new zzdzc(ComponentFactory.signalStoreSource(this.componentFactory));
        // signalStoreReader is shared with cacheSignalProvider. SignalHelperFactory.create() and
        // SignalUtilityFactory.create() are called again there rather than reused from here.
        signalBuilderProvider = new zzdyk(ComponentFactory.contextSource(this.componentFactory), zzfcy.while__4(),
                SignalHelperFactory.create(), ComponentFactory.signalBuilderSource(this.componentFactory),
                signalStoreReader, ComponentFactory.signalOptionsSource(this.componentFactory),
                SignalUtilityFactory.create(), ComponentFactory.flagsSource(this.componentFactory));
        // Combines networkConfigProvider and signalBuilderProvider with the flags, context and
        // scheduled-executor sources. The result is passed into adLoaderProvider.
        signalLoaderProvider = new zzdwo(zzfcy.while__4(), networkConfigProvider, signalBuilderProvider,
                ComponentFactory.flagsSource(this.componentFactory),
                ComponentFactory.contextSource(this.componentFactory),
                ComponentFactory.scheduledExecutorSource(this.componentFactory));
        networkStateProvider = new zzdus(appContextProvider);
        networkResponseProvider = new zzdue(zzfdc.while__4(), zzfcy.while__4(), networkStateProvider,
                signalBuilderProvider);
        // Reads queueStoreProvider and flagStoreProvider from initialize together with
        // networkResponseProvider. The result becomes the single entry of loaderMap.
        networkLoader = new zzdve(ComponentFactory.contextSource(this.componentFactory), settingsValueProvider,
                networkResponseProvider, zzfcy.while__4(),
                ComponentFactory.workerExecutorSource(this.componentFactory), queueStoreProvider,
                flagStoreProvider);
        // The 1 matches the single "Network" entry. loaderMap is read in this class only by
        // networkLoaderDispatcher.
        zzgvu loaderMapBuilder = zzgvv.while__5(1);
        loaderMapBuilder.double__3("Network", networkLoader);
        loaderMap = loaderMapBuilder.while__5();
        clientTaskListener = new zzcst(clientModule, clientTrackerProvider);
        taskStateListener = zzgvn.double__3(new zzdom(taskQueueProvider, zzfcy.while__4()));
        clientInfoProvider = zzgvn.double__3(new zzcty(ComponentFactory.contextSource(this.componentFactory),
                settingsValueProvider, ComponentFactory.scheduledExecutorSource(this.componentFactory),
                ComponentFactory.contentSettingsSource(this.componentFactory),
                ComponentFactory.appInfoSource(this.componentFactory),
                ComponentFactory.flagsSource(this.componentFactory), zzcqg.while__4()));
        clientInfoListener = zzgvn.double__3(new zzcua(clientInfoModule, clientInfoProvider));
        requestMonitorTimerListener = zzgvn.double__3(
                new zzdpp(requestMonitorProvider, zzfcy.while__4(), timerMonitorProvider));
        eventSinkTaskListeners = new zzdqu(adsRequestHandler, eventSinkProvider, zzfcy.while__4());
        adListenerTaskListeners = new zzdbl(adsConfig);
        reporterTaskListener = new zzdsp(reporterProvider, zzfcy.while__4());
        networkInfoProvider = new zzdvw(ComponentFactory.contextSource(this.componentFactory),
                ComponentFactory.networkInfoSource(this.componentFactory));
        networkInfoListener = zzgvn.double__3(new zzduk(networkInfoProvider, zzfcy.while__4()));
        rendererLifecycleListener = zzgvn.double__3(new zzcqy(rendererConfigModule));
        // Seven double__3 adds (client task, task state, client info, request monitor timer,
        // reporter, network info, renderer lifecycle) and two while__4 adds
        // (eventSinkTaskListeners, adListenerTaskListeners) give the arguments 7 and 2.
        zzgvy taskListenerBuilder = zzgvz.while__4(7, 2);
        taskListenerBuilder.double__3(clientTaskListener);
        taskListenerBuilder.double__3(taskStateListener);
        taskListenerBuilder.double__3(clientInfoListener);
        taskListenerBuilder.double__3(requestMonitorTimerListener);
        taskListenerBuilder.while__4(eventSinkTaskListeners);
        taskListenerBuilder.while__4(adListenerTaskListeners);
        taskListenerBuilder.double__3(reporterTaskListener);
        taskListenerBuilder.double__3(networkInfoListener);
        taskListenerBuilder.double__3(rendererLifecycleListener);
        taskListenerSet = taskListenerBuilder.while__5();
        // networkLoaderDispatcher and cacheLoaderDispatcher share this registry.
        // offlineLoaderDispatcher takes lifecycleTrackerProvider in its place.
        taskListenerRegistry = new zzcyc(taskListenerSet);
        networkLoaderDispatcher = new zzdwa(loaderMap, zzfcy.while__4(), taskListenerRegistry);
        // The offline chain runs config, then loader, then dispatcher. Each step takes the one
        // before it, and only the dispatcher reaches adLoaderProvider.
        offlineConfigProvider = new zzdxr(ComponentFactory.contextSource(this.componentFactory),
                ComponentFactory.workerExecutorSource(this.componentFactory));
        offlineLoaderProvider = new zzdwz(zzfdc.while__4(), zzfcy.while__4(), offlineConfigProvider);
        offlineLoaderDispatcher = new zzdxe(zzfcy.while__4(), offlineLoaderProvider, lifecycleTrackerProvider);
        cacheConfigProvider = new zzdxo(ComponentFactory.contextSource(this.componentFactory),
                ComponentFactory.workerExecutorSource(this.componentFactory));
        // Reads signalStoreReader, which signalBuilderProvider shares. cacheLoaderProvider is its
        // only reader.
        cacheSignalProvider = new zzdyu(ComponentFactory.contextSource(this.componentFactory),
                ComponentFactory.deviceInfoSource(this.componentFactory),
                ComponentFactory.localeSource(this.componentFactory), SignalUtilityFactory.create(),
                signalStoreReader, zzfcy.while__4(), SignalHelperFactory.create());
        cacheLoaderProvider = new zzdwt(zzfdc.while__4(), zzfcy.while__4(), cacheConfigProvider,
                cacheSignalProvider);
        // Takes taskListenerRegistry, cacheLoaderProvider, lifecycleTrackerProvider, settings,
        // flags and context. It is the last input of adLoaderProvider.
        cacheLoaderDispatcher = new zzdxl(taskListenerRegistry, cacheLoaderProvider, lifecycleTrackerProvider,
                settingsValueProvider, ComponentFactory.scheduledExecutorSource(this.componentFactory),
                ComponentFactory.flagsSource(this.componentFactory), flagStoreProvider,
                ComponentFactory.contextSource(this.componentFactory), zzfcy.while__4());
        // The point where the pipeline, setting handlers, request processor, signal listeners,
        // signal loader, request builder and the three loader dispatchers all meet. double__3
        // returns its zzb() value cast to zzcsm.
        adLoaderProvider = zzgvn.double__3(new zzcsn(requestPipelineProvider, settingsValueProvider,
                lifecycleTrackerProvider, settingHandlers, adRequestProcessor, signalListenerRegistry, emptyInstance,
                signalLoaderProvider, requestBuilderProvider, zzfcy.while__4(), networkLoaderDispatcher,
                adsSettingsMetricsProvider, offlineLoaderDispatcher, cacheLoaderDispatcher));
        // From here on, listeners come in parallel families: eventSink ones (request handler,
        // event sink), adListener ones (adsConfig), client ones (client module, tracker) and task
        // ones (task queue). Within this class, the click, impression and load listeners are read
        // only by their xxxOf accessors.
        eventSinkClickListeners = new zzdqs(adsRequestHandler, eventSinkProvider, zzfcy.while__4());
        adListenerClickListeners = new zzdax(adsConfig);
        clientClickListener = new zzcsq(clientModule, clientTrackerProvider);
        eventSinkImpressionListeners = new zzdqq(adsRequestHandler, eventSinkProvider, zzfcy.while__4());
        adListenerImpressionListeners = new zzdbf(adsConfig);
        adsSettingsImpressionListener = new zzcuw(adsSettings);
        clientImpressionListener = new zzcsp(clientModule, clientTrackerProvider);
        taskImpressionListener = zzgvn.double__3(new zzdoh(taskQueueProvider, zzfcy.while__4()));
        eventSinkLoadListeners = new zzdqw(adsRequestHandler, eventSinkProvider, zzfcy.while__4());
        adListenerLoadListeners = new zzdbb(adsConfig);
        clientLoadListener = new zzcsr(clientModule, clientTrackerProvider);
        taskLoadListener = zzgvn.double__3(new zzdoj(taskQueueProvider, zzfcy.while__4()));
        eventSinkEventListeners = new zzdqx(adsRequestHandler, eventSinkProvider, zzfcy.while__4());
        adListenerEventListeners = new zzdbe(adsConfig);
        adListenerAppEventListeners = new zzdbk(adsConfig);
        adListenerVideoListeners = new zzdbq(adsConfig);
        adListenerOpenListeners = new zzdbn(adsConfig);
        // clientOpenListener is wrapped with zzgvn.double__3, whereas clientClickListener,
        // clientImpressionListener and clientLoadListener are not.
        clientOpenListener = zzgvn.double__3(new zzcss(clientModule, clientTrackerProvider));
        taskOpenListener = zzgvn.double__3(new zzdol(taskQueueProvider, zzfcy.while__4()));
        // Takes the same requestMonitorProvider and timerMonitorProvider pair as
        // requestMonitorTimerListener and the requestMonitorListener built in initialize.
        requestMonitorOpenListener = zzgvn.double__3(
                new zzdpr(requestMonitorProvider, zzfcy.while__4(), timerMonitorProvider));
        queueProcessorOpenListener = zzgvn.double__3(new zzdzp(queueProcessorProvider, zzfcy.while__4()));
        adListenerCloseListeners = new zzdbj(adsConfig);
        eventSinkCloseListeners = new zzdqv(adsRequestHandler, eventSinkProvider, zzfcy.while__4());
        adListenerRewardListeners = new zzdbm(adsConfig);
        // The arguments 0 and 2 match the two while__4 adds. The set holds eventSinkCloseListeners
        // and adListenerRewardListeners, and rewardListenerRegistry wraps it.
        zzgvy rewardListenerBuilder = zzgvz.while__4(0, 2);
        rewardListenerBuilder.while__4(eventSinkCloseListeners);
        rewardListenerBuilder.while__4(adListenerRewardListeners);
        rewardListenerSet = rewardListenerBuilder.while__5();
        rewardListenerRegistry = zzgvn.double__3(new zzdad(rewardListenerSet));
        // The adListener providers in this block each take only adsConfig. Within this class, each
        // one is read only by its accessor.
        adListenerFailureListeners = new zzdaz(adsConfig);
        adListenerMetadataListeners = new zzdbs(adsConfig);
        adListenerVisibilityListeners = new zzdbd(adsConfig);
        nativeAdListeners = new zzdfi(nativeAdsProvider);
        eventSinkAdListeners = new zzdqt(adsRequestHandler, eventSinkProvider, zzfcy.while__4());
        adListenerLeaveListeners = new zzdbg(adsConfig);
        adListenerCompletionListeners = new zzday(adsConfig);
        adListenerPurchaseListeners = new zzdbr(adsConfig);
        adListenerResumeListeners = new zzdbh(adsConfig);
        // A third reader of reporterProvider, alongside reporterTaskListener here and
        // reporterListener in initialize.
        reporterListeners = new zzdso(reporterProvider, zzfcy.while__4());
        nativeAdExtraListeners = new zzdfk(nativeAdsProvider);
        adListenerPauseListeners = new zzdbi(adsConfig);
        // The arguments 0 and 1 match the one while__4 add of adListenerPauseListeners.
        // pauseListenerRegistry wraps the resulting set.
        zzgvy pauseListenerBuilder = zzgvz.while__4(0, 1);
        pauseListenerBuilder.while__4(adListenerPauseListeners);
        pauseListenerSet = pauseListenerBuilder.while__5();
        pauseListenerRegistry = zzgvn.double__3(new zzcxd(pauseListenerSet));
        adListenerPositionListeners = new zzdbp(adsConfig);
        adListenerMuteListeners = new zzdba(adsConfig);
    }

    /**
     * Reads reporterProvider at call time, so the component has to be fully constructed first. The
     * zzb() value is cast to zzdsn, and a value of any other type throws ClassCastException. The
     * static zzcag.while__4 executor passes through zzgvw.while__5 before zzdco receives it.
     */
    public static zzdco createReporterAdapter(AdsComponent2 component) {
        zzdsn reporter = (zzdsn) component.reporterProvider.zzb();
        zzfwc executor = zzcag.while__4;
        zzgvw.while__5(executor);
        return new zzdco(reporter, executor);
    }

    /**
     * Reads eventSinkProvider at call time and casts its zzb() value to zzdqz. The static
     * zzdqp.native__3 then builds the set from that value and the zzcag.while__4 executor. Both
     * the executor and the set pass through zzgvw.while__5 before the set is returned.
     */
    public static Set createEventSinkListenerSet(AdsComponent2 component) {
        zzdqz eventSink = (zzdqz) component.eventSinkProvider.zzb();
        zzfwc executor = zzcag.while__4;
        zzgvw.while__5(executor);
        Set set = zzdqp.native__3(eventSink, executor);
        zzgvw.while__5(set);
        return set;
    }

    /**
     * Returns adLoaderProvider's zzb() value on each call. A value that is not a zzcsm throws
     * ClassCastException here.
     */
    @Override
    public final zzcsm double__3() {
        return (zzcsm) adLoaderProvider.zzb();
    }

    /**
     * Returns adListenerRegistry's zzb() value, cast to zzcvk.
     */
    @Override
    public final zzcvk import__3() {
        return (zzcvk) adListenerRegistry.zzb();
    }

    /**
     * Returns flagStoreProvider's zzb() value, cast to zzffq. flagStoreProviderOf exposes the
     * provider itself.
     */
    @Override
    public final zzffq native__3() {
        return (zzffq) flagStoreProvider.zzb();
    }

    /**
     * Builds a new BannerRendererImpl on every call from componentFactory, this component, and the
     * given registry and format, with null as the last argument. Nothing here keeps or reuses the
     * object.
     */
    @Override
    public final zzcpe while__4(zzcru rendererRegistry, zzcpk displayFormat) {
        return new BannerRendererImpl(componentFactory, self, rendererRegistry, displayFormat, null);
    }

    /** Wires the providers that the constructor's renderers, loaders and listeners depend on. */
    private final void initialize(zzcpa moduleConfig, zzdfh nativeAds, zzcso clientModule, zzfbe schedulerModule,
            zzctz clientInfoModule, zzdqp requestHandler, zzdav listenerConfig, zzcus settings,
            zzefr requestModule, zzeho rendererModule, zzcqx rendererConfigModule, zzezr idModule,
            zzexa requestOptions, zzewd requestParams) {
        // Statement order inside initialize matters: each field is read by statements after it,
        // and the constructor body reads many of them. This provider is read by schedulerListener
        // and by appSignalSource.
        schedulerProvider = zzgvn.double__3(new zzfbh(ComponentFactory.contextSource(componentFactory),
                ComponentFactory.lightweightExecutorSource(componentFactory)));
        schedulerListener = new zzfbf(schedulerModule, schedulerProvider);
        deviceStateProvider = new zzdur(ComponentFactory.contextSource(componentFactory));
        timerProvider = zzgvn.double__3(zzduu.while__4());
        // Uses timerProvider from the line above. It is read by taskQueueProvider,
        // stageTrackerProvider and, later, the constructor's nativeRendererProvider.
        taskManagerProvider = zzgvn.double__3(new zzdog(ComponentFactory.contextSource(componentFactory),
                deviceStateProvider, ComponentFactory.scheduledExecutorSource(componentFactory), zzcqe.while__4(),
                timerProvider));
        // The assignment fills the zzgvb-typed field and also yields a zzgvo-typed local for
        // zzdox. If the value were not a zzgvo, the cast would throw ClassCastException during
        // construction.
        zzgvo optionsInstance = (zzgvo) (requestOptionsInstance = zzgvp.double__3(requestOptions));
        taskQueueProvider = zzgvn.double__3(new zzdox(taskManagerProvider, optionsInstance));
        taskQueueListener = zzgvn.double__3(new zzdoi(taskQueueProvider, zzfcy.while__4()));
        // Built before requestTrackerProvider, which takes it. Many later statements read it too.
        settingsValueProvider = new zzcuz(settings);
        metricsCollectorProvider = zzgvn.double__3(zzdup.while__4());
        // Read by requestMonitorProvider, requestObserverProvider, appSignalSource and
        // requestPipelineProvider further down.
        requestTrackerProvider = zzgvn.double__3(new zzdpy(ComponentFactory.sharedPrefsSource(componentFactory),
                ComponentFactory.lightweightExecutorSource(componentFactory), settingsValueProvider,
                metricsCollectorProvider, zzcqg.while__4()));
        requestMonitorProvider = zzgvn.double__3(
                new zzdpo(requestTrackerProvider, ComponentFactory.sharedPrefsSource(componentFactory)));
        timerListenerProvider = zzgvn.double__3(new zzduv(timerProvider));
        // requestMonitorListener takes this together with requestMonitorProvider. The constructor
        // passes the same pair to requestMonitorTimerListener and requestMonitorOpenListener.
        timerMonitorProvider = zzgvn.double__3(new zzdzg(timerListenerProvider,
                ComponentFactory.sdkVersionSource(componentFactory),
                ComponentFactory.lightweightExecutorSource(componentFactory)));
        requestMonitorListener = zzgvn.double__3(
                new zzdpq(requestMonitorProvider, zzfcy.while__4(), timerMonitorProvider));
        // Shared by eventSinkListener, eventSinkRequestListeners, every eventSink* field of the
        // constructor and createEventSinkListenerSet.
        eventSinkProvider = zzgvn.double__3(new zzdra(ComponentFactory.configFlagSource(componentFactory),
                ComponentFactory.applicationContextSource(componentFactory)));
        eventSinkListener = new zzdqr(requestHandler, eventSinkProvider, zzfcy.while__4());
        configListener = new zzdbc(listenerConfig);
        // Read here by reporterListener. Later it is read by reporterTaskListener,
        // reporterListeners and createReporterAdapter.
        reporterProvider = zzgvn.double__3(new zzdsr(ComponentFactory.settingsStoreSource(componentFactory),
                settingsValueProvider, metricsCollectorProvider));
        reporterListener = new zzdsq(reporterProvider, zzfcy.while__4());
        signalsStageProvider = zzgvn.double__3(zzdoo.while__4());
        rendererStageProvider = zzgvn.double__3(zzdoq.while__4());
        // The 2 matches the two entries, which are keyed by the zzfdx.SIGNALS and zzfdx.RENDERER
        // constants rather than by strings. stageTrackerProvider takes the map.
        zzgvr stageMapBuilder = zzgvs.while__5(2);
        stageMapBuilder.double__3(zzfdx.SIGNALS, signalsStageProvider);
        stageMapBuilder.double__3(zzfdx.RENDERER, rendererStageProvider);
        zzgvs stageMap = (zzgvs) (stageProviderMap = stageMapBuilder.while__5());
        stageTrackerProvider = new zzdpk(taskManagerProvider, stageMap);
        stageTrackerListeners = zzgvn.double__3(new zzdor(zzfcy.while__4(), stageTrackerProvider));
        // The arguments 2 and 0 match the two double__3 adds of zzdpu.while__4() and
        // zzdpw.while__4(). requestObserverProvider takes the set.
        zzgvy observerSetBuilder = zzgvz.while__4(2, 0);
        observerSetBuilder.double__3(zzdpu.while__4());
        observerSetBuilder.double__3(zzdpw.while__4());
        zzgvz observers = (zzgvz) (requestObserverSet = observerSetBuilder.while__5());
        requestObserverProvider = zzgvn.double__3(new zzdqg(requestTrackerProvider, observers,
                ComponentFactory.clockSource(componentFactory)));
        // The arguments 1 and 0 match the single zzdzk.while__4() add. timerObserverProvider is
        // the only reader of this set.
        zzgvy timerObserverBuilder = zzgvz.while__4(1, 0);
        timerObserverBuilder.double__3(zzdzk.while__4());
        zzgvz timerObservers = (zzgvz) (timerObserverSet = timerObserverBuilder.while__5());
        timerObserverProvider = zzgvn.double__3(new zzdzn(timerObservers, timerListenerProvider));
        requestTimerListeners = zzgvn.double__3(
                new zzdps(requestObserverProvider, zzfcy.while__4(), timerObserverProvider));
        eventSinkRequestListeners = new zzdqy(requestHandler, eventSinkProvider, zzfcy.while__4());
        // Shared by queueWriterProvider, queueEntryProvider and the constructor's networkLoader.
        queueStoreProvider = zzgvn.double__3(zzeab.while__4());
        // Each step of the storage, helper, writer and queue-writer chain is stored in its field
        // and cast to a local for the next constructor. storageHelperProvider is also read later
        // by queueEntryProvider.
        zzdzs storage = (zzdzs) (storageProvider = new zzdzs(ComponentFactory.contextSource(componentFactory)));
        zzdzw storageHelper = (zzdzw) (storageHelperProvider =
                new zzdzw(storage, ComponentFactory.storageSource(componentFactory)));
        zzeae storageWriter = (zzeae) (storageWriterProvider =
                new zzeae(storageHelper, ComponentFactory.contentSettingsSource(componentFactory)));
        zzeam queueWriter = (zzeam) (queueWriterProvider = new zzeam(queueStoreProvider, storageWriter));
        queueWriterListeners = zzgvn.double__3(new zzdzq(queueWriter, zzfcy.while__4()));
        // The arguments 2 and 2 match the two while__4 adds (stageTrackerListeners,
        // eventSinkRequestListeners) and the two double__3 adds (requestTimerListeners,
        // queueWriterListeners).
        zzgvy lifecycleSetBuilder = zzgvz.while__4(2, 2);
        lifecycleSetBuilder.while__4(stageTrackerListeners);
        lifecycleSetBuilder.double__3(requestTimerListeners);
        lifecycleSetBuilder.while__4(eventSinkRequestListeners);
        lifecycleSetBuilder.double__3(queueWriterListeners);
        zzgvz lifecycleListeners = (zzgvz) (lifecycleListenerSet = lifecycleSetBuilder.while__5());
        lifecycleDispatcherProvider = new zzfeg(lifecycleListeners);
        // Has to be assigned before deviceTrackerProvider and requestBuilderProvider below. In the
        // constructor, the renderers, adRequestProcessor, offlineLoaderDispatcher,
        // cacheLoaderDispatcher and adLoaderProvider all read it.
        lifecycleTrackerProvider = zzgvn.double__3(new zzfef(zzfcy.while__4(),
                ComponentFactory.workerExecutorSource(componentFactory), lifecycleDispatcherProvider));
        appContextProvider = zzgvn.double__3(
                new zzcuu(settings, ComponentFactory.contextSource(componentFactory)));
        // deviceIdProvider feeds deviceIdStoreProvider, deviceIdSignalSource and
        // requestBuilderProvider.
        zzdul deviceId = (zzdul) (deviceIdProvider = new zzdul(appContextProvider));
        deviceIdStoreProvider = zzgvn.double__3(new zzduq(appContextProvider, deviceId));
        deviceTrackerProvider = zzgvn.double__3(new zzduj(lifecycleTrackerProvider, appContextProvider));
        zzemr cacheBuilder = (zzemr) (cacheSignalBuilder = new zzemr(zzfcy.while__4()));
        // Built from cacheSignalBuilder. It is the one entry that signalSetBuilder adds with
        // while__4 instead of double__3.
        cacheSignalSource = new zzemz(cacheBuilder, ComponentFactory.workerExecutorSource(componentFactory));
        // Read by adLoaderSignalSource and environmentSignalSource, and later by the constructor's
        // recursiveBannerRenderer.
        moduleConfigProvider = new zzcpb(moduleConfig);
        adLoaderSignalSource = new zzekk(ComponentFactory.adLoaderSource(componentFactory), zzfcy.while__4(),
                ComponentFactory.contextSource(componentFactory), settingsValueProvider, moduleConfigProvider);
        // The arguments 1 and 0 match the single zzcqg.while__4() add. environmentSignalSource,
        // optionsSignalSource and defaultOptionSignalSource all take this set.
        zzgvy optionSetBuilder = zzgvz.while__4(1, 0);
        optionSetBuilder.double__3(zzcqg.while__4());
        defaultOptionSet = optionSetBuilder.while__5();
        environmentSignalSource = new zzenu(zzfcy.while__4(), moduleConfigProvider, appContextProvider,
                defaultOptionSet);
        clientStateProvider = zzgvn.double__3(new zzcsv(ComponentFactory.clockSource(componentFactory),
                ComponentFactory.lightweightExecutorSource(componentFactory), settingsValueProvider));
        // Chains from clientStateProvider. The same tracker is then passed to
        // clientSettingsProvider, appSignalSource and every client* listener in the constructor.
        clientTrackerProvider = zzgvn.double__3(
                new zzcsx(ComponentFactory.clockSource(componentFactory), clientStateProvider));
        zzcux clientSettings = (zzcux) (clientSettingsProvider = new zzcux(settings, clientTrackerProvider));
        appSignalSource = new zzema(clientSettings, ComponentFactory.versionInfoSource(componentFactory),
                clientTrackerProvider, schedulerProvider, settingsValueProvider, requestTrackerProvider);
        displaySignalSource = new zzekz(ComponentFactory.interceptorSource(componentFactory), settingsValueProvider,
                ComponentFactory.contextSource(componentFactory), ComponentFactory.displaySource(componentFactory));
        clockSignalSource = new zzekn(ComponentFactory.clockSource(componentFactory), settingsValueProvider);
        optionsSignalSource = new zzeou(zzfcy.while__4(), ComponentFactory.contextSource(componentFactory),
                defaultOptionSet);
        sdkSignalSource = new zzelj(zzfcy.while__4(), ComponentFactory.sdkInfoSource(componentFactory),
                ComponentFactory.appInfoSource(componentFactory), ComponentFactory.dataStoreSource(componentFactory));
        contextSignalSource = new zzeni(appContextProvider, zzfcy.while__4());
        defaultOptionSignalSource = new zzelc(defaultOptionSet);
        settingsSnapshotProvider = new zzcuv(settings);
        settingsSignalSource = new zzepc(zzfcy.while__4(), settingsSnapshotProvider);
        localeSignalSource = new zzene(ComponentFactory.contextSource(componentFactory), zzfcy.while__4());
        deviceIdSignalSource = new zzeoy(deviceIdProvider, deviceIdStoreProvider);
        requestOptionsSignalSource = new zzeqk(requestOptionsInstance);
        executorSignalSource = new zzeln(zzfcy.while__4(), settingsValueProvider,
                ComponentFactory.scheduledExecutorSource(componentFactory),
                ComponentFactory.lightweightExecutorSource(componentFactory));
        resourceSignalSource = new zzeme(zzfcy.while__4(), ComponentFactory.contextSource(componentFactory));
        packageInfoProvider = zzgvn.double__3(new zzdui(ComponentFactory.packageInfoSource(componentFactory),
                ComponentFactory.contextSource(componentFactory), zzfcy.while__4()));
        packageSignalSource = new zzekv(packageInfoProvider, zzfcy.while__4());
        timingSignalSource = new zzeqh(zzfcy.while__4(), ComponentFactory.contextSource(componentFactory),
                ComponentFactory.scheduledExecutorSource(componentFactory));
        storageSignalSource = new zzerc(zzfcy.while__4(), ComponentFactory.contextSource(componentFactory));
        powerSignalSource = new zzeoc(zzfcy.while__4());
        connectivitySignalSource = new zzeqd(ComponentFactory.networkInfoSource(componentFactory), zzfcy.while__4(),
                ComponentFactory.contextSource(componentFactory));
        memorySignalSource = new zzenm(zzfcy.while__4());
        browserSignalSource = new zzeog(zzfcy.while__4(), ComponentFactory.browserSettingSource(componentFactory));
        screenSignalSource = new zzelr(zzfcy.while__4(), ComponentFactory.displaySource(componentFactory));
        // Read by webViewSignalSource below and by the constructor's sdkInfoReaderProvider.
        sdkInfoHolder = zzgvn.double__3(new zzehy(ComponentFactory.sdkInfoSource(componentFactory)));
        webViewSignalSource = new zzeps(zzfcy.while__4(), ComponentFactory.workerExecutorSource(componentFactory),
                zzcqg.while__4(), ComponentFactory.webViewSource(componentFactory), appContextProvider,
                settingsValueProvider, sdkInfoHolder, ComponentFactory.sdkInfoSource(componentFactory),
                ComponentFactory.adapterSource(componentFactory));
        audioSignalSource = new zzeqo(zzfcy.while__4(), ComponentFactory.contextSource(componentFactory));
        // Uses the same cast-and-store pattern as requestOptionsInstance.
        // requestParamsSignalSource is the only reader of this field in this class.
        zzgvo paramsInstance = (zzgvo) (requestParamsInstance = zzgvp.double__3(requestParams));
        requestParamsSignalSource = new zzeml(paramsInstance);
        metricsSignalSource = new zzepj(timerProvider, metricsCollectorProvider);
        telemetrySignalSource = new zzemv(zzfcy.while__4(), ComponentFactory.telemetrySource(componentFactory),
                settingsValueProvider, zzcqg.while__4());
        inspectorSignalSource = new zzeny(zzfcy.while__4(), ComponentFactory.settingsStoreSource(componentFactory));
        appStateSignalSource = new zzepz(zzfcy.while__4(), ComponentFactory.workerExecutorSource(componentFactory),
                zzcqg.while__4(), appContextProvider, settingsValueProvider,
                ComponentFactory.applicationContextSource(componentFactory));
        settingsStateSignalSource = new zzenq(zzfcy.while__4(), settingsValueProvider);
        displayInfoSignalSource = new zzelx(ComponentFactory.contextSource(componentFactory),
                ComponentFactory.displaySource(componentFactory),
                ComponentFactory.workerExecutorSource(componentFactory), zzfcy.while__4());
        consentSignalSource = new zzekr(zzfcy.while__4(), settingsValueProvider,
                ComponentFactory.consentSource(componentFactory));
        accessibilitySignalSource = new zzekf(ComponentFactory.contextSource(componentFactory));
        scheduledSignalSource = new zzepg(ComponentFactory.contextSource(componentFactory), zzfcy.while__4(),
                settingsValueProvider, ComponentFactory.scheduledExecutorSource(componentFactory));
        // Every signal source collected into one set for the signal collector.
        zzgvy signalSetBuilder = zzgvz.while__4(37, 1);
        // The arguments 37 and 1 match the builder calls: one while__4 add of cacheSignalSource,
        // then 37 double__3 adds. Two of those 37 are ComponentFactory sources added directly
        // (interceptorSource, extraSignalSource) rather than fields.
        signalSetBuilder.while__4(cacheSignalSource);
        signalSetBuilder.double__3(adLoaderSignalSource);
        signalSetBuilder.double__3(environmentSignalSource);
        signalSetBuilder.double__3(appSignalSource);
        signalSetBuilder.double__3(displaySignalSource);
        signalSetBuilder.double__3(clockSignalSource);
        signalSetBuilder.double__3(optionsSignalSource);
        signalSetBuilder.double__3(sdkSignalSource);
        signalSetBuilder.double__3(contextSignalSource);
        signalSetBuilder.double__3(defaultOptionSignalSource);
        signalSetBuilder.double__3(settingsSignalSource);
        signalSetBuilder.double__3(localeSignalSource);
        signalSetBuilder.double__3(deviceIdSignalSource);
        signalSetBuilder.double__3(requestOptionsSignalSource);
        signalSetBuilder.double__3(executorSignalSource);
        signalSetBuilder.double__3(resourceSignalSource);
        signalSetBuilder.double__3(packageSignalSource);
        signalSetBuilder.double__3(timingSignalSource);
        signalSetBuilder.double__3(ComponentFactory.interceptorSource(componentFactory));
        signalSetBuilder.double__3(storageSignalSource);
        signalSetBuilder.double__3(ComponentFactory.extraSignalSource(componentFactory));
        signalSetBuilder.double__3(powerSignalSource);
        signalSetBuilder.double__3(connectivitySignalSource);
        signalSetBuilder.double__3(memorySignalSource);
        signalSetBuilder.double__3(browserSignalSource);
        signalSetBuilder.double__3(screenSignalSource);
        signalSetBuilder.double__3(webViewSignalSource);
        signalSetBuilder.double__3(audioSignalSource);
        signalSetBuilder.double__3(requestParamsSignalSource);
        signalSetBuilder.double__3(metricsSignalSource);
        signalSetBuilder.double__3(telemetrySignalSource);
        signalSetBuilder.double__3(inspectorSignalSource);
        signalSetBuilder.double__3(appStateSignalSource);
        signalSetBuilder.double__3(settingsStateSignalSource);
        signalSetBuilder.double__3(displayInfoSignalSource);
        signalSetBuilder.double__3(consentSignalSource);
        signalSetBuilder.double__3(accessibilitySignalSource);
        signalSetBuilder.double__3(scheduledSignalSource);
        signalSourceSet = signalSetBuilder.while__5();
        // Assigned right before signalCollectorProvider reads it. Moving this statement after that
        // one would pass null.
        flagStoreProvider = zzgvn.double__3(new zzffr(ComponentFactory.flagsSource(componentFactory)));
        // Combines signalSourceSet with flagStoreProvider and the ad request source.
        // requestBuilderProvider is its only reader in this class.
        signalCollectorProvider = new zzequ(ComponentFactory.contextSource(componentFactory), zzfcy.while__4(),
                signalSourceSet, flagStoreProvider, ComponentFactory.adRequestSource(componentFactory));
        // Collects device, timer, content-settings and signal-collector inputs. queueEntryProvider
        // and the constructor's adLoaderProvider both read the result.
        requestBuilderProvider = new zzcun(lifecycleTrackerProvider,
                ComponentFactory.scheduledExecutorSource(componentFactory), deviceIdProvider, deviceStateProvider,
                zzdun.while__4(), deviceIdStoreProvider, deviceTrackerProvider,
                ComponentFactory.contentSettingsSource(componentFactory), timerProvider, signalCollectorProvider,
                settingsValueProvider);
        // Chains into queueProcessorProvider, then queueProcessorListener. That listener joins
        // adListenerSet, and the constructor's queueProcessorOpenListener also reads
        // queueProcessorProvider.
        zzeaj queueEntry = (zzeaj) (queueEntryProvider = new zzeaj(ComponentFactory.contextSource(componentFactory),
                requestBuilderProvider, queueStoreProvider, storageHelperProvider,
                ComponentFactory.contentSettingsSource(componentFactory)));
        queueProcessorProvider = zzgvn.double__3(
                new zzdzy(queueEntry, ComponentFactory.contentSettingsSource(componentFactory)));
        queueProcessorListener = zzgvn.double__3(new zzdzo(queueProcessorProvider, zzfcy.while__4()));
        // The arguments 5 and 2 match the five double__3 adds and the two while__4 adds
        // (eventSinkListener, configListener).
        zzgvy listenerSetBuilder = zzgvz.while__4(5, 2);
        listenerSetBuilder.double__3(schedulerListener);
        listenerSetBuilder.double__3(taskQueueListener);
        listenerSetBuilder.double__3(requestMonitorListener);
        listenerSetBuilder.while__4(eventSinkListener);
        listenerSetBuilder.while__4(configListener);
        listenerSetBuilder.double__3(reporterListener);
        listenerSetBuilder.double__3(queueProcessorListener);
        zzgvz adListeners = (zzgvz) (adListenerSet = listenerSetBuilder.while__5());
        // listenerConfig is the same object as the adsConfig field. So this registry and the
        // constructor's adListener* providers share one config.
        adListenerRegistry = zzgvn.double__3(new zzdaw(listenerConfig, adListeners));
        // The last assignment in initialize. Its only reader in this class is the constructor's
        // adLoaderProvider.
        requestPipelineProvider = new zzdvj(ComponentFactory.applicationContextSource(componentFactory),
                ComponentFactory.contextSource(componentFactory),
                ComponentFactory.scheduledExecutorSource(componentFactory), settingsValueProvider, zzfcy.while__4(),
                zzcqg.while__4(), flagStoreProvider, requestTrackerProvider);
    }

    /**
     * Builds a new InterstitialRendererImpl on every call, passing null as the last argument, the
     * same way while__4 builds banners.
     */
    @Override
    public final zzcqm while__5(zzcru rendererRegistry, zzcqn displayFormat) {
        return new InterstitialRendererImpl(componentFactory, self, rendererRegistry, displayFormat, null);
    }

    /**
     * Returns rendererSelector's zzb() value, cast to zzcri. That selector is the same one
     * adRequestProcessor uses.
     */
    @Override
    public final zzcri while__6() {
        return (zzcri) rendererSelector.zzb();
    }

    /**
     * These accessors return the provider field itself, not a zzb() value, so a caller pulls the
     * value when it needs it.
     */
    public static zzgwb clientClickListenerOf(AdsComponent2 component) {
        return component.clientClickListener;
    }

    public static zzgwb adListenerPositionListenersOf(AdsComponent2 component) {
        return component.adListenerPositionListeners;
    }

    public static zzgwb clientLoadListenerOf(AdsComponent2 component) {
        return component.clientLoadListener;
    }

    public static zzgwb adListenerAppEventListenersOf(AdsComponent2 component) {
        return component.adListenerAppEventListeners;
    }

    public static zzgwb adListenerEventListenersOf(AdsComponent2 component) {
        return component.adListenerEventListeners;
    }

    public static zzgwb clientOpenListenerOf(AdsComponent2 component) {
        return component.clientOpenListener;
    }

    public static zzgwb taskLoadListenerOf(AdsComponent2 component) {
        return component.taskLoadListener;
    }

    /**
     * Returns the provider that wraps the two-element reward listener set.
     */
    public static zzgwb rewardListenerRegistryOf(AdsComponent2 component) {
        return component.rewardListenerRegistry;
    }

    public static zzgwb eventSinkImpressionListenersOf(AdsComponent2 component) {
        return component.eventSinkImpressionListeners;
    }

    public static zzgwb adListenerVideoListenersOf(AdsComponent2 component) {
        return component.adListenerVideoListeners;
    }

    /**
     * Returns the provider that native__3 unwraps. This field is non-final and set by initialize,
     * which always runs before the constructor returns.
     */
    public static zzgwb flagStoreProviderOf(AdsComponent2 component) {
        return component.flagStoreProvider;
    }

    public static zzgwb adListenerOpenListenersOf(AdsComponent2 component) {
        return component.adListenerOpenListeners;
    }

    /**
     * Returns the plain config object passed to the constructor, not a provider. It is the same
     * object initialize received as listenerConfig.
     */
    public static zzdav adsConfigOf(AdsComponent2 component) {
        return component.adsConfig;
    }

    public static zzgwb adListenerFailureListenersOf(AdsComponent2 component) {
        return component.adListenerFailureListeners;
    }

    public static zzgwb cacheManagerProviderOf(AdsComponent2 component) {
        return component.cacheManagerProvider;
    }

    public static zzgwb taskOpenListenerOf(AdsComponent2 component) {
        return component.taskOpenListener;
    }

    public static zzgwb nativeAdListenersOf(AdsComponent2 component) {
        return component.nativeAdListeners;
    }

    public static zzgwb adListenerClickListenersOf(AdsComponent2 component) {
        return component.adListenerClickListeners;
    }

    public static zzgwb eventSinkClickListenersOf(AdsComponent2 component) {
        return component.eventSinkClickListeners;
    }

    /**
     * Returns a field that initialize assigns. adsSettingsMetricsProvider also wraps this same
     * provider.
     */
    public static zzgwb metricsCollectorProviderOf(AdsComponent2 component) {
        return component.metricsCollectorProvider;
    }

    public static zzgwb eventSinkAdListenersOf(AdsComponent2 component) {
        return component.eventSinkAdListeners;
    }

    /**
     * Returns the constructor argument directly. nativeAdListeners, nativeAdExtraListeners and
     * nativeRendererValue each wrap this same object.
     */
    public static zzdfh nativeAdsProviderOf(AdsComponent2 component) {
        return component.nativeAdsProvider;
    }

    public static zzgwb adListenerCompletionListenersOf(AdsComponent2 component) {
        return component.adListenerCompletionListeners;
    }

    /**
     * Returns the provider that initialize built from the settings object and the context source.
     */
    public static zzgwb appContextProviderOf(AdsComponent2 component) {
        return component.appContextProvider;
    }

    public static zzgwb adListenerMetadataListenersOf(AdsComponent2 component) {
        return component.adListenerMetadataListeners;
    }

    public static zzgwb adListenerMuteListenersOf(AdsComponent2 component) {
        return component.adListenerMuteListeners;
    }

    public static zzgwb requestReporterProviderOf(AdsComponent2 component) {
        return component.requestReporterProvider;
    }

    public static zzgwb rendererConfigProviderOf(AdsComponent2 component) {
        return component.rendererConfigProvider;
    }

    public static zzgwb requestMonitorOpenListenerOf(AdsComponent2 component) {
        return component.requestMonitorOpenListener;
    }

    public static zzgwb adsSettingsMetricsProviderOf(AdsComponent2 component) {
        return component.adsSettingsMetricsProvider;
    }

    /**
     * Returns the provider that wraps the one-element pause listener set.
     */
    public static zzgwb pauseListenerRegistryOf(AdsComponent2 component) {
        return component.pauseListenerRegistry;
    }

    public static zzgwb nativeAdExtraListenersOf(AdsComponent2 component) {
        return component.nativeAdExtraListeners;
    }

    public static zzgwb queueProcessorOpenListenerOf(AdsComponent2 component) {
        return component.queueProcessorOpenListener;
    }

    public static zzgwb timerProviderOf(AdsComponent2 component) {
        return component.timerProvider;
    }

    public static zzgwb taskImpressionListenerOf(AdsComponent2 component) {
        return component.taskImpressionListener;
    }

    public static zzgwb adListenerImpressionListenersOf(AdsComponent2 component) {
        return component.adListenerImpressionListeners;
    }

    public static zzgwb eventSinkLoadListenersOf(AdsComponent2 component) {
        return component.eventSinkLoadListeners;
    }

    public static zzgwb adListenerLeaveListenersOf(AdsComponent2 component) {
        return component.adListenerLeaveListeners;
    }

    public static zzgwb adsSettingsImpressionListenerOf(AdsComponent2 component) {
        return component.adsSettingsImpressionListener;
    }

    public static zzgwb eventSinkEventListenersOf(AdsComponent2 component) {
        return component.eventSinkEventListeners;
    }

    public static zzgwb adListenerResumeListenersOf(AdsComponent2 component) {
        return component.adListenerResumeListeners;
    }

    /**
     * Returns the plain settings object. initialize received it as settings and wrapped it in
     * settingsValueProvider, settingsSnapshotProvider and others.
     */
    public static zzcus adsSettingsOf(AdsComponent2 component) {
        return component.adsSettings;
    }

    public static zzgwb adListenerLoadListenersOf(AdsComponent2 component) {
        return component.adListenerLoadListeners;
    }

    public static zzgwb clientImpressionListenerOf(AdsComponent2 component) {
        return component.clientImpressionListener;
    }

    public static zzgwb adListenerCloseListenersOf(AdsComponent2 component) {
        return component.adListenerCloseListeners;
    }

    /**
     * Returns the zzcuz wrapper around adsSettings. Most signal sources and loaders in this class
     * take this provider.
     */
    public static zzgwb settingsValueProviderOf(AdsComponent2 component) {
        return component.settingsValueProvider;
    }

    public static zzgwb adListenerVisibilityListenersOf(AdsComponent2 component) {
        return component.adListenerVisibilityListeners;
    }

    public static zzgwb adListenerPurchaseListenersOf(AdsComponent2 component) {
        return component.adListenerPurchaseListeners;
    }

    /**
     * Returns the reporterProvider-based listener built in the constructor. It is separate from
     * reporterListener and reporterTaskListener.
     */
    public static zzgwb reporterListenersOf(AdsComponent2 component) {
        return component.reporterListeners;
    }
}
