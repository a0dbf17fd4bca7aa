/*
 * Wires the provider graph for one ad request component. The constructor turns the parent
 * SignalComponent, a zzdav context and module objects into zzgwb providers held in final fields.
 * Leaf providers are grouped into sets and string-keyed maps that feed composites such as
 * bridgeTable, panelTable, rendererMap and networkComposite, and these converge on panelHolder,
 * stateHolder and screenHolder. The three no-argument overrides return those holders' values,
 * while__5 hands deps and this module to a new AdComponentBuilder, and static getters expose
 * single fields. Each field is final and is read by later constructions, so those reads fix the
 * assignment order.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzcke;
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
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdeq;
import com.google.android.gms.internal.ads.zzder;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdew;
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
import com.google.android.gms.internal.ads.zzedl;
import com.google.android.gms.internal.ads.zzedz;
import com.google.android.gms.internal.ads.zzeed;
import com.google.android.gms.internal.ads.zzeeh;
import com.google.android.gms.internal.ads.zzefg;
import com.google.android.gms.internal.ads.zzefm;
import com.google.android.gms.internal.ads.zzefq;
import com.google.android.gms.internal.ads.zzefr;
import com.google.android.gms.internal.ads.zzefs;
import com.google.android.gms.internal.ads.zzegu;
import com.google.android.gms.internal.ads.zzehb;
import com.google.android.gms.internal.ads.zzehn;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.gms.internal.ads.zzehq;
import com.google.android.gms.internal.ads.zzehw;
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
 * Dependency graph of providers for one ad request component.
 */
public final class AdServiceModule2 extends zzdeq {
   /**
    * Refers to this same instance. Field initializers run before the constructor body, so it is
    * already set when the body wraps it into callbackHost. while__5 also passes it to every
    * AdComponentBuilder it creates.
    */
   public final AdServiceModule2 self = this;
   /**
    * Parent component whose static *Provider accessors supply the shared inputs the constructor
    * reads, such as context, clock, executor, handler, pinger and sdk info. It is also forwarded
    * unchanged to each AdComponentBuilder.
    */
   public final SignalComponent deps;
   /**
    * Returned as is by getContext, the one getter that does not return a zzgwb. It is the sole
    * argument of loaderFactory, recursiveSpecs, networkRouter and most layout, size, switch and
    * view providers, and panelHolder also takes it alongside panelTable.
    */
   public final zzdav context;
   /**
    * Every zzgwb field from here down is final. Java therefore requires the constructor to assign
    * each one exactly once, and it rejects any read through this before that assignment, so the
    * body can only be reordered in ways that keep each producer above its readers.
    */
   public final zzgwb bannerRenderer;
   public final zzgwb interstitialRenderer;
   public final zzgwb renderTarget;
   public final zzgwb unitSource;
   public final zzgwb adLoader;
   public final zzgwb tracker;
   public final zzgwb renderHost;
   public final zzgwb eventBinder;
   public final zzgwb callbacks;
   public final zzgwb executor;
   public final zzgwb loaderScheduler;
   public final zzgwb switchHub;
   public final zzgwb viewSource;
   public final zzgwb viewStateHub;
   public final zzgwb stateSource;
   public final zzgwb dispatchProvider;
   public final zzgwb settingsSource;
   public final zzgwb loaderFactory;
   public final zzgwb sessionSupplier;
   public final zzgwb sessionFactory;
   public final zzgwb signalSource;
   public final zzgwb rendererSource;
   /**
    * Two-entry map keyed by zzfdx.SIGNALS and zzfdx.RENDERER. Its only reader in this file is
    * tokenProvider, which pairs it with adLoader.
    */
   public final zzgwb specMap;
   public final zzgwb tokenProvider;
   public final zzgwb tokenSupplier;
   public final zzgwb signalSpecs;
   public final zzgwb eventSupplier;
   public final zzgwb clickSpecs;
   public final zzgwb clickSupplier;
   public final zzgwb signalProvider;
   public final zzgwb keyProvider;
   public final zzgwb matcherSource;
   public final zzgwb clockSource;
   public final zzgwb clockHolder;
   public final zzgwb clockDispatch;
   public final zzgwb clockComposite;
   public final zzgwb finalSource;
   /**
    * Set of four providers, tokenSupplier, signalProvider, keyProvider and finalSource, that
    * finalWrapper wraps before hubSource consumes it.
    */
   public final zzgwb finalList;
   public final zzgwb finalWrapper;
   public final zzgwb hubSource;
   public final zzgwb requestContext;
   public final zzgwb requestSource;
   public final zzgwb requestHolder;
   public final zzgwb requestLookup;
   public final zzgwb eventHolder;
   public final zzgwb eventSource;
   public final zzgwb slotSource;
   public final zzgwb slotSupplier;
   public final zzgwb tokenFactory;
   public final zzgwb signalBinder;
   public final zzgwb mediaSource;
   public final zzgwb mediaSink;
   public final zzgwb mediaSpecs;
   public final zzgwb messageSource;
   public final zzgwb messageFactory;
   public final zzgwb messageList;
   public final zzgwb messageTracker;
   public final zzgwb messageHost;
   public final zzgwb messageBinder;
   public final zzgwb pingSender;
   public final zzgwb pingDispatch;
   public final zzgwb pingPolicy;
   public final zzgwb timeSource;
   public final zzgwb timeProvider;
   public final zzgwb timeSupplier;
   public final zzgwb timeHolder;
   public final zzgwb scheduleSource;
   public final zzgwb scheduleHolder;
   public final zzgwb scheduleProvider;
   public final zzgwb scheduleSpecs;
   public final zzgwb scheduleComposite;
   public final zzgwb wakeSource;
   public final zzgwb wakeHolder;
   public final zzgwb wakeSupplier;
   public final zzgwb wakeProvider;
   public final zzgwb wakeBinder;
   public final zzgwb bridgeSource;
   public final zzgwb bridgeHolder;
   public final zzgwb bridgeSpecs;
   public final zzgwb bridgeProvider;
   public final zzgwb bridgeSupplier;
   public final zzgwb bridgeComposite;
   public final zzgwb bridgeBinder;
   public final zzgwb bridgeHost;
   public final zzgwb bridgeCache;
   public final zzgwb bridgeList;
   public final zzgwb bridgeSink;
   /**
    * Set of thirty-six providers, the largest collection built here. stateProvider is its only
    * consumer, so everything added to it reaches stateRouter and screenHolder through that one
    * path.
    */
   public final zzgwb bridgeTable;
   public final zzgwb stateHolder;
   public final zzgwb stateProvider;
   public final zzgwb stateRouter;
   public final zzgwb stateBridge;
   public final zzgwb stateSupplier;
   public final zzgwb stateSink;
   /**
    * Seven-entry set that panelHolder combines with context. Its value is what the double__3
    * override casts to zzcvk.
    */
   public final zzgwb panelTable;
   public final zzgwb panelHolder;
   public final zzgwb versionProvider;
   public final zzgwb appMeasureBinder;
   public final zzgwb inspectorBinder;
   /**
    * Two-entry string map whose keys begin with "set". bindingSource merges it with the
    * seven-entry bindingMap.
    */
   public final zzgwb nativeMap;
   public final zzgwb cookieBinder;
   public final zzgwb renderInBrowserBinder;
   public final zzgwb optOutSupply;
   public final zzgwb optOutBinder;
   public final zzgwb consentBinder;
   public final zzgwb inspectorGesture;
   public final zzgwb testModeBinder;
   public final zzgwb bindingMap;
   public final zzgwb bindingSource;
   public final zzgwb screenSource;
   public final zzgwb popupSource;
   public final zzgwb popupHub;
   public final zzgwb adBinder;
   public final zzgwb adSupplier;
   public final zzgwb adHolder;
   public final zzgwb callbackHost;
   public final zzgwb callbackSource;
   public final zzgwb callbackSpecs;
   public final zzgwb callbackProvider;
   public final zzgwb callbackSupplier;
   public final zzgwb callbackBinder;
   public final zzgwb keyHolder;
   public final zzgwb keySource;
   public final zzgwb keyHub;
   public final zzgwb routerSource;
   public final zzgwb routerHolder;
   public final zzgwb routerSpecs;
   public final zzgwb customRenderer;
   public final zzgwb tabsRenderer;
   public final zzgwb recursiveSource;
   public final zzgwb recursiveBinder;
   public final zzgwb recursiveSpecs;
   public final zzgwb recursiveRenderer;
   /**
    * Six renderer providers keyed by renderer name. rendererSupplier wraps the map, and
    * adRequester receives rendererSupplier.
    */
   public final zzgwb rendererMap;
   public final zzgwb rendererSupplier;
   public final zzgwb adRequester;
   public final zzgwb sourceBinder;
   public final zzgwb sourceProvider;
   public final zzgwb sourceList;
   public final zzgwb sourceSupplier;
   public final zzgwb nullSource;
   public final zzgwb wrapperSource;
   public final zzgwb wrapperBinder;
   public final zzgwb timerSource;
   public final zzgwb timerHolder;
   public final zzgwb timerBinder;
   public final zzgwb timerSupplier;
   public final zzgwb networkSource;
   public final zzgwb networkMap;
   public final zzgwb networkHolder;
   public final zzgwb networkSupplier;
   public final zzgwb networkBinder;
   public final zzgwb networkSink;
   public final zzgwb networkSpecs;
   public final zzgwb networkProvider;
   public final zzgwb networkRouter;
   public final zzgwb networkList;
   public final zzgwb networkTable;
   public final zzgwb networkSet;
   public final zzgwb networkComposite;
   public final zzgwb networkSlot;
   public final zzgwb slotBinder;
   public final zzgwb slotSpecs;
   public final zzgwb slotHolder;
   public final zzgwb slotProvider;
   public final zzgwb slotBridge;
   public final zzgwb slotFactory;
   public final zzgwb slotBuilder;
   public final zzgwb slotComposite;
   /**
    * Top of the graph. It gathers fourteen inputs, including stateRouter, adRequester, slotBinder
    * and slotComposite, and the while__4 override returns its value.
    */
   public final zzgwb screenHolder;
   public final zzgwb layoutSource;
   public final zzgwb layoutProvider;
   public final zzgwb layoutBinder;
   public final zzgwb layoutSupplier;
   public final zzgwb layoutHolder;
   public final zzgwb layoutCache;
   public final zzgwb layoutSet;
   public final zzgwb layoutStore;
   public final zzgwb layoutLoader;
   public final zzgwb pendingRequests;
   public final zzgwb sizeSource;
   public final zzgwb sizeHolder;
   public final zzgwb sizeBinder;
   public final zzgwb sizeBridge;
   public final zzgwb sizeSupplier;
   public final zzgwb sizeSpecs;
   public final zzgwb sizeProvider;
   public final zzgwb switchProvider;
   public final zzgwb switchHolder;
   public final zzgwb switchSupplier;
   public final zzgwb switchBinder;
   public final zzgwb switchSource;
   public final zzgwb switchSpecs;
   public final zzgwb viewTracker;
   public final zzgwb viewHolder;
   public final zzgwb viewSupplier;
   public final zzgwb viewSettings;
   public final zzgwb sourceSet;
   public final zzgwb viewSet;
   public final zzgwb viewList;
   public final zzgwb viewProvider;
   public final zzgwb viewBridge;
   public final zzgwb viewFactory;
   public final zzgwb viewRouter;
   public final zzgwb viewSpecs;
   public final zzgwb viewState;
   public final zzgwb viewDispatcher;
   public final zzgwb finalResult;

