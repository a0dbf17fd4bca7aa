/*
 * Builds a fixed graph of objects in its constructor and serves the overridden accessors from that
 * graph. The inputs are the sources held by componentFactory and components, plus adConfig,
 * settings and sessionCounter. Each field is made from fields assigned before it, and zzgvy
 * builders collect several of them into groups that feed per-format objects such as
 * interstitialProvider, bannerProvider, videoProvider and appOpenSignalProvider. registry,
 * eventTracker and visibilityTracker are each made once and shared by every object that takes
 * them. The accessors read objects out of the graph with zzb(); goto__4 also pulls values from
 * adConfig, settings and sessionCounter at call time and hands them, with those objects, to
 * zzcoz.while__4.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcis;
import com.google.android.gms.internal.ads.zzcnp;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcoa;
import com.google.android.gms.internal.ads.zzcob;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcoe;
import com.google.android.gms.internal.ads.zzcof;
import com.google.android.gms.internal.ads.zzcog;
import com.google.android.gms.internal.ads.zzcok;
import com.google.android.gms.internal.ads.zzcom;
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzcot;
import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcoz;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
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
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdfa;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdqc;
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
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffd;
import com.google.android.gms.internal.ads.zzfrv;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.Set;

/**
 * Extends zzcoo and overrides its accessors. Every object this constructor creates with new
 * belongs to one instance, so two AdComponent instances do not share a registry, eventTracker or
 * visibilityTracker.
 */
public final class AdComponent extends zzcoo {
  public final AdComponent self = this;

  /**
   * Holder read only through ComponentFactory's static getters. The result of
   * getSelf(componentFactory) goes into zzcoa, zzcnp, zzdej, signalHub and every slot object built
   * over defaultValues.
   */
  public final ComponentFactory componentFactory;
  /**
   * Second holder, read only through AppOpenInterstitialComponents' static getters. Many of its
   * sources go straight into the zzgvy groups instead of through an object built here.
   */
  public final AppOpenInterstitialComponents components;
  /**
   * Shared by signalWrapper, signalHolder and bannerTracker, so anything kept in it is common to
   * all three.
   */
  public final zzcth registry;
  /**
   * Read twice over. At wiring time it is read through zzcrv, zzcry and zzcrx. On each goto__4
   * call its getters are called directly.
   */
  public final zzcru adConfig;
  /**
   * Passed to many zzd* objects, including zzdek, zzdel, zzdea, zzdee, zzdeg, zzdeh and zzddz.
   * goto__4 also queries it directly through import__3, native__3 and double__3.
   */
  public final zzddt settings;
  /**
   * Read only in goto__4, where while__4() is called once per call, so each call gets the value at
   * that moment.
   */
  public final zzcop sessionCounter;
  /**
   * Created here and used only by contextTracker.
   */
  public final zzctf eventTracker;
  /**
   * Created here and used only by contextSignals; contextTracker and signalHub both take
   * contextSignals.
   */
  public final zzcvd visibilityTracker;
  /**
   * Wrapper over adConfig and the most widely shared input. signalBundler, urlBuilder,
   * requestMetadata, adSignalGatherer, adUnitInfo, impressionInfo, clientInfo and several others
   * take it.
   */
  public final zzgwb configProvider;
  public final zzgwb signalBundler;
  public final zzgwb signalWrapper;
  public final zzgwb responseProvider;
  public final zzgwb urlBuilder;
  public final zzgwb headerBuilder;
  public final zzgwb requestHeaders;
  public final zzgwb requestBodyBuilder;
  public final zzgwb signalSetBuilder;
  public final zzgwb bundleBuilder;
  public final zzgwb signalNodes;
  public final zzgwb signalResult;
  public final zzgwb defaultValues;
  public final zzgwb defaultedValues;
  /**
   * adRequestFactory (zzcry) and adRequestBuilder (zzcrx) are two further wrappers over adConfig,
   * kept as separate objects.
   */
  public final zzgwb adRequestFactory;
  public final zzgwb adRequestBuilder;
  public final zzgwb requestMetadata;
  public final zzgwb publisherSettings;
  public final zzgwb appSettings;
  public final zzgwb adSignalGatherer;
  public final zzgwb gatheredSignals;
  public final zzgwb adUnitInfo;
  public final zzgwb impressionInfo;
  /**
   * Pairs adUnitInfo with impressionInfo and is one of the ten entries of allSignals.
   */
  public final zzgwb adPayload;
  public final zzgwb slotIdProvider;
  public final zzgwb slotTypeProvider;
  public final zzgwb slotTypes;
  public final zzgwb slotTypeFilter;
  public final zzgwb filteredSlots;
  public final zzgwb gathererWrapper;
  public final zzgwb bundleWrapper;
  public final zzgwb clientInfo;
  public final zzgwb clientSettings;
  /**
   * The largest group in the graph; signalSource is built from it alone.
   */
  public final zzgwb allSignals;
  public final zzgwb signalSource;
  public final zzgwb mergedSignalSource;
  public final zzgwb signalSourceBinder;
  public final zzgwb bannerInfo;
  public final zzgwb bannerSettings;
  public final zzgwb bannerSource;
  public final zzgwb bannerBinder;
  public final zzgwb bannerSignals;
  public final zzgwb bannerSignalProvider;
  public final zzgwb interstitialSignals;
  public final zzgwb interstitialSlot;
  public final zzgwb interstitialGatherer;
  public final zzgwb interstitialSignalSet;
  public final zzgwb interstitialProvider;
  public final zzgwb nativeSignals;
  public final zzgwb nativeSignalWrapper;
  public final zzgwb rewardedSignalSet;
  public final zzgwb rewardedProvider;
  public final zzgwb rewardedSlot;
  public final zzgwb rewardedSignalList;
  public final zzgwb rewardedSignals;
  public final zzgwb signalHolder;
  public final zzgwb adapterGatherer;
  public final zzgwb adapterSettings;
  public final zzgwb adapterInfo;
  public final zzgwb adapterSignalSet;
  public final zzgwb adapterSignals;
  public final zzgwb bannerSignalHolder;
  public final zzgwb bannerTracker;
  public final zzgwb bannerSlot;
  public final zzgwb bannerSettingsProvider;
  public final zzgwb bannerSignalSet;
  public final zzgwb bannerProvider;
  public final zzgwb nativeSignalSet;
  public final zzgwb nativeProvider;
  public final zzgwb videoSignals;
  public final zzgwb videoSignalBinder;
  public final zzgwb videoSignalSet;
  public final zzgwb videoProvider;
  public final zzgwb videoSlot;
  public final zzgwb videoGatherer;
  public final zzgwb videoBinder;
  public final zzgwb appOpenSettings;
  public final zzgwb appOpenSettingsBinder;
  public final zzgwb appOpenSignalSet;
  public final zzgwb appOpenSignals;
  public final zzgwb appOpenSignalSource;
  public final zzgwb appOpenSignalList;
  public final zzgwb appOpenSignalProvider;
  public final zzgwb appOpenBundle;
  public final zzgwb appOpenBinder;
  public final zzgwb appOpenSignalGroup;
  public final zzgwb appOpenGroupProvider;
  public final zzgwb contextSignals;
  public final zzgwb contextTracker;
  public final zzgwb contextBinder;
  public final zzgwb contextSignalList;
  public final zzgwb contextSignalProvider;
  /**
   * Object with the most inputs in the graph, returned by this__3().
   */
  public final zzgwb signalHub;
  public final zzgwb signalFilter;
  public final zzgwb signalFilterBinder;
  public final zzgwb appOpenSettingsWrapper;
  public final zzgwb finalSignalList;
  public final zzgwb finalSignalProvider;
  /**
   * Last object built; it joins bannerProvider with finalSignalProvider and is what long__3()
   * returns.
   */
  public final zzgwb finalProvider;

