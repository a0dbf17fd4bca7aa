/*
 * Builds and wires a fixed graph of provider objects in its constructor, then exposes a few
 * finished objects through the overridden accessors of zzdhd. The inputs are two parent components
 * (`context8` and `params`), `cruSource`, `dependencies` and `executor`. Each field is created
 * from fields assigned before it, so the constructor body runs in dependency order. Groups of
 * providers are collected through zzgvz builders into one zzgwb each, and a later provider
 * consumes that zzgwb. One cycle, running through `callbackQueue`, is closed by creating a
 * placeholder first and filling it once its dependents exist. The accessors read a stored
 * provider's zzb() result, except this__3, which assembles a new object on every call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcjq;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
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
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcvx;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzcwh;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdfr;
import com.google.android.gms.internal.ads.zzdga;
import com.google.android.gms.internal.ads.zzdgb;
import com.google.android.gms.internal.ads.zzdgc;
import com.google.android.gms.internal.ads.zzdgd;
import com.google.android.gms.internal.ads.zzdge;
import com.google.android.gms.internal.ads.zzdgf;
import com.google.android.gms.internal.ads.zzdgg;
import com.google.android.gms.internal.ads.zzdgh;
import com.google.android.gms.internal.ads.zzdgi;
import com.google.android.gms.internal.ads.zzdgj;
import com.google.android.gms.internal.ads.zzdgk;
import com.google.android.gms.internal.ads.zzdgm;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdgy;
import com.google.android.gms.internal.ads.zzdha;
import com.google.android.gms.internal.ads.zzdhc;
import com.google.android.gms.internal.ads.zzdhd;
import com.google.android.gms.internal.ads.zzdhj;
import com.google.android.gms.internal.ads.zzdhn;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdhp;
import com.google.android.gms.internal.ads.zzdhr;
import com.google.android.gms.internal.ads.zzdhs;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdhu;
import com.google.android.gms.internal.ads.zzdhv;
import com.google.android.gms.internal.ads.zzdid;
import com.google.android.gms.internal.ads.zzdih;
import com.google.android.gms.internal.ads.zzdip;
import com.google.android.gms.internal.ads.zzdix;
import com.google.android.gms.internal.ads.zzdja;
import com.google.android.gms.internal.ads.zzdku;
import com.google.android.gms.internal.ads.zzdkw;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdld;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdli;
import com.google.android.gms.internal.ads.zzdlk;
import com.google.android.gms.internal.ads.zzdll;
import com.google.android.gms.internal.ads.zzdlv;
import com.google.android.gms.internal.ads.zzdlz;
import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzdme;
import com.google.android.gms.internal.ads.zzdmg;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdze;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzehc;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Subclass of zzdhd whose accessor overrides are backed by the provider fields assigned in the
 * constructor.
 */