   /**
    * Builds a new zzdco on each call from the current value of sessionSupplier and the static
    * zzcag.while__4 value. The module must already be constructed, because sessionSupplier is only
    * assigned inside the constructor.
    */
   public static zzdco createSession(AdServiceModule2 module) {
      zzdsn sessionManager = (zzdsn)module.sessionSupplier.zzb();
      zzfwc backgroundExecutor = zzcag.while__4;
      // The result of zzgvw.while__5 is discarded. It runs on the same value that is then handed
      // to zzdco, so if it throws, no zzdco is created.
      zzgvw.while__5(backgroundExecutor);
      return new zzdco(sessionManager, backgroundExecutor);
   }

   /**
    * Casts the value of panelHolder, built from context and panelTable, to zzcvk. A provider that
    * yields any other type makes the cast throw ClassCastException.
    */
   @Override
   public final zzcvk double__3() {
      return (zzcvk)this.panelHolder.zzb();
   }

   /**
    * Reads stateHolder, the zzffr provider over the parent's session-state provider.
    * getSessionState returns the same field, so both paths reach one provider.
    */
   @Override
   public final zzffq import__3() {
      return (zzffq)this.stateHolder.zzb();
   }

   /**
    * Returns the value of screenHolder cast to zzcsm. Reading it pulls in the whole chain of
    * fourteen inputs wired at the end of the constructor.
    */
   @Override
   public final zzcsm while__4() {
      return (zzcsm)this.screenHolder.zzb();
   }

   /**
    * Each call creates a new AdComponentBuilder from this module's deps, the module itself via
    * self, the two arguments and a trailing null. Nothing is cached between calls.
    */
   @Override
   public final zzddq while__5(zzcru requestModule, zzddt delegateModule) {
      return new AdComponentBuilder(this.deps, this.self, requestModule, delegateModule, null);
   }