  /**
   * Fields are assigned strictly in dependency order: every constructor argument below is either
   * an earlier field or a getter on one of the two holders. Java rejects reading a blank final
   * field by its simple name before it is definitely assigned. Moving a block above the fields it
   * reads therefore stops the class from compiling, rather than passing null along.
   */
  public AdComponent(
      ComponentFactory componentFactory,
      AppOpenInterstitialComponents components,
      zzcru adConfig,
      zzddt settings,
      zzcop sessionCounter,
      zzcis signalConfig) {
    this.componentFactory = componentFactory;
    this.components = components;
    this.registry = new zzcth();
    this.adConfig = adConfig;
    this.settings = settings;
    this.sessionCounter = sessionCounter;
    this.eventTracker = new zzctf();
    this.visibilityTracker = new zzcvd();
    // configProvider comes before signalBundler, urlBuilder and every later block that takes it.
    this.configProvider = new zzcrv(adConfig);
    // Most objects below are passed through zzgvn.double__3 before being stored. Others, such as
    // configProvider, adRequestFactory, gatheredSignals and the zzd* binders, are stored as
    // created. Which of the two forms a field uses is part of the wiring, so keep it when editing
    // a block.
    this.signalBundler =
        zzgvn.double__3(
            new zzcuj(
                AppOpenInterstitialComponents.getNativeSource(components),
                configProvider,
                ComponentFactory.getMediaSource(componentFactory)));
    // signalWrapper (zzctv) and signalHolder (zzctw) take the same pair, registry and
    // signalBundler, so both need signalBundler built first.
    this.signalWrapper =
        zzgvn.double__3(
            new zzctv(registry, signalBundler));
    // responseProvider is read by requestBodyBuilder and signalSetBuilder only.
    this.responseProvider =
        zzgvn.double__3(
            new zzcoe(
                ComponentFactory.getAdsProvider(componentFactory)));
    // urlBuilder feeds headerBuilder here. It is also handed to bundleBuilder, bundleWrapper and
    // appOpenBundle.
    this.urlBuilder =
        zzgvn.double__3(
            new zzcok(
                configProvider));
    // headerBuilder is read by both requestHeaders and requestBodyBuilder, so it must precede
    // both.
    this.headerBuilder =
        zzgvn.double__3(
            new zzcod(
                ComponentFactory.getTimeSource(componentFactory),
                urlBuilder,
                zzcov.while__4()));
    this.requestHeaders =
        zzgvn.double__3(
            new zzcnw(
                ComponentFactory.getConstSource(componentFactory),
                headerBuilder));
    this.requestBodyBuilder =
        zzgvn.double__3(
            new zzcob(
                headerBuilder,
                responseProvider,
                zzfcw.while__4()));
    // signalSetBuilder takes five inputs. Three of them, responseProvider, requestHeaders and
    // requestBodyBuilder, come from the chain just above. bundleBuilder, bundleWrapper,
    // appOpenBundle and signalHub all reuse it later.
    this.signalSetBuilder =
        zzgvn.double__3(
            new zzcoa(
                responseProvider,
                requestHeaders,
                ComponentFactory.getSelf(componentFactory),
                requestBodyBuilder,
                ComponentFactory.getClockSource(componentFactory)));
    // bundleBuilder, bundleWrapper and appOpenBundle all take (signalSetBuilder, zzfcy.while__4(),
    // urlBuilder) but use zzcof, zzcoc and zzcog. The result is three distinct objects over one
    // signalSetBuilder.
    this.bundleBuilder =
        zzgvn.double__3(
            new zzcof(
                signalSetBuilder,
                zzfcy.while__4(),
                urlBuilder));
    // In every zzgvz.while__4(a, b) in this constructor, a equals the number of double__3 calls
    // that follow and b the number of while__4 calls. This one is (1, 3): signalWrapper goes in
    // through double__3, and two holder sources plus bundleBuilder go in through while__4. Keep
    // both counts in step when adding or removing an entry.
    zzgvy builder1 = zzgvz.while__4(1, 3);
    builder1.while__4(AppOpenInterstitialComponents.getInterstitialSignals(components));
    builder1.while__4(AppOpenInterstitialComponents.getNewSignals(components));
    builder1.double__3(signalWrapper);
    builder1.while__4(bundleBuilder);
    // while__5 closes the builder. signalNodes is read afterwards only through signalResult.
    this.signalNodes = builder1.while__5();
    // signalResult is read by signalFilter, by import__3(), and on every goto__4 call, where it
    // becomes the third argument of zzcre.
    this.signalResult =
        zzgvn.double__3(
            new zzcwi(
                signalNodes));
    // defaultValues comes from the static zzczr.while__4() and takes nothing from this component.
    // Seven objects below pair it with getSelf(componentFactory): defaultedValues, slotIdProvider,
    // slotTypeProvider, interstitialSlot, rewardedSlot, bannerSlot and videoSlot. goto__4 also
    // reads it directly.
    this.defaultValues =
        zzgvn.double__3(zzczr.while__4());
    this.defaultedValues =
        zzgvn.double__3(
            new zzctj(
                defaultValues,
                ComponentFactory.getSelf(componentFactory)));
    this.adRequestFactory = new zzcry(adConfig);
    this.adRequestBuilder = new zzcrx(adConfig);
    // requestMetadata takes adRequestBuilder. adSignalGatherer, adUnitInfo and impressionInfo take
    // adRequestFactory instead, so the two adConfig wrappers are not interchangeable here.
    this.requestMetadata =
        zzgvn.double__3(
            new zzfak(
                ComponentFactory.getInstanceofSource(componentFactory),
                ComponentFactory.getNetworkInfoSource(componentFactory),
                configProvider,
                adRequestBuilder,
                AppOpenInterstitialComponents.getForSource(components)));
    // publisherSettings and appSettings both wrap settings. adSignalGatherer takes both, and
    // clientInfo reuses appSettings.
    this.publisherSettings = new zzdek(settings);
    this.appSettings = new zzdel(settings);
    // zzcnp takes fifteen positional arguments, so their order must match its constructor exactly.
    // Five wrappers later reuse this one object: gatheredSignals, gathererWrapper,
    // interstitialGatherer, adapterGatherer and videoGatherer.
    this.adSignalGatherer =
        zzgvn.double__3(
            new zzcnp(
                ComponentFactory.getConstSource(componentFactory),
                zzfcy.while__4(),
                ComponentFactory.getSelf(componentFactory),
                ComponentFactory.getScheduledExecutor(componentFactory),
                adRequestFactory,
                configProvider,
                AppOpenInterstitialComponents.getPackageSource(components),
                requestMetadata,
                publisherSettings,
                appSettings,
                ComponentFactory.getAdIdProvider(componentFactory),
                AppOpenInterstitialComponents.getIntSource(components),
                ComponentFactory.getScreenInfo(componentFactory),
                AppOpenInterstitialComponents.getForSource(components),
                AppOpenInterstitialComponents.getBooleanSource(components)));
    // Each of the five wrappers over adSignalGatherer pairs it with zzfcy.while__4() and is stored
    // without zzgvn.double__3. Each then lands in a different group: bannerSignals, allSignals,
    // interstitialSignalSet, adapterSignalSet and appOpenSignalSet.
    this.gatheredSignals =
        new zzcta(adSignalGatherer, zzfcy.while__4());
    // adUnitInfo and impressionInfo are built separately and are used only as a pair. adPayload,
    // interstitialSignals, videoSignals and appOpenSignalSource each take (adUnitInfo,
    // zzfcy.while__4(), impressionInfo).
    this.adUnitInfo =
        zzgvn.double__3(
            new zzdpm(
                ComponentFactory.getConstSource(componentFactory),
                ComponentFactory.getFontProvider(componentFactory),
                ComponentFactory.getLocationSource(componentFactory),
                adRequestFactory,
                configProvider,
                ComponentFactory.getInstanceofSource(componentFactory)));
    this.impressionInfo =
        zzgvn.double__3(
            new zzdze(
                ComponentFactory.getConstSource(componentFactory),
                ComponentFactory.getFontProvider(componentFactory),
                adRequestFactory,
                configProvider,
                ComponentFactory.getInstanceofSource(componentFactory),
                ComponentFactory.getSignalFactory(componentFactory),
                AppOpenInterstitialComponents.getDefaultSource(components)));
    this.adPayload =
        zzgvn.double__3(
            new zzctt(adUnitInfo, zzfcy.while__4(), impressionInfo));
    // slotIdProvider goes straight into allSignals. slotTypeProvider takes the longer path through
    // slotTypes, slotTypeFilter and filteredSlots.
    this.slotIdProvider =
        zzgvn.double__3(
            new zzctm(defaultValues, ComponentFactory.getSelf(componentFactory)));
    this.slotTypeProvider =
        zzgvn.double__3(
            new zzctq(defaultValues, ComponentFactory.getSelf(componentFactory)));
    // Counts (1, 1) match one holder source added by while__4 and slotTypeProvider added by
    // double__3. zzcxs then takes the closed group together with configProvider.
    zzgvy builder6 = zzgvz.while__4(1, 1);
    builder6.while__4(AppOpenInterstitialComponents.getVoidSource(components));
    builder6.double__3(slotTypeProvider);
    this.slotTypes = builder6.while__5();
    this.slotTypeFilter =
        zzgvn.double__3(
            new zzcxs(
                slotTypes,
                configProvider));
    this.filteredSlots =
        new zzcsb(slotTypeFilter, zzfcy.while__4());
    this.gathererWrapper =
        new zzctc(adSignalGatherer, zzfcy.while__4());
    this.bundleWrapper =
        zzgvn.double__3(
            new zzcoc(signalSetBuilder, zzfcy.while__4(), urlBuilder));
    // clientInfo is shared by three settings wrappers: clientSettings (zzdea), adapterSettings
    // (zzdeb) and bannerSettingsProvider (zzdec).
    this.clientInfo =
        zzgvn.double__3(
            new zzdfa(
                ComponentFactory.getConstSource(componentFactory),
                appSettings,
                configProvider,
                ComponentFactory.getTimeSource(componentFactory),
                zzcot.while__4()));
    this.clientSettings =
        new zzdea(settings, clientInfo);
    // Ten entries, (7, 3). Four come from holder sources, and the other six are adPayload,
    // slotIdProvider, filteredSlots, gathererWrapper, bundleWrapper and clientSettings. A change
    // here reaches signalSource, mergedSignalSource, the four binders over it, and the result of
    // double__3().
    zzgvy builder9 = zzgvz.while__4(7, 3);
    builder9.double__3(AppOpenInterstitialComponents.getDoSource(components));
    builder9.double__3(AppOpenInterstitialComponents.getDoubleSource(components));
    builder9.while__4(AppOpenInterstitialComponents.getImplementsSource(components));
    builder9.while__4(AppOpenInterstitialComponents.getGotoSource(components));
    builder9.double__3(adPayload);
    builder9.double__3(slotIdProvider);
    builder9.double__3(filteredSlots);
    builder9.double__3(gathererWrapper);
    builder9.while__4(bundleWrapper);
    builder9.double__3(clientSettings);
    this.allSignals = builder9.while__5();
    this.signalSource =
        zzgvn.double__3(
            new zzcwb(allSignals));
    // mergedSignalSource is shared by four binders: signalSourceBinder, videoSignalBinder,
    // videoBinder and appOpenBinder. goto__4 also passes it to settings.double__3 on each call.
    this.mergedSignalSource =
        zzgvn.double__3(
            new zzcug(
                signalSource, configProvider,
                ComponentFactory.getScheduledExecutor(componentFactory),
                zzfcy.while__4()));
    this.signalSourceBinder =
        new zzdee(settings, mergedSignalSource);
    // bannerInfo and bannerSettings exist only to feed bannerSource.
    this.bannerInfo =
        new zzdeg(
            settings,
            ComponentFactory.getConstSource(componentFactory),
            AppOpenInterstitialComponents.getExtendsSource(components));
    this.bannerSettings =
        new zzddx(settings);
    // bannerSource is read by bannerBinder and, on each goto__4 call, through zzddt.while__7.
    this.bannerSource =
        zzgvn.double__3(
            new zzdfe(
                bannerInfo,
                ComponentFactory.getConstSource(componentFactory),
                ComponentFactory.getPermissionChecker(componentFactory),
                bannerSettings,
                zzcot.while__4()));
    this.bannerBinder =
        new zzdeh(
            settings, bannerSource, zzfcy.while__4());
    // Counts (4, 3). Three holder sources come in alongside defaultedValues, gatheredSignals,
    // signalSourceBinder and bannerBinder. bannerSignalProvider, built from this group, is later
    // read by bannerSignalHolder, signalHub, else__4 and char__4.
    zzgvy builder20 = zzgvz.while__4(4, 3);
    builder20.double__3(AppOpenInterstitialComponents.getSynchronizedSource(components));
    builder20.while__4(AppOpenInterstitialComponents.getVolatileSource(components));
    builder20.while__4(AppOpenInterstitialComponents.getLongSource(components));
    builder20.double__3(defaultedValues);
    builder20.double__3(gatheredSignals);
    builder20.while__4(signalSourceBinder);
    builder20.double__3(bannerBinder);
    this.bannerSignals = builder20.while__5();
    this.bannerSignalProvider =
        zzgvn.double__3(
            new zzcwq(bannerSignals));
    // interstitialSignals, interstitialSlot and interstitialGatherer are made only to go into
    // interstitialSignalSet.
    this.interstitialSignals =
        zzgvn.double__3(
            new zzcts(adUnitInfo, zzfcy.while__4(), impressionInfo));
    this.interstitialSlot =
        zzgvn.double__3(
            new zzcti(defaultValues, ComponentFactory.getSelf(componentFactory)));
    this.interstitialGatherer =
        new zzcsz(adSignalGatherer, zzfcy.while__4());
    // Counts (5, 2): five double__3 entries (two holder sources and the three objects above) and
    // two holder sources added by while__4. interstitialProvider, built from the group, is read by
    // signalHub, else__4 and char__4.
    zzgvy builder28 = zzgvz.while__4(5, 2);
    builder28.double__3(AppOpenInterstitialComponents.getInstanceofSource(components));
    builder28.double__3(AppOpenInterstitialComponents.getWhileSource(components));
    builder28.while__4(AppOpenInterstitialComponents.getTransientSource(components));
    builder28.while__4(AppOpenInterstitialComponents.getCharSource(components));
    builder28.double__3(interstitialSignals);
    builder28.double__3(interstitialSlot);
    builder28.double__3(interstitialGatherer);
    this.interstitialSignalSet = builder28.while__5();
    this.interstitialProvider =
        zzgvn.double__3(
            new zzcvh(interstitialSignalSet));
    // nativeSignals reaches only rewardedSignalSet, through nativeSignalWrapper. nativeSignalSet
    // below is built from a holder source alone.
    this.nativeSignals =
        zzgvn.double__3(
            new zzddb(
                configProvider, ComponentFactory.getNetworkInfoSource(componentFactory)));
    this.nativeSignalWrapper =
        new zzcsy(nativeSignals, zzfcy.while__4());
    // Counts (1, 1): one holder source through while__4 and nativeSignalWrapper through double__3.
    zzgvy builder36 = zzgvz.while__4(1, 1);
    builder36.while__4(AppOpenInterstitialComponents.getThrowsSource(components));
    builder36.double__3(nativeSignalWrapper);
    this.rewardedSignalSet = builder36.while__5();
    this.rewardedProvider =
        zzgvn.double__3(
            new zzdcz(rewardedSignalSet));
    // rewardedSlot goes into rewardedSignalList. rewardedSignals, built from that list, is what
    // signalHub, else__4 and char__4 read.
    this.rewardedSlot =
        zzgvn.double__3(
            new zzctu(defaultValues, ComponentFactory.getSelf(componentFactory)));
    zzgvy builder39 = zzgvz.while__4(1, 1);
    builder39.while__4(AppOpenInterstitialComponents.getBreakSource(components));
    builder39.double__3(rewardedSlot);
    this.rewardedSignalList = builder39.while__5();
    this.rewardedSignals =
        zzgvn.double__3(
            new zzdcv(rewardedSignalList));
    // signalHolder takes the same registry and signalBundler as signalWrapper but uses zzctw, and
    // it feeds adapterSignalSet instead of signalNodes.
    this.signalHolder =
        zzgvn.double__3(
            new zzctw(registry, signalBundler));
    this.adapterGatherer =
        new zzctd(adSignalGatherer, zzfcy.while__4());
    this.adapterSettings =
        new zzdeb(settings, clientInfo);
    // adapterInfo reads the native source, the time source, configProvider and the extends source
    // together with settings. bannerInfo also takes that extends source.
    this.adapterInfo =
        new zzddz(
            settings,
            AppOpenInterstitialComponents.getNativeSource(components),
            ComponentFactory.getTimeSource(componentFactory),
            configProvider,
            AppOpenInterstitialComponents.getExtendsSource(components));
    // Counts (8, 3). Seven holder sources come in alongside signalHolder, adapterGatherer,
    // adapterSettings and adapterInfo. Three of those sources go through while__4 and the rest
    // through double__3.
    zzgvy builder42 = zzgvz.while__4(8, 3);
    builder42.double__3(AppOpenInterstitialComponents.getIfSource(components));
    builder42.double__3(AppOpenInterstitialComponents.getImportSource(components));
    builder42.double__3(AppOpenInterstitialComponents.getPublicSource(components));
    builder42.while__4(AppOpenInterstitialComponents.getProtectedSource(components));
    builder42.while__4(AppOpenInterstitialComponents.getThisSource(components));
    builder42.while__4(AppOpenInterstitialComponents.getClassSource(components));
    builder42.double__3(AppOpenInterstitialComponents.getStaticSource(components));
    builder42.double__3(signalHolder);
    builder42.double__3(adapterGatherer);
    builder42.double__3(adapterSettings);
    builder42.double__3(adapterInfo);
    this.adapterSignalSet = builder42.while__5();
    // adapterSignals is read by goto__4 as the fourth argument of zzcre, and by else__4 and
    // char__4.
    this.adapterSignals =
        zzgvn.double__3(
            new zzcwv(adapterSignalSet));
    // bannerSignalHolder re-wraps bannerSignalProvider. bannerTracker then ties it to the shared
    // registry, so the banner group and signalWrapper meet in one registry.
    this.bannerSignalHolder =
        zzgvn.double__3(
            new zzcsa(bannerSignalProvider));
    this.bannerTracker =
        new zzctp(registry, bannerSignalHolder);
    this.bannerSlot =
        zzgvn.double__3(
            new zzcto(defaultValues, ComponentFactory.getSelf(componentFactory)));
    this.bannerSettingsProvider =
        new zzdec(settings, clientInfo);
    // Counts (3, 1): one holder source through while__4, and bannerTracker, bannerSlot and
    // bannerSettingsProvider through double__3. bannerProvider, built from this group, is read by
    // signalHub, finalProvider, else__4 and char__4.
    zzgvy builder54 = zzgvz.while__4(3, 1);
    builder54.while__4(AppOpenInterstitialComponents.getConstSource(components));
    builder54.double__3(bannerTracker);
    builder54.double__3(bannerSlot);
    builder54.double__3(bannerSettingsProvider);
    this.bannerSignalSet = builder54.while__5();
    this.bannerProvider =
        zzgvn.double__3(
            new zzcxp(bannerSignalSet));
    // Counts (0, 1) match the single while__4 call, so nativeSignalSet holds no object built in
    // this class.
    zzgvy builder59 = zzgvz.while__4(0, 1);
    builder59.while__4(AppOpenInterstitialComponents.getFinallySource(components));
    this.nativeSignalSet = builder59.while__5();
    this.nativeProvider =
        zzgvn.double__3(
            new zzddn(nativeSignalSet));
    // videoSignals and videoSignalBinder are the only members of videoSignalSet, whose result
    // videoProvider is read by else__4 and char__4.
    this.videoSignals =
        zzgvn.double__3(
            new zzctr(adUnitInfo, zzfcy.while__4(), impressionInfo));
    this.videoSignalBinder =
        new zzddy(settings, mergedSignalSource);
    zzgvy builder61 = zzgvz.while__4(1, 1);
    builder61.double__3(videoSignals);
    builder61.while__4(videoSignalBinder);
    this.videoSignalSet = builder61.while__5();
    this.videoProvider =
        zzgvn.double__3(
            new zzczz(videoSignalSet));
    // videoSlot, videoGatherer and videoBinder go into appOpenSignalSet below, not into
    // videoSignalSet.
    this.videoSlot =
        zzgvn.double__3(
            new zzctl(defaultValues, ComponentFactory.getSelf(componentFactory)));
    this.videoGatherer =
        new zzctb(adSignalGatherer, zzfcy.while__4());
    this.videoBinder =
        new zzddu(settings, mergedSignalSource);
    // appOpenSettings is read in three places: appOpenSettingsBinder, appOpenSettingsWrapper, and
    // goto__4 through zzddt.while__6.
    this.appOpenSettings =
        zzgvn.double__3(
            new zzffd(
                ComponentFactory.getConstSource(componentFactory),
                AppOpenInterstitialComponents.getForSource(components)));
    this.appOpenSettingsBinder =
        new zzddv(settings, appOpenSettings);
    // Counts (3, 2): the else source and videoBinder go through while__4, and videoSlot,
    // videoGatherer and appOpenSettingsBinder through double__3.
    zzgvy builder64 = zzgvz.while__4(3, 2);
    builder64.while__4(AppOpenInterstitialComponents.getElseSource(components));
    builder64.double__3(videoSlot);
    builder64.double__3(videoGatherer);
    builder64.while__4(videoBinder);
    builder64.double__3(appOpenSettingsBinder);
    this.appOpenSignalSet = builder64.while__5();
    // appOpenSignals is stored as created and read only by appOpenSignalProvider, which also takes
    // appOpenSignalList, zzfcy.while__4() and the scheduled executor.
    this.appOpenSignals = new zzcvw(appOpenSignalSet);
    this.appOpenSignalSource =
        zzgvn.double__3(
            new zzctk(adUnitInfo, zzfcy.while__4(), impressionInfo));
    // Counts (1, 0): appOpenSignalSource is the only entry, added by double__3.
    zzgvy builder70 = zzgvz.while__4(1, 0);
    builder70.double__3(appOpenSignalSource);
    this.appOpenSignalList = builder70.while__5();
    // appOpenSignalProvider is the last argument of zzcoz.while__4 in goto__4, and the last of the
    // ten passed by else__4 and char__4.
    this.appOpenSignalProvider =
        zzgvn.double__3(
            new zzcvx(appOpenSignals, appOpenSignalList, zzfcy.while__4(), ComponentFactory.getScheduledExecutor(componentFactory)));
    this.appOpenBundle =
        zzgvn.double__3(
            new zzcog(signalSetBuilder, zzfcy.while__4(), urlBuilder));
    this.appOpenBinder =
        new zzdef(settings, mergedSignalSource);
    // Counts (0, 3): one holder source plus appOpenBundle and appOpenBinder, all through while__4.
    // The group then feeds appOpenGroupProvider together with the native source and
    // configProvider.
    zzgvy builder72 = zzgvz.while__4(0, 3);
    builder72.while__4(AppOpenInterstitialComponents.getSwitchSource(components));
    builder72.while__4(appOpenBundle);
    builder72.while__4(appOpenBinder);
    this.appOpenSignalGroup = builder72.while__5();
    this.appOpenGroupProvider =
        zzgvn.double__3(
            new zzdcr(
                AppOpenInterstitialComponents.getNativeSource(components), appOpenSignalGroup,
                configProvider));
    // contextSignals is taken twice, once by contextTracker and once more by signalHub directly.
    this.contextSignals =
        zzgvn.double__3(
            new zzcve(
                visibilityTracker,
                AppOpenInterstitialComponents.getNativeSource(components),
                ComponentFactory.getTimeSource(componentFactory),
                configProvider,
                ComponentFactory.getScreenInfoSource(componentFactory)));
    this.contextTracker =
        zzgvn.double__3(
            new zzctg(
                eventTracker,
                AppOpenInterstitialComponents.getNativeSource(components),
                contextSignals));
    this.contextBinder =
        new zzdej(settings, ComponentFactory.getSelf(componentFactory));
    // Counts (1, 1): the final source through while__4 and contextBinder through double__3.
    // contextSignalProvider, built from this group, is read only by signalHub.
    zzgvy builder76 = zzgvz.while__4(1, 1);
    builder76.while__4(AppOpenInterstitialComponents.getFinalSource(components));
    builder76.double__3(contextBinder);
    this.contextSignalList = builder76.while__5();
    this.contextSignalProvider =
        zzgvn.double__3(
            new zzczu(contextSignalList));
    // signalHub takes seventeen positional arguments, many of them the per-format objects above,
    // so it can only be built after all of them. Its argument order must match zzdnl's
    // constructor.
    this.signalHub =
        zzgvn.double__3(
            new zzdnl(
                interstitialProvider,
                bannerSignalProvider,
                AppOpenInterstitialComponents.getContinueSource(components),
                bannerProvider,
                AppOpenInterstitialComponents.getStrictfpSource(components),
                ComponentFactory.getSelf(componentFactory),
                appOpenGroupProvider,
                signalSetBuilder,
                contextTracker,
                contextSignals,
                ComponentFactory.getAdIdProvider(componentFactory),
                contextSignalProvider,
                ComponentFactory.getInstanceofSource(componentFactory),
                ComponentFactory.getNetworkInfoSource(componentFactory),
                ComponentFactory.getLocationSource(componentFactory),
                ComponentFactory.getSignalFactory(componentFactory),
                rewardedSignals));
    // signalFilter is a second reader of signalResult, alongside goto__4 and import__3.
    this.signalFilter =
        zzgvn.double__3(
            new zzdfc(signalResult));
    this.signalFilterBinder =
        new zzdei(signalFilter);
    this.appOpenSettingsWrapper =
        new zzddw(settings, appOpenSettings);
    // Counts (1, 1): signalFilterBinder through while__4 and appOpenSettingsWrapper through
    // double__3.
    zzgvy builder79 = zzgvz.while__4(1, 1);
    builder79.while__4(signalFilterBinder);
    builder79.double__3(appOpenSettingsWrapper);
    this.finalSignalList = builder79.while__5();
    this.finalSignalProvider =
        zzgvn.double__3(
            new zzdcn(finalSignalList));
    this.finalProvider =
        zzgvn.double__3(
            new zzdeo(bannerProvider, finalSignalProvider));
  }

