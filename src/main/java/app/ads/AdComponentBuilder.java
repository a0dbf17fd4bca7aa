/*
 * Builds a graph of providers that connect an ad request's modules to groups of event listeners,
 * and returns the resulting emitters and composite objects through the overridden accessor
 * methods. The constructor creates every provider in dependency order. Shared inputs come from
 * componentFactory and serviceModule through their static getters. Listener providers are gathered
 * into sets with zzgvz builders, and each set feeds one emitter provider. The accessors read
 * values through zzb() and cast them to the declared types; char__4 and else__4 bundle the same
 * ten emitters, and long__3 combines requestModule, adListenerModule and several emitters into one
 * result. Every provider field is final and assigned only in the constructor, so the accessors
 * rely on construction having finished.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcka;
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
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzddq;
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
import com.google.android.gms.internal.ads.zzdee;
import com.google.android.gms.internal.ads.zzdef;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdeh;
import com.google.android.gms.internal.ads.zzdei;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzdem;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdet;
import com.google.android.gms.internal.ads.zzdev;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnq;
import com.google.android.gms.internal.ads.zzdnr;
import com.google.android.gms.internal.ads.zzdns;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzeca;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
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

// Dependency component that wires the ad event listeners, their sets and emitters.
public final class AdComponentBuilder extends zzddq {
  public final AdComponentBuilder self = this;
  /**
   * Read only through ComponentFactory's static getters, which supply executors, clocks, device,
   * network and location sources and similar shared inputs to the providers below.
   */
  public final ComponentFactory componentFactory;
  /**
   * Read only through AdServiceModule2's static getters, which supply the request context, session
   * state and the listener and tracker contributions added to most of the sets below.
   */
  public final AdServiceModule2 serviceModule;
  /**
   * Created by the constructor rather than passed in, and shared by appEventProvider,
   * appEventFailureProvider and appEventOpenedProvider.
   */
  public final zzcth appEventModule;
  /**
   * Created by the constructor and used only by nativeEventProvider.
   */
  public final zzdnr nativeModule;
  /**
   * Passed in; feeds requestInfoProvider, requestIdProvider and adConfigProvider, and long__3 also
   * calls it directly several times.
   */
  public final zzcru requestModule;
  /**
   * Passed in; many listener providers are built from it, and long__3 calls it directly for its
   * view, its event listener set and its metrics value.
   */
  public final zzddt adListenerModule;
  /**
   * Created by the constructor and used only by signalProvider.
   */
  public final zzctf signalModule;
  /**
   * Created by the constructor and used only by sensorProvider.
   */
  public final zzcvd sensorModule;
  /**
   * Built straight from requestModule and passed to many later providers, including
   * clientInfoProvider, configProvider, adLoadedProvider, the ping and reporting providers, and
   * the shown, impression and unload emitters.
   */
  public final zzgwb requestInfoProvider;
  public final zzgwb clientInfoProvider;
  public final zzgwb appEventProvider;
  public final zzgwb loggerProvider;
  public final zzgwb configProvider;
  public final zzgwb trackerProvider;
  public final zzgwb trackerWrapperProvider;
  public final zzgwb impressionTrackerProvider;
  /**
   * Base for four wrappers that each also take zzfcy.while__4() and configProvider:
   * activeViewListenerProvider, activeViewImpressionProvider, activeViewOpenedProvider and
   * activeViewUnloadProvider. nativeAdProvider also uses it directly.
   */
  public final zzgwb activeViewProvider;
  public final zzgwb activeViewListenerProvider;
  public final zzgwb adListenerProvider;
  public final zzgwb nativeListenerProvider;
  public final zzgwb nativeEventProvider;
  /**
   * Each field ending in ListenerSet comes from one zzgvz builder and is read by exactly one
   * emitter provider, which is built on the line right after the set.
   */
  public final zzgwb clickListenerSet;
  public final zzgwb clickEmitterProvider;
  /**
   * Shared base for seven providers that each pair it with the background executor: eventClick,
   * eventImpression, eventShown, eventLoad, eventLocation, eventOpened and eventVideo. long__3
   * also reads it.
   */
  public final zzgwb eventListenerProvider;
  public final zzgwb eventClickListenerProvider;
  public final zzgwb requestIdProvider;
  public final zzgwb adConfigProvider;
  public final zzgwb requestTrackerProvider;
  public final zzgwb adListenerAdapterProvider;
  /**
   * Base for five wrappers that each pair it with zzfcy.while__4(): adLoadedClick,
   * adLoadedImpression, adLoadedLoad, adLoadedFailure and adLoadedVideo.
   */
  public final zzgwb adLoadedProvider;
  public final zzgwb adLoadedClickProvider;
  /**
   * Paired with reportingProvider and zzfcy.while__4() in four providers: pingImpression,
   * pingLoad, pingReward and pingVisibility.
   */
  public final zzgwb pingProvider;
  public final zzgwb reportingProvider;
  public final zzgwb pingImpressionProvider;
  public final zzgwb eventImpressionProvider;
  public final zzgwb eventShownProvider;
  public final zzgwb shownListenerSet;
  public final zzgwb shownEmitterProvider;
  public final zzgwb shownImpressionProvider;
  public final zzgwb adLoadedImpressionProvider;
  public final zzgwb activeViewImpressionProvider;
  public final zzgwb adEventReporterProvider;
  public final zzgwb adImpressionProvider;
  public final zzgwb impressionListenerSet;
  public final zzgwb impressionEmitterProvider;
  /**
   * Built from the impression emitter, and feeds impressionClick, rewardClick, videoClick and
   * unloadClick, and adListenerModule's listener set in long__3. The click, reward, video and
   * unload groups therefore depend on the impression set being complete.
   */
  public final zzgwb impressionStateProvider;
  public final zzgwb impressionClickProvider;
  public final zzgwb adMetricsProvider;
  public final zzgwb adMetricsListenerProvider;
  public final zzgwb adMetricsReporterProvider;
  public final zzgwb adMetricsClickProvider;
  public final zzgwb adClickListenerSet;
  public final zzgwb adClickEmitterProvider;
  public final zzgwb pingLoadProvider;
  public final zzgwb eventLoadProvider;
  public final zzgwb adLoadedLoadProvider;
  public final zzgwb loadListenerSet;
  public final zzgwb loadEmitterProvider;
  public final zzgwb networkStatusProvider;
  public final zzgwb networkStatusListenerProvider;
  public final zzgwb networkListenerSet;
  public final zzgwb networkEmitterProvider;
  public final zzgwb eventLocationProvider;
  public final zzgwb locationListenerSet;
  public final zzgwb locationEmitterProvider;
  public final zzgwb appEventFailureProvider;
  public final zzgwb adLoadedFailureProvider;
  public final zzgwb adFailureProvider;
  public final zzgwb failureReporterProvider;
  public final zzgwb failureListenerSet;
  public final zzgwb failureEmitterProvider;
  /**
   * Built from adClickEmitterProvider, and feeds appEventOpenedProvider in the opened set, so the
   * opened group depends on the click emitter. long__3 also passes its value on.
   */
  public final zzgwb clickForwarderProvider;
  public final zzgwb appEventOpenedProvider;
  public final zzgwb eventOpenedProvider;
  public final zzgwb activeViewOpenedProvider;
  public final zzgwb adOpenedProvider;
  public final zzgwb openedListenerSet;
  public final zzgwb openedEmitterProvider;
  public final zzgwb closedListenerSet;
  public final zzgwb closedEmitterProvider;
  public final zzgwb pingRewardProvider;
  public final zzgwb rewardClickProvider;
  public final zzgwb rewardListenerSet;
  public final zzgwb rewardEmitterProvider;
  public final zzgwb eventVideoProvider;
  public final zzgwb adLoadedVideoProvider;
  public final zzgwb videoClickProvider;
  public final zzgwb videoReporterProvider;
  public final zzgwb videoListenerProvider;
  public final zzgwb videoListenerSet;
  /**
   * The only field ending in EmitterProvider that is stored without passing through
   * zzgvn.double__3. visibilityEmitterProvider takes it as an input.
   */
  public final zzgwb videoEmitterProvider;
  public final zzgwb pingVisibilityProvider;
  public final zzgwb visibilityListenerSet;
  public final zzgwb visibilityEmitterProvider;
  public final zzgwb clickEmitterWrapperProvider;
  public final zzgwb adClickWrapperProvider;
  public final zzgwb videoStartProvider;
  public final zzgwb adEventListenerSet;
  public final zzgwb adEventEmitterProvider;
  public final zzgwb adEventHandlerProvider;
  public final zzgwb activeViewUnloadProvider;
  public final zzgwb unloadClickProvider;
  public final zzgwb unloadListenerSet;
  public final zzgwb unloadEmitterProvider;
  public final zzgwb sensorProvider;
  public final zzgwb signalProvider;
  public final zzgwb adapterListenerProvider;
  public final zzgwb adapterListenerSet;
  public final zzgwb adapterEmitterProvider;
  /**
   * Built last, because it takes emitters and providers from across the graph: load, click,
   * opened, unload, adapter and location emitters, along with activeView, signal and sensor
   * providers.
   */
  public final zzgwb nativeAdProvider;

  /**
   * Each provider is assigned in the order it is needed. Java forbids reading a blank final field
   * through this before it is assigned, so a provider must be built above every later provider
   * that takes it, and moving a line up past one of its inputs will not compile.
   */
  public AdComponentBuilder(ComponentFactory componentFactory, AdServiceModule2 serviceModule,
      zzcru requestModule, zzddt adListenerModule, zzcka config) {
    // Both modules are stored first, because every later provider line reads them back through
    // this.
    this.componentFactory = componentFactory;
    this.serviceModule = serviceModule;
    // Four modules are created here instead of being passed in: appEventModule, nativeModule,
    // signalModule and sensorModule.
    this.appEventModule = new zzcth();
    this.nativeModule = new zzdnr();
    this.requestModule = requestModule;
    this.adListenerModule = adListenerModule;
    this.signalModule = new zzctf();
    this.sensorModule = new zzcvd();
    this.requestInfoProvider = new zzcrv(requestModule);
    // Combines the request context, requestInfoProvider and the media source. appEventProvider and
    // appEventFailureProvider both depend on it.
    this.clientInfoProvider = zzgvn.double__3(new zzcuj(AdServiceModule2.getRequestContext(this.serviceModule),
            this.requestInfoProvider, ComponentFactory.getMediaSource(this.componentFactory)));
    this.appEventProvider = zzgvn
        .double__3(new zzctv(this.appEventModule, this.clientInfoProvider));
    this.loggerProvider = zzgvn
        .double__3(new zzcoe(ComponentFactory.getAdsProvider(this.componentFactory)));
    this.configProvider = zzgvn.double__3(new zzcok(this.requestInfoProvider));
    // trackerProvider feeds trackerWrapperProvider and impressionTrackerProvider, and all three
    // then feed activeViewProvider. Keep these four lines in this order.
    this.trackerProvider = zzgvn.double__3(new zzcod(ComponentFactory.getTimeSource(this.componentFactory),
        this.configProvider, zzdev.while__4()));
    this.trackerWrapperProvider = zzgvn.double__3(new zzcnw(ComponentFactory.getClockProvider(this.componentFactory),
        this.trackerProvider));
    this.impressionTrackerProvider = zzgvn.double__3(new zzcob(this.trackerProvider, this.loggerProvider,
        zzfcw.while__4()));
    // Takes the logger, the tracker wrapper, the impression tracker, the background executor and a
    // clock source. Its four wrappers appear further down in the click, impression, opened and
    // unload sets.
    this.activeViewProvider = zzgvn.double__3(new zzcoa(this.loggerProvider, this.trackerWrapperProvider,
        ComponentFactory.getBackgroundExecutor(this.componentFactory), this.impressionTrackerProvider,
        ComponentFactory.getClockSource(this.componentFactory)));
    this.activeViewListenerProvider = zzgvn.double__3(new zzcof(this.activeViewProvider, zzfcy.while__4(), this.configProvider));
    this.adListenerProvider = new zzdel(this.adListenerModule);
    this.nativeListenerProvider = new zzdnq(this.adListenerProvider);
    this.nativeEventProvider = new zzdns(this.nativeModule, this.nativeListenerProvider);
    // Set builders take the count of single providers and of collection providers.
    zzgvy builder1 = zzgvz.while__4(2, 3);
    builder1.while__4(AdServiceModule2.getEmitterListeners(this.serviceModule));
    builder1.while__4(AdServiceModule2.getRouteSource(this.serviceModule));
    builder1.double__3(this.appEventProvider);
    builder1.while__4(this.activeViewListenerProvider);
    builder1.double__3(this.nativeEventProvider);
    // while__5 is called after the last addition, and its result is stored as the set. Every
    // builder below follows the same pattern.
    this.clickListenerSet = builder1.while__5();
    // Exposed by import__3 and long__3. clickEmitterWrapperProvider also wraps it for the ad event
    // set.
    this.clickEmitterProvider = zzgvn
        .double__3(new zzcwi(this.clickListenerSet));
    // Built from the static zzczr.while__4() with no inputs from this component.
    this.eventListenerProvider = zzgvn.double__3(zzczr.while__4());
    this.eventClickListenerProvider = zzgvn
        .double__3(new zzctj(this.eventListenerProvider, ComponentFactory.getBackgroundExecutor(this.componentFactory)));
    this.requestIdProvider = new zzcry(this.requestModule);
    this.adConfigProvider = new zzcrx(this.requestModule);
    // Used only by adLoadedProvider, so it is built just above that provider.
    this.requestTrackerProvider = zzgvn.double__3(new zzfak(ComponentFactory.getDeviceInfoSource(this.componentFactory),
        ComponentFactory.getNetworkInfoSource(this.componentFactory), this.requestInfoProvider,
        this.adConfigProvider, AdServiceModule2.getSessionState(this.serviceModule)));
    // Used only by adLoadedProvider.
    this.adListenerAdapterProvider = new zzdek(this.adListenerModule);
    // Takes fifteen inputs, among them two executors, the request id and info providers, the
    // request tracker, both adListenerModule providers and several serviceModule settings. Each of
    // these must already be assigned.
    this.adLoadedProvider = zzgvn.double__3(new zzcnp(ComponentFactory.getClockProvider(this.componentFactory),
        zzfcy.while__4(), ComponentFactory.getBackgroundExecutor(this.componentFactory),
        ComponentFactory.getScheduledExecutor(this.componentFactory), this.requestIdProvider, this.requestInfoProvider,
        AdServiceModule2.getAdUnitSettings(this.serviceModule),
        this.requestTrackerProvider, this.adListenerAdapterProvider, this.adListenerProvider,
        ComponentFactory.getAdIdProvider(this.componentFactory),
        AdServiceModule2.getLoadParamsSource(this.serviceModule),
        ComponentFactory.getScreenInfo(this.componentFactory),
        AdServiceModule2.getSessionState(this.serviceModule),
        AdServiceModule2.getFlagsSource(this.serviceModule)));
    this.adLoadedClickProvider = new zzcta(this.adLoadedProvider, zzfcy.while__4());
    // Both pingProvider and reportingProvider take the clock, font provider, request id, request
    // info and device info. pingProvider adds the location source, while reportingProvider adds
    // the signal factory and view state.
    this.pingProvider = zzgvn.double__3(new zzdpm(ComponentFactory.getClockProvider(this.componentFactory),
        ComponentFactory.getFontProvider(this.componentFactory),
        ComponentFactory.getLocationSource(this.componentFactory),
        this.requestIdProvider, this.requestInfoProvider,
        ComponentFactory.getDeviceInfoSource(this.componentFactory)));
    this.reportingProvider = zzgvn.double__3(new zzdze(ComponentFactory.getClockProvider(this.componentFactory),
        ComponentFactory.getFontProvider(this.componentFactory),
        this.requestIdProvider, this.requestInfoProvider,
        ComponentFactory.getDeviceInfoSource(this.componentFactory),
        ComponentFactory.getSignalFactory(this.componentFactory),
        AdServiceModule2.getViewState(this.serviceModule)));
    this.pingImpressionProvider = zzgvn.double__3(new zzctt(this.pingProvider, zzfcy.while__4(), this.reportingProvider));
    this.eventImpressionProvider = zzgvn.double__3(new zzctm(this.eventListenerProvider, ComponentFactory.getBackgroundExecutor(this.componentFactory)));
    this.eventShownProvider = zzgvn.double__3(new zzctq(this.eventListenerProvider, ComponentFactory.getBackgroundExecutor(this.componentFactory)));
    // Worked count: (1, 1), matching one while__4 call for the serviceModule shown listeners and
    // one double__3 call for eventShownProvider.
    zzgvy builder7 = zzgvz.while__4(1, 1);
    builder7.while__4(AdServiceModule2.getShownListeners(this.serviceModule));
    builder7.double__3(this.eventShownProvider);
    this.shownListenerSet = builder7.while__5();
    // Also takes requestInfoProvider. shownImpressionProvider wraps it, so the shown set must be
    // finished before the impression set is built.
    this.shownEmitterProvider = zzgvn.double__3(new zzcxs(this.shownListenerSet, this.requestInfoProvider));
    this.shownImpressionProvider = new zzcsb(this.shownEmitterProvider, zzfcy.while__4());
    this.adLoadedImpressionProvider = new zzctc(this.adLoadedProvider, zzfcy.while__4());
    this.activeViewImpressionProvider = zzgvn.double__3(new zzcoc(this.activeViewProvider, zzfcy.while__4(), this.configProvider));
    // Shared by adImpressionProvider, adFailureProvider and adOpenedProvider, so the impression,
    // failure and opened sets all reach the same reporter.
    this.adEventReporterProvider = zzgvn.double__3(new zzdfa(ComponentFactory.getClockProvider(this.componentFactory),
        this.adListenerProvider, this.requestInfoProvider, ComponentFactory.getTimeSource(this.componentFactory), zzdet.while__4()));
    this.adImpressionProvider = new zzdea(this.adListenerModule, this.adEventReporterProvider);
    // Worked count: seven double__3 calls (two serviceModule singles, plus ping, event, shown,
    // adLoaded and ad impression providers) and three while__4 calls (two serviceModule
    // collections plus activeViewImpressionProvider) give (7, 3).
    zzgvy builder10 = zzgvz.while__4(7, 3);
    builder10.double__3(AdServiceModule2.getImpressionListener(this.serviceModule));
    builder10.double__3(AdServiceModule2.getImpressionTracker(this.serviceModule));
    builder10.while__4(AdServiceModule2.getImpressionListeners(this.serviceModule));
    builder10.while__4(AdServiceModule2.getImpressionTrackers(this.serviceModule));
    builder10.double__3(this.pingImpressionProvider);
    builder10.double__3(this.eventImpressionProvider);
    builder10.double__3(this.shownImpressionProvider);
    builder10.double__3(this.adLoadedImpressionProvider);
    builder10.while__4(this.activeViewImpressionProvider);
    builder10.double__3(this.adImpressionProvider);
    this.impressionListenerSet = builder10.while__5();
    this.impressionEmitterProvider = zzgvn.double__3(new zzcwb(this.impressionListenerSet));
    // Takes the impression emitter, request info, the scheduled executor and zzfcy.while__4(). Its
    // value is reused by four later groups and by long__3.
    this.impressionStateProvider = zzgvn.double__3(new zzcug(this.impressionEmitterProvider, this.requestInfoProvider,
        ComponentFactory.getScheduledExecutor(this.componentFactory), zzfcy.while__4()));
    this.impressionClickProvider = new zzdee(this.adListenerModule, this.impressionStateProvider);
    this.adMetricsProvider = new zzdeg(this.adListenerModule, ComponentFactory.getClockProvider(this.componentFactory),
        AdServiceModule2.getAppInfoSource(this.serviceModule));
    this.adMetricsListenerProvider = new zzddx(this.adListenerModule);
    // Takes adMetricsProvider and adMetricsListenerProvider with a clock, permission checker and
    // zzdet.while__4(). adMetricsClickProvider uses it in the click set, and long__3 uses it in
    // the event set.
    this.adMetricsReporterProvider = zzgvn.double__3(new zzdfe(this.adMetricsProvider,
        ComponentFactory.getClockProvider(this.componentFactory),
        ComponentFactory.getPermissionChecker(this.componentFactory),
        this.adMetricsListenerProvider, zzdet.while__4()));
    this.adMetricsClickProvider = new zzdeh(this.adListenerModule, this.adMetricsReporterProvider, zzfcy.while__4());
    // Worked count: five double__3 calls (click listener, click tracker, eventClick,
    // adLoadedClick, adMetricsClick) and three while__4 calls (click listeners, click trackers,
    // impressionClick) give (5, 3).
    zzgvy builder21 = zzgvz.while__4(5, 3);
    builder21.double__3(AdServiceModule2.getClickListener(this.serviceModule));
    builder21.while__4(AdServiceModule2.getClickListeners(this.serviceModule));
    builder21.while__4(AdServiceModule2.getClickTrackers(this.serviceModule));
    builder21.double__3(AdServiceModule2.getClickTracker(this.serviceModule));
    builder21.double__3(this.eventClickListenerProvider);
    builder21.double__3(this.adLoadedClickProvider);
    builder21.while__4(this.impressionClickProvider);
    builder21.double__3(this.adMetricsClickProvider);
    this.adClickListenerSet = builder21.while__5();
    // Read by char__4, else__4, clickForwarderProvider and nativeAdProvider.
    this.adClickEmitterProvider = zzgvn.double__3(new zzcwq(this.adClickListenerSet));
    this.pingLoadProvider = zzgvn.double__3(new zzcts(this.pingProvider, zzfcy.while__4(), this.reportingProvider));
    this.eventLoadProvider = zzgvn.double__3(new zzcti(this.eventListenerProvider, ComponentFactory.getBackgroundExecutor(this.componentFactory)));
    this.adLoadedLoadProvider = new zzcsz(this.adLoadedProvider, zzfcy.while__4());
    // Worked count: five double__3 calls (load listener, load tracker, pingLoad, eventLoad,
    // adLoadedLoad) and two while__4 calls give (5, 2).
    zzgvy builder30 = zzgvz.while__4(5, 2);
    builder30.double__3(AdServiceModule2.getLoadListener(this.serviceModule));
    builder30.double__3(AdServiceModule2.getLoadTracker(this.serviceModule));
    builder30.while__4(AdServiceModule2.getLoadListeners(this.serviceModule));
    builder30.while__4(AdServiceModule2.getLoadTrackers(this.serviceModule));
    builder30.double__3(this.pingLoadProvider);
    builder30.double__3(this.eventLoadProvider);
    builder30.double__3(this.adLoadedLoadProvider);
    this.loadListenerSet = builder30.while__5();
    // Returned by while__4, bundled by char__4 and else__4, and passed to nativeAdProvider.
    this.loadEmitterProvider = zzgvn.double__3(new zzcvh(this.loadListenerSet));
    // Takes requestInfoProvider and the network info source. networkStatusListenerProvider wraps
    // it as the single-provider entry of the network set.
    this.networkStatusProvider = zzgvn
        .double__3(new zzddb(this.requestInfoProvider, ComponentFactory.getNetworkInfoSource(this.componentFactory)));
    this.networkStatusListenerProvider = new zzcsy(this.networkStatusProvider, zzfcy.while__4());
    zzgvy builder38 = zzgvz.while__4(1, 1);
    builder38.while__4(AdServiceModule2.getNetworkListeners(this.serviceModule));
    builder38.double__3(this.networkStatusListenerProvider);
    this.networkListenerSet = builder38.while__5();
    // Exposed only by public__4.
    this.networkEmitterProvider = zzgvn.double__3(new zzdcz(this.networkListenerSet));
    this.eventLocationProvider = zzgvn.double__3(new zzctu(this.eventListenerProvider, ComponentFactory.getBackgroundExecutor(this.componentFactory)));
    zzgvy builder41 = zzgvz.while__4(1, 1);
    builder41.while__4(AdServiceModule2.getLocationListeners(this.serviceModule));
    builder41.double__3(this.eventLocationProvider);
    this.locationListenerSet = builder41.while__5();
    // Bundled by char__4 and else__4, and passed as the last input of nativeAdProvider.
    this.locationEmitterProvider = zzgvn.double__3(new zzdcv(this.locationListenerSet));
    // Takes the same two inputs as appEventProvider, but uses zzctw, and goes into the failure set
    // instead of the click set.
    this.appEventFailureProvider = zzgvn.double__3(new zzctw(this.appEventModule, this.clientInfoProvider));
    this.adLoadedFailureProvider = new zzctd(this.adLoadedProvider, zzfcy.while__4());
    this.adFailureProvider = new zzdeb(this.adListenerModule, this.adEventReporterProvider);
    this.failureReporterProvider = new zzddz(this.adListenerModule,
        AdServiceModule2.getRequestContext(this.serviceModule),
        ComponentFactory.getTimeSource(this.componentFactory), this.requestInfoProvider,
        AdServiceModule2.getAppInfoSource(this.serviceModule));
    // The largest set. Worked count: eight double__3 calls (four serviceModule singles plus
    // appEvent, adLoaded, ad and reporter failure providers) and three while__4 calls give (8, 3).
    zzgvy builder44 = zzgvz.while__4(8, 3);
    builder44.double__3(AdServiceModule2.getFailureListener(this.serviceModule));
    builder44.double__3(AdServiceModule2.getFailureTracker(this.serviceModule));
    builder44.double__3(AdServiceModule2.getFailureReporter(this.serviceModule));
    builder44.while__4(AdServiceModule2.getFailureListeners(this.serviceModule));
    builder44.while__4(AdServiceModule2.getFailureTrackers(this.serviceModule));
    builder44.while__4(AdServiceModule2.getFailureReporters(this.serviceModule));
    builder44.double__3(AdServiceModule2.getFailureForwarder(this.serviceModule));
    builder44.double__3(this.appEventFailureProvider);
    builder44.double__3(this.adLoadedFailureProvider);
    builder44.double__3(this.adFailureProvider);
    builder44.double__3(this.failureReporterProvider);
    this.failureListenerSet = builder44.while__5();
    this.failureEmitterProvider = zzgvn.double__3(new zzcwv(this.failureListenerSet));
    // Built after adClickEmitterProvider exists, because it takes that provider as its only input.
    this.clickForwarderProvider = zzgvn.double__3(new zzcsa(this.adClickEmitterProvider));
    this.appEventOpenedProvider = new zzctp(this.appEventModule, this.clickForwarderProvider);
    this.eventOpenedProvider = zzgvn.double__3(new zzcto(this.eventListenerProvider, ComponentFactory.getBackgroundExecutor(this.componentFactory)));
    this.activeViewOpenedProvider = zzgvn
        .double__3(new zzcoh(this.activeViewProvider, zzfcy.while__4(), this.configProvider));
    this.adOpenedProvider = new zzdec(this.adListenerModule, this.adEventReporterProvider);
    // Worked count: three double__3 calls (appEventOpened, eventOpened, adOpened) and two while__4
    // calls (serviceModule opened listeners, activeViewOpenedProvider) give (3, 2).
    zzgvy builder56 = zzgvz.while__4(3, 2);
    builder56.while__4(AdServiceModule2.getOpenedListeners(this.serviceModule));
    builder56.double__3(this.appEventOpenedProvider);
    builder56.double__3(this.eventOpenedProvider);
    builder56.while__4(this.activeViewOpenedProvider);
    builder56.double__3(this.adOpenedProvider);
    this.openedListenerSet = builder56.while__5();
    this.openedEmitterProvider = zzgvn.double__3(new zzcxp(this.openedListenerSet));
    // (0, 1): the closed set holds only the serviceModule collection and nothing built here.
    zzgvy builder62 = zzgvz.while__4(0, 1);
    builder62.while__4(AdServiceModule2.getClosedListeners(this.serviceModule));
    this.closedListenerSet = builder62.while__5();
    this.closedEmitterProvider = zzgvn.double__3(new zzddn(this.closedListenerSet));
    this.pingRewardProvider = zzgvn.double__3(new zzctr(this.pingProvider, zzfcy.while__4(), this.reportingProvider));
    this.rewardClickProvider = new zzddy(this.adListenerModule, this.impressionStateProvider);
    // Worked count: pingRewardProvider is the single double__3 addition and rewardClickProvider
    // the single while__4 addition, giving (1, 1).
    zzgvy builder64 = zzgvz.while__4(1, 1);
    builder64.double__3(this.pingRewardProvider);
    builder64.while__4(this.rewardClickProvider);
    this.rewardListenerSet = builder64.while__5();
    this.rewardEmitterProvider = zzgvn.double__3(new zzczz(this.rewardListenerSet));
    this.eventVideoProvider = zzgvn.double__3(new zzctl(this.eventListenerProvider, ComponentFactory.getBackgroundExecutor(this.componentFactory)));
    this.adLoadedVideoProvider = new zzctb(this.adLoadedProvider, zzfcy.while__4());
    this.videoClickProvider = new zzddu(this.adListenerModule, this.impressionStateProvider);
    // Takes a clock and session state. videoListenerProvider and videoStartProvider reuse it, and
    // long__3 passes its value to zzddt.while__6.
    this.videoReporterProvider = zzgvn.double__3(new zzffd(ComponentFactory.getClockProvider(this.componentFactory),
        AdServiceModule2.getSessionState(this.serviceModule)));
    this.videoListenerProvider = new zzddv(this.adListenerModule, this.videoReporterProvider);
    // Worked count: three double__3 calls (eventVideo, adLoadedVideo, videoListener) and two
    // while__4 calls (serviceModule video listeners, videoClickProvider) give (3, 2).
    zzgvy builder67 = zzgvz.while__4(3, 2);
    builder67.while__4(AdServiceModule2.getVideoListeners(this.serviceModule));
    builder67.double__3(this.eventVideoProvider);
    builder67.double__3(this.adLoadedVideoProvider);
    builder67.while__4(this.videoClickProvider);
    builder67.double__3(this.videoListenerProvider);
    this.videoListenerSet = builder67.while__5();
    this.videoEmitterProvider = new zzcvw(this.videoListenerSet);
    this.pingVisibilityProvider = zzgvn.double__3(new zzctk(this.pingProvider, zzfcy.while__4(), this.reportingProvider));
    // (1, 0): the visibility set holds only pingVisibilityProvider.
    zzgvy builder73 = zzgvz.while__4(1, 0);
    builder73.double__3(this.pingVisibilityProvider);
    this.visibilityListenerSet = builder73.while__5();
    // Combines the video emitter with the visibility set, zzfcy.while__4() and the scheduled
    // executor, so video events and visibility pings meet in one provider. char__4, else__4 and
    // long__3 read it.
    this.visibilityEmitterProvider = zzgvn.double__3(new zzcvx(this.videoEmitterProvider, this.visibilityListenerSet, zzfcy.while__4(),
        ComponentFactory.getScheduledExecutor(this.componentFactory)));
    // Wraps clickEmitterProvider, and adClickWrapperProvider wraps it again to add it to the ad
    // event set as its collection entry.
    this.clickEmitterWrapperProvider = zzgvn.double__3(new zzdfc(this.clickEmitterProvider));
    this.adClickWrapperProvider = new zzdei(this.clickEmitterWrapperProvider);
    this.videoStartProvider = new zzddw(this.adListenerModule, this.videoReporterProvider);
    zzgvy builder75 = zzgvz.while__4(1, 1);
    builder75.while__4(this.adClickWrapperProvider);
    builder75.double__3(this.videoStartProvider);
    this.adEventListenerSet = builder75.while__5();
    this.adEventEmitterProvider = zzgvn.double__3(new zzdcn(this.adEventListenerSet));
    // Combines the opened emitter with the ad event emitter. It is exposed by this__3.
    this.adEventHandlerProvider = zzgvn.double__3(new zzdeo(this.openedEmitterProvider, this.adEventEmitterProvider));
    this.activeViewUnloadProvider = zzgvn.double__3(new zzcog(this.activeViewProvider, zzfcy.while__4(), this.configProvider));
    this.unloadClickProvider = new zzdef(this.adListenerModule, this.impressionStateProvider);
    // (0, 3): every unload entry is added as a collection, whether it comes from serviceModule,
    // activeViewUnloadProvider or unloadClickProvider.
    zzgvy builder78 = zzgvz.while__4(0, 3);
    builder78.while__4(AdServiceModule2.getUnloadListeners(this.serviceModule));
    builder78.while__4(this.activeViewUnloadProvider);
    builder78.while__4(this.unloadClickProvider);
    this.unloadListenerSet = builder78.while__5();
    // Takes the request context and request info along with the set. nativeAdProvider uses it.
    this.unloadEmitterProvider = zzgvn.double__3(new zzdcr(AdServiceModule2.getRequestContext(this.serviceModule),
        this.unloadListenerSet, this.requestInfoProvider));
    // sensorProvider must come before signalProvider, which takes it as an input. nativeAdProvider
    // uses both.
    this.sensorProvider = zzgvn.double__3(new zzcve(this.sensorModule,
        AdServiceModule2.getRequestContext(this.serviceModule),
        ComponentFactory.getTimeSource(this.componentFactory), this.requestInfoProvider, ComponentFactory.getSensorSource(this.componentFactory)));
    this.signalProvider = zzgvn
        .double__3(new zzctg(this.signalModule, AdServiceModule2.getRequestContext(this.serviceModule), this.sensorProvider));
    this.adapterListenerProvider = new zzdej(this.adListenerModule, ComponentFactory.getBackgroundExecutor(this.componentFactory));
    // Worked count: one while__4 call for the serviceModule adapter listeners and one double__3
    // call for adapterListenerProvider give (1, 1).
    zzgvy builder82 = zzgvz.while__4(1, 1);
    builder82.while__4(AdServiceModule2.getAdapterListeners(this.serviceModule));
    builder82.double__3(this.adapterListenerProvider);
    this.adapterListenerSet = builder82.while__5();
    this.adapterEmitterProvider = zzgvn.double__3(new zzczu(this.adapterListenerSet));
    // Takes seventeen inputs, drawn from the load, click, opened, unload, adapter and location
    // emitters and from factory and serviceModule sources. void__3 returns its value.
    this.nativeAdProvider = zzgvn.double__3(new zzdnl(this.loadEmitterProvider, this.adClickEmitterProvider,
        AdServiceModule2.getBannerState(this.serviceModule),
        this.openedEmitterProvider, AdServiceModule2.getEventSource(this.serviceModule),
        ComponentFactory.getBackgroundExecutor(this.componentFactory), this.unloadEmitterProvider,
        this.activeViewProvider, this.signalProvider,
        this.sensorProvider, ComponentFactory.getAdIdProvider(this.componentFactory),
        this.adapterEmitterProvider, ComponentFactory.getDeviceInfoSource(this.componentFactory),
        ComponentFactory.getNetworkInfoSource(this.componentFactory),
        ComponentFactory.getLocationSource(this.componentFactory),
        ComponentFactory.getSignalFactory(this.componentFactory),
        this.locationEmitterProvider));
  }

  /**
   * Fetches ten emitters through zzb() in a fixed order and passes them to the zzegw constructor.
   * The order of the arguments must match that constructor's parameters. Each cast throws
   * ClassCastException if a provider yields another type.
   */
  @Override
  public final zzegw char__4() {
    return new zzegw((zzcvg) this.loadEmitterProvider.zzb(), (zzdcu) this.locationEmitterProvider.zzb(),
        (zzcwa) this.impressionEmitterProvider.zzb(), (zzcwp) this.adClickEmitterProvider.zzb(),
        (zzcwu) this.failureEmitterProvider.zzb(),
        (zzdac) AdServiceModule2.getEventSource(this.serviceModule).zzb(), (zzcxo) this.openedEmitterProvider.zzb(),
        (zzddm) this.closedEmitterProvider.zzb(), (zzczy) this.rewardEmitterProvider.zzb(),
        (zzcvv) this.visibilityEmitterProvider.zzb());
  }

  /**
   * Returns the value from the same provider that char__4, else__4 and long__3 reach through the
   * impression group.
   */
  @Override
  public final zzcwa double__3() {
    return (zzcwa) this.impressionEmitterProvider.zzb();
  }

  /**
   * Takes the same ten values, in the same order as char__4, but builds a zzehc instead of a
   * zzegw.
   */
  @Override
  public final zzehc else__4() {
    return new zzehc((zzcvg) this.loadEmitterProvider.zzb(), (zzdcu) this.locationEmitterProvider.zzb(),
        (zzcwa) this.impressionEmitterProvider.zzb(), (zzcwp) this.adClickEmitterProvider.zzb(),
        (zzcwu) this.failureEmitterProvider.zzb(),
        (zzdac) AdServiceModule2.getEventSource(this.serviceModule).zzb(), (zzcxo) this.openedEmitterProvider.zzb(),
        (zzddm) this.closedEmitterProvider.zzb(), (zzczy) this.rewardEmitterProvider.zzb(),
        (zzcvv) this.visibilityEmitterProvider.zzb());
  }

  /**
   * The same opened emitter also feeds adEventHandlerProvider and nativeAdProvider.
   */
  @Override
  public final zzcxo goto__4() {
    return (zzcxo) this.openedEmitterProvider.zzb();
  }

  /**
   * Returns the click emitter built from clickListenerSet, which is different from the one behind
   * adClickEmitterProvider.
   */
  @Override
  public final zzcwh import__3() {
    return (zzcwh) this.clickEmitterProvider.zzb();
  }

  /**
   * Builds one zzddp from three parts and passes them to zzdem.while__4. The parts are a zzcre of
   * request values, emitters and listeners, a zzdce over an event set, and values taken directly
   * from adListenerModule and other providers.
   */
  @Override
  public final zzddp long__3() {
    zzezr requestConfig = this.requestModule.import__3();
    // Each module value fetched for the zzcre arguments passes through zzgvw.while__5 before use,
    // except the String and zzezi values read at 567 and 569.
    zzgvw.while__5(requestConfig);
    // requestModule.while__4() is called twice. This result goes to zzcre directly, and the one at
    // 565 goes into loadInfo.
    zzezf requestParams = this.requestModule.while__4();
    zzgvw.while__5(requestParams);
    zzcwh clickEmitter = (zzcwh) this.clickEmitterProvider.zzb();
    zzcwu failureEmitter = (zzcwu) this.failureEmitterProvider.zzb();
    // The same transaction module is read again at 574, where zzdbh.while__4 wraps it for the
    // listener list.
    zzewt transaction = AdServiceModule2.getTransactionModule(this.serviceModule).while__5();
    zzezf loadParams = this.requestModule.while__4();
    zzgvw.while__5(loadParams);
    String requestId = this.requestModule.native__3();
    zzeca cache = (zzeca) AdServiceModule2.getCacheSource(this.serviceModule).zzb();
    zzezi requestInfo = this.requestModule.double__3();
    String adUnitId = (String) AdServiceModule2.getAdUnitIdSource(this.serviceModule).zzb();
    // loadInfo gathers the second while__4 result, the request id, cache, request info and ad unit
    // id from serviceModule.
    zzcvb loadInfo = new zzcvb(loadParams, requestId, cache, requestInfo, adUnitId);
    zzczp eventListener = (zzczp) this.eventListenerProvider.zzb();
    // The builder is given 2, which matches its two additions: one double__4 and one import__3.
    zzfrv listenerBuilder = zzfrw.char__4(2);
    listenerBuilder.double__4(zzdbh.while__4(AdServiceModule2.getTransactionModule(this.serviceModule)));
    listenerBuilder.import__3(AdServiceModule2.getExtraListeners(this.serviceModule));
    // The finished list is wrapped by zzcwz.while__4 and becomes the last zzcre argument.
    zzcwy listeners = zzcwz.while__4(listenerBuilder.while__8());
    // The eight arguments are passed in the order zzcre expects, so keep them in this order.
    zzcre adParams = new zzcre(requestConfig, requestParams, clickEmitter, failureEmitter, transaction, loadInfo,
        eventListener, listeners);
    Context context = (Context) AdServiceModule2.getRequestContext(this.serviceModule).zzb();
    zzcfb adView = this.adListenerModule.import__3();
    // The builder is given 3, which matches its three additions: one double__4 and two import__3.
    zzfrv eventBuilder = zzfrw.char__4(3);
    // The listener set from adListenerModule is built from impressionStateProvider's value, so it
    // depends on the impression emitter.
    Set eventListeners = this.adListenerModule.double__3((zzcuf) this.impressionStateProvider.zzb());
    zzgvw.while__5(eventListeners);
    eventBuilder.double__4(eventListeners);
    // The metrics reporter and the video reporter come from the same providers that feed the click
    // set and the video set, and are added here through zzddt's static helpers.
    eventBuilder.import__3(zzddt.while__7((zzdfd) this.adMetricsReporterProvider.zzb()));
    eventBuilder.import__3(zzddt.while__6((zzffc) this.videoReporterProvider.zzb()));
    zzfrw eventSet = eventBuilder.while__8();
    zzdce eventHandler = new zzdce(eventSet);
    // Passed through zzgvw.while__5 before it becomes the fifth argument of zzdem.while__4.
    zzdey adMetrics = this.adListenerModule.native__3();
    zzgvw.while__5(adMetrics);
    // The remaining arguments come from the click forwarder, the factory's trace source and the
    // visibility emitter, fetched in that order.
    return zzdem.while__4(adParams, context, adView, eventHandler, adMetrics, (zzcrz) this.clickForwarderProvider.zzb(),
        (zzfje) ComponentFactory.getTraceSource(this.componentFactory).zzb(), (zzcvv) this.visibilityEmitterProvider.zzb());
  }

  /**
   * Returns the network emitter. No other accessor reads this value.
   */
  @Override
  public final zzdcy public__4() {
    return (zzdcy) this.networkEmitterProvider.zzb();
  }

  /**
   * Returns the combined opened and ad event handler built near the end of the constructor.
   */
  @Override
  public final zzden this__3() {
    return (zzden) this.adEventHandlerProvider.zzb();
  }

  /**
   * Returns the value from nativeAdProvider, the last provider the constructor builds.
   */
  @Override
  public final zzdnj void__3() {
    return (zzdnj) this.nativeAdProvider.zzb();
  }

  /**
   * Returns the value from the same load emitter provider that char__4, else__4 and
   * nativeAdProvider read.
   */
  @Override
  public final zzcvg while__4() {
    return (zzcvg) this.loadEmitterProvider.zzb();
  }

  /**
   * The body is throw null, which raises a NullPointerException on every call, so this method
   * never returns a value.
   */
  @Override
  public final zzcwp native__3() {
    throw null;
  }
}
