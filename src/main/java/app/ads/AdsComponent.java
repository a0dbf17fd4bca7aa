/*
 * Assembles the object graph for one ad. The constructor turns what a SignalComponent, an
 * AdRuntimeModule and the request and native modules supply into providers, and the overridden
 * zzdmp methods hand out objects taken from those providers. Most event kinds follow one path: a
 * zzgvz builder gathers several listener providers into a set, that set is wrapped in an emitter
 * provider, and emitters are passed on to further providers. For example, the click emitter feeds
 * clickTrackerProvider, which feeds native listeners in four other sets. One sharedStateProvider
 * is shared by every shared* listener and by void__3, and all fields are written once in the
 * constructor and only read afterwards.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcko;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcoh;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcrz;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzcto;
import com.google.android.gms.internal.ads.zzctp;
import com.google.android.gms.internal.ads.zzctq;
import com.google.android.gms.internal.ads.zzctr;
import com.google.android.gms.internal.ads.zzcts;
import com.google.android.gms.internal.ads.zzctt;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzctv;
import com.google.android.gms.internal.ads.zzctw;
import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcvd;
import com.google.android.gms.internal.ads.zzcve;
import com.google.android.gms.internal.ads.zzcvg;
import com.google.android.gms.internal.ads.zzcvh;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwh;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwu;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwy;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxc;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczp;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczu;
import com.google.android.gms.internal.ads.zzczy;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdce;
import com.google.android.gms.internal.ads.zzdcn;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddf;
import com.google.android.gms.internal.ads.zzddg;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzddu;
import com.google.android.gms.internal.ads.zzddv;
import com.google.android.gms.internal.ads.zzddw;
import com.google.android.gms.internal.ads.zzddx;
import com.google.android.gms.internal.ads.zzddy;
import com.google.android.gms.internal.ads.zzddz;
import com.google.android.gms.internal.ads.zzdea;
import com.google.android.gms.internal.ads.zzdeb;
import com.google.android.gms.internal.ads.zzdec;
import com.google.android.gms.internal.ads.zzded;
import com.google.android.gms.internal.ads.zzdee;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdeh;
import com.google.android.gms.internal.ads.zzdei;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdmm;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdmq;
import com.google.android.gms.internal.ads.zzdmr;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegb;
import com.google.android.gms.internal.ads.zzegc;
import com.google.android.gms.internal.ads.zzegv;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzezt;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffd;
import com.google.android.gms.internal.ads.zzfje;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

/**
 * Every provider is a public final field written only by the constructor. The zzdmp overrides
 * below read these fields through zzb(), so they see the graph exactly as the constructor wired
 * it.
 */