   /**
    * All wiring happens here in a single pass. A provider can only be built after every field it
    * reads, so each dependency appears above its readers, and a provider used by many others, such
    * as callbacks or requestContext, is created early.
    */
   public AdServiceModule2(
      SignalComponent deps, zzcso slotModule, zzfbe bannerModule, zzctz networkModule, zzdqp settingsModule, zzdav context, zzcus callbackModule,
      zzefr popupModule, zzeho routerModule, zzezr adUnitModule, zzexa trackerModule, zzewd bridgeModule, zzcke webViewModule
   ) {
      // Stored first because later SignalComponent accessor calls read this.deps. Java would
      // reject such a read if it came before this assignment.
      this.deps = deps;
      this.context = context;
      // contextRef, clockRef, executorRef, taskFactory and similar locals are scratch slots that
      // are reassigned just before almost every use. Moving a line can pair a constructor with
      // whatever value of that type was fetched last.
      zzgwb contextRef = SignalComponent.contextProvider(deps);
      zzgwb clockRef = SignalComponent.clockProvider(deps);
      // bannerRenderer is wrapped by zzgvn.double__3 and is read both by interstitialRenderer and
      // by signalBinder. interstitialRenderer is one of the five double__3 entries of panelTable.
      this.bannerRenderer = zzgvn.double__3(new zzfbh(contextRef, clockRef));
      this.interstitialRenderer = new zzfbf(bannerModule, this.bannerRenderer);
      contextRef = SignalComponent.contextProvider(this.deps);
      this.renderTarget = new zzdur(contextRef);
      // unitSource is shared by adLoader, viewSource, bridgeSpecs and stateRouter, and
      // getViewState returns it.
      this.unitSource = zzgvn.double__3(zzduu.while__4());
      SignalComponent component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      zzgwb executorRef = SignalComponent.executorProvider(component);
      zzdet eventTracker = zzdet.while__4();
      // adLoader combines context, renderTarget, executor, a zzdet.while__4 value and unitSource.
      // renderHost, tokenProvider and keyHub all read it, so it must precede them.
      this.adLoader = zzgvn.double__3(new zzdog(contextRef, this.renderTarget, executorRef, eventTracker, this.unitSource));
      // tracker is not constructed here; zzgvp.double__3 wraps the trackerModule argument.
      // renderHost and pingPolicy are its two readers.
      this.tracker = zzgvp.double__3(trackerModule);
      // renderHost is shared by six providers: eventBinder, sourceProvider, networkSupplier,
      // pendingRequests, sizeSupplier and switchBinder. Each of them is built with its own freshly
      // fetched zzfcy.while__4 value.
      this.renderHost = zzgvn.double__3(new zzdox(this.adLoader, this.tracker));
      zzfcy taskFactory = zzfcy.while__4();
      this.eventBinder = zzgvn.double__3(new zzdoi(this.renderHost, taskFactory));
      // callbacks wraps callbackModule without zzgvn.double__3. It is passed into more
      // constructors than any other local field, under the aliases callbacksRef and
      // sharedCallbacks as well.
      this.callbacks = new zzcuz(callbackModule);
      this.executor = zzgvn.double__3(zzdup.while__4());
      component = this.deps;
      zzgwb loggerRef = SignalComponent.loggerProvider(component);
      clockRef = SignalComponent.clockProvider(component);
      zzdev eventFilter = zzdev.while__4();
      // loaderScheduler combines logger, clock, callbacks, executor and a zzdev.while__4 filter.
      // switchHub, eventSupplier, signalBinder and versionProvider read it.
      this.loaderScheduler = zzgvn.double__3(new zzdpy(loggerRef, clockRef, this.callbacks, this.executor, eventFilter));
      loggerRef = SignalComponent.loggerProvider(this.deps);
      this.switchHub = zzgvn.double__3(new zzdpo(this.loaderScheduler, loggerRef));
      this.viewSource = zzgvn.double__3(new zzduv(this.unitSource));
      component = this.deps;
      zzgwb scheduledExecutorRef = SignalComponent.scheduledExecutorProvider(component);
      clockRef = SignalComponent.clockProvider(component);
      // viewStateHub pairs viewSource with the scheduled executor and clock. stateSource,
      // networkSpecs and switchSource are each built from the same trio of switchHub, a fresh
      // taskFactory and viewStateHub.
      this.viewStateHub = zzgvn.double__3(new zzdzg(this.viewSource, scheduledExecutorRef, clockRef));
      taskFactory = zzfcy.while__4();
      this.stateSource = zzgvn.double__3(new zzdpq(this.switchHub, taskFactory, this.viewStateHub));
      component = this.deps;
      zzgwb flagsRef = SignalComponent.flagsProvider(component);
      zzgwb versionInfoRef = SignalComponent.versionInfoProvider(component);
      // dispatchProvider is built from flags and version info. Paired with settingsModule and a
      // fresh taskFactory, it yields nine providers: settingsSource, keyProvider, networkProvider,
      // layoutSource, layoutSupplier, sizeSource, sizeSpecs, switchSpecs and viewSettings.
      this.dispatchProvider = zzgvn.double__3(new zzdra(flagsRef, versionInfoRef));
      taskFactory = zzfcy.while__4();
      this.settingsSource = new zzdqr(settingsModule, this.dispatchProvider, taskFactory);
      this.loaderFactory = new zzdbc(context);
      zzgwb inspectorRef = SignalComponent.inspectorProvider(this.deps);
      // sessionSupplier reads inspector, callbacks and executor. createSession pulls its value
      // directly, while sessionFactory and networkList each wrap it with a taskFactory.
      this.sessionSupplier = zzgvn.double__3(new zzdsr(inspectorRef, this.callbacks, this.executor));
      taskFactory = zzfcy.while__4();
      this.sessionFactory = new zzdsq(this.sessionSupplier, taskFactory);
      this.signalSource = zzgvn.double__3(zzdoo.while__4());
      this.rendererSource = zzgvn.double__3(zzdoq.while__4());
      // The map builder gets a capacity of 2, matching the two double__3 entries that follow.
      // Every map built here keeps that match: two entries here, two in nativeMap, seven in
      // bindingMap, six in rendererMap, and one in networkMap with its own builder.
      zzgvr mapBuilder = zzgvs.while__5(2);
      mapBuilder.double__3(zzfdx.SIGNALS, this.signalSource);
      mapBuilder.double__3(zzfdx.RENDERER, this.rendererSource);
      this.specMap = mapBuilder.while__5();
      this.tokenProvider = new zzdpk(this.adLoader, this.specMap);
      taskFactory = zzfcy.while__4();
      this.tokenSupplier = zzgvn.double__3(new zzdor(taskFactory, this.tokenProvider));
      // The two integers given to zzgvz.while__4 match how many entries are then added through
      // double__3 and through while__4. Here that is 2 and 0, so adding or dropping an entry means
      // updating the matching count.
      zzgvy setBuilder = zzgvz.while__4(2, 0);
      setBuilder.double__3(zzdpu.while__4());
      setBuilder.double__3(zzdpw.while__4());
      this.signalSpecs = setBuilder.while__5();
      zzgwb handlerRef = SignalComponent.handlerProvider(this.deps);
      this.eventSupplier = zzgvn.double__3(new zzdqg(this.loaderScheduler, this.signalSpecs, handlerRef));
      // One-entry set holding a zzdzk.while__4 value; clickSupplier pairs it with viewSource.
      setBuilder = zzgvz.while__4(1, 0);
      setBuilder.double__3(zzdzk.while__4());
      this.clickSpecs = setBuilder.while__5();
      this.clickSupplier = zzgvn.double__3(new zzdzn(this.clickSpecs, this.viewSource));
      taskFactory = zzfcy.while__4();
      this.signalProvider = zzgvn.double__3(new zzdps(this.eventSupplier, taskFactory, this.clickSupplier));
      taskFactory = zzfcy.while__4();
      this.keyProvider = new zzdqy(settingsModule, this.dispatchProvider, taskFactory);
      // matcherSource is read by three consumers: clockComposite, stateBridge and networkSource.
      this.matcherSource = zzgvn.double__3(zzeab.while__4());
      component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      // The clock chain runs in a fixed order: clockSource takes context, clockHolder adds the
      // lock, clockDispatch adds the pinger, clockComposite adds matcherSource, and finalSource
      // wraps the result. clockHolder is reused later by stateBridge.
      this.clockSource = new zzdzs(contextRef);
      zzgwb lockRef = SignalComponent.lockProvider(component);
      this.clockHolder = new zzdzw(this.clockSource, lockRef);
      zzgwb pingerRef = SignalComponent.pingerProvider(component);
      this.clockDispatch = new zzeae(this.clockHolder, pingerRef);
      this.clockComposite = new zzeam(this.matcherSource, this.clockDispatch);
      taskFactory = zzfcy.while__4();
      this.finalSource = zzgvn.double__3(new zzdzq(this.clockComposite, taskFactory));
      // Worked count: (2, 2) matches two while__4 adds (tokenSupplier and keyProvider) and two
      // double__3 adds (signalProvider and finalSource).
      setBuilder = zzgvz.while__4(2, 2);
      setBuilder.while__4(this.tokenSupplier);
      setBuilder.double__3(this.signalProvider);
      setBuilder.while__4(this.keyProvider);
      setBuilder.double__3(this.finalSource);
      this.finalList = setBuilder.while__5();
      this.finalWrapper = new zzfeg(this.finalList);
      taskFactory = zzfcy.while__4();
      zzgwb sdkInfoRef = SignalComponent.sdkInfoProvider(this.deps);
      // hubSource wraps finalWrapper with a taskFactory and sdk info. Ten later providers read it,
      // among them requestLookup, stateRouter, the RTB, third-party and custom renderers,
      // adRequester, slotProvider, slotComposite and screenHolder.
      this.hubSource = zzgvn.double__3(new zzfef(taskFactory, sdkInfoRef, this.finalWrapper));
      contextRef = SignalComponent.contextProvider(this.deps);
      // requestContext combines callbackModule with context. It feeds the request trio
      // (requestSource, requestHolder, requestLookup) and many later providers, so it must stay
      // ahead of them.
      this.requestContext = zzgvn.double__3(new zzcuu(callbackModule, contextRef));
      this.requestSource = new zzdul(this.requestContext);
      this.requestHolder = zzgvn.double__3(new zzduq(this.requestContext, this.requestSource));
      this.requestLookup = zzgvn.double__3(new zzduj(this.hubSource, this.requestContext));
      taskFactory = zzfcy.while__4();
      this.eventHolder = new zzemr(taskFactory);
      component = this.deps;
      sdkInfoRef = SignalComponent.sdkInfoProvider(component);
      this.eventSource = new zzemz(this.eventHolder, sdkInfoRef);
      handlerRef = SignalComponent.handlerProvider(component);
      clockRef = SignalComponent.clockProvider(component);
      // The slot chain: slotSource takes handler, clock and callbacks, and slotSupplier wraps it
      // with the handler. slotSupplier is then paired with slotModule in six providers:
      // sourceBinder, networkHolder, layoutBinder, layoutLoader, sizeBridge and switchSupplier.
      this.slotSource = zzgvn.double__3(new zzcsv(handlerRef, clockRef, this.callbacks));
      handlerRef = SignalComponent.handlerProvider(this.deps);
      this.slotSupplier = zzgvn.double__3(new zzcsx(handlerRef, this.slotSource));
      this.tokenFactory = new zzcux(callbackModule, this.slotSupplier);
      component = this.deps;
      zzgwb telemetryRef = SignalComponent.telemetryProvider(component);
      // callbacksRef is only an alias of this.callbacks. It is re-stored inside the wakeProvider
      // argument list and again before slotComposite, so it never holds anything else.
      zzgwb callbacksRef = this.callbacks;
      this.signalBinder = new zzema(this.tokenFactory, telemetryRef, this.slotSupplier, this.bannerRenderer, callbacksRef, this.loaderScheduler);
      zzgwb adConfigRef = SignalComponent.adConfigProvider(component);
      contextRef = SignalComponent.contextProvider(component);
      zzgwb packageInfoRef = SignalComponent.packageInfoProvider(component);
      this.mediaSource = new zzekz(adConfigRef, callbacksRef, contextRef, packageInfoRef);
      handlerRef = SignalComponent.handlerProvider(component);
      this.mediaSink = new zzekn(handlerRef, callbacksRef);
      // One-entry set from zzdev.while__4. Through mediaSpecsRef, messageSource and messageTracker
      // both read this same set.
      setBuilder = zzgvz.while__4(1, 0);
      setBuilder.double__3(zzdev.while__4());
      this.mediaSpecs = setBuilder.while__5();
      taskFactory = zzfcy.while__4();
      // component is reassigned to this.deps several times. Each assignment stores the same
      // object, so the accessor calls between reassignments all read the parent component.
      component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      zzgwb mediaSpecsRef = this.mediaSpecs;
      this.messageSource = new zzeou(taskFactory, contextRef, mediaSpecsRef);
      taskFactory = zzfcy.while__4();
      zzgwb preferencesRef = SignalComponent.preferencesProvider(component);
      zzgwb storageRef = SignalComponent.storageProvider(component);
      zzgwb applicationRef = SignalComponent.applicationProvider(component);
      this.messageFactory = new zzelj(taskFactory, preferencesRef, storageRef, applicationRef);
      taskFactory = zzfcy.while__4();
      this.messageList = new zzeni(this.requestContext, taskFactory);
      this.messageTracker = new zzelc(mediaSpecsRef);
      this.messageHost = new zzcuv(callbackModule);
      taskFactory = zzfcy.while__4();
      this.messageBinder = new zzepc(taskFactory, this.messageHost);
      contextRef = SignalComponent.contextProvider(component);
      taskFactory = zzfcy.while__4();
      // The providers from mediaSource down to bridgeSink are all leaves of bridgeTable. Most take
      // a freshly fetched zzfcy.while__4 value plus one or two parent accessors, and none of them
      // reads another leaf except through shared fields such as requestContext or callbacks.
      this.pingSender = new zzene(contextRef, taskFactory);
      this.pingDispatch = new zzeoy(this.requestSource, this.requestHolder);
      this.pingPolicy = new zzeqk(this.tracker);
      taskFactory = zzfcy.while__4();
      executorRef = SignalComponent.executorProvider(component);
      clockRef = SignalComponent.clockProvider(component);
      this.timeSource = new zzeln(taskFactory, this.callbacks, executorRef, clockRef);
      taskFactory = zzfcy.while__4();
      contextRef = SignalComponent.contextProvider(component);
      this.timeProvider = new zzeme(taskFactory, contextRef);
      zzgwb displayRef = SignalComponent.displayProvider(component);
      contextRef = SignalComponent.contextProvider(component);
      taskFactory = zzfcy.while__4();
      this.timeSupplier = zzgvn.double__3(new zzdui(displayRef, contextRef, taskFactory));
      taskFactory = zzfcy.while__4();
      this.timeHolder = new zzekv(this.timeSupplier, taskFactory);
      taskFactory = zzfcy.while__4();
      component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      executorRef = SignalComponent.executorProvider(component);
      this.scheduleSource = new zzeqh(taskFactory, contextRef, executorRef);
      taskFactory = zzfcy.while__4();
      contextRef = SignalComponent.contextProvider(component);
      this.scheduleHolder = new zzerc(taskFactory, contextRef);
      taskFactory = zzfcy.while__4();
      this.scheduleProvider = new zzeoc(taskFactory);
      zzgwb deviceInfoRef = SignalComponent.deviceInfoProvider(component);
      taskFactory = zzfcy.while__4();
      contextRef = SignalComponent.contextProvider(component);
      this.scheduleSpecs = new zzeqd(deviceInfoRef, taskFactory, contextRef);
      taskFactory = zzfcy.while__4();
      this.scheduleComposite = new zzenm(taskFactory);
      taskFactory = zzfcy.while__4();
      zzgwb browserRef = SignalComponent.browserProvider(component);
      this.wakeSource = new zzeog(taskFactory, browserRef);
      taskFactory = zzfcy.while__4();
      packageInfoRef = SignalComponent.packageInfoProvider(component);
      this.wakeHolder = new zzelr(taskFactory, packageInfoRef);
      preferencesRef = SignalComponent.preferencesProvider(component);
      // wakeSupplier is wrapped by zzgvn.double__3 and read twice: by wakeProvider and by
      // callbackSpecs.
      this.wakeSupplier = zzgvn.double__3(new zzehy(preferencesRef));
      taskFactory = zzfcy.while__4();
      component = this.deps;
      sdkInfoRef = SignalComponent.sdkInfoProvider(component);
      eventFilter = zzdev.while__4();
      zzgwb cacheRef = SignalComponent.cacheProvider(component);
      // requestContextRef captures this.requestContext here and is reused unchanged by
      // bridgeComposite.
      zzgwb requestContextRef = this.requestContext;
      preferencesRef = SignalComponent.preferencesProvider(component);
      zzgwb cookieRef = SignalComponent.cookieProvider(component);
      // The argument expression callbacksRef = this.callbacks stores the same field again before
      // passing it. The next block then copies it into sharedCallbacks, so the bridge providers
      // all receive this.callbacks.
      this.wakeProvider = new zzeps(taskFactory, sdkInfoRef, eventFilter, cacheRef, requestContextRef, callbacksRef = this.callbacks, this.wakeSupplier, preferencesRef, cookieRef);
      taskFactory = zzfcy.while__4();
      contextRef = SignalComponent.contextProvider(component);
      this.wakeBinder = new zzeqo(taskFactory, contextRef);
      // bridgeSource wraps bridgeModule with zzgvp.double__3 instead of building a new object, and
      // bridgeHolder is its only reader.
      this.bridgeSource = zzgvp.double__3(bridgeModule);
      this.bridgeHolder = new zzeml(this.bridgeSource);
      this.bridgeSpecs = new zzepj(this.unitSource, this.executor);
      taskFactory = zzfcy.while__4();
      zzgwb locationRef = SignalComponent.locationProvider(component);
      eventFilter = zzdev.while__4();
      zzgwb sharedCallbacks;
      this.bridgeProvider = new zzemv(taskFactory, locationRef, sharedCallbacks = callbacksRef, eventFilter);
      taskFactory = zzfcy.while__4();
      inspectorRef = SignalComponent.inspectorProvider(component);
      this.bridgeSupplier = new zzeny(taskFactory, inspectorRef);
      taskFactory = zzfcy.while__4();
      sdkInfoRef = SignalComponent.sdkInfoProvider(component);
      eventFilter = zzdev.while__4();
      versionInfoRef = SignalComponent.versionInfoProvider(component);
      this.bridgeComposite = new zzepz(taskFactory, sdkInfoRef, eventFilter, requestContextRef, sharedCallbacks, versionInfoRef);
      taskFactory = zzfcy.while__4();
      this.bridgeBinder = new zzenq(taskFactory, sharedCallbacks);
      contextRef = SignalComponent.contextProvider(component);
      packageInfoRef = SignalComponent.packageInfoProvider(component);
      sdkInfoRef = SignalComponent.sdkInfoProvider(component);
      taskFactory = zzfcy.while__4();
      this.bridgeHost = new zzelx(contextRef, packageInfoRef, sdkInfoRef, taskFactory);
      taskFactory = zzfcy.while__4();
      zzgwb networkInfoRef = SignalComponent.networkInfoProvider(component);
      this.bridgeCache = new zzekr(taskFactory, sharedCallbacks, networkInfoRef);
      contextRef = SignalComponent.contextProvider(component);
      this.bridgeList = new zzekf(contextRef);
      contextRef = SignalComponent.contextProvider(component);
      taskFactory = zzfcy.while__4();
      executorRef = SignalComponent.executorProvider(component);
      this.bridgeSink = new zzepg(contextRef, taskFactory, sharedCallbacks, executorRef);
      // Worked count: (35, 1) matches the single while__4 add (eventSource) and the thirty-five
      // double__3 adds below. Two of those are parent accessors added directly, adConfigProvider
      // and signalSetProvider, rather than fields of this module.
      setBuilder = zzgvz.while__4(35, 1);
      setBuilder.while__4(this.eventSource);
      setBuilder.double__3(this.signalBinder);
      setBuilder.double__3(this.mediaSource);
      setBuilder.double__3(this.mediaSink);
      setBuilder.double__3(this.messageSource);
      setBuilder.double__3(this.messageFactory);
      setBuilder.double__3(this.messageList);
      setBuilder.double__3(this.messageTracker);
      setBuilder.double__3(this.messageBinder);
      setBuilder.double__3(this.pingSender);
      setBuilder.double__3(this.pingDispatch);
      setBuilder.double__3(this.pingPolicy);
      setBuilder.double__3(this.timeSource);
      setBuilder.double__3(this.timeProvider);
      setBuilder.double__3(this.timeHolder);
      setBuilder.double__3(this.scheduleSource);
      setBuilder.double__3(SignalComponent.adConfigProvider(this.deps));
      setBuilder.double__3(this.scheduleHolder);
      setBuilder.double__3(SignalComponent.signalSetProvider(this.deps));
      setBuilder.double__3(this.scheduleProvider);
      setBuilder.double__3(this.scheduleSpecs);
      setBuilder.double__3(this.scheduleComposite);
      setBuilder.double__3(this.wakeSource);
      setBuilder.double__3(this.wakeHolder);
      setBuilder.double__3(this.wakeProvider);
      setBuilder.double__3(this.wakeBinder);
      setBuilder.double__3(this.bridgeHolder);
      setBuilder.double__3(this.bridgeSpecs);
      setBuilder.double__3(this.bridgeProvider);
      setBuilder.double__3(this.bridgeSupplier);
      setBuilder.double__3(this.bridgeComposite);
      setBuilder.double__3(this.bridgeBinder);
      setBuilder.double__3(this.bridgeHost);
      setBuilder.double__3(this.bridgeCache);
      setBuilder.double__3(this.bridgeList);
      setBuilder.double__3(this.bridgeSink);
      this.bridgeTable = setBuilder.while__5();
      zzgwb sessionStateRef = SignalComponent.sessionStateProvider(this.deps);
      // stateHolder wraps the parent's session-state provider. It is read by stateProvider,
      // versionProvider, keyHolder, adRequester, networkSource and slotComposite, and it is
      // exposed by both import__3 and getSessionState.
      this.stateHolder = zzgvn.double__3(new zzffr(sessionStateRef));
      component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      taskFactory = zzfcy.while__4();
      zzgwb requestParamsRef = SignalComponent.requestParamsProvider(component);
      // stateProvider is the sole consumer of bridgeTable, combined with context, a taskFactory,
      // stateHolder and the parent's request parameters.
      this.stateProvider = new zzequ(contextRef, taskFactory, this.bridgeTable, this.stateHolder, requestParamsRef);
      executorRef = SignalComponent.executorProvider(component);
      zzdun requestFilter = zzdun.while__4();
      pingerRef = SignalComponent.pingerProvider(component);
      // stateRouter takes eleven inputs, among them the request trio, renderTarget, unitSource and
      // stateProvider. It feeds stateBridge and is also passed straight to screenHolder.
      this.stateRouter = new zzcun(
         this.hubSource,
         executorRef,
         this.requestSource,
         this.renderTarget,
         requestFilter,
         this.requestHolder,
         this.requestLookup,
         pingerRef,
         this.unitSource,
         this.stateProvider,
         this.callbacks
      );
      contextRef = SignalComponent.contextProvider(component);
      pingerRef = SignalComponent.pingerProvider(component);
      // The chain from stateBridge through stateSupplier to stateSink ends in panelTable.
      // stateSupplier is also read by viewSupplier, which getViewSupplier exposes.
      this.stateBridge = new zzeaj(contextRef, this.stateRouter, this.matcherSource, this.clockHolder, pingerRef);
      pingerRef = SignalComponent.pingerProvider(component);
      this.stateSupplier = zzgvn.double__3(new zzdzy(this.stateBridge, pingerRef));
      taskFactory = zzfcy.while__4();
      this.stateSink = zzgvn.double__3(new zzdzo(this.stateSupplier, taskFactory));
      // Worked count: (5, 2) matches five double__3 adds (interstitialRenderer, eventBinder,
      // stateSource, sessionFactory and stateSink) and two while__4 adds (settingsSource and
      // loaderFactory).
      setBuilder = zzgvz.while__4(5, 2);
      setBuilder.double__3(this.interstitialRenderer);
      setBuilder.double__3(this.eventBinder);
      setBuilder.double__3(this.stateSource);
      setBuilder.while__4(this.settingsSource);
      setBuilder.while__4(this.loaderFactory);
      setBuilder.double__3(this.sessionFactory);
      setBuilder.double__3(this.stateSink);
      this.panelTable = setBuilder.while__5();
      // panelHolder is both the value source of the double__3 override and an input to
      // adRequester, so it must be built before adRequester.
      this.panelHolder = zzgvn.double__3(new zzdaw(context, this.panelTable));
      component = this.deps;
      versionInfoRef = SignalComponent.versionInfoProvider(component);
      contextRef = SignalComponent.contextProvider(component);
      executorRef = SignalComponent.executorProvider(component);
      taskFactory = zzfcy.while__4();
      eventFilter = zzdev.while__4();
      // versionProvider takes eight inputs, including stateHolder and loaderScheduler, and is the
      // first argument of screenHolder.
      this.versionProvider = new zzdvj(versionInfoRef, contextRef, executorRef, this.callbacks, taskFactory, eventFilter, this.stateHolder, this.loaderScheduler);
      zzgwb measurementRef = SignalComponent.measurementProvider(component);
      this.appMeasureBinder = new zzcna(measurementRef);
      inspectorRef = SignalComponent.inspectorProvider(component);
      this.inspectorBinder = new zzcmu(inspectorRef);
      mapBuilder = zzgvs.while__5(2);
      mapBuilder.double__3("setAppMeasurementNPA", this.appMeasureBinder);
      mapBuilder.double__3("setInspectorServerData", this.inspectorBinder);
      this.nativeMap = mapBuilder.while__5();
      this.cookieBinder = new zzcnc(this.requestContext);
      component = this.deps;
      browserRef = SignalComponent.browserProvider(component);
      this.renderInBrowserBinder = new zzcmy(browserRef);
      pingerRef = SignalComponent.pingerProvider(component);
      // optOutSupply is wrapped by zzgvn.double__3 while optOutBinder is not, even though both are
      // built from the same pinger provider. Each is registered under its own key in bindingMap.
      this.optOutSupply = zzgvn.double__3(new zzcmo(pingerRef));
      component = this.deps;
      pingerRef = SignalComponent.pingerProvider(component);
      this.optOutBinder = new zzcmq(pingerRef);
      contextRef = SignalComponent.contextProvider(component);
      this.consentBinder = new zzcmw(contextRef);
      inspectorRef = SignalComponent.inspectorProvider(component);
      this.inspectorGesture = new zzcms(inspectorRef);
      inspectorRef = SignalComponent.inspectorProvider(component);
      this.testModeBinder = new zzcne(inspectorRef);
      mapBuilder = zzgvs.while__5(7);
      mapBuilder.double__3("setCookie", this.cookieBinder);
      mapBuilder.double__3("setRenderInBrowser", this.renderInBrowserBinder);
      mapBuilder.double__3("contentUrlOptedOutSetting", this.optOutSupply);
      mapBuilder.double__3("contentVerticalOptedOutSetting", this.optOutBinder);
      mapBuilder.double__3("setAppMeasurementConsentConfig", this.consentBinder);
      mapBuilder.double__3("setInspectorGesture", this.inspectorGesture);
      mapBuilder.double__3("setTestMode", this.testModeBinder);
      // Worked count: capacity 7 matches the seven keys added, running from "setCookie" to
      // "setTestMode". Together with nativeMap, bindingSource sees nine distinct keys.
      this.bindingMap = mapBuilder.while__5();
      this.bindingSource = new zzcmk(this.nativeMap, this.bindingMap);
      component = this.deps;
      zzgwb collectorRef = SignalComponent.collectorProvider(component);
      zzgwb queueRef = SignalComponent.queueProvider(component);
      requestParamsRef = SignalComponent.requestParamsProvider(component);
      scheduledExecutorRef = SignalComponent.scheduledExecutorProvider(component);
      this.screenSource = new zzefm(collectorRef, queueRef, requestParamsRef, scheduledExecutorRef);
      this.popupSource = zzgvn.double__3(new zzcut(callbackModule, this.executor));
      component = this.deps;
      handlerRef = SignalComponent.handlerProvider(component);
      zzgwb tokenStoreRef = SignalComponent.tokenStoreProvider(component);
      // popupHub combines popupModule, handler, screenSource, popupSource and the token store.
      // adHolder, recursiveRenderer and adRequester each read it.
      this.popupHub = zzgvn.double__3(new zzefs(popupModule, handlerRef, this.screenSource, this.popupSource, tokenStoreRef));
      this.adBinder = new zzcuy(callbackModule);
      this.adSupplier = zzgvn.double__3(zzezv.while__4());
      component = this.deps;
      executorRef = SignalComponent.executorProvider(component);
      telemetryRef = SignalComponent.telemetryProvider(component);
      handlerRef = SignalComponent.handlerProvider(component);
      displayRef = SignalComponent.displayProvider(component);
      // adHolder takes nine inputs, among them popupHub, tokenFactory and requestContext, and
      // getAdUnitSettings returns it.
      this.adHolder = zzgvn.double__3(
         new zzfgg(this.popupHub, executorRef, this.tokenFactory, telemetryRef, this.requestContext, this.adBinder, this.adSupplier, handlerRef, displayRef)
      );
      // Wraps the module itself while it is still under construction. Fields assigned below are
      // still null at this point, so any read through this handle during construction would see
      // null for them.
      this.callbackHost = zzgvp.while__4(this.self);
      requestContextRef = this.requestContext;
      this.callbackSource = new zzeeh(requestContextRef, this.callbackHost);
      this.callbackSpecs = new zzegu(this.wakeSupplier);
      zzgwb hubSourceRef = this.hubSource;
      component = this.deps;
      zzgwb adapterRegistryRef = SignalComponent.adapterRegistryProvider(component);
      // The RTB renderer combines hubSource, the adapter registry, callbackSource and
      // callbackSpecs. It is registered under "RtbRendererInterstitial" in rendererMap.
      this.callbackProvider = new zzdew(hubSourceRef, adapterRegistryRef, this.callbackSource, this.callbackSpecs);
      executorRef = SignalComponent.executorProvider(component);
      taskFactory = zzfcy.while__4();
      this.callbackSupplier = new zzeed(requestContextRef, executorRef, this.callbackHost, taskFactory);
      adapterRegistryRef = SignalComponent.adapterRegistryProvider(component);
      zzgwb mediationRef = SignalComponent.mediationProvider(component);
      // callbackBinder adds the parent's mediation provider to hubSource and the adapter registry.
      // It is registered under "ThirdPartyRenderer".
      this.callbackBinder = new zzehb(hubSourceRef, adapterRegistryRef, mediationRef, this.callbackSupplier);
      contextRef = SignalComponent.contextProvider(component);
      sdkInfoRef = SignalComponent.sdkInfoProvider(component);
      zzgwb bufferRef = SignalComponent.bufferProvider(component);
      // keyHolder reads context, sdk info, the buffer and stateHolder. keyHub reads it, and
      // getKeyHolder exposes it.
      this.keyHolder = zzgvn.double__3(new zzbcn(contextRef, sdkInfoRef, bufferRef, this.stateHolder));
      component = this.deps;
      zzgwb activityTrackerRef = SignalComponent.activityTrackerProvider(component);
      this.keySource = new zzcuh(activityTrackerRef);
      // The ConstantsHolder value is fetched once here and passed only to keyHub.
      zzclt clientConstants = ConstantsHolder.getInstance();
      displayRef = SignalComponent.displayProvider(component);
      executorRef = SignalComponent.executorProvider(component);
      zzgwb webViewRef = SignalComponent.webViewProvider(component);
      // keyHub needs adLoader and keyHolder, so both must already exist. routerSource is its only
      // reader in the constructor.
      this.keyHub = zzgvn.double__3(
         new zzdnm(clientConstants, this.requestContext, displayRef, this.keyHolder, executorRef, webViewRef, this.adLoader, this.keySource)
      );
      requestContextRef = this.requestContext;
      component = this.deps;
      executorRef = SignalComponent.executorProvider(component);
      zzgwb customTabsRef = SignalComponent.customTabsProvider(component);
      zzgwb callbackHostRef = this.callbackHost;
      zzbim webViewSettings = zzbim.while__4();
      zzedz firstPartyRenderer;
      // The same zzedz instance goes both to routerSource and to the local firstPartyRenderer.
      // rendererMap registers routerSource under "FirstPartyRenderer".
      this.routerSource = firstPartyRenderer = new zzedz(
         requestContextRef, executorRef, this.callbacks, customTabsRef, callbackHostRef, this.keyHub, webViewSettings
      );
      this.routerHolder = new zzehp(routerModule);
      this.routerSpecs = new zzehw(callbackHostRef);
      adapterRegistryRef = SignalComponent.adapterRegistryProvider(component);
      // customRenderer combines hubSource, the adapter registry, routerHolder over routerModule
      // and routerSpecs over callbackHost.
      this.customRenderer = new zzehn(this.hubSource, adapterRegistryRef, this.routerHolder, this.routerSpecs);
      customTabsRef = SignalComponent.customTabsProvider(component);
      browserRef = SignalComponent.browserProvider(component);
      this.tabsRenderer = new zzedl(requestContextRef, customTabsRef, callbackHostRef, browserRef);
      this.recursiveSource = new zzcva(callbackModule);
      this.recursiveBinder = new zzehq(routerModule);
      this.recursiveSpecs = new zzdbo(context);
      versionInfoRef = SignalComponent.versionInfoProvider(component);
      // The recursive renderer gathers version info, three module-based providers and the popup
      // pair (popupHub and popupSource).
      this.recursiveRenderer = new zzefg(versionInfoRef, this.recursiveSource, this.recursiveBinder, this.recursiveSpecs, this.popupHub, this.popupSource);
      // Worked count: capacity 6 matches the six renderer names registered. A new renderer needs
      // both a new entry and a raised capacity.
      mapBuilder = zzgvs.while__5(6);
      mapBuilder.double__3("RtbRendererInterstitial", this.callbackProvider);
      mapBuilder.double__3("ThirdPartyRenderer", this.callbackBinder);
      mapBuilder.double__3("FirstPartyRenderer", this.routerSource);
      mapBuilder.double__3("CustomRenderer", this.customRenderer);
      mapBuilder.double__3("CustomTabsRenderer", this.tabsRenderer);
      mapBuilder.double__3("RecursiveRenderer", this.recursiveRenderer);
      this.rendererMap = mapBuilder.while__5();
      this.rendererSupplier = zzgvn.double__3(new zzcrj(this.rendererMap));
      component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      tokenStoreRef = SignalComponent.tokenStoreProvider(component);
      taskFactory = zzfcy.while__4();
      sdkInfoRef = SignalComponent.sdkInfoProvider(component);
      // adRequester takes eleven inputs, including panelHolder, adHolder and rendererSupplier, so
      // it comes after all three. It is then passed to screenHolder.
      this.adRequester = new zzefq(
         contextRef,
         this.hubSource,
         this.popupHub,
         this.panelHolder,
         this.adHolder,
         tokenStoreRef,
         this.rendererSupplier,
         taskFactory,
         sdkInfoRef,
         this.popupSource,
         this.stateHolder
      );
      this.sourceBinder = new zzcsu(slotModule, this.slotSupplier);
      taskFactory = zzfcy.while__4();
      this.sourceProvider = zzgvn.double__3(new zzdok(this.renderHost, taskFactory));
      setBuilder = zzgvz.while__4(2, 0);
      setBuilder.double__3(this.sourceBinder);
      setBuilder.double__3(this.sourceProvider);
      this.sourceList = setBuilder.while__5();
      // sourceSupplier wraps the two-entry sourceList (sourceBinder and sourceProvider) and is an
      // input of screenHolder.
      this.sourceSupplier = zzgvn.double__3(new zzdao(this.sourceList));
      this.nullSource = zzgvp.double__3(null);
      component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      this.wrapperSource = new zzdvu(contextRef);
      zzgwb permissionsRef = SignalComponent.permissionsProvider(component);
      // wrapperBinder is built from the parent's permissions provider. It is shared by timerSource
      // and slotFactory, so it must precede both.
      this.wrapperBinder = new zzdzc(permissionsRef);
      contextRef = SignalComponent.contextProvider(component);
      taskFactory = zzfcy.while__4();
      zzchy clientSignals = ClientSignalsFactory.getInstance();
      zzgwb consentRef = SignalComponent.consentProvider(component);
      zzgwb activityRef = SignalComponent.activityProvider(component);
      zzchv clientSettings = ClientSettingsFactory.getInstance();
      sessionStateRef = SignalComponent.sessionStateProvider(component);
      // The ClientSignalsFactory and ClientSettingsFactory instances are fetched here and again
      // before slotFactory. Both fetches go through getInstance.
      this.timerSource = new zzdyk(contextRef, taskFactory, clientSignals, consentRef, this.wrapperBinder, activityRef, clientSettings, sessionStateRef);
      taskFactory = zzfcy.while__4();
      zzgwb timerSourceRef = this.timerSource;
      sessionStateRef = SignalComponent.sessionStateProvider(component);
      contextRef = SignalComponent.contextProvider(component);
      executorRef = SignalComponent.executorProvider(component);
      // timerHolder reuses timerSource through timerSourceRef, and timerSupplier reads it the same
      // way. timerHolder is passed on to screenHolder.
      this.timerHolder = new zzdwo(taskFactory, this.wrapperSource, timerSourceRef, sessionStateRef, contextRef, executorRef);
      this.timerBinder = new zzdus(this.requestContext);
      zzfdc taskRunnerFactory = zzfdc.while__4();
      taskFactory = zzfcy.while__4();
      this.timerSupplier = new zzdue(taskRunnerFactory, taskFactory, this.timerBinder, timerSourceRef);
      contextRef = SignalComponent.contextProvider(component);
      taskFactory = zzfcy.while__4();
      sdkInfoRef = SignalComponent.sdkInfoProvider(component);
      this.networkSource = new zzdve(contextRef, this.callbacks, this.timerSupplier, taskFactory, sdkInfoRef, this.matcherSource, this.stateHolder);
      // networkMap uses a separate builder type, zzgvv, with capacity 1 for its single "Network"
      // entry mapped to networkSource.
      zzgvu networkMapBuilder = zzgvv.while__5(1);
      networkMapBuilder.double__3("Network", this.networkSource);
      this.networkMap = networkMapBuilder.while__5();
      this.networkHolder = new zzcst(slotModule, this.slotSupplier);
      taskFactory = zzfcy.while__4();
      this.networkSupplier = zzgvn.double__3(new zzdom(this.renderHost, taskFactory));
      component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      executorRef = SignalComponent.executorProvider(component);
      pingerRef = SignalComponent.pingerProvider(component);
      storageRef = SignalComponent.storageProvider(component);
      sessionStateRef = SignalComponent.sessionStateProvider(component);
      eventFilter = zzdev.while__4();
      this.networkBinder = zzgvn.double__3(new zzcty(contextRef, this.callbacks, executorRef, pingerRef, storageRef, sessionStateRef, eventFilter));
      // networkSink pairs networkModule with networkBinder. It is one of the eight entries of
      // networkComposite.
      this.networkSink = zzgvn.double__3(new zzcua(networkModule, this.networkBinder));
      taskFactory = zzfcy.while__4();
      this.networkSpecs = zzgvn.double__3(new zzdpp(this.switchHub, taskFactory, this.viewStateHub));
      taskFactory = zzfcy.while__4();
      this.networkProvider = new zzdqu(settingsModule, this.dispatchProvider, taskFactory);
      this.networkRouter = new zzdbl(context);
      taskFactory = zzfcy.while__4();
      this.networkList = new zzdsp(this.sessionSupplier, taskFactory);
      component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      deviceInfoRef = SignalComponent.deviceInfoProvider(component);
      this.networkTable = new zzdvw(contextRef, deviceInfoRef);
      taskFactory = zzfcy.while__4();
      this.networkSet = zzgvn.double__3(new zzduk(this.networkTable, taskFactory));
      // Worked count: (6, 2) matches six double__3 adds and two while__4 adds (networkProvider and
      // networkRouter).
      setBuilder = zzgvz.while__4(6, 2);
      setBuilder.double__3(this.networkHolder);
      setBuilder.double__3(this.networkSupplier);
      setBuilder.double__3(this.networkSink);
      setBuilder.double__3(this.networkSpecs);
      setBuilder.while__4(this.networkProvider);
      setBuilder.while__4(this.networkRouter);
      setBuilder.double__3(this.networkList);
      setBuilder.double__3(this.networkSet);
      this.networkComposite = setBuilder.while__5();
      this.networkSlot = new zzcyc(this.networkComposite);
      taskFactory = zzfcy.while__4();
      // networkSlotRef points to networkSlot, which wraps networkComposite. It is read twice, by
      // slotBinder together with networkMap and by slotComposite.
      zzgwb networkSlotRef = this.networkSlot;
      this.slotBinder = new zzdwa(this.networkMap, taskFactory, networkSlotRef);
      component = this.deps;
      contextRef = SignalComponent.contextProvider(component);
      sdkInfoRef = SignalComponent.sdkInfoProvider(component);
      this.slotSpecs = new zzdxr(contextRef, sdkInfoRef);
      taskRunnerFactory = zzfdc.while__4();
      taskFactory = zzfcy.while__4();
      this.slotHolder = new zzdwz(taskRunnerFactory, taskFactory, this.slotSpecs);
      taskFactory = zzfcy.while__4();
      hubSourceRef = this.hubSource;
      // slotProvider wraps slotHolder, itself built over slotSpecs (context and sdk info), and
      // adds hubSource. screenHolder reads it.
      this.slotProvider = new zzdxe(taskFactory, this.slotHolder, hubSourceRef);
      contextRef = SignalComponent.contextProvider(component);
      sdkInfoRef = SignalComponent.sdkInfoProvider(component);
      this.slotBridge = new zzdxo(contextRef, sdkInfoRef);
      contextRef = SignalComponent.contextProvider(component);
      zzgwb installerRef = SignalComponent.installerProvider(component);
      zzgwb idRef = SignalComponent.idProvider(component);
      clientSettings = ClientSettingsFactory.getInstance();
      taskFactory = zzfcy.while__4();
      clientSignals = ClientSignalsFactory.getInstance();
      this.slotFactory = new zzdyu(contextRef, installerRef, idRef, clientSettings, this.wrapperBinder, taskFactory, clientSignals);
      taskRunnerFactory = zzfdc.while__4();
      taskFactory = zzfcy.while__4();
      // slotBuilder combines slotBridge and slotFactory, and slotComposite takes it along with
      // networkSlotRef, hubSource and stateHolder.
      this.slotBuilder = new zzdwt(taskRunnerFactory, taskFactory, this.slotBridge, this.slotFactory);
      callbacksRef = this.callbacks;
      executorRef = SignalComponent.executorProvider(component);
      sessionStateRef = SignalComponent.sessionStateProvider(component);
      contextRef = SignalComponent.contextProvider(component);
      taskFactory = zzfcy.while__4();
      this.slotComposite = new zzdxl(
         networkSlotRef, this.slotBuilder, hubSourceRef, callbacksRef, executorRef, sessionStateRef, this.stateHolder, contextRef, taskFactory
      );
      taskFactory = zzfcy.while__4();
      // Every input named here must already be assigned. That is why screenHolder is the last
      // provider that other constructor code reads, and everything after it only serves the static
      // getters.
      this.screenHolder = zzgvn.double__3(
         new zzcsn(
            this.versionProvider,
            callbacksRef,
            hubSourceRef,
            this.bindingSource,
            this.adRequester,
            this.sourceSupplier,
            this.nullSource,
            this.timerHolder,
            this.stateRouter,
            taskFactory,
            this.slotBinder,
            this.popupSource,
            this.slotProvider,
            this.slotComposite
         )
      );
      // From here on, each provider is either returned by a static getter or feeds one that is.
      // None of them is read by the providers built above.
      zzgwb dispatchProviderRef = this.dispatchProvider;
      taskFactory = zzfcy.while__4();
      this.layoutSource = new zzdqs(settingsModule, dispatchProviderRef, taskFactory);
      this.layoutProvider = new zzdax(context);
      this.layoutBinder = new zzcsq(slotModule, this.slotSupplier);
      taskFactory = zzfcy.while__4();
      this.layoutSupplier = new zzdqq(settingsModule, dispatchProviderRef, taskFactory);
      this.layoutHolder = new zzdbf(context);
      this.layoutCache = zzgvn.double__3(zzdci.while__4());
      // layoutSet wraps layoutCache, whose only reader is layoutSet, and getLayoutSet exposes it.
      this.layoutSet = new zzder(this.layoutCache);
      this.layoutStore = new zzcuw(callbackModule);
      this.layoutLoader = new zzcsr(slotModule, this.slotSupplier);
      taskFactory = zzfcy.while__4();
      this.pendingRequests = zzgvn.double__3(new zzdoj(this.renderHost, taskFactory));
      taskFactory = zzfcy.while__4();
      this.sizeSource = new zzdqx(settingsModule, this.dispatchProvider, taskFactory);
      this.sizeHolder = new zzdbe(context);
      this.sizeBinder = new zzdbk(context);
      this.sizeBridge = new zzcsp(slotModule, this.slotSupplier);
      taskFactory = zzfcy.while__4();
      this.sizeSupplier = zzgvn.double__3(new zzdoh(this.renderHost, taskFactory));
      taskFactory = zzfcy.while__4();
      this.sizeSpecs = new zzdqw(settingsModule, this.dispatchProvider, taskFactory);
      this.sizeProvider = new zzdbb(context);
      this.switchProvider = new zzdbq(context);
      this.switchHolder = new zzdbn(context);
      this.switchSupplier = zzgvn.double__3(new zzcss(slotModule, this.slotSupplier));
      taskFactory = zzfcy.while__4();
      this.switchBinder = zzgvn.double__3(new zzdol(this.renderHost, taskFactory));
      taskFactory = zzfcy.while__4();
      this.switchSource = zzgvn.double__3(new zzdpr(this.switchHub, taskFactory, this.viewStateHub));
      taskFactory = zzfcy.while__4();
      this.switchSpecs = new zzdqt(settingsModule, this.dispatchProvider, taskFactory);
      this.viewTracker = new zzdbg(context);
      this.viewHolder = new zzday(context);
      taskFactory = zzfcy.while__4();
      this.viewSupplier = zzgvn.double__3(new zzdzp(this.stateSupplier, taskFactory));
      taskFactory = zzfcy.while__4();
      this.viewSettings = new zzdqv(settingsModule, this.dispatchProvider, taskFactory);
      this.sourceSet = new zzdbm(context);
      // Worked count: (0, 2) matches the two while__4 adds, viewSettings and sourceSet. viewList
      // then wraps the resulting set.
      setBuilder = zzgvz.while__4(0, 2);
      setBuilder.while__4(this.viewSettings);
      setBuilder.while__4(this.sourceSet);
      this.viewSet = setBuilder.while__5();
      this.viewList = zzgvn.double__3(new zzdad(this.viewSet));
      this.viewProvider = new zzdaz(context);
      this.viewBridge = new zzdbs(context);
      this.viewFactory = new zzdbd(context);
      this.viewRouter = new zzdbi(context);
      // Worked count: (0, 1) matches the single while__4 add, viewRouter. viewState wraps this
      // set, and getBannerState returns viewState.
      setBuilder = zzgvz.while__4(0, 1);
      setBuilder.while__4(this.viewRouter);
      this.viewSpecs = setBuilder.while__5();
      this.viewState = zzgvn.double__3(new zzcxd(this.viewSpecs));
      this.viewDispatcher = new zzdbp(context);
      this.finalResult = new zzdba(context);
   }

