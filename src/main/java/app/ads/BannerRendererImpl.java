/*
 * Wires a large graph of zzgwb providers for a zzcpe subclass and hands out objects built from
 * them through its override methods. The constructor takes two component objects (ComponentFactory
 * and AdsComponent2), a zzcru and a zzcpk. It pulls base providers from static getters on the two
 * components and chains new providers whose constructors take earlier ones, so fields must be
 * assigned in dependency order. Several zzgvz builders gather single providers and provider sets
 * into combined providers, and one zzgvm placeholder closes a cycle among the banner providers.
 * Most override methods then read values through zzb() and assemble zzegw, zzehc, zzcpd and other
 * results, with a private helper rebuilding a zzcwu listener registry on each call that needs one.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcjc;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcnz;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcpe;
import com.google.android.gms.internal.ads.zzcph;
import com.google.android.gms.internal.ads.zzcpk;
import com.google.android.gms.internal.ads.zzcpl;
import com.google.android.gms.internal.ads.zzcpm;
import com.google.android.gms.internal.ads.zzcpn;
import com.google.android.gms.internal.ads.zzcpo;
import com.google.android.gms.internal.ads.zzcpp;
import com.google.android.gms.internal.ads.zzcpq;
import com.google.android.gms.internal.ads.zzcpr;
import com.google.android.gms.internal.ads.zzcps;
import com.google.android.gms.internal.ads.zzcpt;
import com.google.android.gms.internal.ads.zzcpu;
import com.google.android.gms.internal.ads.zzcpv;
import com.google.android.gms.internal.ads.zzcpw;
import com.google.android.gms.internal.ads.zzcpx;
import com.google.android.gms.internal.ads.zzcpy;
import com.google.android.gms.internal.ads.zzcqg;
import com.google.android.gms.internal.ads.zzcqs;
import com.google.android.gms.internal.ads.zzcqt;
import com.google.android.gms.internal.ads.zzcqu;
import com.google.android.gms.internal.ads.zzcqv;
import com.google.android.gms.internal.ads.zzcrc;
import com.google.android.gms.internal.ads.zzcrd;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcsa;
import com.google.android.gms.internal.ads.zzcsb;
import com.google.android.gms.internal.ads.zzcsc;
import com.google.android.gms.internal.ads.zzcsy;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzcte;
import com.google.android.gms.internal.ads.zzctf;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzctn;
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
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcvb;
import com.google.android.gms.internal.ads.zzcvc;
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
import com.google.android.gms.internal.ads.zzcwy;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzcxg;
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
import com.google.android.gms.internal.ads.zzdco;
import com.google.android.gms.internal.ads.zzdcq;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcu;
import com.google.android.gms.internal.ads.zzdcv;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzddn;
import com.google.android.gms.internal.ads.zzdhn;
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
import com.google.android.gms.internal.ads.zzehg;
import com.google.android.gms.internal.ads.zzehi;
import com.google.android.gms.internal.ads.zzeih;
import com.google.android.gms.internal.ads.zzewt;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezg;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfak;
import com.google.android.gms.internal.ads.zzfcw;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvm;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds every provider as a public final field assigned once in the constructor. No field is
 * reassigned afterwards, so the override methods below only read from these fields and from the
 * two component objects.
 */