public final class AdsComponent extends zzdmp {
   public final AdsComponent self = this;
   public final SignalComponent signalComponent;
   public final AdRuntimeModule runtimeModule;
   /**
    * Built inside the constructor rather than passed in, so each AdsComponent gets its own
    * instance. It is shared by monitorListenerProvider, monitorFailureListener and
    * monitorCloseListener.
    */
   public final zzcth listenerModule;
   /**
    * Created internally and read only when building nativeListenerProvider.
    */
   public final zzdnr adapterModule;
   public final zzcru requestModule;
   /**
    * Declared as zzdmq, but void__3 assigns it to a zzddt variable without a cast, so zzdmq must
    * be a subtype of zzddt for this class to compile.
    */
   public final zzdmq nativeModule;
   /**
    * Created internally and consumed only by viewabilityListenerProvider.
    */
   public final zzctf trackingModule;
   /**
    * Created internally and consumed only by viewabilityTrackerProvider.
    */
   public final zzcvd viewModule;
   /**
    * Derived from requestModule and stored without the zzgvn.double__3 wrapper. It is the most
    * widely passed input in the graph: monitor, state, device signals, controller, session,
    * unload, viewability and the native impression recorder all take it.
    */
   public final zzgwb requestInfoProvider;
   public final zzgwb monitorProvider;
   public final zzgwb monitorListenerProvider;
   public final zzgwb adsConfigProvider;
   public final zzgwb requestStateProvider;
   public final zzgwb gatewayClientProvider;
   public final zzgwb clockedClientProvider;
   public final zzgwb configuredClientProvider;
   public final zzgwb clientProvider;
   public final zzgwb clientListenerProvider;
   public final zzgwb nativeConfigProvider;
   public final zzgwb nativeRendererProvider;
   public final zzgwb nativeListenerProvider;
   public final zzgwb adEventListeners;
   public final zzgwb adEventEmitter;
   /**
    * The single shared-state provider. Every shared* listener pairs it with the background
    * executor, and void__3 reads it once for the zzcre it builds.
    */
   public final zzgwb sharedStateProvider;
   public final zzgwb sharedImpressionListener;
   public final zzgwb requestParamsProvider;
   public final zzgwb requestTargetingProvider;
   public final zzgwb deviceSignalsProvider;
   public final zzgwb nativeOptionsProvider;
   public final zzgwb adControllerProvider;
   public final zzgwb controllerImpressionListener;
   public final zzgwb sessionTrackerProvider;
   public final zzgwb sessionLoggerProvider;
   public final zzgwb sessionClickListener;
   public final zzgwb sharedClickListener;
   public final zzgwb sharedStateListener;
   public final zzgwb stateListeners;
   public final zzgwb stateEmitter;
   public final zzgwb stateClickListener;
   public final zzgwb controllerClickListener;
   public final zzgwb clientClickListener;
   public final zzgwb nativeEventTrackerProvider;
   public final zzgwb nativeClickListener;
   public final zzgwb clickListeners;
   public final zzgwb clickEmitter;
   public final zzgwb clickTrackerProvider;
   public final zzgwb nativeClickTrackerListeners;
   public final zzgwb nativePageProvider;
   public final zzgwb nativePermissionProvider;
   public final zzgwb nativeImpressionTrackerProvider;
   public final zzgwb nativeImpressionListener;
   public final zzgwb impressionListeners;
   public final zzgwb impressionEmitter;
   public final zzgwb sessionLoadListener;
   public final zzgwb sharedLoadListener;
   public final zzgwb controllerLoadListener;
   public final zzgwb loadListeners;
   public final zzgwb loadEmitter;
   public final zzgwb appEventHandlerProvider;
   public final zzgwb appEventListener;
   public final zzgwb appEventListeners;
   public final zzgwb appEventEmitter;
   public final zzgwb sharedMetadataListener;
   public final zzgwb metadataListeners;
   public final zzgwb metadataEmitter;
   public final zzgwb monitorFailureListener;
   public final zzgwb controllerFailureListener;
   public final zzgwb nativeFailureListener;
   public final zzgwb nativeFailureTrackerListener;
   public final zzgwb failureListeners;
   public final zzgwb failureEmitter;
   public final zzgwb impressionStateProvider;
   public final zzgwb monitorCloseListener;
   public final zzgwb sharedCloseListener;
   public final zzgwb clientCloseListener;
   public final zzgwb nativeCloseListener;
   public final zzgwb closeListeners;
   public final zzgwb closeEmitter;
   public final zzgwb rewardListeners;
   public final zzgwb rewardEmitter;
   public final zzgwb sessionVideoListener;
   public final zzgwb nativeVideoListeners;
   public final zzgwb videoListeners;
   public final zzgwb videoEmitter;
   public final zzgwb sharedAdapterListener;
   public final zzgwb controllerAdapterListener;
   public final zzgwb nativeAdapterListeners;
   public final zzgwb settingsCacheProvider;
   public final zzgwb nativeAdapterListener;
   public final zzgwb adapterListeners;
   public final zzgwb adapterListenerEmitter;
   public final zzgwb sessionAdapterListener;
   public final zzgwb sessionAdapterListeners;
   public final zzgwb adapterEventEmitter;
   public final zzgwb nativeEventRouterProvider;
   public final zzgwb nativePositionListener;
   public final zzgwb settingsPositionListener;
   public final zzgwb positionListeners;
   public final zzgwb positionEmitter;
   public final zzgwb closePositionEmitter;
   public final zzgwb nativeImpressionRecorderProvider;
   public final zzgwb nativePlaybackListener;
   public final zzgwb playbackListeners;
   public final zzgwb playbackEmitter;
   public final zzgwb clientUnloadListener;
   public final zzgwb nativeUnloadListeners;
   public final zzgwb unloadListeners;
   public final zzgwb unloadEmitter;
   public final zzgwb viewabilityTrackerProvider;
   public final zzgwb viewabilityListenerProvider;
   public final zzgwb nativePingListener;
   public final zzgwb pingListeners;
   public final zzgwb pingEmitter;
   public final zzgwb nativeAdProvider;
   public final zzgwb adapterWrapperProvider;