   /**
    * Returns viewState, the zzcxd provider over the one-entry viewSpecs set.
    */
   public static zzgwb getBannerState(AdServiceModule2 module) {
      return module.viewState;
   }

   /**
    * Returns unitSource, the zzduu provider shared by adLoader, viewSource, bridgeSpecs and
    * stateRouter.
    */
   public static zzgwb getViewState(AdServiceModule2 module) {
      return module.unitSource;
   }

   /**
    * Returns executor, the zzdup provider read by loaderScheduler, sessionSupplier, bridgeSpecs
    * and popupSource.
    */
   public static zzgwb getExecutor(AdServiceModule2 module) {
      return module.executor;
   }

   public static zzgwb getViewFactory(AdServiceModule2 module) {
      return module.viewFactory;
   }

   public static zzgwb getViewHolder(AdServiceModule2 module) {
      return module.viewHolder;
   }

   public static zzgwb getViewProvider(AdServiceModule2 module) {
      return module.viewProvider;
   }

   /**
    * Returns viewList, the provider over viewSet, which holds viewSettings and sourceSet.
    */
   public static zzgwb getEventSource(AdServiceModule2 module) {
      return module.viewList;
   }

   /**
    * Returns callbacks, the provider built from callbackModule that most other providers receive.
    */
   public static zzgwb getCallbacks(AdServiceModule2 module) {
      return module.callbacks;
   }