public final class BannerRendererImpl extends zzcpe {
    public final BannerRendererImpl sessionSelf = this;
    /**
     * Source of the base providers fetched through ComponentFactory's static getters. It is kept
     * so that override methods can fetch more later, such as the background executor in goto__4.
     */
    public final ComponentFactory serviceProvider;
    /**
     * Second source of base providers, read through AdsComponent2's static getters here and again
     * in createListenerRegistry and goto__4.
     */
    public final AdsComponent2 configProvider;
    public final zzgwb collectionProvider;
    public final zzgwb signalListProvider;
    public final zzgwb requestFactory;
    public final zzgwb responseFactory;
    public final zzgwb rendererProvider;
    public final zzgwb loaderProvider;
    public final zzgwb rendererSessionProvider;
    public final zzgwb adConfigProvider;
    public final zzgwb sessionStarter;
    public final zzgwb requestStore;
    public final zzgwb requestHolder;
    public final zzgwb renderDataSet;
    public final zzgwb rendererList;
    public final zzgwb rendererSupplier;
    /**
     * Shared by many consumers: configSupplier, layoutProvider, attachmentSource,
     * attachedListener, loadStateProvider, timerProvider, measureSource, layoutHolder and
     * adEventProvider all take this one provider, and goto__4 reads its value as a zzczp.
     */
    public final zzgwb defaultSettings;
    public final zzgwb configSupplier;
    public final zzgwb clickHandler;
    public final zzgwb viewCallbacks;
    public final zzgwb bindingProvider;
    public final zzgwb eventSupplier;
    /**
     * Fed into adRequestProvider, bindingState, renderErrorHandler, layoutBinder and
     * rendererBinder, each paired with its own zzfcy.while__4() value. createListenerRegistry also
     * reads it directly as a zzcno.
     */
    public final zzgwb adSessionProvider;
    public final zzgwb adRequestProvider;
    public final zzgwb adComponents;
    public final zzgwb sessionFactory;
    public final zzgwb loadProvider;
    public final zzgwb contextProvider;
    public final zzgwb rendererCollection;
    public final zzgwb layoutProvider;
    public final zzgwb bindingState;
    public final zzgwb viewList;
    public final zzgwb measureProvider;
    public final zzgwb sizeProvider;
    public final zzgwb measureHolder;
    public final zzgwb viewBinder;
    public final zzgwb attachmentSource;
    public final zzgwb attachedListener;
    public final zzgwb attachmentList;
    public final zzgwb dispatchProvider;
    public final zzgwb dispatchHolder;
    public final zzgwb renderErrorHandler;
    public final zzgwb errorProvider;
    public final zzgwb lifecycleList;
    public final zzgwb lifecycleSupplier;
    public final zzgwb trackingProvider;
    public final zzgwb trackingHolder;
    public final zzgwb trackingList;
    public final zzgwb trackingSupplier;
    public final zzgwb loadStateProvider;
    public final zzgwb loadStateList;
    public final zzgwb loadStateSupplier;
    public final zzgwb timerProvider;
    public final zzgwb timerHolder;
    public final zzgwb timerList;
    public final zzgwb timerSupplier;
    public final zzgwb serviceBinder;
    public final zzgwb viewProvider;
    public final zzgwb viewSupplier;
    public final zzgwb viewHolder;
    public final zzgwb measureSource;
    public final zzgwb measureList;
    public final zzgwb measureSupplier;
    public final zzgwb scheduleList;
    public final zzgwb scheduleSupplier;
    public final zzgwb scheduleProvider;
    public final zzgwb scheduleItems;
    public final zzgwb layoutSupplier;
    public final zzgwb layoutHolder;
    public final zzgwb layoutBinder;
    public final zzgwb layoutList;
    public final zzgwb layoutSource;
    public final zzgwb sizeHolder;
    public final zzgwb sizeList;
    public final zzgwb sizeSupplier;
    public final zzgwb rendererHolder;
    public final zzgwb rendererStore;
    public final zzgwb rendererSourceHolder;
    public final zzgwb rendererBinder;
    public final zzgwb rendererItems;
    public final zzgwb rendererEntry;
    public final zzgwb adMeasurer;
    public final zzgwb adMeasurerHolder;
    public final zzgwb adEventList;
    public final zzgwb adEventSupplier;
    public final zzgwb adEventProvider;
    public final zzgwb adEventHolder;
    public final zzgwb adEventStore;
    /**
     * Created empty and passed to bannerProvider before it has a target; its delegate is set only
     * late in the constructor, once bannerHolder exists.
     */
    public final zzgwb deferredProvider;
    public final zzgwb bannerProvider;
    public final zzgwb bannerHolder;
    public final zzgwb cacheHolder;
    public final zzgwb cacheProvider;
    public final zzgwb cacheSupplier;
    public final zzgwb cacheStore;
    public final zzgwb cacheFactory;
    public final zzgwb cacheList;
    public final zzgwb bannerCache;
    public final zzgwb clickProvider;
    public final zzgwb clickHolder;
    public final zzgwb clickListener;
    public final zzgwb clickList;
    public final zzgwb clickSupplier;
    /**
     * One zzcth instance shared by signalListProvider, viewProvider and viewHolder, so all three
     * receive the same object.
     */
    public final zzcth signalBus;
    /**
     * Single zzdnr, used only by renderDataSet.
     */
    public final zzdnr renderCache;
    /**
     * The zzcpk passed in as handles. Many providers are built on it (requestStore, eventSupplier,
     * measureHolder, the renderer and cache holders, clickListener), and goto__4 and
     * createListenerRegistry call it directly.
     */
    public final zzcpk builderFactory;
    /**
     * The zzcru passed in as frame. It is also handed to adViewHolder, clickHandler, viewCallbacks
     * and adMeasurer, while goto__4 and createListenerRegistry call its methods directly for fresh
     * values.
     */
    public final zzcru adEnvironment;
    /**
     * Own zzctf, used only by clickHolder.
     */
    public final zzctf adSlotState;
    /**
     * Own zzcvd, used only by clickProvider.
     */
    public final zzcvd clickTracker;
    /**
     * zzcrv wrapping frame. It is assigned first among the providers because many later providers
     * take it as an argument.
     */
    public final zzgwb adViewHolder;
    /**
     * Top of the graph, returned by this__3. Its constructor takes seventeen providers drawn from
     * across the graph.
     */
    public final zzgwb rendererResult;

