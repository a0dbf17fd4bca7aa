/*
 * Builds, in its constructor, one graph of zzgwb providers from the ComponentFactory and
 * RendererComponent objects and the adRequests, tokens and deps inputs, then serves objects drawn
 * from that graph through its overrides of zzdhe. Most steps build a provider from earlier fields,
 * often wrapped with zzgvn.double__3. zzgvz set builders gather groups of these providers into
 * lists, and each list feeds one aggregate provider, for example interceptorList into
 * interceptorProvider. Statement order carries the dependencies, which is why registry is created
 * early but bound only in the last statement. char__4 and else__4 call zzb on the same ten
 * providers on every call and pass the results in the same order.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcky;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzcte;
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
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcvc;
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
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczy;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdgm;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdgy;
import com.google.android.gms.internal.ads.zzdha;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdhi;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdhp;
import com.google.android.gms.internal.ads.zzdhr;
import com.google.android.gms.internal.ads.zzdhs;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdhv;
import com.google.android.gms.internal.ads.zzdid;
import com.google.android.gms.internal.ads.zzdjc;
import com.google.android.gms.internal.ads.zzdjd;
import com.google.android.gms.internal.ads.zzdje;
import com.google.android.gms.internal.ads.zzdjf;
import com.google.android.gms.internal.ads.zzdjg;
import com.google.android.gms.internal.ads.zzdjh;
import com.google.android.gms.internal.ads.zzdji;
import com.google.android.gms.internal.ads.zzdjj;
import com.google.android.gms.internal.ads.zzdjk;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdld;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdlk;
import com.google.android.gms.internal.ads.zzdmk;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

// Wires the ad providers together and hands out the components built from them.
public final class AdServiceModule extends zzdhe{
  public final AdServiceModule self = this;
  /**
   * Read only through static ComponentFactory getters such as getBackgroundExecutor and
   * getClockProvider, and only while the constructor runs.
   */
  public final ComponentFactory coreDeps;
  /**
   * Read through static RendererComponent getters during construction, and again by char__4 and
   * else__4, which call getResultSource(bindings) on each call.
   */
  public final RendererComponent bindings;
  
  /**
   * One zzcth instance that reaches three providers: bodyFactory (zzctv), mapperProvider (zzctw)
   * and limiterFactory (zzctp).
   */
  public final zzcth sharedList;
  
  /**
   * Built unwrapped from adRequests and passed to eleven later constructors, among them
   * requestFactory, signalProvider, loaderProvider, sessionProvider, pathWrapper, engineProvider,
   * engineWrapper and viewProvider, so it is assigned first.
   */
  public final zzgwb contextProvider;
  /**
   * The zzcuj provider feeds two lists: pluginList through bodyFactory and mapperList through
   * mapperProvider.
   */
  public final zzgwb bodyProvider;
  public final zzgwb bodyFactory;
  public final zzgwb pluginList;
  public final zzgwb headerProvider;
  /**
   * Paired with a background executor in seven providers (timer, queue, retry, auth, bridge,
   * counter and observer), and also passed directly to engineProvider.
   */
  public final zzgwb clockProvider;
  public final zzgwb timerProvider;
  /**
   * One of four unwrapped providers built directly from adRequests, with contextProvider,
   * prefStore and pathProvider.
   */
  public final zzgwb cookieStore;
  public final zzgwb prefStore;
  public final zzgwb requestFactory;
  public final zzgwb batchProvider;
  public final zzgwb tokenProvider;
  public final zzgwb signalProvider;
  /**
   * The first of five providers built from signalProvider plus their own zzfcy holder. The others
   * are dispatchProvider, poolProvider, mapperFactory and observerFactory.
   */
  public final zzgwb fetchProvider;
  public final zzgwb extrasList;
  public final zzgwb headerFactory;
  public final zzgwb loaderProvider;
  public final zzgwb sessionProvider;
  public final zzgwb cacheProvider;
  public final zzgwb queueProvider;
  public final zzgwb dispatchProvider;
  public final zzgwb interceptorList;
  public final zzgwb interceptorProvider;
  public final zzgwb reqProvider;
  public final zzgwb retryProvider;
  public final zzgwb authProvider;
  public final zzgwb executorProvider;
  public final zzgwb threadProvider;
  public final zzgwb listenerList;
  public final zzgwb listenerProvider;
  public final zzgwb cancelProvider;
  public final zzgwb poolProvider;
  public final zzgwb adapterList;
  public final zzgwb adapterProvider;
  public final zzgwb gateProvider;
  public final zzgwb outcomeProvider;
  public final zzgwb modifierList;
  public final zzgwb modifierProvider;
  public final zzgwb bridgeProvider;
  public final zzgwb bridgeList;
  public final zzgwb throttleProvider;
  public final zzgwb mapperProvider;
  public final zzgwb mapperFactory;
  public final zzgwb mapperList;
  public final zzgwb cacheWrapper;
  public final zzgwb limiterProvider;
  public final zzgwb limiterFactory;
  public final zzgwb counterProvider;
  public final zzgwb counterList;
  public final zzgwb counterWrapper;
  public final zzgwb idProvider;
  public final zzgwb idFactory;
  public final zzgwb timeoutProvider;
  public final zzgwb timeoutList;
  public final zzgwb sinkProvider;
  public final zzgwb sinkFactory;
  public final zzgwb sinkList;
  public final zzgwb sinkWrapper;
  public final zzgwb observerProvider;
  public final zzgwb observerFactory;
  public final zzgwb observerList;
  public final zzgwb observerWrapper;
  public final zzgwb routerProvider;
  public final zzgwb routerList;
  public final zzgwb routerWrapper;
  public final zzgwb pathProvider;
  public final zzgwb pathWrapper;
  public final zzgwb pathList;
  public final zzgwb pathHolder;
  public final zzgwb engineProvider;
  public final zzgwb engineFactory;
  public final zzgwb engineBuilder;
  public final zzgwb engineHolder;
  public final zzgwb engineWrapper;
  public final zzgwb engineInjector;
  public final zzgwb viewProvider;
  public final zzgwb viewFactory;
  public final zzgwb viewBuilder;
  public final zzgwb viewHolder;
  public final zzgwb viewWrapper;
  public final zzgwb viewCoordinator;
  /**
   * Created empty as a zzgvm and handed to loaderFactory, fetcherProvider, fetcherHolder,
   * parserProvider and parserFactory before the zzdgy provider that it is later bound to exists.
   */
  public final zzgwb registry;
  public final zzgwb loaderFactory;
  public final zzgwb fetcherProvider;
  public final zzgwb fetcherHolder;
  public final zzgwb parserProvider;
  public final zzgwb parserFactory;
  public final zzgwb tokenFactory;

  /**
   * Assigns every final field once, in dependency order. Each input is read by simple name, so
   * moving a statement above the field it reads makes the compiler reject the read of an
   * unassigned final field.
   */
  public AdServiceModule(ComponentFactory coreDeps, RendererComponent bindings, zzcru adRequests, zzdho tokens, zzdjd deps, zzcky config) {
    this.coreDeps = coreDeps;
    this.bindings = bindings;
    sharedList = new zzcth();
    contextProvider = new zzcrv(adRequests);
    // settingsLoader and mediaSource are fetched here only to build bodyProvider.
    // getSettingsLoader is fetched again later as settingsSource for engineWrapper.
    zzgwb settingsLoader = RendererComponent.getSettingsLoader(bindings);
    zzgwb mediaSource = ComponentFactory.getMediaSource(coreDeps);
    bodyProvider = zzgvn.double__3(new zzcuj(settingsLoader, contextProvider, mediaSource));
    bodyFactory = zzgvn.double__3(new zzctv(sharedList, bodyProvider));
    // Set builders take the number of single providers and of set providers to be added.
    zzgvy primaryBuilder = zzgvz.while__4(1, 2);
    // Each while__4 call adds a whole bound set and each double__3 call adds one provider,
    // matching the counts passed above. The same pairing holds for every builder below:
    // headerBuilder's (3, 2), for example, gets three double__3 calls and two while__4 calls.
    primaryBuilder.while__4(RendererComponent.getPluginSet(bindings));
    primaryBuilder.while__4(RendererComponent.getExtraPluginSet(bindings));
    primaryBuilder.double__3(bodyFactory);
    // while__5 completes the builder. pluginList is then the only input of headerProvider, which
    // import__3 returns and engineProvider receives.
    pluginList = primaryBuilder.while__5();
    headerProvider = zzgvn.double__3(new zzcwi(pluginList));
    clockProvider = zzgvn.double__3(zzczr.while__4());
    zzgwb backgroundExecutor = ComponentFactory.getBackgroundExecutor(coreDeps);
    timerProvider = zzgvn.double__3(new zzctj(clockProvider, backgroundExecutor));
    cookieStore = new zzcry(adRequests);
    prefStore = new zzcrx(adRequests);
    // coreRef1 to coreRef7 and bindingsRef1 to bindingsRef4 are plain local aliases of coreDeps
    // and bindings. The getters are still called once per use, so deviceInfoSource and
    // deviceInfoRef come from separate calls and go to different providers.
    ComponentFactory coreRef1 = coreDeps;
    zzgwb deviceInfoSource = ComponentFactory.getDeviceInfoSource(coreRef1);
    zzgwb networkInfoSource = ComponentFactory.getNetworkInfoSource(coreRef1);
    zzgwb newBindingSource = RendererComponent.getBindingSource(bindings);
    // Takes prefStore but not cookieStore. It is one of the fifteen inputs of signalProvider, so
    // it has to be assigned before that provider.
    requestFactory = zzgvn.double__3(new zzfak(deviceInfoSource, networkInfoSource, contextProvider, prefStore, newBindingSource));
    // batchProvider and tokenProvider are two of the four providers built from tokens, with
    // idProvider and tokenFactory. Both go into signalProvider.
    batchProvider = new zzdhu(tokens);
    tokenProvider = new zzdhp(tokens);
    ComponentFactory coreRef2 = coreDeps;
    zzgwb clockProviderSource = ComponentFactory.getClockProvider(coreRef2);
    // zzfcy.while__4() is called anew for each holder in this constructor, and each result is
    // passed to exactly one provider.
    zzfcy signalHolder = zzfcy.while__4();
    zzgwb backgroundExecutorRef = ComponentFactory.getBackgroundExecutor(coreRef2);
    zzgwb scheduledExecutor = ComponentFactory.getScheduledExecutor(coreRef2);
    RendererComponent bindingsRef1 = bindings;
    zzgwb rendererNative = RendererComponent.getRendererNative(bindingsRef1);
    zzgwb adIdProvider = ComponentFactory.getAdIdProvider(coreRef2);
    zzgwb classRenderer = RendererComponent.getRendererOptions(bindingsRef1);
    zzgwb screenInfo = ComponentFactory.getScreenInfo(coreRef2);
    zzgwb newBindingSourceRef = RendererComponent.getBindingSource(bindingsRef1);
    zzgwb defaultBindingSource = RendererComponent.getDefaultBindingSource(bindingsRef1);
    // Fifteen inputs in a fixed constructor order. The result is assigned once, so fetchProvider,
    // dispatchProvider, poolProvider, mapperFactory and observerFactory all receive this same
    // object.
    signalProvider = zzgvn.double__3(new zzcnp(clockProviderSource, signalHolder, backgroundExecutorRef, scheduledExecutor, cookieStore, contextProvider, rendererNative, requestFactory, batchProvider, tokenProvider, adIdProvider, classRenderer, screenInfo, newBindingSourceRef, defaultBindingSource));
    zzfcy dispatchHolder = zzfcy.while__4();
    // Left unwrapped and added directly to headerBuilder as one of its three single providers.
    fetchProvider = new zzcta(signalProvider, dispatchHolder);
    zzgvy headerBuilder = zzgvz.while__4(3, 2);
    headerBuilder.double__3(RendererComponent.getHeaderListener(bindings));
    headerBuilder.while__4(RendererComponent.getHeaderSet(bindings));
    headerBuilder.while__4(RendererComponent.getExtraHeaderSet(bindings));
    headerBuilder.double__3(timerProvider);
    headerBuilder.double__3(fetchProvider);
    // extrasList combines the bound header listener, two bound header sets, and the local
    // timerProvider and fetchProvider. headerFactory wraps it and is used by limiterProvider and
    // by both char__4 and else__4.
    extrasList = headerBuilder.while__5();
    headerFactory = zzgvn.double__3(new zzcwq(extrasList));
    ComponentFactory coreRef3 = coreDeps;
    zzgwb clockProviderRef = ComponentFactory.getClockProvider(coreRef3);
    zzgwb finalSource = ComponentFactory.getFontProvider(coreRef3);
    zzgwb locationSource = ComponentFactory.getLocationSource(coreRef3);
    zzgwb deviceInfoRef = ComponentFactory.getDeviceInfoSource(coreRef3);
    // loaderProvider and sessionProvider (below) are both passed into cacheProvider, reqProvider,
    // sinkFactory and routerProvider, each time with a new zzfcy holder between them.
    loaderProvider = zzgvn.double__3(new zzdpm(clockProviderRef, finalSource, locationSource, cookieStore, contextProvider, deviceInfoRef));
    ComponentFactory coreRef4 = coreDeps;
    zzgwb clockProviderRef2 = ComponentFactory.getClockProvider(coreRef4);
    zzgwb fontSource = ComponentFactory.getFontProvider(coreRef4);
    zzgwb deviceInfoRef2 = ComponentFactory.getDeviceInfoSource(coreRef4);
    zzgwb pingSender = ComponentFactory.getSignalFactory(coreRef4);
    zzgwb headerSource = RendererComponent.getSessionHeaderSource(bindings);
    sessionProvider = zzgvn.double__3(new zzdze(clockProviderRef2, fontSource, cookieStore, contextProvider, deviceInfoRef2, pingSender, headerSource));
    zzfcy queueHolder = zzfcy.while__4();
    cacheProvider = zzgvn.double__3(new zzcts(loaderProvider, queueHolder, sessionProvider));
    zzgwb backgroundExecutorRef2 = ComponentFactory.getBackgroundExecutor(coreDeps);
    queueProvider = zzgvn.double__3(new zzcti(clockProvider, backgroundExecutorRef2));
    zzfcy dispatchHolder2 = zzfcy.while__4();
    dispatchProvider = new zzcsz(signalProvider, dispatchHolder2);
    // The five single providers are the two bound interceptors, cacheProvider, queueProvider and
    // dispatchProvider. The resulting interceptorList feeds interceptorProvider, which
    // engineWrapper, char__4 and else__4 use.
    zzgvy sessionBuilder = zzgvz.while__4(5, 2);
    sessionBuilder.double__3(RendererComponent.getInterceptor(bindings));
    sessionBuilder.double__3(RendererComponent.getExtraInterceptor(bindings));
    sessionBuilder.while__4(RendererComponent.getInterceptorSet(bindings));
    sessionBuilder.while__4(RendererComponent.getExtraInterceptorSet(bindings));
    sessionBuilder.double__3(cacheProvider);
    sessionBuilder.double__3(queueProvider);
    sessionBuilder.double__3(dispatchProvider);
    interceptorList = sessionBuilder.while__5();
    interceptorProvider = zzgvn.double__3(new zzcvh(interceptorList));
    zzfcy retryHolder = zzfcy.while__4();
    reqProvider = zzgvn.double__3(new zzctt(loaderProvider, retryHolder, sessionProvider));
    zzgwb backgroundExecutorRef3 = ComponentFactory.getBackgroundExecutor(coreDeps);
    retryProvider = zzgvn.double__3(new zzctm(clockProvider, backgroundExecutorRef3));
    zzgwb backgroundExecutorRef4 = ComponentFactory.getBackgroundExecutor(coreDeps);
    authProvider = zzgvn.double__3(new zzctq(clockProvider, backgroundExecutorRef4));
    // executorProvider (zzdhr) is wrapped once and used twice: threadProvider brings it into
    // listenerList, and the zzdgy provider in the last statement receives it directly.
    executorProvider = zzgvn.double__3(zzdhr.while__4());
    zzfcy threadHolder = zzfcy.while__4();
    threadProvider = new zzdhs(executorProvider, threadHolder);
    zzgvy listenerBuilder = zzgvz.while__4(2, 1);
    listenerBuilder.while__4(RendererComponent.getListenerSet(bindings));
    listenerBuilder.double__3(authProvider);
    listenerBuilder.double__3(threadProvider);
    listenerList = listenerBuilder.while__5();
    // Forms a chain: listenerList feeds listenerProvider, which becomes cancelProvider with its
    // own holder, and cancelProvider is one of the six single providers of adapterList.
    listenerProvider = zzgvn.double__3(new zzcxs(listenerList, contextProvider));
    zzfcy listenerHolder = zzfcy.while__4();
    cancelProvider = new zzcsb(listenerProvider, listenerHolder);
    zzfcy intHolder = zzfcy.while__4();
    poolProvider = new zzctc(signalProvider, intHolder);
    // The result of this builder is adapterList. Its six single providers are the two bound
    // adapters, reqProvider, retryProvider, cancelProvider and poolProvider. Its two sets are the
    // bound adapter sets.
    zzgvy modifierBuilder = zzgvz.while__4(6, 2);
    modifierBuilder.double__3(RendererComponent.getAdapter(bindings));
    modifierBuilder.double__3(RendererComponent.getExtraAdapter(bindings));
    modifierBuilder.while__4(RendererComponent.getAdapterSet(bindings));
    modifierBuilder.while__4(RendererComponent.getExtraAdapterSet(bindings));
    modifierBuilder.double__3(reqProvider);
    modifierBuilder.double__3(retryProvider);
    modifierBuilder.double__3(cancelProvider);
    modifierBuilder.double__3(poolProvider);
    adapterList = modifierBuilder.while__5();
    adapterProvider = zzgvn.double__3(new zzcwb(adapterList));
    // coreRef5 holds the network info provider, not coreDeps. gateProvider combines it with
    // contextProvider.
    zzgwb coreRef5 = ComponentFactory.getNetworkInfoSource(coreDeps);
    gateProvider = zzgvn.double__3(new zzddb(contextProvider, coreRef5));
    zzfcy finalHolder = zzfcy.while__4();
    // outcomeProvider wraps gateProvider with its own holder and is the only single provider in
    // modifierList, next to one bound set.
    outcomeProvider = new zzcsy(gateProvider, finalHolder);
    zzgvy modifierListBuilder = zzgvz.while__4(1, 1);
    modifierListBuilder.while__4(RendererComponent.getModifierSet(bindings));
    modifierListBuilder.double__3(outcomeProvider);
    modifierList = modifierListBuilder.while__5();
    modifierProvider = zzgvn.double__3(new zzdcz(modifierList));
    zzgwb backgroundExecutorRef5 = ComponentFactory.getBackgroundExecutor(coreDeps);
    bridgeProvider = zzgvn.double__3(new zzctu(clockProvider, backgroundExecutorRef5));
    zzgvy bridgeBuilder = zzgvz.while__4(1, 1);
    bridgeBuilder.while__4(RendererComponent.getBridgeSet(bindings));
    bridgeBuilder.double__3(bridgeProvider);
    bridgeList = bridgeBuilder.while__5();
    // The aggregate of bridgeList. It is one of three wrapped aggregates that engineWrapper takes,
    // with adapterProvider and interceptorProvider, and char__4 and else__4 also read it.
    throttleProvider = zzgvn.double__3(new zzdcv(bridgeList));
    mapperProvider = zzgvn.double__3(new zzctw(sharedList, bodyProvider));
    zzfcy bHolder = zzfcy.while__4();
    mapperFactory = new zzctd(signalProvider, bHolder);
    // The largest builder. Its six single providers are four bound mappers (plain, response, error
    // and fallback) plus the local mapperProvider and mapperFactory. Its three sets are bound
    // mapper sets, which gives the counts (6, 3).
    zzgvy mapperBuilder = zzgvz.while__4(6, 3);
    mapperBuilder.double__3(RendererComponent.getMapper(bindings));
    mapperBuilder.double__3(RendererComponent.getResponseMapper(bindings));
    mapperBuilder.double__3(RendererComponent.getErrorMapper(bindings));
    mapperBuilder.while__4(RendererComponent.getMapperSet(bindings));
    mapperBuilder.while__4(RendererComponent.getResponseMapperSet(bindings));
    mapperBuilder.while__4(RendererComponent.getErrorMapperSet(bindings));
    mapperBuilder.double__3(RendererComponent.getFallbackMapper(bindings));
    mapperBuilder.double__3(mapperProvider);
    mapperBuilder.double__3(mapperFactory);
    mapperList = mapperBuilder.while__5();
    // cacheWrapper aggregates mapperList and is read by engineProvider, char__4 and else__4.
    cacheWrapper = zzgvn.double__3(new zzcwv(mapperList));
    // limiterProvider wraps headerFactory, so counterList depends on extrasList. limiterFactory
    // joins limiterProvider with sharedList and is added to counterList.
    limiterProvider = zzgvn.double__3(new zzcsa(headerFactory));
    limiterFactory = new zzctp(sharedList, limiterProvider);
    zzgwb backgroundExecutorRef6 = ComponentFactory.getBackgroundExecutor(coreDeps);
    counterProvider = zzgvn.double__3(new zzcto(clockProvider, backgroundExecutorRef6));
    zzgvy counterBuilder = zzgvz.while__4(2, 1);
    counterBuilder.while__4(RendererComponent.getCounterSet(bindings));
    counterBuilder.double__3(limiterFactory);
    counterBuilder.double__3(counterProvider);
    counterList = counterBuilder.while__5();
    counterWrapper = zzgvn.double__3(new zzcxp(counterList));
    // Built from tokens and reused by idFactory, viewHolder, viewCoordinator, the five zzdl
    // providers and zzdgy. timeoutProvider reaches it only through idFactory, together with deps.
    idProvider = new zzdhv(tokens);
    idFactory = new zzdmk(idProvider);
    zzgwb backgroundExecutorRef7 = ComponentFactory.getBackgroundExecutor(coreDeps);
    timeoutProvider = new zzdjk(deps, idFactory, backgroundExecutorRef7);
    zzgvy timeoutBuilder = zzgvz.while__4(1,1);
    timeoutBuilder.while__4(RendererComponent.getTimeoutSet(bindings));
    timeoutBuilder.double__3(timeoutProvider);
    timeoutList = timeoutBuilder.while__5();
    // The field named sinkProvider aggregates timeoutList, and sinkWrapper below aggregates
    // sinkList. char__4 and else__4 pass both, sinkProvider first.
    sinkProvider = zzgvn.double__3(new zzddn(timeoutList));
    zzfcy sinkHolder = zzfcy.while__4();
    sinkFactory = zzgvn.double__3(new zzctr(loaderProvider, sinkHolder, sessionProvider));
    // The counts (1, 0) give a list with no bound set that holds only sinkFactory. routerBuilder
    // below has the same shape and holds only routerProvider.
    zzgvy sinkBuilder = zzgvz.while__4(1, 0);
    sinkBuilder.double__3(sinkFactory);
    sinkList = sinkBuilder.while__5();
    sinkWrapper = zzgvn.double__3(new zzczz(sinkList));
    zzgwb backgroundExecutorRef8 = ComponentFactory.getBackgroundExecutor(coreDeps);
    observerProvider = zzgvn.double__3(new zzctl(clockProvider, backgroundExecutorRef8));
    zzfcy observerHolder = zzfcy.while__4();
    observerFactory = new zzctb(signalProvider, observerHolder);
    zzgvy observerBuilder = zzgvz.while__4(2, 1);
    observerBuilder.while__4(RendererComponent.getObserverSet(bindings));
    observerBuilder.double__3(observerProvider);
    observerBuilder.double__3(observerFactory);
    observerList = observerBuilder.while__5();
    // Stays unwrapped. Its only consumer is routerWrapper, which also takes routerList, a fresh
    // holder and the scheduled executor.
    observerWrapper = new zzcvw(observerList);
    zzfcy wHolder = zzfcy.while__4();
    routerProvider = zzgvn.double__3(new zzctk(loaderProvider, wHolder, sessionProvider));
    zzgvy routerBuilder = zzgvz.while__4(1, 0);
    routerBuilder.double__3(routerProvider);
    routerList = routerBuilder.while__5();
    zzfcy yHolder = zzfcy.while__4();
    zzgwb scheduledExecutorRef = ComponentFactory.getScheduledExecutor(coreDeps);
    routerWrapper = zzgvn.double__3(new zzcvx(observerWrapper, routerList, yHolder, scheduledExecutorRef));
    pathProvider = new zzcrw(adRequests);
    RendererComponent bindingsRef2 = bindings;
    zzgwb pathSource = RendererComponent.getPathSource(bindingsRef2);
    zzgwb pathResolverSource = RendererComponent.getPathResolver(bindingsRef2);
    // Combines contextProvider, pathProvider and prefStore with two bound path providers. This
    // provider and pathHolder both feed engineProvider.
    pathWrapper = new zzcvc(contextProvider, pathProvider, pathSource, prefStore, pathResolverSource);
    zzgvy pathBuilder = zzgvz.while__4(1, 1);
    pathBuilder.while__4(RendererComponent.getPathSet(bindings));
    pathBuilder.double__3(RendererComponent.getPathElement(bindings));
    pathList = pathBuilder.while__5();
    pathHolder = new zzcwz(pathList);
    zzgwb contextSource = contextProvider;
    RendererComponent bindingsRef3 = bindings;
    zzgwb engineExtrasSource = RendererComponent.getEngineExtras(bindingsRef3);
    // Eight inputs drawn from the header, mapper and path groups, so this statement must follow
    // all of them. The result is passed only to the zzdgy provider in the last statement.
    engineProvider = new zzcte(cookieStore, contextSource, headerProvider, cacheWrapper, engineExtrasSource, pathWrapper, clockProvider, pathHolder);
    // engineFactory, engineBuilder and engineHolder are built from deps alone and are used
    // together as the first three inputs of engineWrapper.
    engineFactory = new zzdjf(deps);
    engineBuilder = new zzdjg(deps);
    engineHolder = new zzdjj(deps);
    zzgwb settingsSource = RendererComponent.getSettingsLoader(bindingsRef3);
    zzgwb versionSource = ComponentFactory.getVersionSource(coreDeps);
    zzgwb packageSource = RendererComponent.getPackageInfoSource(bindingsRef3);
    // Ties the adapter, interceptor and throttle aggregates to bound settings, version and package
    // sources. engineInjector then combines the result with deps again.
    engineWrapper = zzgvn.double__3(new zzdjc(engineFactory, engineBuilder, engineHolder, adapterProvider, interceptorProvider, throttleProvider, settingsSource, contextSource, versionSource, packageSource));
    engineInjector = new zzdje(deps, engineWrapper);
    viewProvider = zzgvn.double__3(new zzdhi(contextProvider));
    viewFactory = new zzdjh(deps);
    viewBuilder = new zzdji(deps);
    viewHolder = new zzdgm(idProvider);
    viewWrapper = zzgvn.double__3(new zzdha(viewHolder));
    ComponentFactory coreRef6 = coreDeps;
    zzgwb userIdSource = ComponentFactory.getUserIdSource(coreRef6);
    zzgwb packageSource2 = RendererComponent.getPackageInfoSource(bindings);
    zzgwb idSource = idProvider;
    zzgwb backgroundExecutorRef9 = ComponentFactory.getBackgroundExecutor(coreRef6);
    zzfcy viewHolderRef = zzfcy.while__4();
    // Nine inputs, including the wrapped viewProvider and viewWrapper and the unwrapped
    // viewFactory and viewBuilder. The result is passed to parserFactory and to zzdgy.
    viewCoordinator = new zzdid(userIdSource, packageSource2, viewProvider, idSource, viewFactory, viewBuilder, backgroundExecutorRef9, viewHolderRef, viewWrapper);
    // registry must exist before the five providers below, because each of them takes it. Those
    // providers are also inputs of the zzdgy provider that registry is bound to in the last
    // statement, so the loop closes only there.
    registry = new zzgvm();
    loaderFactory = zzgvn.double__3(new zzdlf(pathProvider, registry, idSource));
    fetcherProvider = zzgvn.double__3(new zzdld(pathProvider, registry, idProvider));
    zzgwb locationSourceRef = ComponentFactory.getLocationSource(coreDeps);
    fetcherHolder = zzgvn.double__3(new zzdlk(pathProvider, registry, idProvider, locationSourceRef));
    parserProvider = zzgvn.double__3(new zzdlb(registry, idProvider));
    zzgwb clockSource = ComponentFactory.getClockProvider(coreDeps);
    parserFactory = zzgvn.double__3(new zzdli(clockSource, idProvider, viewCoordinator, registry));
    ComponentFactory coreRef7 = coreDeps;
    zzgwb tokenClockSource = ComponentFactory.getClockProvider(coreRef7);
    RendererComponent bindingsRef4 = bindings;
    zzgwb tokenPackageSource = RendererComponent.getPackageInfoSource(bindingsRef4);
    // Unwrapped and, like idProvider, built from tokens. Its only consumer is zzdgy.
    tokenFactory = new zzdht(tokens, tokenClockSource, tokenPackageSource);
    zzgwb executorSource = ComponentFactory.getBackgroundExecutor(coreRef7);
    zzgwb configSource = RendererComponent.getConfigSource(bindingsRef4);
    zzgwb adIdSource = ComponentFactory.getAdIdProvider(coreRef7);
    zzgwb versionSourceRef = ComponentFactory.getVersionSource(coreRef7);
    zzgwb clockSourceRef = ComponentFactory.getClockProvider(coreRef7);
    zzgwb stateSource = ComponentFactory.getStateSource(coreRef7);
    // Binds registry to the wrapped zzdgy provider, which has nineteen inputs in fixed order. This
    // statement has to come last because it needs engineProvider, engineInjector, viewCoordinator
    // and the five providers that took registry.
    zzgvm.while__4(registry, zzgvn.double__3(new zzdgy(engineProvider, executorSource, idProvider, engineInjector, viewCoordinator, viewProvider, configSource, loaderFactory, fetcherProvider, fetcherHolder, parserProvider, parserFactory,
        tokenFactory, adIdSource, versionSourceRef, clockSourceRef, viewWrapper, executorProvider, stateSource)));
  }

  /**
   * Each call asks ten providers for zzb and passes the results, cast to the types zzegw takes, in
   * a fixed order. The sixth result comes from RendererComponent.getResultSource(bindings) rather
   * than from a field.
   */
  @Override
  public final zzegw char__4() {
    return new zzegw((zzcvg)interceptorProvider.zzb(), (zzdcu)throttleProvider.zzb(), (zzcwa)adapterProvider.zzb(), (zzcwp)headerFactory.zzb(), (zzcwu)cacheWrapper.zzb(), (zzdac)RendererComponent.getResultSource(bindings).zzb(), (zzcxo)counterWrapper.zzb(), (zzddm)sinkProvider.zzb(), (zzczy)sinkWrapper.zzb(), (zzcvv)routerWrapper.zzb());
  }

  /**
   * Passes the same ten arguments in the same order as char__4 but builds a zzehc, so a change to
   * one argument list must be repeated in the other.
   */
  @Override
  public final zzehc else__4() {
    return new zzehc((zzcvg)interceptorProvider.zzb(), (zzdcu)throttleProvider.zzb(), (zzcwa)adapterProvider.zzb(), (zzcwp)headerFactory.zzb(), (zzcwu)cacheWrapper.zzb(), (zzdac)RendererComponent.getResultSource(bindings).zzb(), (zzcxo)counterWrapper.zzb(), (zzddm)sinkProvider.zzb(), (zzczy)sinkWrapper.zzb(), (zzcvv)routerWrapper.zzb());
  }

  /**
   * Reads registry, which the constructor bound to the zzdgy provider in its last statement, and
   * casts the result to zzdgx.
   */
  @Override
  public final zzdgx goto__4() {
    return (zzdgx)registry.zzb();
  }

  /**
   * Returns headerProvider's zzb result cast to zzcwh. headerProvider aggregates pluginList,
   * whereas headerFactory aggregates extrasList.
   */
  @Override
  public final zzcwh import__3() {
    return (zzcwh)headerProvider.zzb();
  }

  @Override
  public final zzcvg while__4() {
    throw null;
  }

  @Override
  public final zzdcy public__4() {
    throw null;
  }

  @Override
  public final zzcwp native__3() {
    throw null;
  }

  @Override
  public final zzcwa double__3() {
    throw null;
  }

}