   /**
    * Returns switchSupplier, built from slotModule and slotSupplier.
    */
   public static zzgwb getSwitchSupplier(AdServiceModule2 module) {
      return module.switchSupplier;
   }

   /**
    * Returns switchBinder, the zzdol provider built over renderHost.
    */
   public static zzgwb getTopSignals(AdServiceModule2 module) {
      return module.switchBinder;
   }

   public static zzgwb getSizeHolder(AdServiceModule2 module) {
      return module.sizeHolder;
   }

   public static zzgwb getViewBridge(AdServiceModule2 module) {
      return module.viewBridge;
   }

   /**
    * Returns finalResult, built from context alone; it is a separate provider from finalList and
    * finalWrapper.
    */
   public static zzgwb getFinalResult(AdServiceModule2 module) {
      return module.finalResult;
   }

   /**
    * Returns adHolder, the nine-input zzfgg provider.
    */
   public static zzgwb getAdUnitSettings(AdServiceModule2 module) {
      return module.adHolder;
   }

   public static zzgwb getPopupSource(AdServiceModule2 module) {
      return module.popupSource;
   }

   /**
    * Returns keyHolder, the zzbcn provider that keyHub also reads.
    */
   public static zzgwb getKeyHolder(AdServiceModule2 module) {
      return module.keyHolder;
   }