    /**
     * Builds the graph top to bottom. A final field read through this before it is assigned is
     * rejected by the Java compiler, so moving a line means first moving everything it depends on.
     */
    public BannerRendererImpl(ComponentFactory config, AdsComponent2 runtime, zzcru frame, zzcpk handles, zzcjc nonce) {
        this.serviceProvider = config;
        this.configProvider = runtime;
        // These objects are made here with new rather than fetched from a component, so each
        // BannerRendererImpl gets its own copies.
        this.signalBus = new zzcth();
        this.renderCache = new zzdnr();
        this.builderFactory = handles;
        this.adEnvironment = frame;
        this.adSlotState = new zzctf();
        this.clickTracker = new zzcvd();
        this.adViewHolder = new zzcrv(frame);
        zzgwb cDep = AdsComponent2.getWebViewDependency(this.configProvider);
        zzgwb tDep = ComponentFactory.getMediaSource(this.serviceProvider);
        // collectionProvider combines a webview dependency, adViewHolder and a media source. It
        // must exist before signalListProvider and viewProvider, which both take it.
        this.collectionProvider = zzgvn.double__3(new zzcuj(cDep, this.adViewHolder, tDep));
        this.signalListProvider = zzgvn.double__3(new zzctv(this.signalBus, this.collectionProvider));
        zzgwb aDep = ComponentFactory.getAdsProvider(this.serviceProvider);
        this.requestFactory = zzgvn.double__3(new zzcoe(aDep));
        this.responseFactory = zzgvn.double__3(new zzcok(this.adViewHolder));
        zzgwb fDep = ComponentFactory.getTimeSource(this.serviceProvider);
        zzcqg gDep = zzcqg.while__4();
        // rendererProvider depends on responseFactory, and loaderProvider and
        // rendererSessionProvider depend on rendererProvider, so these lines must stay in this
        // order.
        this.rendererProvider = zzgvn.double__3(new zzcod(fDep, this.responseFactory, gDep));
        zzgwb eDep = ComponentFactory.getClockProvider(this.serviceProvider);
        this.loaderProvider = zzgvn.double__3(new zzcnw(eDep, this.rendererProvider));
        zzfcw iDep = zzfcw.while__4();
        this.rendererSessionProvider = zzgvn.double__3(new zzcob(this.rendererProvider, this.requestFactory, iDep));
        ComponentFactory hDep = this.serviceProvider;
        zzgwb jDep = ComponentFactory.getBackgroundExecutor(hDep);
        zzgwb juDep = ComponentFactory.getClockSource(hDep);
        // Joins requestFactory, loaderProvider and rendererSessionProvider with an executor and a
        // clock source. sessionStarter, errorProvider, cacheFactory, rendererResult and void__3
        // all build on this result.
        this.adConfigProvider = zzgvn.double__3(new zzcoa(this.requestFactory, this.loaderProvider, jDep, this.rendererSessionProvider, juDep));
        zzfcy getDep = zzfcy.while__4();
        this.sessionStarter = zzgvn.double__3(new zzcof(this.adConfigProvider, getDep, this.responseFactory));
        // Stored without zzgvn.double__3, unlike the providers above. It is reused by
        // requestHolder, adSessionProvider and bannerProvider.
        this.requestStore = new zzcpy(this.builderFactory);
        this.requestHolder = new zzdnq(this.requestStore);
        // Links renderCache with requestHolder; the result is one member of rendererList below.
        this.renderDataSet = new zzdns(this.renderCache, this.requestHolder);
        // For every zzgvz builder in this constructor, the first argument equals the number of
        // double__3 calls and the second the number of while__4 calls made before while__5. Here
        // double__3 is called twice (signalListProvider, renderDataSet) and while__4 three times,
        // matching 2 and 3.
        zzgvy toBoolean = zzgvz.while__4(2, 3);
        toBoolean.while__4(AdsComponent2.getRendererListenerSet(this.configProvider));
        toBoolean.while__4(AdsComponent2.getExtraRendererListenerSet(this.configProvider));
        toBoolean.double__3(this.signalListProvider);
        toBoolean.while__4(this.sessionStarter);
        toBoolean.double__3(this.renderDataSet);
        // while__5 finishes the builder. rendererSupplier wraps the result, and import__3 and
        // goto__4 later read it as a zzcwh.
        this.rendererList = toBoolean.while__5();
        this.rendererSupplier = zzgvn.double__3(new zzcwi(this.rendererList));
        // defaultSettings takes no inputs from this class, so it can be built here and shared by
        // the consumers listed on its field.
        this.defaultSettings = zzgvn.double__3(zzczr.while__4());
        zzgwb switchDep = ComponentFactory.getBackgroundExecutor(this.serviceProvider);
        this.configSupplier = zzgvn.double__3(new zzctj(this.defaultSettings, switchDep));
        // clickHandler and viewCallbacks are built straight from frame. Both are needed before
        // bindingProvider and adSessionProvider are built.
        this.clickHandler = new zzcry(frame);
        this.viewCallbacks = new zzcrx(frame);
        ComponentFactory returnDep = this.serviceProvider;
        zzgwb superDep = ComponentFactory.getDeviceInfoSource(returnDep);
        zzgwb booleanDep = ComponentFactory.getNetworkInfoSource(returnDep);
        zzgwb doubleDep = AdsComponent2.getRequestConfigSource(this.configProvider);
        // bindingProvider is one of the inputs to adSessionProvider, so it must come first.
        this.bindingProvider = zzgvn.double__3(new zzfak(superDep, booleanDep, this.adViewHolder, this.viewCallbacks, doubleDep));
        this.eventSupplier = new zzcpm(this.builderFactory);
        ComponentFactory arrayDep = this.serviceProvider;
        zzgwb pDep = ComponentFactory.getClockProvider(arrayDep);
        zzfcy intDep = zzfcy.while__4();
        zzgwb intDep2 = ComponentFactory.getBackgroundExecutor(arrayDep);
        zzgwb voidDep = ComponentFactory.getScheduledExecutor(arrayDep);
        AdsComponent2 finalDep2 = this.configProvider;
        zzgwb finalDep = AdsComponent2.getSessionConfigSource(finalDep2);
        zzgwb finalDep3 = ComponentFactory.getAdIdProvider(arrayDep);
        zzgwb pDep2 = AdsComponent2.getSessionOptionsSource(finalDep2);
        zzgwb finalDep4 = ComponentFactory.getScreenInfo(arrayDep);
        zzgwb finalDep5 = AdsComponent2.getRequestConfigSource(finalDep2);
        zzgwb finalDep6 = AdsComponent2.getSessionExtrasSource(finalDep2);
        // Takes fifteen inputs, mixing component-supplied providers with clickHandler,
        // adViewHolder, bindingProvider, eventSupplier and requestStore from this class. Every one
        // of them must already be assigned.
        this.adSessionProvider = zzgvn.double__3(new zzcnp(pDep, intDep, intDep2, voidDep, this.clickHandler, this.adViewHolder, finalDep, this.bindingProvider, this.eventSupplier, this.requestStore, finalDep3, pDep2, finalDep4, finalDep5, finalDep6));
        zzfcy booleanDep2 = zzfcy.while__4();
        this.adRequestProvider = new zzcta(this.adSessionProvider, booleanDep2);
        // Three single providers (one session listener, configSupplier, adRequestProvider) and two
        // listener sets, matching the builder's 3 and 2.
        zzgvy charDep = zzgvz.while__4(3, 2);
        charDep.double__3(AdsComponent2.getSessionListener(this.configProvider));
        charDep.while__4(AdsComponent2.getSessionListenerSet(this.configProvider));
        charDep.while__4(AdsComponent2.getExtraSessionListenerSet(this.configProvider));
        charDep.double__3(this.configSupplier);
        charDep.double__3(this.adRequestProvider);
        this.adComponents = charDep.while__5();
        // sessionFactory feeds viewSupplier and rendererResult, and char__4 and else__4 read its
        // value as a zzcwp.
        this.sessionFactory = zzgvn.double__3(new zzcwq(this.adComponents));
        ComponentFactory nDep = this.serviceProvider;
        zzgwb privateDep = ComponentFactory.getClockProvider(nDep);
        zzgwb nDep2 = ComponentFactory.getFontProvider(nDep);
        zzgwb longDep2 = ComponentFactory.getLocationSource(nDep);
        zzgwb longDep = ComponentFactory.getDeviceInfoSource(nDep);
        // loadProvider and contextProvider are paired in four later providers (rendererCollection,
        // viewBinder, scheduleProvider, sizeHolder), each with its own zzfcy.while__4() value
        // between them.
        this.loadProvider = zzgvn.double__3(new zzdpm(privateDep, nDep2, longDep2, this.clickHandler, this.adViewHolder, longDep));
        ComponentFactory hDep2 = this.serviceProvider;
        zzgwb byteDep = ComponentFactory.getClockProvider(hDep2);
        zzgwb byteDep2 = ComponentFactory.getFontProvider(hDep2);
        zzgwb intDep3 = ComponentFactory.getDeviceInfoSource(hDep2);
        zzgwb intDep4 = ComponentFactory.getSignalFactory(hDep2);
        zzgwb intDep5 = AdsComponent2.getContextConfigSource(this.configProvider);
        this.contextProvider = zzgvn.double__3(new zzdze(byteDep, byteDep2, this.clickHandler, this.adViewHolder, intDep3, intDep4, intDep5));
        zzfcy finalStubDep = zzfcy.while__4();
        this.rendererCollection = zzgvn.double__3(new zzcts(this.loadProvider, finalStubDep, this.contextProvider));
        zzgwb nullDep = ComponentFactory.getBackgroundExecutor(this.serviceProvider);
        this.layoutProvider = zzgvn.double__3(new zzcti(this.defaultSettings, nullDep));
        zzfcy emptyList = zzfcy.while__4();
        this.bindingState = new zzcsz(this.adSessionProvider, emptyList);
        // The counts check out: 5 double__3 calls (two measure listeners, rendererCollection,
        // layoutProvider, bindingState) and 2 while__4 sets.
        zzgvy thisDep = zzgvz.while__4(5, 2);
        thisDep.double__3(AdsComponent2.getMeasureListener(this.configProvider));
        thisDep.double__3(AdsComponent2.getExtraMeasureListener(this.configProvider));
        thisDep.while__4(AdsComponent2.getMeasureListenerSet(this.configProvider));
        thisDep.while__4(AdsComponent2.getExtraMeasureListenerSet(this.configProvider));
        thisDep.double__3(this.rendererCollection);
        thisDep.double__3(this.layoutProvider);
        thisDep.double__3(this.bindingState);
        this.viewList = thisDep.while__5();
        // measureProvider wraps viewList. Its value is read as a zzcvg in char__4, else__4 and
        // void__3, and it is the first input of rendererResult.
        this.measureProvider = zzgvn.double__3(new zzcvh(this.viewList));
        ComponentFactory interDep = this.serviceProvider;
        zzgwb outDep = ComponentFactory.getClockProvider(interDep);
        zzgwb stubDep = ComponentFactory.getTimeSource(interDep);
        // sizeProvider is used by measureHolder and rendererStore here, and createListenerRegistry
        // reads it as a zzcqs.
        this.sizeProvider = zzgvn.double__3(new zzcqt(outDep, this.requestStore, this.adViewHolder, stubDep));
        this.measureHolder = new zzcps(this.builderFactory, this.sizeProvider);
        zzfcy intDep9 = zzfcy.while__4();
        this.viewBinder = zzgvn.double__3(new zzctt(this.loadProvider, intDep9, this.contextProvider));
        zzgwb floatDep = ComponentFactory.getBackgroundExecutor(this.serviceProvider);
        this.attachmentSource = zzgvn.double__3(new zzctm(this.defaultSettings, floatDep));
        zzgwb intDep10 = ComponentFactory.getBackgroundExecutor(this.serviceProvider);
        this.attachedListener = zzgvn.double__3(new zzctq(this.defaultSettings, intDep10));
        zzgvy stubDep2 = zzgvz.while__4(1, 1);
        stubDep2.while__4(AdsComponent2.getAttachmentListenerSet(this.configProvider));
        stubDep2.double__3(this.attachedListener);
        this.attachmentList = stubDep2.while__5();
        // Combines attachmentList with adViewHolder. The result is shared by dispatchHolder and
        // timerHolder.
        this.dispatchProvider = zzgvn.double__3(new zzcxs(this.attachmentList, this.adViewHolder));
        zzfcy thrown = zzfcy.while__4();
        this.dispatchHolder = new zzcsb(this.dispatchProvider, thrown);
        zzfcy finalDep7 = zzfcy.while__4();
        this.renderErrorHandler = new zzctc(this.adSessionProvider, finalDep7);
        zzfcy finalDep8 = zzfcy.while__4();
        this.errorProvider = zzgvn.double__3(new zzcoc(this.adConfigProvider, finalDep8, this.responseFactory));
        // The largest of these builders: 7 single providers and 3 sets. The last set is
        // errorProvider, so errorProvider has to be built just before.
        zzgvy weakDep = zzgvz.while__4(7, 3);
        weakDep.double__3(AdsComponent2.getLifecycleListener(this.configProvider));
        weakDep.double__3(AdsComponent2.getExtraLifecycleListener(this.configProvider));
        weakDep.while__4(AdsComponent2.getLifecycleListenerSet(this.configProvider));
        weakDep.while__4(AdsComponent2.getExtraLifecycleListenerSet(this.configProvider));
        weakDep.double__3(this.measureHolder);
        weakDep.double__3(this.viewBinder);
        weakDep.double__3(this.attachmentSource);
        weakDep.double__3(this.dispatchHolder);
        weakDep.double__3(this.renderErrorHandler);
        weakDep.while__4(this.errorProvider);
        this.lifecycleList = weakDep.while__5();
        // lifecycleSupplier is returned by double__3 and also feeds serviceBinder, so
        // serviceBinder must follow it.
        this.lifecycleSupplier = zzgvn.double__3(new zzcwb(this.lifecycleList));
        zzgwb voidDep2 = ComponentFactory.getNetworkInfoSource(this.serviceProvider);
        this.trackingProvider = zzgvn.double__3(new zzddb(this.adViewHolder, voidDep2));
        zzfcy finalDep9 = zzfcy.while__4();
        this.trackingHolder = new zzcsy(this.trackingProvider, finalDep9);
        zzgvy trackingDep = zzgvz.while__4(1, 1);
        trackingDep.while__4(AdsComponent2.getAdsRequestTimeout(this.configProvider));
        trackingDep.double__3(this.trackingHolder);
        this.trackingList = trackingDep.while__5();
        // trackingSupplier is read as a zzdcy in goto__4 and void__3, and it is also an input of
        // bannerProvider.
        this.trackingSupplier = zzgvn.double__3(new zzdcz(this.trackingList));
        zzgwb finalDep10 = ComponentFactory.getBackgroundExecutor(this.serviceProvider);
        this.loadStateProvider = zzgvn.double__3(new zzctu(this.defaultSettings, finalDep10));
        zzgvy defaultDep = zzgvz.while__4(1, 1);
        defaultDep.while__4(AdsComponent2.getLoadStateListenerSet(this.configProvider));
        defaultDep.double__3(this.loadStateProvider);
        this.loadStateList = defaultDep.while__5();
        // loadStateSupplier is read as a zzdcu in char__4 and else__4, and it is the last input of
        // rendererResult.
        this.loadStateSupplier = zzgvn.double__3(new zzdcv(this.loadStateList));
        zzgwb l1 = ComponentFactory.getBackgroundExecutor(this.serviceProvider);
        this.timerProvider = zzgvn.double__3(new zzctn(this.defaultSettings, l1));
        zzfcy l2 = zzfcy.while__4();
        this.timerHolder = new zzcsc(this.dispatchProvider, l2);
        zzgvy l3 = zzgvz.while__4(2, 1);
        l3.while__4(AdsComponent2.getTimerListenerSet(this.configProvider));
        l3.double__3(this.timerProvider);
        l3.double__3(this.timerHolder);
        this.timerList = l3.while__5();
        this.timerSupplier = zzgvn.double__3(new zzcxg(this.timerList));
        // Needs both lifecycleSupplier and timerSupplier, so it comes after both chains.
        // rendererHolder and cacheHolder build on it, and createListenerRegistry reads it as a
        // zzcqu.
        this.serviceBinder = zzgvn.double__3(new zzcqv(this.adViewHolder, this.lifecycleSupplier, this.timerSupplier));
        this.viewProvider = zzgvn.double__3(new zzctw(this.signalBus, this.collectionProvider));
        this.viewSupplier = zzgvn.double__3(new zzcsa(this.sessionFactory));
        // Uses the shared signalBus together with viewSupplier, which in turn sits on
        // sessionFactory.
        this.viewHolder = new zzctp(this.signalBus, this.viewSupplier);
        zzgwb l7 = ComponentFactory.getBackgroundExecutor(this.serviceProvider);
        this.measureSource = zzgvn.double__3(new zzcto(this.defaultSettings, l7));
        zzgvy l8 = zzgvz.while__4(2, 1);
        l8.while__4(AdsComponent2.getMeasureSupplierListenerSet(this.configProvider));
        l8.double__3(this.viewHolder);
        l8.double__3(this.measureSource);
        this.measureList = l8.while__5();
        this.measureSupplier = zzgvn.double__3(new zzcxp(this.measureList));
        // A builder with 0 single providers and 1 set: scheduleList carries only the component's
        // schedule listener set.
        zzgvy l9 = zzgvz.while__4(0, 1);
        l9.while__4(AdsComponent2.getScheduleListenerSet(this.configProvider));
        this.scheduleList = l9.while__5();
        this.scheduleSupplier = zzgvn.double__3(new zzddn(this.scheduleList));
        zzfcy l10 = zzfcy.while__4();
        this.scheduleProvider = zzgvn.double__3(new zzctr(this.loadProvider, l10, this.contextProvider));
        // The reverse case: 1 single provider and no sets, holding only scheduleProvider.
        zzgvy l11 = zzgvz.while__4(1, 0);
        l11.double__3(this.scheduleProvider);
        this.scheduleItems = l11.while__5();
        this.layoutSupplier = zzgvn.double__3(new zzczz(this.scheduleItems));
        zzgwb l12 = ComponentFactory.getBackgroundExecutor(this.serviceProvider);
        this.layoutHolder = zzgvn.double__3(new zzctl(this.defaultSettings, l12));
        zzfcy l13 = zzfcy.while__4();
        this.layoutBinder = new zzctb(this.adSessionProvider, l13);
        zzgvy l14 = zzgvz.while__4(2, 1);
        l14.while__4(AdsComponent2.getLayoutListenerSet(this.configProvider));
        l14.double__3(this.layoutHolder);
        l14.double__3(this.layoutBinder);
        this.layoutList = l14.while__5();
        // layoutSource is not wrapped by zzgvn.double__3 and is consumed only by sizeSupplier.
        this.layoutSource = new zzcvw(this.layoutList);
        zzfcy l15 = zzfcy.while__4();
        this.sizeHolder = zzgvn.double__3(new zzctk(this.loadProvider, l15, this.contextProvider));
        zzgvy l16 = zzgvz.while__4(1, 0);
        l16.double__3(this.sizeHolder);
        this.sizeList = l16.while__5();
        zzfcy l17 = zzfcy.while__4();
        zzgwb l18 = ComponentFactory.getScheduledExecutor(this.serviceProvider);
        // Merges layoutSource and sizeList with a zzfcy value and the scheduled executor. char__4
        // and else__4 read the result as their last, zzcvv, argument.
        this.sizeSupplier = zzgvn.double__3(new zzcvx(this.layoutSource, this.sizeList, l17, l18));
        this.rendererHolder = new zzcpr(this.builderFactory, this.serviceBinder);
        this.rendererStore = new zzcpt(this.builderFactory, this.sizeProvider);
        AdsComponent2 l21 = this.configProvider;
        zzgwb l22 = AdsComponent2.getWebViewDependency(l21);
        zzgwb l23 = ComponentFactory.getTimeSource(this.serviceProvider);
        zzgwb intDep6 = AdsComponent2.getSharedConfigSource(l21);
        this.rendererSourceHolder = new zzcpq(this.builderFactory, l22, l23, this.adViewHolder, intDep6);
        zzfcy l24 = zzfcy.while__4();
        this.rendererBinder = new zzctd(this.adSessionProvider, l24);
        // 8 single entries (four component renderer item entries, rendererStore,
        // rendererSourceHolder, viewProvider, rendererBinder) and 4 sets (three component sets
        // plus rendererHolder).
        zzgvy l25 = zzgvz.while__4(8, 4);
        l25.double__3(AdsComponent2.getRendererItemEntry(this.configProvider));
        l25.double__3(AdsComponent2.getSecondRendererItemEntry(this.configProvider));
        l25.double__3(AdsComponent2.getThirdRendererItemEntry(this.configProvider));
        l25.while__4(AdsComponent2.getRendererItemSet(this.configProvider));
        l25.while__4(AdsComponent2.getSecondRendererItemSet(this.configProvider));
        l25.while__4(AdsComponent2.getThirdRendererItemSet(this.configProvider));
        l25.double__3(AdsComponent2.getFourthRendererItemEntry(this.configProvider));
        l25.while__4(this.rendererHolder);
        l25.double__3(this.rendererStore);
        l25.double__3(this.rendererSourceHolder);
        l25.double__3(this.viewProvider);
        l25.double__3(this.rendererBinder);
        this.rendererItems = l25.while__5();
        // Ties builderFactory to rendererItems; the result is one input of adEventProvider.
        this.rendererEntry = new zzcpl(this.builderFactory, this.rendererItems);
        this.adMeasurer = new zzcrw(frame);
        AdsComponent2 l26 = this.configProvider;
        zzgwb l27 = AdsComponent2.getReporterSource(l26);
        zzgwb l28 = AdsComponent2.getAdStringSource(l26);
        // Takes the same reporter and ad string sources that goto__4 later reads directly for its
        // zzcvb.
        this.adMeasurerHolder = new zzcvc(this.adViewHolder, this.adMeasurer, l27, this.viewCallbacks, l28);
        zzgvy l29 = zzgvz.while__4(1, 1);
        l29.while__4(AdsComponent2.getAdEventListenerSet(this.configProvider));
        l29.double__3(AdsComponent2.getRendererSessionDependency(this.configProvider));
        this.adEventList = l29.while__5();
        this.adEventSupplier = new zzcwz(this.adEventList);
        AdsComponent2 l31 = this.configProvider;
        zzgwb l32 = AdsComponent2.getEventConfigSource(l31);
        // Gathers eight inputs, including the shared rendererSupplier and defaultSettings. The
        // result is the first input of bannerProvider.
        this.adEventProvider = new zzcte(
                this.clickHandler,
                this.adViewHolder,
                this.rendererSupplier,
                this.rendererEntry,
                l32,
                this.adMeasurerHolder,
                this.defaultSettings,
                this.adEventSupplier
        );
        this.adEventHolder = new zzcpn(this.builderFactory);
        this.adEventStore = new zzcpo(this.builderFactory);
        // Delegate filled in below, once the provider that depends on bannerHolder exists
        this.deferredProvider = new zzgvm();
        zzgwb l38 = AdsComponent2.getWebViewDependency(l31);
        zzgwb l39 = AdsComponent2.getBannerConfigSource(l31);
        zzgwb deferred = this.deferredProvider;
        ComponentFactory l40 = this.serviceProvider;
        zzgwb l41 = ComponentFactory.getBackgroundExecutor(l40);
        // Receives the still-empty deferredProvider as its ninth argument.
        this.bannerProvider = new zzcph(
                this.adEventProvider,
                l38,
                this.adEventHolder,
                this.eventSupplier,
                this.requestStore,
                this.adEventStore,
                l39,
                this.trackingSupplier,
                deferred,
                l41
        );
        this.bannerHolder = new zzcpp(this.builderFactory, this.bannerProvider);
        zzgwb l42 = AdsComponent2.getWebViewDependency(l31);
        zzgwb l43 = AdsComponent2.getDeferredConfigSource(l31);
        zzgwb l44 = AdsComponent2.getSharedConfigSource(l31);
        zzgwb l45 = ComponentFactory.getLocationSource(l40);
        // Closes the cycle. bannerProvider holds deferred, deferred now delegates to a zzeih built
        // on bannerHolder, and bannerHolder wraps bannerProvider. The zzeih cannot be built before
        // bannerHolder, and bannerProvider cannot wait for it, so the placeholder is needed.
        zzgvm.while__4(deferred, new zzeih(l42, l43, l44, this.bannerHolder, l45));
        // The second consumer of serviceBinder, after rendererHolder.
        this.cacheHolder = new zzcpu(this.builderFactory, this.serviceBinder);
        zzgwb l47 = ComponentFactory.getClockProvider(this.serviceProvider);
        zzgwb l48 = AdsComponent2.getSharedConfigSource(this.configProvider);
        this.cacheProvider = new zzcpv(this.builderFactory, l47, l48);
        this.cacheSupplier = zzgvn.double__3(new zzcrc(this.cacheProvider));
        zzfcy l49 = zzfcy.while__4();
        this.cacheStore = new zzcpw(this.builderFactory, this.cacheSupplier, l49);
        zzfcy l50 = zzfcy.while__4();
        this.cacheFactory = zzgvn.double__3(new zzcog(this.adConfigProvider, l50, this.responseFactory));
        // 1 single provider (cacheStore) and 3 sets (the component set, cacheHolder,
        // cacheFactory).
        zzgvy l51 = zzgvz.while__4(1, 3);
        l51.while__4(AdsComponent2.getCacheListenerSet(this.configProvider));
        l51.while__4(this.cacheHolder);
        l51.double__3(this.cacheStore);
        l51.while__4(this.cacheFactory);
        this.cacheList = l51.while__5();
        zzgwb l52 = AdsComponent2.getWebViewDependency(this.configProvider);
        // bannerCache is returned by long__3, read in void__3 and passed into rendererResult.
        this.bannerCache = zzgvn.double__3(new zzdcr(l52, this.cacheList, this.adViewHolder));
        zzgwb l53 = AdsComponent2.getWebViewDependency(this.configProvider);
        zzgwb l54 = ComponentFactory.getTimeSource(this.serviceProvider);
        zzgwb l55 = ComponentFactory.getClickTrackerSource(this.serviceProvider);
        this.clickProvider = zzgvn.double__3(new zzcve(this.clickTracker, l53, l54, this.adViewHolder, l55));
        zzgwb l56 = AdsComponent2.getWebViewDependency(this.configProvider);
        // Pairs adSlotState with clickProvider, so clickProvider is built first; both go into
        // rendererResult.
        this.clickHolder = zzgvn.double__3(new zzctg(this.adSlotState, l56, this.clickProvider));
        zzgwb l57 = AdsComponent2.getClickListenerSource(this.configProvider);
        this.clickListener = new zzcpx(this.builderFactory, l57);
        zzgvy l58 = zzgvz.while__4(1, 1);
        l58.while__4(AdsComponent2.getClickListenerSet(this.configProvider));
        l58.double__3(this.clickListener);
        this.clickList = l58.while__5();
        this.clickSupplier = zzgvn.double__3(new zzczu(this.clickList));
        AdsComponent2 l59 = this.configProvider;
        zzgwb l60 = AdsComponent2.getResultConfigSource(l59);
        zzgwb doubleDep2 = AdsComponent2.getResultSource(l59);
        ComponentFactory l62 = this.serviceProvider;
        zzgwb longDep3 = ComponentFactory.getBackgroundExecutor(l62);
        zzgwb l64 = ComponentFactory.getAdIdProvider(l62);
        zzgwb l65 = ComponentFactory.getDeviceInfoSource(l62);
        zzgwb l66 = ComponentFactory.getNetworkInfoSource(l62);
        zzgwb l67 = ComponentFactory.getLocationSource(l62);
        zzgwb l68 = ComponentFactory.getSignalFactory(l62);
        // Needs measureProvider, sessionFactory, measureSupplier, bannerCache, adConfigProvider,
        // clickHolder, clickProvider, clickSupplier and loadStateSupplier to exist, so it cannot
        // move earlier.
        this.rendererResult = zzgvn.double__3(new zzdnl(
                this.measureProvider,
                this.sessionFactory,
                l60,
                this.measureSupplier,
                doubleDep2,
                longDep3,
                this.bannerCache,
                this.adConfigProvider,
                this.clickHolder,
                this.clickProvider,
                l64,
                this.clickSupplier,
                l65,
                l66,
                l67,
                l68,
                this.loadStateSupplier
        ));
    }