public final class AdComponentHolder extends zzdhd {
    public final AdComponentHolder self2;
    /**
     * Every ComponentFactory.getX(this.context8) call in the constructor reads from this
     * component, so it is assigned before any field that needs it.
     */
    public final ComponentFactory context8;
    /**
     * Every RendererComponent.getX(this.params) call reads from this component, in the constructor
     * and again at call time in this__3.
     */
    public final RendererComponent params;
    /**
     * Created locally with no arguments and shared by three providers: responseCache, metricsSink
     * and webClient.
     */
    public final zzcth requestCache;
    /**
     * Source for timeoutPolicy, retryPolicy, clock and callbackRegistry, and read again by this__3
     * on each call rather than only once at construction.
     */
    public final zzdho dependencies;
    /**
     * Feeds remoteConfig, urlBuilder, mediaStore, assetLoader, signalSource and lockSink, and is
     * also read directly by this__3 on each call.
     */
    public final zzdgb executor;
    /**
     * Each zzgwb field is assigned once and passed by reference to later constructors, so all
     * users share one provider instance. For example, mediaStore feeds payloadWriter, eventPoster,
     * fillChecker and lockChecker.
     */
    public final zzgwb adSignals;
    public final zzgwb responseFactory;
    public final zzgwb remoteConfig;
    public final zzgwb requestBuilder;
    public final zzgwb urlBuilder;
    public final zzgwb mediaStore;
    public final zzgwb payloadWriter;
    public final zzgwb signalWriter;
    public final zzgwb bidderSource;
    public final zzgwb auctionFlow;
    public final zzgwb eventPoster;
    public final zzgwb responseSource;
    public final zzgwb responseCache;
    public final zzgwb paramsMap;
    public final zzgwb paramsSerializer;
    public final zzgwb jsonParser;
    public final zzgwb requestValidator;
    public final zzgwb headerFactory2;
    public final zzgwb cookieStore;
    public final zzgwb requestSender;
    public final zzgwb timeoutPolicy;
    public final zzgwb retryPolicy;
    public final zzgwb baseRequest;
    public final zzgwb responseValidator;
    /**
     * Holds the builder2 result of five entries; its only consumer here is eventSink.
     */
    public final zzgwb pipeline;
    public final zzgwb eventSink;
    public final zzgwb bidCache;
    public final zzgwb clickTracker;
    public final zzgwb viewTracker;
    public final zzgwb impressionRecorder;
    public final zzgwb tokenProvider;
    public final zzgwb resultHolder;
    public final zzgwb outputBuilder;
    public final zzgwb fillChecker;
    public final zzgwb loadTracker;
    public final zzgwb sessionHandler;
    public final zzgwb viewabilityChecker;
    public final zzgwb contextProvider;
    public final zzgwb initializer;
    public final zzgwb readyState;
    public final zzgwb renderer;
    public final zzgwb webViewLoader2;
    public final zzgwb fetcher;
    public final zzgwb clock;
    public final zzgwb mediaCache;
    public final zzgwb assetLoader;
    /**
     * Holds the largest set, ten entries from builder5; errorReporter2 consumes it, and through
     * errorReporter2 so does lockManager.
     */
    public final zzgwb hub;
    public final zzgwb errorReporter2;
    public final zzgwb locationSource2;
    public final zzgwb consentSource;
    public final zzgwb consentStore;
    public final zzgwb consentWriter;
    public final zzgwb stateStore;
    public final zzgwb stateWriter;
    public final zzgwb eventQueue;
    public final zzgwb metricsSink;
    public final zzgwb metricsRecorder;
    public final zzgwb adStore;
    public final zzgwb adLoader;
    public final zzgwb webSettings;
    public final zzgwb webClient;
    public final zzgwb storage2;
    public final zzgwb sessionState;
    public final zzgwb sessionWriter;
    public final zzgwb deviceInfo;
    public final zzgwb deviceWriter;
    public final zzgwb viewState;
    public final zzgwb viewWriter;
    public final zzgwb viewReader;
    public final zzgwb appInfo;
    public final zzgwb appInfoFetcher;
    public final zzgwb appInfoSink;
    public final zzgwb appInfoWriter;
    public final zzgwb userAgent;
    public final zzgwb userAgentWriter;
    public final zzgwb userAgentHolder;
    public final zzgwb threadPool;
    public final zzgwb scheduler;
    public final zzgwb taskState;
    public final zzgwb taskWriter;
    public final zzgwb taskRunner;
    public final zzgwb signalSource;
    public final zzgwb lockHolder;
    public final zzgwb lockChecker;
    public final zzgwb lockRules;
    public final zzgwb lockStore;
    public final zzgwb lockManager;
    public final zzgwb lockSink;
    public final zzgwb permissionSource;
    public final zzgwb permissionChecker2;
    public final zzgwb permissionManager;
    public final zzgwb permissionWriter;
    public final zzgwb permissionCache;
    public final zzgwb permissionHolder;
    public final zzgwb storeManager;
    /**
     * Declared as zzgwb but assigned a zzgvm placeholder in the constructor, so its providers can
     * be handed out before the zzdgy provider they must return exists.
     */
    public final zzgwb callbackQueue;
    public final zzgwb callbackRunner;
    public final zzgwb callbackHolder;
    public final zzgwb callbackSink;
    public final zzgwb callbackWriter;
    public final zzgwb callbackStore;
    public final zzgwb callbackRegistry;
    public final zzgwb dispatchQueue;
    public final zzgwb dispatchRunner;
    public final zzgwb dispatchHolder;
    public final zzgwb dispatchStore;