  @Override
  public final zzcox goto__4() {
    // The results of adConfig.import__3(), adConfig.while__4(), settings.native__3() and
    // settings.double__3(...) each go through zzgvw.while__5 before use. adConfig.native__3(),
    // adConfig.double__3() and the zzb() reads do not.
    zzezr requestInfo = adConfig.import__3();
    zzgvw.while__5(requestInfo);
    // adConfig.while__4() is called twice per call, once for responseInfo and again for
    // bundleResponse, just as import__3() is for requestInfo and reportRequestInfo. Whether each
    // pair is the same object is up to adConfig.
    zzezf responseInfo = adConfig.while__4();
    zzgvw.while__5(responseInfo);
    // signalResult and adapterSignals are read at call time, so adState receives whatever objects
    // they yield now.
    zzcwh resultSignals = (zzcwh) signalResult.zzb();
    zzcwu adapters = (zzcwu) adapterSignals.zzb();
    // The private source is used twice: while__5() on it gives loaderState here, and the source
    // itself is passed to zzdbh.while__4 for the listener set.
    zzewt loaderState = AppOpenInterstitialComponents.getPrivateSource(components).while__5();
    zzezf bundleResponse = adConfig.while__4();
    zzgvw.while__5(bundleResponse);
    String bundleConfig = adConfig.native__3();
    zzeca bundleHandler = (zzeca) AppOpenInterstitialComponents.getFloatSource(components).zzb();
    zzezi bundleExtras = adConfig.double__3();
    String bundleTag = (String) AppOpenInterstitialComponents.getReturnSource(components).zzb();
    // bundleInfo bundles bundleResponse, bundleConfig, bundleHandler, bundleExtras and bundleTag,
    // in that order.
    zzcvb bundleInfo = new zzcvb(bundleResponse, bundleConfig, bundleHandler, bundleExtras, bundleTag);
    zzczp defaults = (zzczp) defaultValues.zzb();
    // char__4(2) matches the two entries that follow: one through double__4 and one through
    // import__3. The later set builder is given 3 for one double__4 and two import__3 calls.
    zzfrv listenerBuilder = zzfrw.char__4(2);
    listenerBuilder.double__4(zzdbh.while__4(AppOpenInterstitialComponents.getPrivateSource(components)));
    listenerBuilder.import__3(AppOpenInterstitialComponents.getAbstractSource(components));
    zzcwy listeners = zzcwz.while__4(listenerBuilder.while__8());
    // Eight values go into zzcre in fixed positional order, starting with requestInfo and
    // responseInfo and ending with defaults and listeners.
    zzcre adState =
        new zzcre(
            requestInfo, responseInfo, resultSignals, adapters, loaderState, bundleInfo, defaults, listeners);
    // The native source's value is cast to Context here. The same source feeds signalBundler,
    // adapterInfo, appOpenGroupProvider, contextSignals and contextTracker.
    Context context = (Context) AppOpenInterstitialComponents.getNativeSource(components).zzb();
    zzcfb sdkSettings = settings.import__3();
    int sessionCount = sessionCounter.while__4();
    zzdqc locationInfo = (zzdqc) ComponentFactory.getLocationSource(componentFactory).zzb();
    zzezr reportRequestInfo = adConfig.import__3();
    zzgvw.while__5(reportRequestInfo);
    zzfen signalFactory = (zzfen) ComponentFactory.getSignalFactory(componentFactory).zzb();
    // reporter combines the location source, a fresh adConfig.import__3() result and the signal
    // factory.
    zzcom reporter = new zzcom(locationInfo, reportRequestInfo, signalFactory);
    zzdey settingsExtras = settings.native__3();
    zzgvw.while__5(settingsExtras);
    zzfrv setBuilder = zzfrw.char__4(3);
    // mergedSignalSource is passed through settings.double__3 and the resulting Set becomes the
    // first entry. bannerSource and appOpenSettings are then added through the static zzddt
    // methods.
    Set mergedSignals = settings.double__3((zzcuf) mergedSignalSource.zzb());
    zzgvw.while__5(mergedSignals);
    setBuilder.double__4(mergedSignals);
    setBuilder.import__3(zzddt.while__7((zzdfd) bannerSource.zzb()));
    setBuilder.import__3(zzddt.while__6((zzffc) appOpenSettings.zzb()));
    zzfrw allListeners = setBuilder.while__8();
    // Eight arguments go to zzcoz.while__4. allListeners is wrapped in a new zzdce on each call,
    // and appOpenSignalProvider is read last.
    return zzcoz.while__4(
        adState,
        context,
        sdkSettings,
        sessionCount,
        reporter,
        settingsExtras,
        new zzdce(allListeners),
        (zzcvv) appOpenSignalProvider.zzb());
  }