    /**
     * Assembles a zzcwu from twelve entries by reading current provider values and passing the
     * collected result to builderFactory.while__4. It runs anew each time char__4, else__4 or
     * goto__4 is called, so each of those results gets the output of a separate run.
     */
    private final zzcwu createListenerRegistry() {
        zzcpk handles = this.builderFactory;
        // 12 equals the number of calls made on this builder below: eight import__3 and four
        // double__4.
        zzfrv hFactory = zzfrw.char__4(12);
        // The casts expect these entry providers to yield zzdco. Any other type throws
        // ClassCastException here, when the method is called, not during construction.
        hFactory.import__3((zzdco) AdsComponent2.getRendererItemEntry(this.configProvider).zzb());
        hFactory.import__3((zzdco) AdsComponent2.getSecondRendererItemEntry(this.configProvider).zzb());
        hFactory.import__3((zzdco) AdsComponent2.getThirdRendererItemEntry(this.configProvider).zzb());
        hFactory.double__4(AdsComponent2.getListenerEntries(this.configProvider));
        hFactory.double__4(AdsComponent2.getAdsSettingsFromComponent(this.configProvider).goto__4());
        // The immutable empty set from Collections is added as one of the double__4 entries.
        Set jFactory = Collections.emptySet();
        zzgvw.while__5(jFactory);
        hFactory.double__4(jFactory);
        hFactory.import__3((zzdco) AdsComponent2.getFourthRendererItemEntry(this.configProvider).zzb());
        // The serviceBinder and sizeProvider values are turned into entries through static zzcpk
        // helpers rather than added as they are.
        Set yFactory = zzcpk.while__6((zzcqu) this.serviceBinder.zzb());
        zzgvw.while__5(yFactory);
        hFactory.double__4(yFactory);
        hFactory.import__3(zzcpk.while__7((zzcqs) this.sizeProvider.zzb()));
        // The Context comes from the webview dependency, abFactory from the service component and
        // adFactory from frame. Together with a zzcuz value, all four feed one zzcpk.while__5
        // entry.
        Context gFactory = (Context) AdsComponent2.getWebViewDependency(this.configProvider).zzb();
        zzbzz abFactory = ComponentFactory.getContext(this.serviceProvider).native__3();
        zzgvw.while__5(abFactory);
        zzezf adFactory = this.adEnvironment.while__4();
        zzgvw.while__5(adFactory);
        hFactory.import__3(zzcpk.while__5(gFactory, abFactory, adFactory, zzcuz.while__5(AdsComponent2.getSignalConfig(this.configProvider))));
        hFactory.import__3((zzdco) this.viewProvider.zzb());
        // The last entry pairs the adSessionProvider value with the static zzcag.while__4 field.
        zzcno iFactory = (zzcno) this.adSessionProvider.zzb();
        zzfwc fFactory = zzcag.while__4;
        zzgvw.while__5(fFactory);
        hFactory.import__3(new zzdco(iFactory, fFactory));
        // hFactory.while__8 finishes the builder before handles turns the result into the zzcwu.
        return handles.while__4(hFactory.while__8());
    }