   /**
    * Each field is assigned exactly once here, and each provider reads only fields assigned above
    * it. Java's definite-assignment rule for final fields rejects a line moved above a field it
    * reads, so new providers must be inserted after all of their inputs. Some providers are
    * wrapped with zzgvn.double__3 and some are stored bare (for example
    * controllerImpressionListener). Keep whichever form a line already has when moving it, since
    * the consumers only call zzb() and see no difference in type.
    */
   public AdsComponent(SignalComponent signalComponent, AdRuntimeModule runtimeModule, zzcru requestModule, zzdmq nativeModule, zzcko adsModule) {
      this.signalComponent = signalComponent;
      this.runtimeModule = runtimeModule;
      // These four modules are created per component, not injected, so two AdsComponent instances
      // never share them.
      listenerModule = new zzcth();
      adapterModule = new zzdnr();
      this.requestModule = requestModule;
      this.nativeModule = nativeModule;
      trackingModule = new zzctf();
      viewModule = new zzcvd();
      requestInfoProvider = new zzcrv(requestModule);
      // Combines the network-gate provider, request info and the media source. The resulting
      // monitor provider is then shared by the monitor load-style listener, the monitor failure
      // listener and, through listenerModule, the monitor close path.
      monitorProvider = zzgvn.double__3(new zzcuj(
         AdRuntimeModule.getNetworkGate(runtimeModule),
         requestInfoProvider,
         SignalComponent.getMediaSource(signalComponent)
      ));
      monitorListenerProvider = zzgvn.double__3(new zzctv(listenerModule, monitorProvider));
      adsConfigProvider = zzgvn.double__3(new zzcoe(SignalComponent.getAdsProvider(signalComponent)));
      // Request state derived from request info. It is passed to the gateway client and to every
      // client* listener (event, click, close, unload).
      requestStateProvider = zzgvn.double__3(new zzcok(requestInfoProvider));
      // Start of the client chain: the gateway client is built first, then both
      // clockedClientProvider and configuredClientProvider wrap it. clientProvider, in turn,
      // combines all three with the config, the background executor and the clock source.
      gatewayClientProvider = zzgvn.double__3(new zzcod(
         SignalComponent.getTimeSource(signalComponent),
         requestStateProvider,
         AdRuntimeModule.getGateway(runtimeModule)
      ));
      clockedClientProvider = zzgvn.double__3(new zzcnw(SignalComponent.getClockProvider(signalComponent), gatewayClientProvider));
      configuredClientProvider = zzgvn.double__3(new zzcob(gatewayClientProvider, adsConfigProvider, zzfcw.while__4()));
      clientProvider = zzgvn.double__3(new zzcoa(
         adsConfigProvider,
         clockedClientProvider,
         SignalComponent.getBackgroundExecutor(signalComponent),
         configuredClientProvider,
         SignalComponent.getClockSource(signalComponent)
      ));
      // The client listeners for ad events, clicks, close and unload are all built the same way:
      // clientProvider, zzfcy.while__4() and requestStateProvider. Each of them joins its set
      // through while__4, the set-provider slot.
      clientListenerProvider = zzgvn.double__3(new zzcof(clientProvider, zzfcy.while__4(), requestStateProvider));
      // The native chain runs config, then renderer, then listener. nativeConfigProvider is also
      // reused by the controller and the native event tracker.
      nativeConfigProvider = new zzdel(nativeModule);
      nativeRendererProvider = new zzdnq(nativeConfigProvider);
      nativeListenerProvider = new zzdns(adapterModule, nativeRendererProvider);

      // Set factories are sized as (single providers, set providers).
      zzgvy adEventListenerBuilder = zzgvz.while__4(2, 3);
      adEventListenerBuilder.while__4(AdRuntimeModule.getMeasurementProvider(runtimeModule));
      adEventListenerBuilder.while__4(AdRuntimeModule.getInBrowserRenderer(runtimeModule));
      adEventListenerBuilder.double__3(monitorListenerProvider);
      adEventListenerBuilder.while__4(clientListenerProvider);
      adEventListenerBuilder.double__3(nativeListenerProvider);
      // while__5 closes the builder. The resulting set is the only input of adEventEmitter, which
      // import__3 returns, nativeEventRouterProvider wraps, and void__3 passes into zzcre.
      adEventListeners = adEventListenerBuilder.while__5();
      adEventEmitter = zzgvn.double__3(new zzcwi(adEventListeners));
      // Built from zzczr.while__4() with no inputs from this component, so its contents do not
      // depend on the request or runtime modules.
      sharedStateProvider = zzgvn.double__3(zzczr.while__4());
      // This is the first of the shared* listeners (impression, click, state, load, metadata,
      // close, adapter). Each one pairs sharedStateProvider with the same background executor.
      sharedImpressionListener = zzgvn.double__3(new zzctj(sharedStateProvider, SignalComponent.getBackgroundExecutor(signalComponent)));
      requestParamsProvider = new zzcry(requestModule);
      requestTargetingProvider = new zzcrx(requestModule);
      // Device signals combine device info, network info, request info, targeting and the settings
      // store. The controller below is their only consumer here.
      deviceSignalsProvider = zzgvn.double__3(new zzfak(
         SignalComponent.getDeviceInfoSource(signalComponent),
         SignalComponent.getNetworkInfoSource(signalComponent),
         requestInfoProvider,
         requestTargetingProvider,
         AdRuntimeModule.getSettingsStore(runtimeModule)
      ));
      nativeOptionsProvider = new zzdek(nativeModule);
      // The largest provider in the graph, fed by fifteen inputs. Its controller* listeners are
      // added to the impression, click, load, failure and adapter sets, so a change to this
      // provider reaches all five event kinds.
      adControllerProvider = zzgvn.double__3(new zzcnp(
         SignalComponent.getClockProvider(signalComponent),
         zzfcy.while__4(),
         SignalComponent.getBackgroundExecutor(signalComponent),
         SignalComponent.getScheduledExecutor(signalComponent),
         requestParamsProvider,
         requestInfoProvider,
         AdRuntimeModule.getAdSchedule(runtimeModule),
         deviceSignalsProvider,
         nativeOptionsProvider,
         nativeConfigProvider,
         SignalComponent.getAdIdProvider(signalComponent),
         AdRuntimeModule.getRequestState(runtimeModule),
         SignalComponent.getScreenInfo(signalComponent),
         AdRuntimeModule.getSettingsStore(runtimeModule),
         AdRuntimeModule.getRenderBinding(runtimeModule)
      ));
      // Stored without the zzgvn.double__3 wrapper and added through double__3 as a single
      // provider. The other controller* listeners follow the same pattern.
      controllerImpressionListener = new zzcta(adControllerProvider, zzfcy.while__4());
      // The session tracker and the session logger both read request params and request info. The
      // session* listeners for click, load, video and adapter events each take both of them.
      sessionTrackerProvider = zzgvn.double__3(new zzdpm(
         SignalComponent.getClockProvider(signalComponent),
         SignalComponent.getFontProvider(signalComponent),
         SignalComponent.getLocationSource(signalComponent),
         requestParamsProvider,
         requestInfoProvider,
         SignalComponent.getDeviceInfoSource(signalComponent)
      ));
      sessionLoggerProvider = zzgvn.double__3(new zzdze(
         SignalComponent.getClockProvider(signalComponent),
         SignalComponent.getFontProvider(signalComponent),
         requestParamsProvider,
         requestInfoProvider,
         SignalComponent.getDeviceInfoSource(signalComponent),
         SignalComponent.getSignalFactory(signalComponent),
         AdRuntimeModule.getSlotTracker(runtimeModule)
      ));
      sessionClickListener = zzgvn.double__3(new zzctt(sessionTrackerProvider, zzfcy.while__4(), sessionLoggerProvider));
      sharedClickListener = zzgvn.double__3(new zzctm(sharedStateProvider, SignalComponent.getBackgroundExecutor(signalComponent)));
      sharedStateListener = zzgvn.double__3(new zzctq(sharedStateProvider, SignalComponent.getBackgroundExecutor(signalComponent)));

      // Built with 1 single slot (sharedStateListener) and 1 set slot (measurement state).
      // stateEmitter also takes request info, and stateClickListener wraps it, so state events
      // reach the click set only through that listener.
      zzgvy stateListenerBuilder = zzgvz.while__4(1, 1);
      stateListenerBuilder.while__4(AdRuntimeModule.getMeasurementState(runtimeModule));
      stateListenerBuilder.double__3(sharedStateListener);
      stateListeners = stateListenerBuilder.while__5();
      stateEmitter = zzgvn.double__3(new zzcxs(stateListeners, requestInfoProvider));
      stateClickListener = new zzcsb(stateEmitter, zzfcy.while__4());
      controllerClickListener = new zzctc(adControllerProvider, zzfcy.while__4());
      clientClickListener = zzgvn.double__3(new zzcoc(clientProvider, zzfcy.while__4(), requestStateProvider));
      // Native event tracker. It backs nativeClickListener, nativeFailureListener and
      // nativeCloseListener, so these three share one tracker.
      nativeEventTrackerProvider = zzgvn.double__3(new zzdfa(
         SignalComponent.getClockProvider(signalComponent),
         nativeConfigProvider,
         requestInfoProvider,
         SignalComponent.getTimeSource(signalComponent),
         AdRuntimeModule.getContentMode(runtimeModule)
      ));
      nativeClickListener = new zzdea(nativeModule, nativeEventTrackerProvider);

      // Seven double__3 calls (tracking, factory, session, shared, state, controller, native) fill
      // the 7 single slots. Three while__4 calls (event bus, bid settings, clientClickListener)
      // fill the 3 set slots.
      zzgvy clickListenerBuilder = zzgvz.while__4(7, 3);
      clickListenerBuilder.double__3(AdRuntimeModule.getTrackingProvider(runtimeModule));
      clickListenerBuilder.double__3(AdRuntimeModule.getFactory(runtimeModule));
      clickListenerBuilder.while__4(AdRuntimeModule.getEventBus(runtimeModule));
      clickListenerBuilder.while__4(AdRuntimeModule.getBidSettings(runtimeModule));
      clickListenerBuilder.double__3(sessionClickListener);
      clickListenerBuilder.double__3(sharedClickListener);
      clickListenerBuilder.double__3(stateClickListener);
      clickListenerBuilder.double__3(controllerClickListener);
      clickListenerBuilder.while__4(clientClickListener);
      clickListenerBuilder.double__3(nativeClickListener);
      clickListeners = clickListenerBuilder.while__5();
      clickEmitter = zzgvn.double__3(new zzcwb(clickListeners));
      // Wraps clickEmitter with request info and the scheduled executor. Its output feeds
      // nativeClickTrackerListeners, nativeVideoListeners, nativeAdapterListeners,
      // nativeUnloadListeners and void__3, so the click set must be complete before any of those
      // sets is built.
      clickTrackerProvider = zzgvn.double__3(new zzcug(
         clickEmitter,
         requestInfoProvider,
         SignalComponent.getScheduledExecutor(signalComponent),
         zzfcy.while__4()
      ));
      nativeClickTrackerListeners = new zzdee(nativeModule, clickTrackerProvider);
      nativePageProvider = new zzdeg(
         nativeModule,
         SignalComponent.getClockProvider(signalComponent),
         AdRuntimeModule.getPageLoader(runtimeModule)
      );
      nativePermissionProvider = new zzddx(nativeModule);
      // The native impression tracker combines the page provider, the permission checker, the
      // native permission module and the content mode. void__3 reads it again through
      // zzddt.while__7.
      nativeImpressionTrackerProvider = zzgvn.double__3(new zzdfe(
         nativePageProvider,
         SignalComponent.getClockProvider(signalComponent),
         SignalComponent.getPermissionChecker(signalComponent),
         nativePermissionProvider,
         AdRuntimeModule.getContentMode(runtimeModule)
      ));
      nativeImpressionListener = new zzdeh(nativeModule, nativeImpressionTrackerProvider, zzfcy.while__4());

      // Five single slots (runtime impression listener, impression reporter, shared, controller,
      // native) and three set slots (two runtime listener sets and nativeClickTrackerListeners).
      zzgvy impressionListenerBuilder = zzgvz.while__4(5, 3);
      impressionListenerBuilder.double__3(AdRuntimeModule.getImpressionListener(runtimeModule));
      impressionListenerBuilder.while__4(AdRuntimeModule.getImpressionListeners(runtimeModule));
      impressionListenerBuilder.while__4(AdRuntimeModule.getExtraImpressionListeners(runtimeModule));
      impressionListenerBuilder.double__3(AdRuntimeModule.getImpressionReporter(runtimeModule));
      impressionListenerBuilder.double__3(sharedImpressionListener);
      impressionListenerBuilder.double__3(controllerImpressionListener);
      impressionListenerBuilder.while__4(nativeClickTrackerListeners);
      impressionListenerBuilder.double__3(nativeImpressionListener);
      impressionListeners = impressionListenerBuilder.while__5();
      // impressionEmitter is consumed three times further down: by impressionStateProvider on the
      // close path, by nativeImpressionRecorderProvider on the playback path, and directly by the
      // native ad and adapter wrapper providers.
      impressionEmitter = zzgvn.double__3(new zzcwq(impressionListeners));
      sessionLoadListener = zzgvn.double__3(new zzcts(sessionTrackerProvider, zzfcy.while__4(), sessionLoggerProvider));
      sharedLoadListener = zzgvn.double__3(new zzcti(sharedStateProvider, SignalComponent.getBackgroundExecutor(signalComponent)));
      controllerLoadListener = new zzcsz(adControllerProvider, zzfcy.while__4());

      // Five single slots (runtime load listener and reporter, plus session, shared and
      // controller) and two set slots taken directly from the runtime module.
      zzgvy loadListenerBuilder = zzgvz.while__4(5, 2);
      loadListenerBuilder.double__3(AdRuntimeModule.getLoadListener(runtimeModule));
      loadListenerBuilder.double__3(AdRuntimeModule.getLoadReporter(runtimeModule));
      loadListenerBuilder.while__4(AdRuntimeModule.getLoadListeners(runtimeModule));
      loadListenerBuilder.while__4(AdRuntimeModule.getExtraLoadListeners(runtimeModule));
      loadListenerBuilder.double__3(sessionLoadListener);
      loadListenerBuilder.double__3(sharedLoadListener);
      loadListenerBuilder.double__3(controllerLoadListener);
      loadListeners = loadListenerBuilder.while__5();
      loadEmitter = zzgvn.double__3(new zzcvh(loadListeners));
      // The app-event handler reads request info and network info. It reaches appEventEmitter only
      // through appEventListener, which joins the set as its one single slot.
      appEventHandlerProvider = zzgvn.double__3(new zzddb(requestInfoProvider, SignalComponent.getNetworkInfoSource(signalComponent)));
      appEventListener = new zzcsy(appEventHandlerProvider, zzfcy.while__4());

      zzgvy appEventListenerBuilder = zzgvz.while__4(1, 1);
      appEventListenerBuilder.while__4(AdRuntimeModule.getAppEventListeners(runtimeModule));
      appEventListenerBuilder.double__3(appEventListener);
      appEventListeners = appEventListenerBuilder.while__5();
      appEventEmitter = zzgvn.double__3(new zzdcz(appEventListeners));
      sharedMetadataListener = zzgvn.double__3(new zzctu(sharedStateProvider, SignalComponent.getBackgroundExecutor(signalComponent)));

      // One set slot from the runtime module's return gate and one single slot,
      // sharedMetadataListener. metadataEmitter is read by the native ad provider, the adapter
      // wrapper and static__3.
      zzgvy metadataListenerBuilder = zzgvz.while__4(1, 1);
      metadataListenerBuilder.while__4(AdRuntimeModule.getReturnGate(runtimeModule));
      metadataListenerBuilder.double__3(sharedMetadataListener);
      metadataListeners = metadataListenerBuilder.while__5();
      metadataEmitter = zzgvn.double__3(new zzdcv(metadataListeners));
      // Built from the same listenerModule and monitorProvider as monitorListenerProvider, so the
      // ad-event and failure paths observe one monitor.
      monitorFailureListener = zzgvn.double__3(new zzctw(listenerModule, monitorProvider));
      controllerFailureListener = new zzctd(adControllerProvider, zzfcy.while__4());
      nativeFailureListener = new zzdeb(nativeModule, nativeEventTrackerProvider);
      // Stored without the wrapper. It draws on the network gate, the time source, request info
      // and the page loader, which nativePageProvider also uses.
      nativeFailureTrackerListener = new zzddz(
         nativeModule,
         AdRuntimeModule.getNetworkGate(runtimeModule),
         SignalComponent.getTimeSource(signalComponent),
         requestInfoProvider,
         AdRuntimeModule.getPageLoader(runtimeModule)
      );

      // Eight double__3 calls (failure listener, native adapter, failure reporter, signal
      // dispatch, monitor, controller, native, native failure tracker) fill the 8 single slots.
      // Three while__4 calls (sync gate, void gate, opt-out setting) fill the 3 set slots.
      zzgvy failureListenerBuilder = zzgvz.while__4(8, 3);
      failureListenerBuilder.double__3(AdRuntimeModule.getFailureListener(runtimeModule));
      failureListenerBuilder.double__3(AdRuntimeModule.getNativeAdapter(runtimeModule));
      failureListenerBuilder.double__3(AdRuntimeModule.getFailureReporter(runtimeModule));
      failureListenerBuilder.while__4(AdRuntimeModule.getSyncGate(runtimeModule));
      failureListenerBuilder.while__4(AdRuntimeModule.getVoidGate(runtimeModule));
      failureListenerBuilder.while__4(AdRuntimeModule.getOptOutSetting(runtimeModule));
      failureListenerBuilder.double__3(AdRuntimeModule.getSignalDispatch(runtimeModule));
      failureListenerBuilder.double__3(monitorFailureListener);
      failureListenerBuilder.double__3(controllerFailureListener);
      failureListenerBuilder.double__3(nativeFailureListener);
      failureListenerBuilder.double__3(nativeFailureTrackerListener);
      failureListeners = failureListenerBuilder.while__5();
      failureEmitter = zzgvn.double__3(new zzcwv(failureListeners));
      // Derived from impressionEmitter. It feeds monitorCloseListener, so impression state flows
      // into the close set, and void__3 reads it as its impression-state argument.
      impressionStateProvider = zzgvn.double__3(new zzcsa(impressionEmitter));
      monitorCloseListener = new zzctp(listenerModule, impressionStateProvider);
      sharedCloseListener = zzgvn.double__3(new zzcto(sharedStateProvider, SignalComponent.getBackgroundExecutor(signalComponent)));
      clientCloseListener = zzgvn.double__3(new zzcoh(clientProvider, zzfcy.while__4(), requestStateProvider));
      nativeCloseListener = new zzdec(nativeModule, nativeEventTrackerProvider);

      // Three single slots (monitor, shared, native) and two set slots (runtime close listeners
      // and clientCloseListener). closeEmitter is read by the native ad provider,
      // closePositionEmitter, the adapter wrapper and goto__4.
      zzgvy closeListenerBuilder = zzgvz.while__4(3, 2);
      closeListenerBuilder.while__4(AdRuntimeModule.getCloseListeners(runtimeModule));
      closeListenerBuilder.double__3(monitorCloseListener);
      closeListenerBuilder.double__3(sharedCloseListener);
      closeListenerBuilder.while__4(clientCloseListener);
      closeListenerBuilder.double__3(nativeCloseListener);
      closeListeners = closeListenerBuilder.while__5();
      closeEmitter = zzgvn.double__3(new zzcxp(closeListeners));

      // With 0 single slots, rewardEmitter sees only what the runtime module's reward-listener set
      // yields.
      zzgvy rewardListenerBuilder = zzgvz.while__4(0, 1);
      rewardListenerBuilder.while__4(AdRuntimeModule.getRewardListeners(runtimeModule));
      rewardListeners = rewardListenerBuilder.while__5();
      rewardEmitter = zzgvn.double__3(new zzddn(rewardListeners));
      sessionVideoListener = zzgvn.double__3(new zzctr(sessionTrackerProvider, zzfcy.while__4(), sessionLoggerProvider));
      nativeVideoListeners = new zzddy(nativeModule, clickTrackerProvider);

      // The session video listener is the single slot, and the native video set (built on the
      // click tracker) is the set slot.
      zzgvy videoListenerBuilder = zzgvz.while__4(1, 1);
      videoListenerBuilder.double__3(sessionVideoListener);
      videoListenerBuilder.while__4(nativeVideoListeners);
      videoListeners = videoListenerBuilder.while__5();
      videoEmitter = zzgvn.double__3(new zzczz(videoListeners));
      sharedAdapterListener = zzgvn.double__3(new zzctl(sharedStateProvider, SignalComponent.getBackgroundExecutor(signalComponent)));
      controllerAdapterListener = new zzctb(adControllerProvider, zzfcy.while__4());
      nativeAdapterListeners = new zzddu(nativeModule, clickTrackerProvider);
      // The settings cache pairs the clock provider with the settings store. It backs
      // nativeAdapterListener, settingsPositionListener and the third native listener in void__3.
      settingsCacheProvider = zzgvn.double__3(new zzffd(
         SignalComponent.getClockProvider(signalComponent),
         AdRuntimeModule.getSettingsStore(runtimeModule)
      ));
      nativeAdapterListener = new zzddv(nativeModule, settingsCacheProvider);

      // Three single slots (shared, controller, native adapter) and two set slots (runtime adapter
      // listeners and nativeAdapterListeners).
      zzgvy adapterListenerBuilder = zzgvz.while__4(3, 2);
      adapterListenerBuilder.while__4(AdRuntimeModule.getAdapterListeners(runtimeModule));
      adapterListenerBuilder.double__3(sharedAdapterListener);
      adapterListenerBuilder.double__3(controllerAdapterListener);
      adapterListenerBuilder.while__4(nativeAdapterListeners);
      adapterListenerBuilder.double__3(nativeAdapterListener);
      adapterListeners = adapterListenerBuilder.while__5();
      // Left unwrapped because its only consumer, adapterEventEmitter, is itself wrapped. That
      // emitter merges it with the session adapter set and the scheduled executor.
      adapterListenerEmitter = new zzcvw(adapterListeners);
      sessionAdapterListener = zzgvn.double__3(new zzctk(sessionTrackerProvider, zzfcy.while__4(), sessionLoggerProvider));

      zzgvy sessionAdapterListenerBuilder = zzgvz.while__4(1, 0);
      sessionAdapterListenerBuilder.double__3(sessionAdapterListener);
      sessionAdapterListeners = sessionAdapterListenerBuilder.while__5();
      adapterEventEmitter = zzgvn.double__3(new zzcvx(
         adapterListenerEmitter,
         sessionAdapterListeners,
         zzfcy.while__4(),
         SignalComponent.getScheduledExecutor(signalComponent)
      ));
      // Routes native events through adEventEmitter, so the position path depends on the ad-event
      // set built near the top.
      nativeEventRouterProvider = zzgvn.double__3(new zzdfc(adEventEmitter));
      nativePositionListener = new zzdei(nativeEventRouterProvider);
      settingsPositionListener = new zzddw(nativeModule, settingsCacheProvider);

      zzgvy positionListenerBuilder = zzgvz.while__4(1, 1);
      positionListenerBuilder.while__4(nativePositionListener);
      positionListenerBuilder.double__3(settingsPositionListener);
      positionListeners = positionListenerBuilder.while__5();
      positionEmitter = zzgvn.double__3(new zzdcn(positionListeners));
      // Combines the close and position emitters into the object that this__3 returns. Both
      // emitters must therefore be built before it.
      closePositionEmitter = zzgvn.double__3(new zzdeo(closeEmitter, positionEmitter));
      // Records native impressions from impressionEmitter and request info.
      // nativePlaybackListener, the only member of the playback set, is built on it.
      nativeImpressionRecorderProvider = zzgvn.double__3(new zzdmm(impressionEmitter, requestInfoProvider));
      nativePlaybackListener = new zzded(nativeModule, nativeImpressionRecorderProvider);

      zzgvy playbackListenerBuilder = zzgvz.while__4(1, 0);
      playbackListenerBuilder.double__3(nativePlaybackListener);
      playbackListeners = playbackListenerBuilder.while__5();
      playbackEmitter = zzgvn.double__3(new zzddg(playbackListeners));
      clientUnloadListener = zzgvn.double__3(new zzcog(clientProvider, zzfcy.while__4(), requestStateProvider));
      nativeUnloadListeners = new zzdef(nativeModule, clickTrackerProvider);

      // All three slots here are set slots: the runtime unload listeners, clientUnloadListener and
      // nativeUnloadListeners. unloadEmitter additionally takes the network gate and request info.
      zzgvy unloadListenerBuilder = zzgvz.while__4(0, 3);
      unloadListenerBuilder.while__4(AdRuntimeModule.getUnloadListeners(runtimeModule));
      unloadListenerBuilder.while__4(clientUnloadListener);
      unloadListenerBuilder.while__4(nativeUnloadListeners);
      unloadListeners = unloadListenerBuilder.while__5();
      unloadEmitter = zzgvn.double__3(new zzdcr(AdRuntimeModule.getNetworkGate(runtimeModule), unloadListeners, requestInfoProvider));
      // The viewability tracker takes the internal viewModule, the network gate, the time source,
      // request info and the sensor source. The listener built next wraps it, and nativeAdProvider
      // takes both the tracker and the listener.
      viewabilityTrackerProvider = zzgvn.double__3(new zzcve(
         viewModule,
         AdRuntimeModule.getNetworkGate(runtimeModule),
         SignalComponent.getTimeSource(signalComponent),
         requestInfoProvider,
         SignalComponent.getSensorSource(signalComponent)
      ));
      viewabilityListenerProvider = zzgvn.double__3(new zzctg(
         trackingModule,
         AdRuntimeModule.getNetworkGate(runtimeModule),
         viewabilityTrackerProvider
      ));
      nativePingListener = new zzdej(nativeModule, SignalComponent.getBackgroundExecutor(signalComponent));

      // One set slot from the runtime cache reader and one single slot, nativePingListener, which
      // uses the background executor.
      zzgvy pingListenerBuilder = zzgvz.while__4(1, 1);
      pingListenerBuilder.while__4(AdRuntimeModule.getCacheReader(runtimeModule));
      pingListenerBuilder.double__3(nativePingListener);
      pingListeners = pingListenerBuilder.while__5();
      pingEmitter = zzgvn.double__3(new zzczu(pingListeners));
      // This is the object break__3 returns. It gathers the load, impression, close, unload, ping
      // and metadata emitters alongside the client, viewability and device providers.
      nativeAdProvider = zzgvn.double__3(new zzdnl(
         loadEmitter,
         impressionEmitter,
         AdRuntimeModule.getRenderQueue(runtimeModule),
         closeEmitter,
         AdRuntimeModule.getTransientStore(runtimeModule),
         SignalComponent.getBackgroundExecutor(signalComponent),
         unloadEmitter,
         clientProvider,
         viewabilityListenerProvider,
         viewabilityTrackerProvider,
         SignalComponent.getAdIdProvider(signalComponent),
         pingEmitter,
         SignalComponent.getDeviceInfoSource(signalComponent),
         SignalComponent.getNetworkInfoSource(signalComponent),
         SignalComponent.getLocationSource(signalComponent),
         SignalComponent.getSignalFactory(signalComponent),
         metadataEmitter
      ));
      // Takes eleven inputs in a fixed order. static__3 repeats the same sources in the same order
      // for zzegv, so reorder both together if the order changes.
      adapterWrapperProvider = zzgvn.double__3(new zzegc(
         loadEmitter,
         metadataEmitter,
         clickEmitter,
         impressionEmitter,
         failureEmitter,
         adapterEventEmitter,
         AdRuntimeModule.getTransientStore(runtimeModule),
         rewardEmitter,
         closeEmitter,
         playbackEmitter,
         videoEmitter
      ));
   }

