/*
 * Builds and connects the providers that gather ad request signals, then assembles them into
 * request objects on demand. The constructor creates long-lived providers from moduleDeps and
 * adRequestParams, some wrapped by zzgvn.double__3. Later providers take earlier ones as inputs,
 * so the order of the assignments matters. double__3 and while__4 each build a zzeqt from a
 * different mix of freshly made components and those providers; both share the helpers buildAdInfo
 * and buildPackageInfo and the signalProvider product. import__3 and native__3 return the products
 * of two stored providers.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzawm;
import com.google.android.gms.internal.ads.zzbav;
import com.google.android.gms.internal.ads.zzbrz;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzbyr;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzchr;
import com.google.android.gms.internal.ads.zzcie;
import com.google.android.gms.internal.ads.zzclw;
import com.google.android.gms.internal.ads.zzcly;
import com.google.android.gms.internal.ads.zzcma;
import com.google.android.gms.internal.ads.zzcmc;
import com.google.android.gms.internal.ads.zzcme;
import com.google.android.gms.internal.ads.zzcmg;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpd;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpg;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeoq;
import com.google.android.gms.internal.ads.zzeqq;
import com.google.android.gms.internal.ads.zzeqt;
import com.google.android.gms.internal.ads.zzerh;
import com.google.android.gms.internal.ads.zzeri;
import com.google.android.gms.internal.ads.zzerl;
import com.google.android.gms.internal.ads.zzesb;
import com.google.android.gms.internal.ads.zzesd;
import com.google.android.gms.internal.ads.zzesi;
import com.google.android.gms.internal.ads.zzesm;
import com.google.android.gms.internal.ads.zzeso;
import com.google.android.gms.internal.ads.zzesq;
import com.google.android.gms.internal.ads.zzess;
import com.google.android.gms.internal.ads.zzesx;
import com.google.android.gms.internal.ads.zzesz;
import com.google.android.gms.internal.ads.zzetb;
import com.google.android.gms.internal.ads.zzeth;
import com.google.android.gms.internal.ads.zzetj;
import com.google.android.gms.internal.ads.zzetk;
import com.google.android.gms.internal.ads.zzetl;
import com.google.android.gms.internal.ads.zzetm;
import com.google.android.gms.internal.ads.zzetn;
import com.google.android.gms.internal.ads.zzeto;
import com.google.android.gms.internal.ads.zzetp;
import com.google.android.gms.internal.ads.zzetq;
import com.google.android.gms.internal.ads.zzetr;
import com.google.android.gms.internal.ads.zzett;
import com.google.android.gms.internal.ads.zzetu;
import com.google.android.gms.internal.ads.zzetv;
import com.google.android.gms.internal.ads.zzeua;
import com.google.android.gms.internal.ads.zzeuc;
import com.google.android.gms.internal.ads.zzeue;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfed;
import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfeg;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzfwc;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class AdComponentFactory extends zzeri {
   public final zzgwb appSignalsSource;
   public final zzgwb buildUrlFuture;
   public final zzgwb contentSignals;
   public final zzgwb deviceSignalsSource;
   /**
    * Source of the per-request values read here: the tag comes from import__3 and the request code
    * from while__4. The package name and package info come from native__3 and double__3, and the
    * entry list from char__4. Several signal providers also take it directly.
    */
   public final zzetk adRequestParams;
   public final zzgwb fallbackSignals;
   public final zzgwb geoSignals;
   public final zzgwb gmsSignalsFuture;
   public final zzgwb httpFuture;
   /**
    * Reached only through ComponentFactory's static getters for context, clock, scheduled
    * executor, timer, locale, location and URL providers.
    */
   public final ComponentFactory moduleDeps;
   public final zzgwb networkSignalsSource;
   public final zzgwb preProcessFuture;
   public final zzgwb sessionSignals;
   public final zzgwb sdkSignals;
   public final zzgwb signalCollector;
   public final zzgwb signalProvider;
   public final zzgwb signalsBridge;
   public final zzgwb signalsCompositeFuture;
   public final zzgwb signalsFuture;
   public final zzgwb signalsFutureSet;
   public final zzgwb signalsLoader;
   public final zzgwb timingSignals;
   /**
    * Refers to this object; the composite stage provider reads moduleDeps through it, which gives
    * the same value as this.moduleDeps.
    */
   public final AdComponentFactory self;
   public final zzgwb adRequestSignals;
   public final zzgwb clientSignals;
   public final zzgwb locationSignals;
   public final zzgwb permissionSignals;
   public final zzgwb viewabilitySignals;

   /**
    * A field used as an argument must be assigned above its first use. For example, sessionSignals
    * is set before timingSignals, contentSignals, adRequestSignals, permissionSignals and
    * locationSignals, because all five take it.
    */
   public AdComponentFactory(ComponentFactory moduleDeps, zzetk adRequestParams, zzcie component) {
      this.self = this;
      this.moduleDeps = moduleDeps;
      this.adRequestParams = adRequestParams;
      // The URL-based provider is wrapped once here, and native__3, double__3 and while__4 all
      // draw from this same wrapper.
      this.signalProvider = zzgvn.double__3(
         new zzffr(
            ComponentFactory.getUrlProvider(this.moduleDeps)
         )
      );
      // These three providers come from adRequestParams, and signalCollector below takes all
      // three. appSignalsSource is reused by contentSignals, and networkSignalsSource by
      // permissionSignals.
      this.appSignalsSource = new zzetm(this.adRequestParams);
      this.deviceSignalsSource = new zzetn(this.adRequestParams);
      this.networkSignalsSource = new zzetp(this.adRequestParams);
      this.signalCollector = new zzerh(
         CmeHolder.getInstance(),
         ComponentFactory.getClockProvider(this.moduleDeps),
         ComponentFactory.getScheduledExecutor(this.moduleDeps),
         zzfcy.while__4(),
         this.appSignalsSource,
         this.deviceSignalsSource,
         this.networkSignalsSource
      );
      // Five later providers take sessionSignals, so it must stay above them.
      this.sessionSignals = new zzetl(this.adRequestParams);
      this.timingSignals = new zzesd(
         ChrHolder.getInstance(),
         ComponentFactory.getClockProvider(this.moduleDeps),
         this.sessionSignals,
         zzfcy.while__4()
      );
      this.contentSignals = new zzeso(
         CmeHolder.getInstance(),
         this.appSignalsSource,
         ComponentFactory.getClockProvider(this.moduleDeps),
         ComponentFactory.getTimerSource(this.moduleDeps),
         ComponentFactory.getScheduledExecutor(this.moduleDeps),
         zzfcy.while__4(),
         this.sessionSignals
      );
      this.clientSignals = new zzess(
         ExecutorHolder.getInstance(),
         zzfcy.while__4(),
         ComponentFactory.getClockProvider(this.moduleDeps)
      );
      this.adRequestSignals = new zzesz(
         CmaHolder.getInstance(), zzfcy.while__4(), this.sessionSignals
      );
      this.viewabilitySignals = new zzetj(
         CmcHolder.getInstance(),
         ComponentFactory.getScheduledExecutor(this.moduleDeps),
         ComponentFactory.getClockProvider(this.moduleDeps)
      );
      this.fallbackSignals = new zzeue(zzfcy.while__4());
      this.sdkSignals = new zzeto(this.adRequestParams);
      this.permissionSignals = new zzeua(
         ComponentFactory.getTimerSource(this.moduleDeps),
         this.sdkSignals,
         this.networkSignalsSource,
         CmgHolder.getInstance(),
         zzfcy.while__4(),
         this.sessionSignals,
         ComponentFactory.getScheduledExecutor(this.moduleDeps)
      );
      this.locationSignals = new zzesi(
         this.sessionSignals,
         SingletonClwHolder.getInstance(),
         ComponentFactory.getTimerSource(this.moduleDeps),
         ComponentFactory.getScheduledExecutor(this.moduleDeps),
         zzfcy.while__4()
      );
      this.geoSignals = new zzetq(this.adRequestParams);
      // Four stage providers, each wrapped and then put into the stage map below.
      this.gmsSignalsFuture = zzgvn.double__3(zzdpb.while__4());
      this.buildUrlFuture = zzgvn.double__3(zzdoz.while__4());
      this.httpFuture = zzgvn.double__3(zzdpd.while__4());
      this.preProcessFuture = zzgvn.double__3(zzdpf.while__4());
      // One future per request stage, keyed by the stage.
      zzgvr stageFutures = zzgvs.while__5(4);
      stageFutures.double__3(zzfdx.GMS_SIGNALS, this.gmsSignalsFuture);
      stageFutures.double__3(zzfdx.BUILD_URL, this.buildUrlFuture);
      stageFutures.double__3(zzfdx.HTTP, this.httpFuture);
      stageFutures.double__3(zzfdx.PRE_PROCESS, this.preProcessFuture);
      // The builder was created with 4, matching the four stages put into it.
      this.signalsFutureSet = stageFutures.while__5();
      this.signalsCompositeFuture = zzgvn.double__3(
         new zzdpg(
            this.geoSignals,
            ComponentFactory.getClockProvider(this.self.moduleDeps),
            zzfcy.while__4(),
            this.signalsFutureSet
         )
      );
      // The set builder is created with 0 and 1, and exactly one provider, the composite, is added
      // before it is built.
      zzgvy futureSetBuilder = zzgvz.while__4(0, 1);
      futureSetBuilder.while__4(this.signalsCompositeFuture);
      this.signalsFuture = futureSetBuilder.while__5();
      // The chain continues: the one-element set is bridged, and the bridge feeds the wrapped
      // loader that import__3 returns.
      this.signalsBridge = new zzfeg(this.signalsFuture);
      this.signalsLoader = zzgvn.double__3(
         new zzfef(
            zzfcy.while__4(),
            ComponentFactory.getScheduledExecutor(this.moduleDeps),
            this.signalsBridge
         )
      );
   }

   /**
    * Creates a new ad-info component on each call from a new zzbav, the zzcag executor and the
    * entry list from adRequestParams.char__4. Both double__3 and while__4 call it.
    */
   private final zzetb buildAdInfo() {
      zzbav adInfo = new zzbav();
      zzfwc executor = zzcag.while__4;
      zzgvw.while__5(executor);
      List entries = this.adRequestParams.char__4();
      zzgvw.while__5(entries);
      return new zzetb(adInfo, executor, entries);
   }

   /**
    * Creates a new package component on each call from a new zzbyt, the zzcag executor, and the
    * package name, package info and request code read from adRequestParams.
    */
   private final zzerl buildPackageInfo() {
      zzbyt appInfo = new zzbyt();
      zzfwc executor = zzcag.while__4;
      zzgvw.while__5(executor);
      String packageName = this.adRequestParams.native__3();
      PackageInfo packageInfo = this.adRequestParams.double__3();
      int requestCode = this.adRequestParams.while__4();
      return new zzerl(appInfo, executor, packageName, packageInfo, requestCode);
   }

   /**
    * Assembles a zzeqt from six separately built signal components plus a six-slot array of
    * further ones, all combined by zzfrw.while__8. These go in with the context, the zzcag
    * executor, the shared signalProvider product and the location source's product. Context,
    * scheduler, executor and request tag are read again from their sources before each component
    * instead of being kept, so each component gets whatever its source returns at that point.
    */
   @Override
   public final zzeqt double__3() {
      Context context = ComponentFactory.getContext(this.moduleDeps).while__4();
      zzgvw.while__5(context);
      zzfwc executor = zzcag.while__4;
      zzgvw.while__5(executor);
      zzbyq signalInfo = new zzbyq();
      zzfwc taskExecutor = zzcag.while__4;
      zzgvw.while__5(taskExecutor);
      String requestTag = this.adRequestParams.import__3();
      zzgvw.while__5(requestTag);
      // The tag component is built from the request tag and wrapped by zzett.while__5 together
      // with zzeoq.while__4 and the scheduled executor.
      zzeqq tagSignals = zzett.while__5(
         new zzesx(signalInfo, taskExecutor, requestTag),
         zzeoq.while__4(),
         (ScheduledExecutorService)ComponentFactory.getScheduledExecutor(this.moduleDeps).zzb(),
         -1
      );
      zzbrz networkInfo = new zzbrz();
      ScheduledExecutorService scheduler = (ScheduledExecutorService)ComponentFactory.getScheduledExecutor(this.moduleDeps)
         .zzb();
      Context signalContext = ComponentFactory.getContext(this.moduleDeps).while__4();
      zzgvw.while__5(signalContext);
      // The network component is built from a new zzbrz, the scheduler and the context, then
      // wrapped by zzett.while__4.
      zzeqq networkSignals = zzett.while__4(
         new zzeth(networkInfo, scheduler, signalContext),
         (ScheduledExecutorService)ComponentFactory.getScheduledExecutor(this.moduleDeps).zzb()
      );
      zzbyt appInfo = new zzbyt();
      signalContext = ComponentFactory.getContext(this.moduleDeps).while__4();
      zzgvw.while__5(signalContext);
      scheduler = (ScheduledExecutorService)ComponentFactory.getScheduledExecutor(this.moduleDeps).zzb();
      taskExecutor = zzcag.while__4;
      zzgvw.while__5(taskExecutor);
      int requestCode = this.adRequestParams.while__4();
      // Built through the static zzerh.while__4 from new app info, the request code, and the
      // values zzetn and zzetp derive from adRequestParams. Its inputs resemble those of the
      // constructor's signalCollector, but it is created anew on each call.
      zzeqq collectorSignals = zzetu.while__4(
         zzerh.while__4(appInfo, signalContext, scheduler, taskExecutor, requestCode,
            zzetn.while__4(this.adRequestParams), zzetp.while__4(this.adRequestParams)),
         (ScheduledExecutorService)ComponentFactory.getScheduledExecutor(this.moduleDeps).zzb()
      );
      taskExecutor = zzcag.while__4;
      zzgvw.while__5(taskExecutor);
      zzeqq taskSignals = zzett.while__6(
         new zzeuc(taskExecutor), (ScheduledExecutorService)ComponentFactory.getScheduledExecutor(this.moduleDeps).zzb()
      );
      // A shared static instance, not built per call.
      zzetr constantSignals = zzetr.while__4;
      signalContext = ComponentFactory.getContext(this.moduleDeps).while__4();
      zzgvw.while__5(signalContext);
      requestTag = this.adRequestParams.import__3();
      zzgvw.while__5(requestTag);
      taskExecutor = zzcag.while__4;
      zzgvw.while__5(taskExecutor);
      zzesb contextSignals = new zzesb(null, signalContext, requestTag, taskExecutor);
      // Each of slots 0 to 5 is filled below before the array is passed on, so a larger array
      // needs an assignment for every new slot.
      zzeqq[] moreSignals = new zzeqq[6];
      zzawm deviceInfo = new zzawm();
      taskExecutor = zzcag.while__4;
      zzgvw.while__5(taskExecutor);
      signalContext = ComponentFactory.getContext(this.moduleDeps).while__4();
      zzgvw.while__5(signalContext);
      moreSignals[0] = new zzesq(deviceInfo, taskExecutor, signalContext);
      moreSignals[1] = this.buildAdInfo();
      moreSignals[2] = this.buildPackageInfo();
      appInfo = new zzbyt();
      requestCode = this.adRequestParams.while__4();
      signalContext = ComponentFactory.getContext(this.moduleDeps).while__4();
      zzgvw.while__5(signalContext);
      zzbzc timer = (zzbzc)ComponentFactory.getTimerSource(this.moduleDeps).zzb();
      scheduler = (ScheduledExecutorService)ComponentFactory.getScheduledExecutor(this.moduleDeps).zzb();
      taskExecutor = zzcag.while__4;
      zzgvw.while__5(taskExecutor);
      requestTag = this.adRequestParams.import__3();
      zzgvw.while__5(requestTag);
      moreSignals[3] = new zzesm(
         appInfo, requestCode, signalContext, timer, scheduler, taskExecutor, requestTag
      );
      // Slot 4 is the locale source's product, cast to zzeqq.
      moreSignals[4] = (zzeqq)ComponentFactory.getLocaleSource(this.moduleDeps).zzb();
      requestTag = this.adRequestParams.import__3();
      zzgvw.while__5(requestTag);
      zzawa settingsInfo = new zzawa();
      timer = (zzbzc)ComponentFactory.getTimerSource(this.moduleDeps).zzb();
      scheduler = (ScheduledExecutorService)ComponentFactory.getScheduledExecutor(this.moduleDeps).zzb();
      taskExecutor = zzcag.while__4;
      zzgvw.while__5(taskExecutor);
      moreSignals[5] = zzesi.while__4(
         requestTag, settingsInfo, timer, scheduler, taskExecutor
      );
      // The six single components and then the array are passed to zzfrw.while__8 in this order.
      zzfrw allSignals = zzfrw.while__8(tagSignals, networkSignals, collectorSignals, taskSignals, constantSignals, contextSignals, moreSignals);
      zzffq provider = (zzffq)this.signalProvider.zzb();
      return new zzeqt(context, executor, allSignals, provider, (zzdqc)ComponentFactory.getLocationSource(this.moduleDeps).zzb());
   }

   /**
    * Returns the product of the wrapped loader at the end of the chain built in the constructor:
    * stage providers, stage map, composite, set, bridge, loader.
    */
   @Override
   public final zzfed import__3() {
      return (zzfed)this.signalsLoader.zzb();
   }

   /**
    * Returns the product of the shared URL-based provider, the same source that double__3 and
    * while__4 pass along.
    */
   @Override
   public final zzffq native__3() {
      return (zzffq)this.signalProvider.zzb();
   }

   /**
    * Assembles a zzeqt through zzetv.while__4 from new signal and result info, the locale source's
    * product, and new package and ad-info components. It also passes the nine constructor-built
    * providers, each through zzgvn.while__4, plus the executor, the signalProvider product and the
    * location source. Unlike double__3, it reuses the long-lived providers instead of building
    * those components inline.
    */
   @Override
   public final zzeqt while__4() {
      Context context = ComponentFactory.getContext(this.moduleDeps).while__4();
      zzgvw.while__5(context);
      zzbyq signalInfo = new zzbyq();
      zzbyr resultInfo = new zzbyr();
      Object localeSignals = ComponentFactory.getLocaleSource(this.moduleDeps).zzb();
      zzerl packageSignals = this.buildPackageInfo();
      zzetb adInfoSignals = this.buildAdInfo();
      zzfwc executor = zzcag.while__4;
      zzgvw.while__5(executor);
      return zzetv.while__4(
         context,
         signalInfo,
         resultInfo,
         localeSignals,
         packageSignals,
         adInfoSignals,
         zzgvn.while__4(this.signalCollector),
         zzgvn.while__4(this.timingSignals),
         zzgvn.while__4(this.contentSignals),
         zzgvn.while__4(this.clientSignals),
         zzgvn.while__4(this.adRequestSignals),
         zzgvn.while__4(this.viewabilitySignals),
         zzgvn.while__4(this.fallbackSignals),
         zzgvn.while__4(this.permissionSignals),
         zzgvn.while__4(this.locationSignals),
         executor,
         (zzffq)this.signalProvider.zzb(),
         (zzdqc)ComponentFactory.getLocationSource(this.moduleDeps).zzb()
      );
   }
}