    /**
     * Builds a new zzegw from ten values: eight provider reads, one result-source read and a
     * freshly assembled listener registry.
     */
    @Override
    public final zzegw char__4() {
        return new zzegw(
                (zzcvg) this.measureProvider.zzb(),
                (zzdcu) this.loadStateSupplier.zzb(),
                (zzcwa) this.lifecycleSupplier.zzb(),
                (zzcwp) this.sessionFactory.zzb(),
                createListenerRegistry(),
                (zzdac) AdsComponent2.getResultSource(this.configProvider).zzb(),
                (zzcxo) this.measureSupplier.zzb(),
                (zzddm) this.scheduleSupplier.zzb(),
                (zzczy) this.layoutSupplier.zzb(),
                (zzcvv) this.sizeSupplier.zzb()
        );
    }

    /**
     * Returns the lifecycleSupplier value directly, without building anything.
     */
    @Override
    public final zzcwa double__3() {
        return (zzcwa) this.lifecycleSupplier.zzb();
    }

    /**
     * Takes the same ten arguments in the same order as char__4 and differs only in building a
     * zzehc.
     */
    @Override
    public final zzehc else__4() {
        return new zzehc(
                (zzcvg) this.measureProvider.zzb(),
                (zzdcu) this.loadStateSupplier.zzb(),
                (zzcwa) this.lifecycleSupplier.zzb(),
                (zzcwp) this.sessionFactory.zzb(),
                createListenerRegistry(),
                (zzdac) AdsComponent2.getResultSource(this.configProvider).zzb(),
                (zzcxo) this.measureSupplier.zzb(),
                (zzddm) this.scheduleSupplier.zzb(),
                (zzczy) this.layoutSupplier.zzb(),
                (zzcvv) this.sizeSupplier.zzb()
        );
    }