   @Override
   public final zzdnj break__3() {
      // Each accessor calls zzb() on one field and casts the result. The cast must match what that
      // provider yields, or it fails at runtime with a ClassCastException.
      return (zzdnj) nativeAdProvider.zzb();
   }

   @Override
   public final zzcwa double__3() {
      return (zzcwa) clickEmitter.zzb();
   }

   @Override
   public final zzcxo goto__4() {
      return (zzcxo) closeEmitter.zzb();
   }

   @Override
   public final zzcwh import__3() {
      return (zzcwh) adEventEmitter.zzb();
   }

   @Override
   public final zzddf long__3() {
      return (zzddf) playbackEmitter.zzb();
   }

   @Override
   public final zzcwp native__3() {
      return (zzcwp) impressionEmitter.zzb();
   }

   @Override
   public final zzegb return__3() {
      return (zzegb) adapterWrapperProvider.zzb();
   }

   @Override
   public final zzegv static__3() {
      // Builds a new zzegv on every call instead of reading adapterWrapperProvider. The transient
      // store is read straight from the runtime module because this class keeps no field for it.
      return new zzegv(
         (zzcvg) loadEmitter.zzb(),
         (zzdcu) metadataEmitter.zzb(),
         (zzcwa) clickEmitter.zzb(),
         (zzcwp) impressionEmitter.zzb(),
         (zzcwu) failureEmitter.zzb(),
         (zzcvv) adapterEventEmitter.zzb(),
         (zzdac) AdRuntimeModule.getTransientStore(runtimeModule).zzb(),
         (zzddm) rewardEmitter.zzb(),
         (zzcxo) closeEmitter.zzb(),
         (zzddf) playbackEmitter.zzb(),
         (zzczy) videoEmitter.zzb()
      );
   }