    /**
     * Body order is load-bearing. Java's definite-assignment check rejects reading a final field
     * by simple name before it is set, so moving a line above its inputs fails to compile. The
     * parameter `configSource` is not read anywhere in this body.
     */
    public AdComponentHolder(ComponentFactory context8, RendererComponent params, zzcru cruSource, zzdho dependencies, zzdgb executor, zzcjq configSource) {
        self2 = this;
        this.context8 = context8;
        this.params = params;
        requestCache = new zzcth();
        this.dependencies = dependencies;
        this.executor = executor;
        // The first provider built. It is shared by bidderSource and auctionFlow, and both of them
        // are constructed further down.
        adSignals = zzgvn.double__3(new zzcoe(ComponentFactory.getAdsProvider(this.context8)));
        // Built directly from cruSource and not wrapped by zzgvn.double__3. It becomes one of the
        // most widely shared inputs, used by requestBuilder, responseSource, requestSender,
        // baseRequest, the tracker providers, lockManager, scheduler and dispatchRunner, among
        // others.
        responseFactory = new zzcrv(cruSource);
        remoteConfig = new zzdgd(executor);
        // Combines responseFactory with remoteConfig, which both must already exist. urlBuilder
        // then wraps executor with this provider and is reused by mediaStore, mediaCache,
        // storeManager and the zzdgy provider.
        requestBuilder = zzgvn.double__3(new zzdhj(responseFactory, remoteConfig));
        urlBuilder = new zzdge(executor, requestBuilder);
        mediaStore = zzgvn.double__3(new zzdgc(executor, urlBuilder));
        // zzdfr.while__4(), like the zzfcy and zzfcw calls below, is a no-argument static call
        // that supplies an input not held in any field here.
        payloadWriter = zzgvn.double__3(new zzcod(ComponentFactory.getTimeSource(this.context8), mediaStore, zzdfr.while__4()));
        signalWriter = zzgvn.double__3(new zzcnw(ComponentFactory.getClockProvider(this.context8), payloadWriter));
        bidderSource = zzgvn.double__3(new zzcob(payloadWriter, adSignals, zzfcw.while__4()));
        // Shared by eventPoster, fillChecker, lockChecker and lockManager, so it must precede all
        // four. It draws on payloadWriter indirectly through both signalWriter and bidderSource.
        auctionFlow = zzgvn.double__3(new zzcoa(adSignals, signalWriter, ComponentFactory.getBackgroundExecutor(this.context8), bidderSource, ComponentFactory.getClockSource(this.context8)));
        eventPoster = zzgvn.double__3(new zzcof(auctionFlow, zzfcy.while__4(), mediaStore));
        responseSource = zzgvn.double__3(new zzcuj(RendererComponent.getRendererConfig(this.params), responseFactory, ComponentFactory.getMediaSource(this.context8)));
        responseCache = zzgvn.double__3(new zzctv(requestCache, responseSource));
        // The two numbers given to zzgvz.while__4 match the calls that follow: the first counts
        // double__3 calls and the second counts while__4 calls. Here that is one double__3
        // (responseCache) and three while__4 calls. All fifteen builders in this constructor keep
        // that match, so update the numbers whenever an entry is added or removed.
        zzgvy builder1 = zzgvz.while__4(1, 3);
        builder1.while__4(RendererComponent.getRendererSignals(this.params));
        builder1.while__4(RendererComponent.getParamsListener(this.params));
        builder1.while__4(eventPoster);
        builder1.double__3(responseCache);
        // while__5 closes the builder and yields the single zzgwb stored in the field.
        // paramsSerializer is the only provider here that reads it.
        paramsMap = builder1.while__5();
        paramsSerializer = zzgvn.double__3(new zzcwi(paramsMap));
        // Shared parser input for requestValidator, impressionRecorder, sessionHandler,
        // viewabilityChecker, stateStore, storage2, appInfo and taskRunner. Each of these except
        // taskRunner pairs it with the background executor from context8.
        jsonParser = zzgvn.double__3(zzczr.while__4());
        requestValidator = zzgvn.double__3(new zzctj(jsonParser, ComponentFactory.getBackgroundExecutor(this.context8)));
        // headerFactory2, cookieStore and, further down, threadPool are three separate wrapper
        // classes built over the same cruSource.
        headerFactory2 = new zzcry(cruSource);
        cookieStore = new zzcrx(cruSource);
        requestSender = zzgvn.double__3(new zzfak(ComponentFactory.getDeviceInfoSource(this.context8), ComponentFactory.getNetworkInfoSource(this.context8), responseFactory, cookieStore, RendererComponent.getRendererCache(this.params)));
        timeoutPolicy = new zzdhu(dependencies);
        retryPolicy = new zzdhp(dependencies);
        // Takes fifteen positional arguments. Several of them are zzgwb fields of the same
        // declared type, so keep each one in its exact position. Five later providers reuse this
        // one, each paired with zzfcy.while__4(): responseValidator, tokenProvider, fetcher,
        // metricsRecorder and appInfoFetcher.
        baseRequest = zzgvn.double__3(new zzcnp(ComponentFactory.getClockProvider(this.context8), zzfcy.while__4(), ComponentFactory.getBackgroundExecutor(this.context8), ComponentFactory.getScheduledExecutor(this.context8), headerFactory2, responseFactory, RendererComponent.getRendererNative(this.params), requestSender, timeoutPolicy, retryPolicy, ComponentFactory.getAdIdProvider(this.context8), RendererComponent.getBaseRequestOptions(this.params), ComponentFactory.getScreenInfo(this.context8), RendererComponent.getRendererCache(this.params), RendererComponent.getRendererFlow(this.params)));
        responseValidator = new zzcta(baseRequest, zzfcy.while__4());
        // Three double__3 entries (pipeline listeners, requestValidator, responseValidator) and
        // two while__4 entries (session, single listener), matching the arguments 3 and 2.
        zzgvy builder2 = zzgvz.while__4(3, 2);
        builder2.double__3(RendererComponent.getPipelineListeners(this.params));
        builder2.while__4(RendererComponent.getRendererSession(this.params));
        builder2.while__4(RendererComponent.getPipelineListener(this.params));
        builder2.double__3(requestValidator);
        builder2.double__3(responseValidator);
        pipeline = builder2.while__5();
        eventSink = zzgvn.double__3(new zzcwq(pipeline));
        // bidCache and clickTracker both need headerFactory2 and responseFactory. They must exist
        // before the four providers that take the triple (bidCache, zzfcy.while__4(),
        // clickTracker).
        bidCache = zzgvn.double__3(new zzdpm(ComponentFactory.getClockProvider(this.context8), ComponentFactory.getFontProvider(this.context8), ComponentFactory.getLocationSource(this.context8), headerFactory2, responseFactory, ComponentFactory.getDeviceInfoSource(this.context8)));
        clickTracker = zzgvn.double__3(new zzdze(ComponentFactory.getClockProvider(this.context8), ComponentFactory.getFontProvider(this.context8), headerFactory2, responseFactory, ComponentFactory.getDeviceInfoSource(this.context8), ComponentFactory.getSignalFactory(this.context8), RendererComponent.getClickTrackerConfig(this.params)));
        // The first of four providers built from the same bidCache/clickTracker triple. The others
        // are loadTracker, viewState and userAgent, and each uses a different class.
        viewTracker = zzgvn.double__3(new zzcts(bidCache, zzfcy.while__4(), clickTracker));
        impressionRecorder = zzgvn.double__3(new zzcti(jsonParser, ComponentFactory.getBackgroundExecutor(this.context8)));
        tokenProvider = new zzcsz(baseRequest, zzfcy.while__4());
        // Five double__3 entries and two while__4 entries. The double__3 entries are renderer
        // events, result listeners, viewTracker, impressionRecorder and tokenProvider. The
        // while__4 entries are headers and params.
        zzgvy builder3 = zzgvz.while__4(5, 2);
        builder3.double__3(RendererComponent.getRendererEvents(this.params));
        builder3.double__3(RendererComponent.getResultListeners(this.params));
        builder3.while__4(RendererComponent.getRendererHeaders(this.params));
        builder3.while__4(RendererComponent.getRendererParams(this.params));
        builder3.double__3(viewTracker);
        builder3.double__3(impressionRecorder);
        builder3.double__3(tokenProvider);
        resultHolder = builder3.while__5();
        outputBuilder = zzgvn.double__3(new zzcvh(resultHolder));
        // Takes the same (auctionFlow, zzfcy.while__4(), mediaStore) inputs as eventPoster and
        // lockChecker, but with its own class. It is later added to hub through while__4.
        fillChecker = zzgvn.double__3(new zzcoc(auctionFlow, zzfcy.while__4(), mediaStore));
        loadTracker = zzgvn.double__3(new zzctt(bidCache, zzfcy.while__4(), clickTracker));
        sessionHandler = zzgvn.double__3(new zzctm(jsonParser, ComponentFactory.getBackgroundExecutor(this.context8)));
        viewabilityChecker = zzgvn.double__3(new zzctq(jsonParser, ComponentFactory.getBackgroundExecutor(this.context8)));
        // Shared by initializer and by the zzdgy provider near the end of the constructor, so both
        // receive the same instance.
        contextProvider = zzgvn.double__3(zzdhr.while__4());
        initializer = new zzdhs(contextProvider, zzfcy.while__4());
        // builder4 holds the ready listener through while__4, plus viewabilityChecker and
        // initializer through double__3. That matches the arguments 2 and 1.
        zzgvy builder4 = zzgvz.while__4(2, 1);
        builder4.while__4(RendererComponent.getReadyListener(this.params));
        builder4.double__3(viewabilityChecker);
        builder4.double__3(initializer);
        readyState = builder4.while__5();
        renderer = zzgvn.double__3(new zzcxs(readyState, responseFactory));
        webViewLoader2 = new zzcsb(renderer, zzfcy.while__4());
        fetcher = new zzctc(baseRequest, zzfcy.while__4());
        // Built from dependencies and used widely later: mediaCache, permissionCache,
        // storeManager, lockManager, callbackRegistry's siblings and the zzdgy provider all take
        // it.
        clock = new zzdhv(dependencies);
        mediaCache = zzgvn.double__3(new zzdja(clock, urlBuilder));
        assetLoader = new zzdgj(executor, mediaCache);
        // Seven double__3 entries and three while__4 entries make up ten inputs for hub.
        // fillChecker is added through while__4, as the renderer type and hub listener are.
        zzgvy builder5 = zzgvz.while__4(7, 3);
        builder5.double__3(RendererComponent.getRendererCheck(this.params));
        builder5.double__3(RendererComponent.getRendererLoop(this.params));
        builder5.while__4(RendererComponent.getRendererType(this.params));
        builder5.while__4(RendererComponent.getHubListener(this.params));
        builder5.while__4(fillChecker);
        builder5.double__3(loadTracker);
        builder5.double__3(sessionHandler);
        builder5.double__3(webViewLoader2);
        builder5.double__3(fetcher);
        builder5.double__3(assetLoader);
        hub = builder5.while__5();
        errorReporter2 = zzgvn.double__3(new zzcwb(hub));
        // locationSource2 feeds only consentSource, which is then grouped by builder6 with the
        // timestamp provider.
        locationSource2 = zzgvn.double__3(new zzddb(responseFactory, ComponentFactory.getNetworkInfoSource(this.context8)));
        consentSource = new zzcsy(locationSource2, zzfcy.while__4());
        zzgvy builder6 = zzgvz.while__4(1, 1);
        builder6.while__4(RendererComponent.getTimestampProvider(this.params));
        builder6.double__3(consentSource);
        consentStore = builder6.while__5();
        consentWriter = zzgvn.double__3(new zzdcz(consentStore));
        stateStore = zzgvn.double__3(new zzctu(jsonParser, ComponentFactory.getBackgroundExecutor(this.context8)));
        zzgvy builder7 = zzgvz.while__4(1, 1);
        builder7.while__4(RendererComponent.getStateListener(this.params));
        builder7.double__3(stateStore);
        stateWriter = builder7.while__5();
        eventQueue = zzgvn.double__3(new zzdcv(stateWriter));
        // Takes the same inputs as responseCache (requestCache, responseSource) but uses a
        // different class. The result lands in adStore, not in paramsMap.
        metricsSink = zzgvn.double__3(new zzctw(requestCache, responseSource));
        metricsRecorder = new zzctd(baseRequest, zzfcy.while__4());
        // builder8 collects six double__3 entries and three while__4 entries into adStore.
        // adLoader wraps adStore, and taskRunner consumes adLoader.
        zzgvy builder8 = zzgvz.while__4(6, 3);
        builder8.double__3(RendererComponent.getRendererFormat(this.params));
        builder8.double__3(RendererComponent.getRendererBuffer(this.params));
        builder8.double__3(RendererComponent.getRendererBridge(this.params));
        builder8.while__4(RendererComponent.getRendererBase(this.params));
        builder8.while__4(RendererComponent.getRendererTimer(this.params));
        builder8.while__4(RendererComponent.getAdStoreListener(this.params));
        builder8.double__3(RendererComponent.getAdStoreListeners(this.params));
        builder8.double__3(metricsSink);
        builder8.double__3(metricsRecorder);
        adStore = builder8.while__5();
        adLoader = zzgvn.double__3(new zzcwv(adStore));
        webSettings = zzgvn.double__3(new zzcsa(eventSink));
        // webClient is created directly, without zzgvn.double__3, from the shared requestCache and
        // webSettings. webSettings in turn depends on eventSink, so pipeline must be complete
        // first.
        webClient = new zzctp(requestCache, webSettings);
        storage2 = zzgvn.double__3(new zzcto(jsonParser, ComponentFactory.getBackgroundExecutor(this.context8)));
        zzgvy builder9 = zzgvz.while__4(2, 1);
        builder9.while__4(RendererComponent.getRendererOptions(this.params));
        builder9.double__3(webClient);
        builder9.double__3(storage2);
        sessionState = builder9.while__5();
        sessionWriter = zzgvn.double__3(new zzcxp(sessionState));
        // A builder with a single while__4 entry (arguments 0 and 1). deviceWriter receives the
        // builder's zzgwb rather than the renderer state provider itself.
        zzgvy builder10 = zzgvz.while__4(0, 1);
        builder10.while__4(RendererComponent.getRendererState(this.params));
        deviceInfo = builder10.while__5();
        deviceWriter = zzgvn.double__3(new zzddn(deviceInfo));
        viewState = zzgvn.double__3(new zzctr(bidCache, zzfcy.while__4(), clickTracker));
        // A single double__3 entry (arguments 1 and 0) wraps viewState before viewReader consumes
        // it. builder13 below does the same for userAgent.
        zzgvy builder11 = zzgvz.while__4(1, 0);
        builder11.double__3(viewState);
        viewWriter = builder11.while__5();
        viewReader = zzgvn.double__3(new zzczz(viewWriter));
        appInfo = zzgvn.double__3(new zzctl(jsonParser, ComponentFactory.getBackgroundExecutor(this.context8)));
        appInfoFetcher = new zzctb(baseRequest, zzfcy.while__4());
        zzgvy builder12 = zzgvz.while__4(2, 1);
        builder12.while__4(RendererComponent.getAppInfoListener(this.params));
        builder12.double__3(appInfo);
        builder12.double__3(appInfoFetcher);
        appInfoSink = builder12.while__5();
        appInfoWriter = new zzcvw(appInfoSink);
        userAgent = zzgvn.double__3(new zzctk(bidCache, zzfcy.while__4(), clickTracker));
        zzgvy builder13 = zzgvz.while__4(1, 0);
        builder13.double__3(userAgent);
        userAgentWriter = builder13.while__5();
        // Combines appInfoWriter and userAgentWriter with the scheduled executor. Both writers
        // must exist before this line.
        userAgentHolder = zzgvn.double__3(new zzcvx(appInfoWriter, userAgentWriter, zzfcy.while__4(), ComponentFactory.getScheduledExecutor(this.context8)));
        threadPool = new zzcrw(cruSource);
        // Draws on threadPool, cookieStore and responseFactory together with two scheduler inputs
        // from params. taskRunner is its only consumer here.
        scheduler = new zzcvc(responseFactory, threadPool, RendererComponent.getSchedulerConfig(this.params), cookieStore, RendererComponent.getSchedulerOptions(this.params));
        zzgvy builder14 = zzgvz.while__4(1, 1);
        builder14.while__4(RendererComponent.getTaskListener(this.params));
        builder14.double__3(RendererComponent.getTaskListeners(this.params));
        taskState = builder14.while__5();
        taskWriter = new zzcwz(taskState);
        // Built directly, not through zzgvn.double__3. It gathers paramsSerializer, adLoader,
        // scheduler, jsonParser and taskWriter, so it must follow all of them. It is used only by
        // the zzdgy provider.
        taskRunner = new zzcte(headerFactory2, responseFactory, paramsSerializer, adLoader, RendererComponent.getTaskRunnerConfig(this.params), scheduler, jsonParser, taskWriter);
        signalSource = new zzdgg(executor);
        lockHolder = zzgvn.double__3(new zzdih(signalSource, ComponentFactory.getClockSource(this.context8)));
        lockChecker = zzgvn.double__3(new zzcog(auctionFlow, zzfcy.while__4(), mediaStore));
        // Two while__4 entries and no double__3 entries, matching the arguments 0 and 2. lockStore
        // is the only reader of the result.
        zzgvy builder15 = zzgvz.while__4(0, 2);
        builder15.while__4(RendererComponent.getLockRule(this.params));
        builder15.while__4(lockChecker);
        lockRules = builder15.while__5();
        lockStore = zzgvn.double__3(new zzdcr(RendererComponent.getRendererConfig(this.params), lockRules, responseFactory));
        // Takes eighteen positional arguments. It includes errorReporter2 (from hub),
        // outputBuilder (from resultHolder) and eventQueue (from stateWriter), so it can only run
        // after those three groups are built.
        lockManager = zzgvn.double__3(new zzdga(RendererComponent.getRendererConfig(this.params), RendererComponent.getRendererSource(this.params), remoteConfig, signalSource, clock, ComponentFactory.getAdIdProvider(this.context8), errorReporter2, outputBuilder, eventQueue, responseFactory, ComponentFactory.getTimeSource(this.context8), RendererComponent.getRendererMetadata(this.params), auctionFlow, lockHolder, ComponentFactory.getClockSource(this.context8), lockStore, ComponentFactory.getNetworkInfoSource(this.context8), RendererComponent.getRendererCache(this.params)));
        // lockSink wraps executor and lockManager, and two later readers share it:
        // permissionManager and the zzdgy provider.
        lockSink = new zzdgf(executor, lockManager);
        permissionSource = zzgvn.double__3(new zzdgi(ComponentFactory.getTimeSource(this.context8), zzdfr.while__4()));
        permissionChecker2 = zzgvn.double__3(new zzdgk(permissionSource, ComponentFactory.getBackgroundExecutor(this.context8), RendererComponent.getRendererConfig(this.params), ComponentFactory.getClockSource(this.context8)));
        // permissionManager and permissionWriter both read getPermissionConfig and signalSource,
        // and only permissionManager also takes permissionChecker2 and lockSink.
        permissionManager = new zzdip(RendererComponent.getPermissionConfig(this.params), signalSource, permissionChecker2, lockSink);
        permissionWriter = new zzdix(RendererComponent.getPermissionConfig(this.params), signalSource);
        permissionCache = new zzdgm(clock);
        permissionHolder = zzgvn.double__3(new zzdha(permissionCache));
        // Needs permissionManager, permissionWriter and permissionHolder, so it comes after all
        // the permission providers. callbackStore and the zzdgy provider then consume it.
        storeManager = new zzdid(ComponentFactory.getSettingsLoader(this.context8), RendererComponent.getRendererMetadata(this.params), urlBuilder, clock, permissionManager, permissionWriter, ComponentFactory.getBackgroundExecutor(this.context8), zzfcy.while__4(), permissionHolder);
        // Filled in below, once the providers that depend on it exist.
        callbackQueue = new zzgvm();
        // This provider and the four after it each receive the callbackQueue placeholder itself.
        // They are built while the placeholder is still empty.
        callbackRunner = zzgvn.double__3(new zzdlf(threadPool, callbackQueue, clock));
        callbackHolder = zzgvn.double__3(new zzdld(threadPool, callbackQueue, clock));
        callbackSink = zzgvn.double__3(new zzdlk(threadPool, callbackQueue, clock, ComponentFactory.getLocationSource(this.context8)));
        callbackWriter = zzgvn.double__3(new zzdlb(callbackQueue, clock));
        callbackStore = zzgvn.double__3(new zzdli(ComponentFactory.getClockProvider(this.context8), clock, storeManager, callbackQueue));
        // callbackRegistry reads dependencies directly instead of going through clock, and it does
        // not take callbackQueue.
        callbackRegistry = new zzdht(dependencies, ComponentFactory.getClockProvider(this.context8), RendererComponent.getRendererMetadata(this.params));
        // Closes the cycle by installing the zzdgy provider into callbackQueue. zzdgy needs
        // callbackRunner through callbackRegistry, and those five providers in turn hold
        // callbackQueue. This line must follow all of them. Because it runs inside the
        // constructor, goto__4 always sees a filled queue.
        zzgvm.while__4(this.callbackQueue, zzgvn.double__3(new zzdgy(taskRunner, ComponentFactory.getBackgroundExecutor(this.context8), clock, lockSink, storeManager, urlBuilder, RendererComponent.getRendererSource(this.params), callbackRunner, callbackHolder, callbackSink, callbackWriter, callbackStore, callbackRegistry, ComponentFactory.getAdIdProvider(this.context8), ComponentFactory.getTimeSource(this.context8), ComponentFactory.getClockProvider(this.context8), permissionHolder, contextProvider, ComponentFactory.getBatterySource(this.context8))));
        // dispatchQueue and dispatchStore share five inputs: outputBuilder, eventSink, renderer
        // cookies, sessionWriter and dispatch config. They differ only at the end, where this one
        // takes responseFactory and cookieStore and dispatchStore takes eventQueue.
        dispatchQueue = zzgvn.double__3(new zzdma(outputBuilder, eventSink, RendererComponent.getRendererCookies(this.params), sessionWriter, RendererComponent.getDispatchConfig(this.params), responseFactory, cookieStore));
        dispatchRunner = zzgvn.double__3(new zzdgh(RendererComponent.getRendererConfig(this.params), responseFactory));
        // Pairs permissionChecker2 with dispatchRunner, which is built just above for that
        // purpose.
        dispatchHolder = zzgvn.double__3(new zzdkw(ComponentFactory.getBackgroundExecutor(this.context8), permissionChecker2, dispatchRunner));
        dispatchStore = zzgvn.double__3(new zzdmg(outputBuilder, eventSink, RendererComponent.getRendererCookies(this.params), sessionWriter, RendererComponent.getDispatchConfig(this.params), eventQueue));
    }