  /**
   * Returns the object signalSource yields. That object sits behind mergedSignalSource and the
   * four binders built over it.
   */
  @Override
  public final zzcwa double__3() {
    return (zzcwa) signalSource.zzb();
  }

  @Override
  public final zzcwp native__3() {
    throw null;
  }

  /**
   * Builds a new zzehc on each call from ten objects read with zzb(). char__4 passes the same ten
   * in the same order to zzegw, so the two argument lists are kept identical.
   */
  @Override
  public final zzehc else__4() {
    return new zzehc(
        (zzcvg) interstitialProvider.zzb(),
        (zzdcu) rewardedSignals.zzb(),
        (zzcwa) signalSource.zzb(),
        (zzcwp) bannerSignalProvider.zzb(),
        (zzcwu) adapterSignals.zzb(),
        (zzdac) AppOpenInterstitialComponents.getStrictfpSource(components).zzb(),
        (zzcxo) bannerProvider.zzb(),
        (zzddm) nativeProvider.zzb(),
        (zzczy) videoProvider.zzb(),
        (zzcvv) appOpenSignalProvider.zzb());
  }

  /**
   * Returns the same signalResult value that goto__4 places third in zcre's arguments.
   */
  @Override
  public final zzcwh import__3() {
    return (zzcwh) signalResult.zzb();
  }