   /**
    * Returns layoutHolder, the zzdbf provider built from context; the field named adLoader is a
    * different provider.
    */
   public static zzgwb getAdLoader(AdServiceModule2 module) {
      return module.layoutHolder;
   }

   /**
    * Returns stateHolder, the same provider the import__3 override reads.
    */
   public static zzgwb getSessionState(AdServiceModule2 module) {
      return module.stateHolder;
   }

   public static zzgwb getSizeBridge(AdServiceModule2 module) {
      return module.sizeBridge;
   }

   public static zzgwb getRequestContext(AdServiceModule2 module) {
      return module.requestContext;
   }

   public static zzgwb getLayoutBinder(AdServiceModule2 module) {
      return module.layoutBinder;
   }

   public static zzgwb getLayoutSet(AdServiceModule2 module) {
      return module.layoutSet;
   }

   public static zzgwb getSwitchSpecs(AdServiceModule2 module) {
      return module.switchSpecs;
   }

   /**
    * Returns viewTracker, the zzdbg provider built from context; the field named viewSource is a
    * different provider.
    */
   public static zzgwb getViewSource(AdServiceModule2 module) {
      return module.viewTracker;
   }

   public static zzgwb getSwitchSource(AdServiceModule2 module) {
      return module.switchSource;
   }