    @Override
    public final zzegw char__4() {
        throw null;
    }

    @Override
    public final zzcwa double__3() {
        throw null;
    }

    @Override
    public final zzehc else__4() {
        throw null;
    }

    @Override
    public final zzcwh import__3() {
        throw null;
    }

    @Override
    public final zzcwp native__3() {
        throw null;
    }

    @Override
    public final zzdcy public__4() {
        throw null;
    }

    @Override
    public final zzcvg while__4() {
        throw null;
    }

    /**
     * Returns whatever the dispatchStore provider yields from zzb(). The cast assumes that value
     * is a zzdme; any other type would raise ClassCastException here at call time.
     */
    @Override
    public final zzdme break__3() {
        return (zzdme) dispatchStore.zzb();
    }

    /**
     * Reads through the placeholder filled at the end of the constructor, so it returns the result
     * of the zzdgy provider installed there.
     */
    @Override
    public final zzdgx goto__4() {
        return (zzdgx) callbackQueue.zzb();
    }

    /**
     * Delegates to the dispatchHolder provider, which combines the background executor,
     * permissionChecker2 and dispatchRunner.
     */
    @Override
    public final zzdku long__3() {
        return (zzdku) dispatchHolder.zzb();
    }

    /**
     * Unlike the other accessors, this one builds a new zzdll on every call and reads the renderer
     * settings, dependencies and executor at that moment. callbackStore is passed through
     * zzgvn.while__4 instead of being resolved with zzb().
     */
    @Override
    public final zzdll this__3() {
        return new zzdll(
                (zzdhn) zzgvw.while__5(RendererComponent.getRendererSettings(params).double__3()),
                (zzdhc) zzgvw.while__5(dependencies.while__4()),
                (zzdlz) zzgvw.while__5(executor.while__4()),
                zzgvn.while__4(callbackStore)
        );
    }

    /**
     * Delegates to the dispatchQueue provider. void__3 and break__3 therefore draw on the two
     * sibling providers that share five inputs.
     */
    @Override
    public final zzdlv void__3() {
        return (zzdlv) dispatchQueue.zzb();
    }
}