  /**
   * Builds a new zzegw on each call from the same ten inputs, in the same order, as else__4.
   */
  @Override
  public final zzegw char__4() {
    return new zzegw(
        (zzcvg) interstitialProvider.zzb(),
        (zzdcu) rewardedSignals.zzb(),
        (zzcwa) signalSource.zzb(),
        (zzcwp) bannerSignalProvider.zzb(),
        (zzcwu) adapterSignals.zzb(),
        (zzdac) AppOpenInterstitialComponents.getStrictfpSource(components).zzb(),
        (zzcxo) bannerProvider.zzb(),
        (zzddm) nativeProvider.zzb(),
        (zzczy) videoProvider.zzb(),
        (zzcvv) appOpenSignalProvider.zzb());
  }

  /**
   * Returns what signalHub yields; that object was built from the seventeen inputs wired in the
   * constructor.
   */
  @Override
  public final zzdnj this__3() {
    return (zzdnj) signalHub.zzb();
  }

  /**
   * Returns what finalProvider yields, that is, the object built from bannerProvider and
   * finalSignalProvider.
   */
  @Override
  public final zzden long__3() {
    return (zzden) finalProvider.zzb();
  }

  @Override
  public final zzcvg while__4() {
    throw null;
  }

  @Override
  public final zzdcy public__4() {
    throw null;
  }
}