   @Override
   public final zzden this__3() {
      return (zzden) closePositionEmitter.zzb();
   }

   @Override
   public final zzdmo void__3() {
      // Assembles a zzdmo on each call. Request config and request info are fetched from
      // requestModule, and each is passed through zzgvw.while__5 before use.
      zzezr requestConfig = requestModule.import__3();
      zzgvw.while__5(requestConfig);
      zzezf requestInfo = requestModule.while__4();
      zzgvw.while__5(requestInfo);
      zzcwh adEvents = (zzcwh) adEventEmitter.zzb();
      zzcwu failures = (zzcwu) failureEmitter.zzb();
      // The response-info source is read here with while__5 instead of zzb(). The same source
      // object is passed to zzdbh.while__4 when the signal listener set is built.
      zzewt responseInfo = AdRuntimeModule.getResponseInfoSource(runtimeModule).while__5();
      // requestModule.while__4() is called separately for the logging context here and again for
      // the final argument, so each use gets its own fetch rather than reusing requestInfo.
      zzezf loggedRequestInfo = requestModule.while__4();
      zzgvw.while__5(loggedRequestInfo);
      String requestId = requestModule.native__3();
      zzeca requestTracker = (zzeca) AdRuntimeModule.getRequestTracker(runtimeModule).zzb();
      zzezi requestTiming = requestModule.double__3();
      String responseId = (String) AdRuntimeModule.getRequestIdProvider(runtimeModule).zzb();
      zzcvb loggingContext = new zzcvb(loggedRequestInfo, requestId, requestTracker, requestTiming, responseId);
      zzczp sharedState = (zzczp) sharedStateProvider.zzb();
      // Sized 2 for the two add calls that follow: the response-info signals from zzdbh and the
      // runtime signal listener. zzcwz.while__4 turns the built collection into the zzcwy.
      zzfrv signalListenerBuilder = zzfrw.char__4(2);
      signalListenerBuilder.double__4(zzdbh.while__4(AdRuntimeModule.getResponseInfoSource(runtimeModule)));
      signalListenerBuilder.import__3(AdRuntimeModule.getSignalListener(runtimeModule));
      zzcwy signalListeners = zzcwz.while__4(signalListenerBuilder.while__8());
      // Bundles eight values: request config and info, the ad-event and failure emitters, response
      // info, the logging context, shared state and signal listeners.
      zzcre adConfig = new zzcre(requestConfig, requestInfo, adEvents, failures, responseInfo, loggingContext, sharedState, signalListeners);
      // The Context comes from the same network-gate provider that feeds monitorProvider,
      // nativeFailureTrackerListener, unloadEmitter and the viewability providers.
      Context context = (Context) AdRuntimeModule.getNetworkGate(runtimeModule).zzb();
      zzddt nativeConfig = this.nativeModule;
      zzcfb nativeView = nativeConfig.import__3();
      zzdey nativeAssets = nativeConfig.native__3();
      zzgvw.while__5(nativeAssets);
      // Sized 3 for three additions: the click listener set from the native module, plus one
      // listener each from zzddt.while__7 (impression tracker) and zzddt.while__6 (settings
      // cache).
      zzfrv nativeListenerBuilder = zzfrw.char__4(3);
      // The native module builds this set from the current click tracker. The result passes
      // through zzgvw.while__5 before it is added.
      Set clickListenerSet = this.nativeModule.double__3((zzcuf) clickTrackerProvider.zzb());
      zzgvw.while__5(clickListenerSet);
      nativeListenerBuilder.double__4(clickListenerSet);
      nativeListenerBuilder.import__3(zzddt.while__7((zzdfd) nativeImpressionTrackerProvider.zzb()));
      nativeListenerBuilder.import__3(zzddt.while__6((zzffc) settingsCacheProvider.zzb()));
      zzfrw nativeListeners = nativeListenerBuilder.while__8();
      zzdce nativeEvents = new zzdce(nativeListeners);
      zzcvv adapterEvents = (zzcvv) adapterEventEmitter.zzb();
      zzcxc renderQueue = (zzcxc) AdRuntimeModule.getRenderQueue(runtimeModule).zzb();
      zzcrz impressionState = (zzcrz) impressionStateProvider.zzb();
      zzezf currentRequestInfo = requestModule.while__4();
      zzgvw.while__5(currentRequestInfo);
      // The eleven arguments end with the trace provider from the signal component and the ad
      // response provider from the runtime module, both resolved through zzb() at call time.
      return zzdmr.while__4(adConfig, context, nativeView, nativeAssets, nativeEvents, adapterEvents, renderQueue, impressionState, currentRequestInfo,
         (zzfje) SignalComponent.getTraceProvider(signalComponent).zzb(), (zzezt) AdRuntimeModule.getAdResponseProvider(runtimeModule).zzb());
   }

   @Override
   public final zzcvg while__4() {
      // Returns the load emitter that the load set above feeds, the same one passed to
      // nativeAdProvider and the adapter wrapper.
      return (zzcvg) loadEmitter.zzb();
   }

   @Override
   public final zzegw char__4() {
      throw null;
   }

   @Override
   public final zzehc else__4() {
      throw null;
   }

   @Override
   public final zzdcy public__4() {
      throw null;
   }
}