   public static zzgwb getLayoutProvider(AdServiceModule2 module) {
      return module.layoutProvider;
   }

   /**
    * Returns the zzdav context stored at construction rather than a zzgwb.
    */
   public static zzdav getContext(AdServiceModule2 module) {
      return module.context;
   }

   public static zzgwb getSizeSpecs(AdServiceModule2 module) {
      return module.sizeSpecs;
   }

   public static zzgwb getSizeProvider(AdServiceModule2 module) {
      return module.sizeProvider;
   }

   /**
    * Returns viewSupplier, which wraps stateSupplier with a taskFactory.
    */
   public static zzgwb getViewSupplier(AdServiceModule2 module) {
      return module.viewSupplier;
   }

   public static zzgwb getSizeSupplier(AdServiceModule2 module) {
      return module.sizeSupplier;
   }

   /**
    * Returns viewDispatcher, the zzdbp provider built from context; the field named
    * loaderScheduler is a different provider.
    */
   public static zzgwb getLoaderScheduler(AdServiceModule2 module) {
      return module.viewDispatcher;
   }

   public static zzgwb getLayoutSupplier(AdServiceModule2 module) {
      return module.layoutSupplier;
   }

   public static zzgwb getSwitchProvider(AdServiceModule2 module) {
      return module.switchProvider;
   }

   /**
    * Returns layoutLoader, built from slotModule and slotSupplier.
    */
   public static zzgwb getSyncBinder(AdServiceModule2 module) {
      return module.layoutLoader;
   }

   public static zzgwb getSizeBinder(AdServiceModule2 module) {
      return module.sizeBinder;
   }

   public static zzgwb getLayoutStore(AdServiceModule2 module) {
      return module.layoutStore;
   }

   public static zzgwb getSizeSource(AdServiceModule2 module) {
      return module.sizeSource;
   }

   public static zzgwb getSwitchHolder(AdServiceModule2 module) {
      return module.switchHolder;
   }

   /**
    * Returns layoutSource, one of the nine providers built from settingsModule and
    * dispatchProvider.
    */
   public static zzgwb getVolatileState(AdServiceModule2 module) {
      return module.layoutSource;
   }

   /**
    * Returns pendingRequests, the zzdoj provider over renderHost.
    */
   public static zzgwb getPendingRequests(AdServiceModule2 module) {
      return module.pendingRequests;
   }
}