    /**
     * Builds a zzcpd in two stages. First a zzcre is made from frame values, rendererSupplier, a
     * fresh listener registry, settings, a zzcvb and a zzcwy. Then zzcph.while__4 combines it with
     * the Context, builderFactory values, trackingSupplier, deferredProvider and the background
     * executor.
     */
    @Override
    public final zzcpd goto__4() {
        zzezr eFactory = this.adEnvironment.import__3();
        zzgvw.while__5(eFactory);
        // frame's while__4 is called again below for gFactory. Of the two results, this one goes
        // into zzcre and the other into zzcvb.
        zzezf bFactory = this.adEnvironment.while__4();
        zzgvw.while__5(bFactory);
        zzcwh cFactory = (zzcwh) this.rendererSupplier.zzb();
        zzcwu dFactory = createListenerRegistry();
        zzewt fFactory = AdsComponent2.getAdsSettingsFromComponent(this.configProvider).while__5();
        zzezf gFactory = this.adEnvironment.while__4();
        zzgvw.while__5(gFactory);
        String hFactory = this.adEnvironment.native__3();
        zzeca iFactory = (zzeca) AdsComponent2.getReporterSource(this.configProvider).zzb();
        zzezi adFactory = this.adEnvironment.double__3();
        String jFactory = (String) AdsComponent2.getAdStringSource(this.configProvider).zzb();
        // Built from frame values plus the reporter and ad string values, the same sources the
        // constructor gave adMeasurerHolder.
        zzcvb kFactory = new zzcvb(gFactory, hFactory, iFactory, adFactory, jFactory);
        zzczp lFactory = (zzczp) this.defaultSettings.zzb();
        // Two entries follow: one double__4 from zzdbh.while__4 over the ads settings and one
        // import__3 of the settings entry, matching the 2.
        zzfrv mFactory = zzfrw.char__4(2);
        mFactory.double__4(zzdbh.while__4(AdsComponent2.getAdsSettingsFromComponent(this.configProvider)));
        mFactory.import__3(AdsComponent2.getSettingsEntry(this.configProvider));
        zzcwy nFactory = zzcwz.while__4(mFactory.while__8());
        zzcre oFactory = new zzcre(eFactory, bFactory, cFactory, dFactory, fFactory, kFactory, lFactory, nFactory);
        Context context = (Context) AdsComponent2.getWebViewDependency(this.configProvider).zzb();
        // pFactory, qFactory and tFactory from builderFactory are passed through zzgvw.while__5
        // before use, while sFactory is not.
        zzezg pFactory = this.builderFactory.native__3();
        zzgvw.while__5(pFactory);
        View qFactory = this.builderFactory.while__8();
        zzgvw.while__5(qFactory);
        zzcpk rFactory = this.builderFactory;
        zzcfb sFactory = rFactory.double__3();
        zzcrd tFactory = rFactory.import__3();
        zzgvw.while__5(tFactory);
        zzdhn uFactory = AdsComponent2.getNativeProviderFromComponent(this.configProvider).double__3();
        zzgvw.while__5(uFactory);
        // deferredProvider is passed wrapped by zzgvn.while__4. By the time any method runs, the
        // constructor has finished, so its delegate is already set.
        return zzcph.while__4(oFactory, context, pFactory, qFactory, sFactory, tFactory, uFactory, (zzdcy) this.trackingSupplier.zzb(), zzgvn.while__4(this.deferredProvider), (Executor) ComponentFactory.getBackgroundExecutor(this.serviceProvider).zzb());
    }

    /**
     * Returns the rendererSupplier value, the same one goto__4 places in its zzcre.
     */
    @Override
    public final zzcwh import__3() {
        return (zzcwh) this.rendererSupplier.zzb();
    }

    /**
     * Returns the bannerCache value as a zzdcq.
     */
    @Override
    public final zzdcq long__3() {
        return (zzdcq) this.bannerCache.zzb();
    }

    /**
     * Returns the rendererResult value as a zzdnj.
     */
    @Override
    public final zzdnj this__3() {
        return (zzdnj) this.rendererResult.zzb();
    }

    /**
     * Combines five provider values (measure, lifecycle, tracking, bannerCache, adConfig) through
     * the static zzehi.while__4 instead of a constructor.
     */
    @Override
    public final zzehg void__3() {
        return zzehi.while__4(
                (zzcvg) this.measureProvider.zzb(),
                (zzcwa) this.lifecycleSupplier.zzb(),
                (zzdcy) this.trackingSupplier.zzb(),
                (zzdcq) this.bannerCache.zzb(),
                (zzcnz) this.adConfigProvider.zzb()
        );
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
}
