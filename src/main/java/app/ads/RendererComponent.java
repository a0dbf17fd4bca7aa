/*
 * Builds and holds a graph of zzgwb objects: the constructor takes a parent SignalComponent and a
 * dozen inputs, sets the mutable public fields in initDependencies, then sets the final fields.
 * Each new object takes earlier fields or SignalComponent getter results as constructor arguments.
 * Some are wrapped by zzgvn.double__3, zzgwa.while__4 or zzgvp before being stored, and several
 * are gathered into sets by zzgvz builders or into string- or enum-keyed maps by zzgvs and zzgvv
 * builders. The three no-argument overrides resolve a finished entry through zzb() and cast it,
 * the two factory overrides hand this instance to new per-call objects, and the static getters
 * expose selected fields.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzchy;
import com.google.android.gms.internal.ads.zzcic;
import com.google.android.gms.internal.ads.zzclq;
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
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbc;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdbe;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdbp;
import com.google.android.gms.internal.ads.zzdbq;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdfg;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfj;
import com.google.android.gms.internal.ads.zzdfk;
import com.google.android.gms.internal.ads.zzdfm;
import com.google.android.gms.internal.ads.zzdfn;
import com.google.android.gms.internal.ads.zzdfp;
import com.google.android.gms.internal.ads.zzdfr;
import com.google.android.gms.internal.ads.zzdfs;
import com.google.android.gms.internal.ads.zzdgb;
import com.google.android.gms.internal.ads.zzdhd;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdho;
import com.google.android.gms.internal.ads.zzdjd;
import com.google.android.gms.internal.ads.zzdjn;
import com.google.android.gms.internal.ads.zzdjr;
import com.google.android.gms.internal.ads.zzdke;
import com.google.android.gms.internal.ads.zzdkj;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzdmi;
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
import com.google.android.gms.internal.ads.zzeeq;
import com.google.android.gms.internal.ads.zzees;
import com.google.android.gms.internal.ads.zzeew;
import com.google.android.gms.internal.ads.zzeez;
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
import com.google.android.gms.internal.ads.zzenu;
import com.google.android.gms.internal.ads.zzeny;
import com.google.android.gms.internal.ads.zzeoc;
import com.google.android.gms.internal.ads.zzeog;
import com.google.android.gms.internal.ads.zzeon;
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
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvo;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvr;
import com.google.android.gms.internal.ads.zzgvs;
import com.google.android.gms.internal.ads.zzgvu;
import com.google.android.gms.internal.ads.zzgvv;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwa;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Holds its whole state in the public fields below: the non-final ones are first set inside
 * initDependencies, the final ones later in the constructor, and no method of this class assigns
 * either kind after the constructor returns.
 */
public final class RendererComponent extends zzdfm {

    /**
     * Parent component whose static SignalComponent getters supply every shared dependency here;
     * initDependencies reads it, so it has to be set before that method runs.
     */
    public final SignalComponent component;
    /**
     * Set by its initializer, which Java runs before the constructor body, so it already holds
     * this instance when bridgeRenderer wraps it and when the two factory overrides pass it on.
     */
    public final RendererComponent self = this;
    /**
     * Returned by getRecursiveConfig and used to build bodyRenderer; yHolder is built from the
     * same object, but through the constructor parameter rather than this field.
     */
    public final zzdfh recursiveConfig;
    /**
     * Each non-final field from here down to zHolder is assigned inside initDependencies and stays
     * null until then, so the constructor may read one only after that call returns.
     */
    public zzgwb extraModules;
    public zzgwb extrasHolder;
    public zzgwb sharedSignalSource;
    public zzgwb dataHolder;
    public zzgwb engineRenderer;
    public zzgwb factoryRenderer;
    public zzgwb contentRenderer;
    public zzgwb htmlRenderer;
    public zzgwb inlineRenderer;
    public zzgwb jsonRenderer;
    public zzgwb keyRenderer;
    public zzgwb listRenderer;
    public zzgwb mapRenderer;
    public zzgwb nodeRenderer;
    public zzgwb outputRenderer;
    public zzgwb pairRenderer;
    public zzgwb queryRenderer;
    public zzgwb routeRenderer;
    public zzgwb stateRenderer;
    public zzgwb infoSource;
    public zzgwb urlRenderer;
    public zzgwb versionRenderer;
    public zzgwb widgetRenderer;
    public zzgwb xmlRenderer;
    public zzgwb yieldRenderer;
    public zzgwb zoomRenderer;
    public zzgwb setterMap;
    public zzgwb sourceRenderer;
    public zzgwb abstractSource;
    public zzgwb setterHandler;
    public zzgwb batchRenderer;
    public zzgwb booleanList;
    public zzgwb signalMap;
    public zzgwb consentRenderer;
    public zzgwb defaultCache;
    public zzgwb charHolder;
    public zzgwb classSetter;
    public zzgwb constSetter;
    public zzgwb continueRenderer;
    public zzgwb renderCache;
    public zzgwb dispatchRenderer;
    public zzgwb defaultPolicy;
    public zzgwb doSource;
    public zzgwb eventRenderer;
    public zzgwb emitterRenderer;
    public zzgwb elseSource;
    public zzgwb extendsList;
    public zzgwb formRenderer;
    public zzgwb configHolder;
    public zzgwb finalSetter;
    public zzgwb finallyHolder;
    public zzgwb floatSetter;
    public zzgwb forSetter;
    public zzgwb gateRenderer;
    public zzgwb gateHolder;
    public zzgwb gotoSource;
    public zzgwb exaRenderer;
    public zzgwb itemsHolder;
    public zzgwb ifSetter;
    public zzgwb implementsList;
    public zzgwb instanceofList;
    public zzgwb intMap;
    public zzgwb interfaceSource;
    public zzgwb jobsHolder;
    public zzgwb keyHolder;
    public zzgwb lookupHolder;
    public zzgwb longHolder;
    public zzgwb mapHolder;
    public zzgwb nameHolder;
    public zzgwb nativeSource;
    public zzgwb contextHolder;
    public zzgwb outHolder;
    public zzgwb pathHolder;
    public zzgwb packageSource;
    public zzgwb privateSource;
    public zzgwb protectedSource;
    public zzgwb rendererFactory;
    public zzgwb qualityHolder;
    public zzgwb routeHolder;
    public zzgwb returnSource;
    public zzgwb sessionHolder;
    public zzgwb shortSetter;
    public zzgwb staticMap;
    public zzgwb strictSource;
    public zzgwb superSetter;
    public zzgwb switchSource;
    public zzgwb synchronizedSource;
    public zzgwb textHolder;
    public zzgwb thisSource;
    public zzgwb throwSetter;
    public zzgwb throwsSource;
    public zzgwb transientSource;
    public zzgwb uriHolder;
    public zzgwb valueHolder;
    public zzgwb voidSource;
    public zzgwb volatileSource;
    public zzgwb windowHolder;
    public zzgwb xHolder;
    public zzgwb yHolder;
    public zzgwb zHolder;

    /**
     * Builds a new AdServiceModule on every call from the parent component, this instance and the
     * three arguments, always with null as the last argument; nothing is cached, so two calls
     * return two distinct objects sharing this graph.
     */
    @Override
    public final zzdhe while__6(final zzcru adRequest, final zzdho adResponse,
            final zzdjd adCallback) {
        return new AdServiceModule(component, self, adRequest, adResponse, adCallback, null);
    }

    /**
     * Same pattern as while__6 but builds an AdComponentHolder and takes a zzdgb in place of the
     * zzdjd; each call returns a fresh object, again with null as the trailing argument.
     */
    @Override
    public final zzdhd while__5(final zzcru adRequest, final zzdho adResponse, zzdgb adListener) {
        return new AdComponentHolder(component, self, adRequest, adResponse, adListener, null);
    }

    /**
     * Wires the graph in a fixed order: component and recursiveConfig first, then
     * initDependencies, then every final field. Java rejects reading a final field by simple name
     * before it is assigned, but gives no such check for the non-final fields, which stay null
     * until initDependencies sets them; moving a step above the one that builds its input would
     * hand a null to that constructor.
     */
    public RendererComponent(SignalComponent component,
            zzcpa pathProvider, zzdfh recursiveConfig,
            final zzcso csoSource,
            zzfbe formBuilder,
            zzctz ctxSource, zzdqp dqpSource,
            final zzdav dataSource,
            final zzcus cusSource,
            final zzefr effectSource, final zzezr unusedInput,
            zzexa exaSource,
            zzewd ewdSource, zzcic cicSource) {
        // Must stay ahead of initDependencies, which passes component to every SignalComponent
        // getter; a call made before this assignment would pass null.
        this.component = component;
        final zzdfh rh = recursiveConfig;
        this.recursiveConfig = rh;
        // Assigns all the non-final fields; every later step in this constructor reads some of
        // them, so this call cannot move further down.
        initDependencies(pathProvider, rh, csoSource, formBuilder, ctxSource, dqpSource, dataSource, cusSource, effectSource, null, exaSource, ewdSource);

        // thisSource and charHolder are the wrapped forms stored by initDependencies, so zzepj
        // receives the zzgvn.double__3 results rather than the raw zzduu and zzdup values.
        final zzgwb thisRef = this.thisSource;
        final zzgwb xRef = this.charHolder;
        renderersHolder = new zzepj(thisRef, xRef);

        // Each object in this run gets its own zzfcy.while__4() result instead of a shared local,
        // and the SignalComponent getters are likewise called again per use rather than cached in
        // locals.
        final zzfcy gVal1 = zzfcy.while__4();
        final SignalComponent compRef1 = component;
        zzgwb depA = SignalComponent.getUserIdProvider(compRef1);
        zzgwb sourceA = this.nativeSource;
        final zzdfr rVal = zzdfr.while__4();
        // signalRenderer takes the user id provider, nativeSource and a zzdfr value; like the
        // other objects in this run it is stored unwrapped.
        signalRenderer = new zzemv(gVal1, depA, sourceA, rVal);

        final zzfcy gVal2 = zzfcy.while__4();
        zzgwb depB = SignalComponent.getSignalDispatchHub(compRef1);
        signalSource = new zzeny(gVal2, depB);

        final zzfcy gVal3 = zzfcy.while__4();
        zzgwb depC = SignalComponent.getScheduledExecutor(compRef1);
        zzdfr rVal2 = zzdfr.while__4();
        zzgwb ctxRef = this.contextHolder;
        // xRef2 holds nativeSource and is reused by adRenderer, mediaRenderer and imageRenderer
        // below, so all four take the same stored zzcuz object.
        zzgwb xRef2 = this.nativeSource;
        zzgwb depD = SignalComponent.getSelfProvider(compRef1);
        // requestRenderer also reads contextHolder, which initDependencies sets after its other
        // context-free steps, and the parent's self provider.
        requestRenderer = new zzepz(gVal3, depC, rVal2, ctxRef, xRef2, depD);

        final zzfcy gVal4 = zzfcy.while__4();
        zzgwb mModuleB = new zzenq(gVal4, xRef2);
        adRenderer = mModuleB;

        zzgwb depE = SignalComponent.getClockProvider(compRef1);
        zzgwb depF = SignalComponent.getTimerSource(compRef1);
        zzgwb depG = SignalComponent.getScheduledExecutor(compRef1);
        final zzfcy gVal5 = zzfcy.while__4();
        // sizeRenderer draws three of its four inputs from the parent (clock provider, timer
        // source and scheduled executor) and its zzfcy value last.
        sizeRenderer = new zzelx(depE, depF, depG, gVal5);

        final zzfcy gVal6 = zzfcy.while__4();
        zzgwb depH = SignalComponent.getUniqueIdSource(compRef1);
        mediaRenderer = new zzekr(gVal6, xRef2, depH);

        zzgwb depI = SignalComponent.getClockProvider(compRef1);
        textRenderer = new zzekf(depI);

        zzgwb depJ = SignalComponent.getClockProvider(compRef1);
        final zzfcy gVal7 = zzfcy.while__4();
        zzgwb depK = SignalComponent.getTimeSource(compRef1);
        imageRenderer = new zzepg(depJ, gVal7, xRef2, depK);

        // Sizes 37 and 1 match what follows: thirty-seven double__3 additions, from windowHolder
        // through imageRenderer, and one while__4 addition, valueHolder. Every zzgvz.while__4(a,
        // b) call in this class is followed by exactly a double__3 calls and b while__4 calls, so
        // adding or removing an entry means changing the matching count too.
        final zzgvy builder1 = zzgvz.while__4(37, 1);
        builder1.while__4(valueHolder);
        builder1.double__3(windowHolder);
        builder1.double__3(extrasHolder);
        builder1.double__3(factoryRenderer);
        builder1.double__3(contentRenderer);
        builder1.double__3(htmlRenderer);
        builder1.double__3(inlineRenderer);
        builder1.double__3(jsonRenderer);
        builder1.double__3(keyRenderer);
        builder1.double__3(listRenderer);
        builder1.double__3(nodeRenderer);
        builder1.double__3(outputRenderer);
        builder1.double__3(pairRenderer);
        builder1.double__3(queryRenderer);
        builder1.double__3(routeRenderer);
        builder1.double__3(stateRenderer);
        builder1.double__3(urlRenderer);
        builder1.double__3(versionRenderer);
        // Two entries come straight from the parent component instead of fields: the result store,
        // placed after versionRenderer, and the text source, placed after widgetRenderer.
        builder1.double__3(SignalComponent.getResultStore(this.component));
        builder1.double__3(widgetRenderer);
        builder1.double__3(SignalComponent.getTextSource(this.component));
        builder1.double__3(xmlRenderer);
        builder1.double__3(yieldRenderer);
        builder1.double__3(zoomRenderer);
        builder1.double__3(sourceRenderer);
        builder1.double__3(batchRenderer);
        builder1.double__3(dispatchRenderer);
        builder1.double__3(emitterRenderer);
        builder1.double__3(gateHolder);
        // The nine objects built earlier in this constructor, renderersHolder through
        // imageRenderer, close the list, which is why they must exist before while__5 is called.
        builder1.double__3(renderersHolder);
        builder1.double__3(signalRenderer);
        builder1.double__3(signalSource);
        builder1.double__3(requestRenderer);
        builder1.double__3(adRenderer);
        builder1.double__3(sizeRenderer);
        builder1.double__3(mediaRenderer);
        builder1.double__3(textRenderer);
        builder1.double__3(imageRenderer);
        // rendererList is read only by webRenderer, so the set built here reaches the rest of the
        // graph through webRenderer and then viewRenderer.
        rendererList = builder1.while__5();

        final zzgwb depL = SignalComponent.getClockProvider(compRef1);
        final zzfcy gVal9 = zzfcy.while__4();
        final zzgwb mModule2 = rendererList;
        zzgwb mModuleA = rendererFactory;
        final zzgwb depM = SignalComponent.getLocationSource(compRef1);
        // Combines the finished rendererList with rendererFactory from initDependencies, the clock
        // provider and the location source.
        webRenderer = new zzequ(depL, gVal9, mModule2, mModuleA, depM);

        final zzgwb depN = doSource;
        final zzgwb depO = SignalComponent.getTimeSource(compRef1);
        final zzgwb depP = routeHolder;
        final zzgwb depQ = longHolder;
        final zzdun dunVal1 = zzdun.while__4();
        final zzgwb depR = sessionHolder;
        final zzgwb depS = textHolder;
        final zzgwb depT = SignalComponent.getSettingsLoader(compRef1);
        final zzgwb depU = thisSource;
        final zzgwb mModule3 = nativeSource;
        final zzgwb depV = webRenderer;
        // Eleven inputs, ten of them set earlier; argument order differs from local declaration
        // order, with mModule3 (nativeSource) passed last after depV (webRenderer). viewRenderer
        // is also read later by layoutRenderer and rendererFP.
        viewRenderer = new zzcun(depN, depO, depP, depQ, dunVal1, depR, depS,
                depT, depU, depV, mModule3);

        final zzgwb depW = SignalComponent.getClockProvider(compRef1);
        final zzgwb depX = strictSource;
        final zzgwb depY = interfaceSource;
        final zzgwb depZ = SignalComponent.getSettingsLoader(compRef1);
        // Starts the chain layoutRenderer, cacheRenderer (zzdzy), deferredRenderer (zzdzo),
        // pathRenderer set, rendererGetter; each link takes the previous link as an input.
        layoutRenderer = new zzeaj(depW, viewRenderer, depX, depY, depZ);

        zzdzy ymoduleA = new zzdzy(layoutRenderer, SignalComponent.getSettingsLoader(compRef1));
        // cacheRenderer is wrapped and has two readers: deferredRenderer just below and
        // fluidSource near the end of the constructor.
        zzgwb cacheRef = zzgvn.double__3(ymoduleA);
        cacheRenderer = cacheRef;

        final zzfcy gVal20 = zzfcy.while__4();
        zzdzo ymoduleB = new zzdzo(cacheRef, gVal20);
        deferredRenderer = zzgvn.double__3(ymoduleB);

        // Sizes 5 and 2: five double__3 entries (gateRenderer, jobsHolder, mapHolder,
        // qualityHolder, deferredRenderer) and two while__4 entries (nameHolder, outHolder).
        final zzgvy builder40 = zzgvz.while__4(5, 2);
        builder40.double__3(gateRenderer);
        builder40.double__3(jobsHolder);
        builder40.double__3(mapHolder);
        builder40.while__4(nameHolder);
        builder40.while__4(outHolder);
        builder40.double__3(qualityHolder);
        builder40.double__3(deferredRenderer);
        pathRenderer = builder40.while__5();
        // rendererGetter is the object the double__3 override resolves; it joins the dataSource
        // input with pathRenderer and is read again by thirdMain.
        zzgwb pathRef = zzgvn.double__3(new zzdaw(dataSource, pathRenderer));
        rendererGetter = pathRef;

        // viewabilityRenderer and contextRenderer are two different wrappers built from the same
        // cusSource input, as are nativeSource, contextHolder, renderCache, engineRenderer,
        // mapRenderer and protectedListener in other steps.
        viewabilityRenderer = new zzcuy(cusSource);
        clockRenderer = zzgvn.double__3(zzezv.while__4());

        final zzgwb depA2 = this.eventRenderer;
        final zzgwb depB2 = SignalComponent.getTimeSource(compRef1);
        final zzgwb depC2 = engineRenderer;
        final zzgwb depD2 = SignalComponent.getTimerProvider(compRef1);
        final zzgwb depE2 = this.contextHolder;
        final zzgwb depF2 = SignalComponent.getClockSource(compRef1);
        final zzgwb depG2 = SignalComponent.getAdIdProvider(compRef1);

        // Nine inputs, including viewabilityRenderer and clockRenderer built just above; the
        // wrapped result is read by thirdMain and returned by getRendererNative.
        zzfgg fgg = new zzfgg(depA2, depB2, depC2, depD2, depE2, viewabilityRenderer, clockRenderer, depF2, depG2);
        rendererNative = zzgvn.double__3(fgg);

        // bodyRenderer, contextRenderer and dataRenderer are each read twice: by recursiveRenderer
        // here and by firstPartyData further down, with a different argument order in each
        // constructor.
        bodyRenderer = new zzdfj(recursiveConfig);
        contextRenderer = new zzcva(cusSource);
        dataRenderer = new zzdbo(dataSource);
        final zzgwb depA3 = SignalComponent.getSelfProvider(this.component);
        final zzgwb depB3 = this.eventRenderer;
        final zzgwb depC3 = renderCache;
        zzeez eezDefault = new zzeez(depA3, bodyRenderer, contextRenderer, dataRenderer, depB3, depC3);
        recursiveRenderer = eezDefault;

        // One-entry map keyed "RecursiveRendererNative"; recursiveRenderer and recursiveNative
        // therefore expose the same zzeez object, directly and through the map.
        final zzgvr mapBuilder2 = zzgvs.while__5(1);
        mapBuilder2.double__3("RecursiveRendererNative", eezDefault);
        zzgwb mModuleC = mapBuilder2.while__5();
        recursiveNative = mModuleC;
        // Wraps this instance through zzgvp; the wrapped value is an input to thirdPartyBase,
        // rtbBase and firstPartyPlain.
        bridgeRenderer = zzgvp.while__4(self);
        final zzgwb depA4 = this.contextHolder;
        final zzgwb depB4 = bridgeRenderer;
        final zzgwb depC4 = SignalComponent.getBackgroundExecutor(compRef1);

        // Third-party and RTB branches follow the same shape: a base object from contextHolder and
        // bridgeRenderer, then a zzehb that pairs doSource and the parent's ad storage with
        // branch-specific inputs.
        zzees modB = new zzees(depA4, depB4, depC4);
        thirdPartyBase = modB;

        final zzgwb depD4 = doSource;
        final zzgwb depE4 = SignalComponent.getAdStorage(compRef1);
        final zzgwb depF4 = SignalComponent.getNetworkSignals(compRef1);
        final zzgwb depG4 = modB;
        // thirdPartyRenderer receives doSource, the ad storage, the network signals and modB, the
        // zzees base built just above.
        thirdPartyRenderer = new zzehb(depD4, depE4, depF4, depG4);

        final zzgwb depH4 = defaultCache;
        zzegu modC = new zzegu(depH4);
        // rtbSupport wraps defaultCache, which dispatchRenderer in initDependencies also reads.
        rtbSupport = modC;

        final zzgwb depI4 = SignalComponent.getTimeSource(compRef1);
        final zzgwb depJ4 = this.contextHolder;
        final zzgwb depK4 = bridgeRenderer;

        zzeew modD = new zzeew(depJ4, depK4, depI4);
        rtbBase = modD;

        final zzgwb depL4 = doSource;
        final zzgwb depM4 = SignalComponent.getAdStorage(compRef1);
        // The RTB zzehb gets rtbSupport and rtbBase in its last two slots, where the third-party
        // one gets the network signals and its base.
        zzehb modE = new zzehb(depL4, depM4, modC, modD);
        rtbRenderer = modE;

        // Two-entry map keyed "ThirdPartyRenderer" and "RtbRendererNative"; its size argument 2
        // matches the two insertions.
        final zzgvr mapBuilder3 = zzgvs.while__5(2);
        mapBuilder3.double__3("ThirdPartyRenderer", thirdPartyRenderer);
        mapBuilder3.double__3("RtbRendererNative", rtbRenderer);
        rendererMap = mapBuilder3.while__5();

        zzclq modF = new zzclq(SignalComponent.getClockProvider(this.component));
        // firstPartyCore and firstPartyList are the only objects wrapped by zzgwa.while__4 in this
        // class; firstPartyList takes firstPartyCore as its first input.
        firstPartyCore = zzgwa.while__4(modF);

        final zzgwb depM5 = firstPartyCore;
        final zzgwb depN5 = SignalComponent.getClockSource(this.component);
        zzdjn modG = new zzdjn(depM5, depN5, zzfcy.while__4());
        firstPartyList = zzgwa.while__4(modG);

        final zzgwb depO5 = SignalComponent.getClockProvider(compRef1);
        final zzgwb depP5 = SignalComponent.getScheduledExecutor(compRef1);
        final zzgwb depQ5 = SignalComponent.getScreenInfo(compRef1);
        final zzgwb depR5 = rendererFactory;

        zzbcn modH = new zzbcn(depO5, depP5, depQ5, depR5);
        // classRenderer is wrapped and read by intRenderer; its last input is rendererFactory from
        // initDependencies.
        classRenderer = zzgvn.double__3(modH);

        final zzgwb depS5 = SignalComponent.getUriProvider(compRef1);
        zzcuh modI = new zzcuh(depS5);
        clockHelper = modI;

        final zzclt depT5 = ConstantsHolder.getInstance();
        final zzgwb depU5 = this.contextHolder;
        final zzgwb depV5 = SignalComponent.getAdIdProvider(compRef1);
        final zzgwb depW5 = SignalComponent.getTimeSource(compRef1);
        final zzgwb depX5 = SignalComponent.getAppInfoProvider(compRef1);
        final zzgwb depY5 = voidSource;
        final zzgwb depZ5 = classRenderer;

        // Arguments go in as T5, U5, V5, Z5, W5, X5, Y5 and then clockHelper, so classRenderer
        // sits fourth even though its local is declared last; check the zzdnm constructor before
        // reordering these.
        zzdnm modJ = new zzdnm(depT5, depU5, depV5, depZ5, depW5, depX5, depY5, modI);
        intRenderer = zzgvn.double__3(modJ);

        // adRendererSet is built once and handed to adRendererBase, appRenderer and
        // firstPartyPlain, so all three receive the same stored object.
        adRendererSet = zzgvn.double__3(zzdmi.while__4());

        final zzgwb depA6 = nativeSource;
        final zzgwb depB6 = SignalComponent.getBackgroundExecutor(compRef1);
        final zzgwb depC6 = intRenderer;
        final zzgwb depD6 = this.contextHolder;
        final zzgwb depE6 = SignalComponent.getLocationSource(compRef1);
        final zzgwb depF6 = SignalComponent.getSignalFactory(compRef1);

        // Nine inputs: nativeSource, the background executor, intRenderer, contextHolder,
        // location, signal factory, network info, device info and adRendererSet.
        zzdkx modL = new zzdkx(depA6, depB6, depC6, depD6, depE6, depF6, SignalComponent.getNetworkInfoSource(compRef1),
                SignalComponent.getDeviceInfoSource(compRef1), adRendererSet);
        adRendererBase = zzgvn.double__3(modL);

        final zzgwb depG6 = this.contextHolder;
        final zzgwb depH6 = firstPartyList;
        final zzgwb depI6 = SignalComponent.getAdIdProvider(compRef1);
        final zzgwb depJ6 = SignalComponent.getTimeSource(compRef1);
        final zzgwb depK6 = SignalComponent.getAppInfoProvider(compRef1);
        final zzgwb depL6 = voidSource;
        final zzfcy depM6 = zzfcy.while__4();
        final zzgwb depN6 = nativeSource;
        final zzgwb depO6 = SignalComponent.getScheduledExecutor(compRef1);
        final zzgwb depP6 = SignalComponent.getLocationSource(compRef1);

        // Sixteen inputs, including adRendererBase and intRenderer built above; network info,
        // device info and adRendererSet fill the last slots, as in adRendererBase.
        zzdke modM = new zzdke(depG6, depH6, depI6, depJ6, depK6, depL6, depM6, depN6, adRendererBase, intRenderer, depO6,
                depP6, SignalComponent.getSignalFactory(compRef1),
                SignalComponent.getNetworkInfoSource(compRef1),
                SignalComponent.getDeviceInfoSource(compRef1), adRendererSet);
        appRenderer = modM;

        final zzfcy gVal38 = zzfcy.while__4();
        zzgwb depR6 = modM;
        // appBase takes appRenderer through the alias depR6, and appTimer then takes both
        // appRenderer and appBase, so this pair must follow appRenderer.
        zzdkj modN = new zzdkj(gVal38, depR6);
        appBase = modN;

        final zzfcy gVal39 = zzfcy.while__4();
        zzdjr modO = new zzdjr(gVal39, depR6, modN);
        appTimer = modO;

        final zzgwb depS6 = bridgeRenderer;
        final zzfcy gVal40 = zzfcy.while__4();
        final zzgwb depT6 = SignalComponent.getSignalCoordinator(compRef1);

        // firstPartyPlain combines bridgeRenderer, appTimer, the signal coordinator and
        // adRendererSet.
        zzeeq modP = new zzeeq(depS6, gVal40, modO, depT6, adRendererSet);
        firstPartyPlain = modP;

        final zzgvr mapBuilder4 = zzgvs.while__5(1);
        mapBuilder4.double__3("FirstPartyRenderer", modP);
        // One-entry map keyed "FirstPartyRenderer" holding firstPartyPlain.
        firstPartyRenderer = mapBuilder4.while__5();

        final zzgwb depU6 = SignalComponent.getSelfProvider(compRef1);
        final zzgwb depV6 = contextRenderer;
        final zzgwb depW6 = dataRenderer;
        final zzgwb depX6 = bodyRenderer;
        final zzgwb depY6 = SignalComponent.getUriProvider(compRef1);
        final zzgwb depZ6 = this.eventRenderer;

        // Same six-input shape as recursiveRenderer but the uri provider replaces renderCache and
        // the three shared renderers come in the order context, data, body.
        zzdfs modQ = new zzdfs(depU6, depV6, depW6, depX6, depY6, depZ6);
        firstPartyData = zzgvn.double__3(modQ);

        final zzgwb depA7 = recursiveNative;
        final zzgwb depB7 = rendererMap;
        final zzgwb depC7 = firstPartyRenderer;
        final zzgwb depD7 = firstPartyData;
        final zzgwb depE7 = yHolder;

        // Joins the three keyed maps (recursiveNative, rendererMap, firstPartyRenderer) with
        // firstPartyData and yHolder; its wrapped result feeds thirdMain.
        zzdfg modR = new zzdfg(depA7, depB7, depC7, depD7, depE7);
        firstPartyMain = zzgvn.double__3(modR);

        final zzgwb depF7 = SignalComponent.getClockProvider(compRef1);
        final zzgwb depG7 = doSource;
        final zzgwb depH7 = this.eventRenderer;
        final zzgwb depI7 = SignalComponent.getNetworkInfoSource(compRef1);
        final zzfcy depJ7 = zzfcy.while__4();
        final zzgwb depK7 = SignalComponent.getScheduledExecutor(compRef1);
        final zzgwb depL7 = renderCache;
        final zzgwb depM7 = rendererFactory;

        // Eleven inputs gather rendererGetter, rendererNative and firstPartyMain with doSource,
        // eventRenderer, renderCache and rendererFactory; the result is stored unwrapped and read
        // only by rendererFP.
        zzefq modS = new zzefq(depF7, depG7, depH7, rendererGetter, rendererNative, depI7, firstPartyMain, depJ7, depK7, depL7, depM7);
        thirdMain = modS;

        // First of six objects built from csoSource and dataHolder (signalReader, viewTrack,
        // switchAndroidRenderer, nexusSchemaFp, strataRendererNative, captureSource); only
        // captureSource is wrapped.
        zzcsu modT = new zzcsu(csoSource, dataHolder);
        signalReader = modT;

        final zzgwb depN7 = this.itemsHolder;
        final zzfcy gVal60 = zzfcy.while__4();

        // First of five objects built from itemsHolder plus a fresh zzfcy value (trackerHolder,
        // viewHandlers, eventTracker, itemsTracker, itemsProvider); each of them is wrapped.
        zzdok modU = new zzdok(depN7, gVal60);
        zzgwb trRef = zzgvn.double__3(modU);
        trackerHolder = trRef;

        // Sizes 2 and 0: signalReader and trackerHolder are both added with double__3, and the
        // resulting set feeds trackerProvider.
        final zzgvy builder48 = zzgvz.while__4(2, 0);
        builder48.double__3(modT);
        builder48.double__3(trRef);
        zzgwb zList2 = builder48.while__5();
        trackerList = zList2;

        zzdao modV = new zzdao(zList2);
        trackerProvider = zzgvn.double__3(modV);

        // nullBase wraps a null through zzgvp.double__3, while bridgeRenderer uses zzgvp.while__4;
        // nullBase is passed only to rendererFP.
        zzgwb nRef = zzgvp.double__3(null);
        nullBase = nRef;

        final zzgwb depO7 = SignalComponent.getClockProvider(compRef1);
        zzdvu modW = new zzdvu(depO7);
        crashHelper = modW;

        final zzgwb depP7 = SignalComponent.getErrorHandler(compRef1);
        // eventSink comes from the parent's error handler; it is read by eventRouter just below
        // and again by durationHelper.
        zzdzc modX = new zzdzc(depP7);
        eventSink = modX;

        zzgwb depQ7 = SignalComponent.getClockProvider(compRef1);
        zzfcy gVal68 = zzfcy.while__4();
        // schsy is a local reused later for durationHelper; reassigning it there does not change
        // the object eventRouter received here.
        zzchy schsy = AdRequestSupplier.getSupplier();
        zzgwb depR7 = SignalComponent.getStorageWriter(compRef1);
        zzgwb depS7 = SignalComponent.getPermissionGate(compRef1);
        zzchv zchivd = InstanceHolder4.getSharedInstance();
        zzdyk dymodA = new zzdyk(depQ7, gVal68, schsy, depR7, modX, depS7, zchivd, SignalComponent.getUrlProvider(compRef1));
        eventRouter = dymodA;

        final zzfcy gVal69 = zzfcy.while__4();
        // eventEmitter combines crashHelper and eventRouter with the url, clock and time sources;
        // rendererFP receives it directly.
        zzdwo dwoModA = new zzdwo(gVal69, modW, dymodA, SignalComponent.getUrlProvider(compRef1),
                SignalComponent.getClockProvider(compRef1), SignalComponent.getTimeSource(compRef1));
        eventEmitter = dwoModA;

        final zzgwb xRef70 = this.contextHolder;
        zzdus mdusModA = new zzdus(xRef70);
        zzgwb ehRef = mdusModA;
        eventHolder = ehRef;
        final zzfdc ffcVal = zzfdc.while__4();
        final zzfcy gVal71 = zzfcy.while__4();
        // eventCore joins a zzfdc value, eventHolder and eventRouter, and networkRenderer below
        // takes eventCore as its third input.
        zzdue ecdModA = new zzdue(ffcVal, gVal71, ehRef, dymodA);
        eventCore = ecdModA;
        final zzgwb depT7 = SignalComponent.getClockProvider(compRef1);
        final zzgwb depU7 = this.nativeSource;
        final zzfcy gVal72 = zzfcy.while__4();
        final zzgwb depV7 = SignalComponent.getScheduledExecutor(compRef1);
        final zzgwb depW7 = this.strictSource;
        final zzgwb depX7 = rendererFactory;
        zzdve dveModA = new zzdve(depT7, depU7, ecdModA, gVal72, depV7, depW7, depX7);
        networkRenderer = dveModA;
        // The only map built through zzgvv rather than zzgvs, holding one entry keyed "Network";
        // rendererSession receives it.
        final zzgvu mapBuilderU = zzgvv.while__5(1);
        mapBuilderU.double__3("Network", dveModA);
        zzgwb nmapRef = mapBuilderU.while__5();
        networkMap = nmapRef;

        final zzgwb depY7 = dataHolder;
        zzcst modStrictA = new zzcst(csoSource, depY7);
        viewTrack = modStrictA;

        final zzgwb xRef73 = this.itemsHolder;
        final zzfcy gVal73 = zzfcy.while__4();

        zzdom zdomValA = new zzdom(xRef73, gVal73);
        zzgwb vhRef = zzgvn.double__3(zdomValA);
        viewHandlers = vhRef;

        final zzgwb depZ7 = SignalComponent.getClockProvider(compRef1);
        final zzgwb depA8 = this.nativeSource;
        final zzgwb depB8 = SignalComponent.getTimeSource(compRef1);
        final zzgwb depC8 = SignalComponent.getSettingsLoader(compRef1);
        final zzgwb depD8 = SignalComponent.getSignalProcessor(compRef1);
        final zzgwb depE8 = SignalComponent.getUrlProvider(compRef1);
        final zzdfr rVal82 = zzdfr.while__4();

        // trackerRenderer is wrapped and then combined with ctxSource into trackerCore, which
        // joins the rendererChain set.
        zzcty ctaModA = new zzcty(depZ7, depA8, depB8, depC8, depD8, depE8, rVal82);
        trackerRenderer = zzgvn.double__3(ctaModA);

        zzcua ctuValA = new zzcua(ctxSource, trackerRenderer);
        zzgwb trnvRef = zzgvn.double__3(ctuValA);
        trackerCore = trnvRef;

        final zzgwb depF8 = keyHolder;
        final zzfcy gVal85 = zzfcy.while__4();
        final zzgwb depG8 = lookupHolder;

        // sessionRenderer takes keyHolder and lookupHolder around a zzfcy value, the same three
        // inputs as mapHolder and accountKitNativeRenderer.
        zzdpp sessionModA = new zzdpp(depF8, gVal85, depG8);
        zzgwb srRef = zzgvn.double__3(sessionModA);
        sessionRenderer = srRef;

        final zzgwb depH8 = abstractSource;
        final zzfcy gVal86 = zzfcy.while__4();

        // First of seven objects built here from dqpSource, abstractSource and a zzfcy value;
        // initDependencies builds two more of the same shape, and none are wrapped.
        zzdqu qduModA = new zzdqu(dqpSource, depH8, gVal86);
        zzgwb shnvRef = qduModA;
        sessionHandler = shnvRef;

        // sessionSource belongs to the group built from dataSource alone; many later fields follow
        // this one-argument shape, none wrapped.
        zzdbl dblIsmA = new zzdbl(dataSource);
        zzgwb ssnvRef = dblIsmA;
        sessionSource = ssnvRef;

        final zzgwb depI8 = pathHolder;
        final zzfcy gVal88 = zzfcy.while__4();

        // sessionTimer and serverPathRenderer both take pathHolder and a zzfcy value;
        // qualityHolder in initDependencies uses the same input.
        zzdsp sstModA = new zzdsp(depI8, gVal88);
        zzgwb stnvRef = sstModA;
        sessionTimer = stnvRef;

        final zzgwb depJ8 = SignalComponent.getClockProvider(compRef1);
        final zzgwb depK8 = SignalComponent.getPermissionChecker(compRef1);

        zzdvw dvuModA = new zzdvw(depJ8, depK8);
        zzgwb trvRef = dvuModA;
        timerRenderer = trvRef;

        final zzfcy gVal90 = zzfcy.while__4();

        // timerNative takes timerRenderer directly and is wrapped, while timerRenderer is stored
        // unwrapped.
        zzduk dukModA = new zzduk(dvuModA, gVal90);
        zzgwb ntnvRef = zzgvn.double__3(dukModA);
        timerNative = ntnvRef;

        // Sizes 6 and 2: double__3 adds viewTrack, viewHandlers, trackerCore, sessionRenderer,
        // sessionTimer and timerNative; while__4 adds sessionHandler and sessionSource.
        final zzgvy builder51 = zzgvz.while__4(6, 2);
        builder51.double__3(viewTrack);
        builder51.double__3(viewHandlers);
        builder51.double__3(trnvRef);
        builder51.double__3(srRef);
        builder51.while__4(shnvRef);
        builder51.while__4(ssnvRef);
        builder51.double__3(stnvRef);
        builder51.double__3(ntnvRef);
        zzgwb mListA = builder51.while__5();
        rendererChain = mListA;

        zzcyc ffaRefval = new zzcyc(mListA);
        zzgwb xRefa = ffaRefval;
        rendererChainTop = xRefa;
        final zzfcy gVal91 = zzfcy.while__4();

        // rendererSession joins networkMap with rendererChainTop, which wraps the rendererChain
        // set; rendererFP receives it.
        zzdwa syhRefval = new zzdwa(nmapRef, gVal91, xRefa);
        zzgwb ylh2Ref = syhRefval;
        rendererSession = ylh2Ref;

        final zzgwb depL8 = SignalComponent.getClockProvider(compRef1);
        final zzgwb depM8 = SignalComponent.getScheduledExecutor(compRef1);

        zzdxr dxmValA = new zzdxr(depL8, depM8);
        zzgwb durationRef = dxmValA;
        durationRenderer = durationRef;

        final zzfdc ffcVal1 = zzfdc.while__4();
        final zzfcy gVal94 = zzfcy.while__4();

        // durationCore takes durationRenderer, and durationTimer below takes durationCore plus
        // doSource (via depN9), so these three must be built in this order.
        zzdwz dxvValA = new zzdwz(ffcVal1, gVal94, durationRef);
        zzgwb dunvRef = dxvValA;
        durationCore = dunvRef;

        final zzfcy gVal95 = zzfcy.while__4();
        zzgwb depN9 = doSource;

        zzdxe dkgmA = new zzdxe(gVal95, dunvRef, depN9);
        durationTimer = dkgmA;

        final zzgwb depO8 = SignalComponent.getClockProvider(compRef1);
        final zzgwb depP8 = SignalComponent.getScheduledExecutor(compRef1);

        // durationBase repeats durationRenderer's two inputs with a different class.
        zzdxo qbmValA = new zzdxo(depO8, depP8);
        zzgwb dptRef = qbmValA;
        durationBase = dptRef;

        final zzgwb depQ8 = SignalComponent.getClockProvider(compRef1);
        final zzgwb depR8 = SignalComponent.getCallbackAdapter(compRef1);
        final zzgwb depS8 = SignalComponent.getCallbackForwarder(compRef1);
        zzchv zchivdA = InstanceHolder4.getSharedInstance();
        final zzgwb depT8 = eventSink;
        final zzfcy gVal97 = zzfcy.while__4();
        // Refetches the supplier into the reused local for durationHelper.
        schsy = AdRequestSupplier.getSupplier();

        zzdyu dymodB = new zzdyu(depQ8, depR8, depS8, zchivdA, depT8, gVal97, schsy);
        zzgwb durationRef2 = dymodB;
        durationHelper = durationRef2;

        final zzfdc ffcVal2 = zzfdc.while__4();
        final zzfcy gVal98 = zzfcy.while__4();

        // durationList joins durationRenderer and durationHelper, and durationFinal then takes it
        // as its second input.
        zzdwt syoModA = new zzdwt(ffcVal2, gVal98, durationRef, durationRef2);
        zzgwb vcRef = syoModA;
        durationList = vcRef;

        final zzgwb depU8 = rendererChainTop;
        zzgwb depN8 = doSource;

        // durationFinal takes rendererChainTop, durationList, doSource, nativeSource and four
        // parent or factory inputs; firstpartyRef holds the same object and is the form passed to
        // rendererFP.
        zzdxl xdvModA = new zzdxl(depU8, vcRef, depN8, nativeSource, SignalComponent.getTimeSource(compRef1),
                SignalComponent.getUrlProvider(compRef1), rendererFactory, SignalComponent.getClockProvider(compRef1), zzfcy.while__4());
        zzgwb firstpartyRef = xdvModA;
        durationFinal = xdvModA;

        zzgwb mSouA = nativeSource;
        // Fourteen inputs meet here, from gotoSource and setterHandler in initDependencies to
        // thirdMain, trackerProvider, eventEmitter, rendererSession, durationTimer and
        // durationFinal; this is the last object that the while__4 override reaches.
        zzcsn crfValA = new zzcsn(gotoSource, mSouA, depN9, setterHandler, thirdMain,
                trackerProvider, nullBase, dwoModA, viewRenderer, zzfcy.while__4(),
                rendererSession, renderCache, dkgmA, firstpartyRef);
        // The wrapped rendererFP is what while__4 resolves.
        zzgwb rendererRef = zzgvn.double__3(crfValA);
        rendererFP = rendererRef;

        final zzgwb depV8 = abstractSource;
        zzdqs dqsModA = new zzdqs(dqpSource, depV8, zzfcy.while__4());
        zzgwb eventHandlerA = dqsModA;
        eventHandlerMain = eventHandlerA;

        zzdax qdsDfhModA = new zzdax(dataSource);
        protectedRenderer = qdsDfhModA;

        zzcsq dfhmValA = new zzcsq(csoSource, dataHolder);
        zzgwb protectedRendererA = dfhmValA;
        switchAndroidRenderer = protectedRendererA;

        zzdqq deersFpmA = new zzdqq(dqpSource, depV8, zzfcy.while__4());
        protectedHandler = deersFpmA;

        zzdbf qdsDmhA = new zzdbf(dataSource);
        zzgwb storageSchemaFpA = qdsDmhA;
        locationProviderFp = storageSchemaFpA;

        zzcuw gclValA = new zzcuw(cusSource);
        protectedListener = gclValA;

        zzcsp dmhValA = new zzcsp(csoSource, dataHolder);
        zzgwb protectedRendererC = dmhValA;
        nexusSchemaFp = protectedRendererC;

        zzdoh ersFmlA = new zzdoh(itemsHolder, zzfcy.while__4());
        eventTracker = zzgvn.double__3(ersFmlA);

        zzdqw ismModA = new zzdqw(dqpSource, depV8, zzfcy.while__4());
        zzgwb fishModA = ismModA;
        vsyncRenderer = fishModA;

        zzdbb lobModA = new zzdbb(dataSource);
        zzgwb nativefilterRef = lobModA;
        forcePortraitRenderer = nativefilterRef;

        zzcsr snuModA = new zzcsr(csoSource, dataHolder);
        zzgwb nativeDoubleClickRenderer = snuModA;
        strataRendererNative = nativeDoubleClickRenderer;

        zzdoj snuValA = new zzdoj(itemsHolder, zzfcy.while__4());
        zzgwb snuRef = zzgvn.double__3(snuValA);
        itemsTracker = snuRef;

        zzdqx uniqueIdRefA = new zzdqx(dqpSource, depV8, zzfcy.while__4());
        uniqueIdInput = uniqueIdRefA;

        zzdbe smsRefA = new zzdbe(dataSource);
        smsSourceRenderer = smsRefA;

        zzdbk swedRefA = new zzdbk(dataSource);
        visibilityRenderer = swedRefA;

        zzdbq viewEventA = new zzdbq(dataSource);
        viewEventRenderer = viewEventA;

        zzdbn usageRefA = new zzdbn(dataSource);
        usageRenderer = usageRefA;

        zzcss captureA = new zzcss(csoSource, dataHolder);
        zzgwb captureRef = zzgvn.double__3(captureA);
        captureSource = captureRef;

        zzdol itemsProviderA = new zzdol(itemsHolder, zzfcy.while__4());
        zzgwb rRef = zzgvn.double__3(itemsProviderA);
        itemsProvider = rRef;

        zzdpr hphpRefA = new zzdpr(keyHolder, zzfcy.while__4(), lookupHolder);
        zzgwb rRef1 = zzgvn.double__3(hphpRefA);
        accountKitNativeRenderer = rRef1;

        zzdqt rRef2 = new zzdqt(dqpSource, depV8, zzfcy.while__4());
        zzgwb viewChangeListenerSourceA = rRef2;
        viewChangeListenerSourceImpl = viewChangeListenerSourceA;

        zzdbg qem = new zzdbg(dataSource);
        zzgwb pgmA = qem;
        moatRenderer = pgmA;

        zzday pgmB = new zzday(dataSource);
        jsRenderer = pgmB;

        // fluidSource is the second reader of cacheRenderer, after deferredRenderer.
        final zzdzp pgmC = new zzdzp(cacheRenderer, zzfcy.while__4());
        zzgwb pgmAb = zzgvn.double__3(pgmC);
        fluidSource = pgmAb;

        zzdqv rRefa = new zzdqv(dqpSource, depV8, zzfcy.while__4());
        zzgwb pdmhRef2 = rRefa;
        paramsHolder = pdmhRef2;

        zzdbm pRefA = new zzdbm(dataSource);
        zzgwb popupWindowRef = pRefA;
        activeConnectionRenderer = popupWindowRef;

        // Sizes 0 and 2: paramsHolder and activeConnectionRenderer both enter through while__4,
        // and connectionProvider wraps a zzdad over the resulting set.
        final zzgvy mhBuilder5 = zzgvz.while__4(0, 2);
        mhBuilder5.while__4(pdmhRef2);
        mhBuilder5.while__4(popupWindowRef);
        zzgwb mhListA = mhBuilder5.while__5();
        connectionList = mhListA;

        zzdad fpsValA = new zzdad(mhListA);
        zzgwb fpsValRef = zzgvn.double__3(fpsValA);
        connectionProvider = fpsValRef;

        zzdaz pgmdAmA = new zzdaz(dataSource);
        zzgwb imsmlslRef = pgmdAmA;
        partnerRenderer = imsmlslRef;

        zzdbs ecseRenderA = new zzdbs(dataSource);
        networkStateRenderer = ecseRenderA;

        zzdbd ecseRenderB = new zzdbd(dataSource);
        customTabsRenderer = ecseRenderB;

        zzdbr ecseRenderC = new zzdbr(dataSource);
        analyticsRenderer = ecseRenderC;

        zzdbh mmshsRenderA = new zzdbh(dataSource);
        autoRenderer = mmshsRenderA;

        zzdso hntvRenderA = new zzdso(pathHolder, zzfcy.while__4());
        serverPathRenderer = hntvRenderA;

        zzdbp bwhlmsRenderA = new zzdbp(dataSource);
        settingsRenderer = bwhlmsRenderA;

        zzdbi listenerRenderA = new zzdbi(dataSource);
        listenerRenderer = listenerRenderA;

        // Sizes 0 and 1: listenerRenderer is the only entry, and recordRenderer wraps a zzcxd over
        // that set.
        zzgvy ngbuvBuilder = zzgvz.while__4(0, 1);
        ngbuvBuilder.while__4(listenerRenderA);
        listenerSet = ngbuvBuilder.while__5();

        zzcxd laaslsnaslRenderer = new zzcxd(listenerSet);
        recordRenderer = zzgvn.double__3(laaslsnaslRenderer);
    }
    /**
     * Final fields, assigned once each in the constructor in the order of its steps rather than of
     * these declarations.
     */
    public final zzgwb renderersHolder;
    public final zzgwb signalRenderer;
    public final zzgwb signalSource;
    public final zzgwb requestRenderer;
    public final zzgwb adRenderer;
    public final zzgwb sizeRenderer;
    public final zzgwb mediaRenderer;
    public final zzgwb textRenderer;
    public final zzgwb imageRenderer;
    public final zzgwb rendererList;
    public final zzgwb webRenderer;
    public final zzgwb viewRenderer;
    public final zzgwb layoutRenderer;
    public final zzgwb cacheRenderer;
    public final zzgwb deferredRenderer;
    public final zzgwb pathRenderer;
    public final zzgwb rendererGetter;
    public final zzgwb viewabilityRenderer;
    public final zzgwb clockRenderer;
    public final zzgwb rendererNative;
    public final zzgwb bodyRenderer;
    public final zzgwb contextRenderer;
    public final zzgwb dataRenderer;
    public final zzgwb recursiveRenderer;
    public final zzgwb recursiveNative;
    public final zzgwb bridgeRenderer;
    public final zzgwb thirdPartyBase;
    public final zzgwb thirdPartyRenderer;
    public final zzgwb rtbSupport;
    public final zzgwb rtbBase;
    public final zzgwb rtbRenderer;
    public final zzgwb rendererMap;
    public final zzgwb firstPartyCore;
    public final zzgwb firstPartyList;
    public final zzgwb classRenderer;
    public final zzgwb clockHelper;
    public final zzgwb intRenderer;
    public final zzgwb adRendererSet;
    public final zzgwb adRendererBase;
    public final zzgwb appRenderer;
    public final zzgwb appBase;
    public final zzgwb appTimer;
    public final zzgwb firstPartyPlain;
    public final zzgwb firstPartyRenderer;
    public final zzgwb firstPartyData;
    public final zzgwb firstPartyMain;
    public final zzgwb thirdMain;
    public final zzgwb signalReader;
    public final zzgwb trackerHolder;
    public final zzgwb trackerList;
    public final zzgwb trackerProvider;
    public final zzgwb nullBase;
    public final zzgwb crashHelper;
    public final zzgwb eventSink;
    public final zzgwb eventRouter;
    public final zzgwb eventEmitter;
    public final zzgwb eventHolder;
    public final zzgwb eventCore;
    public final zzgwb networkRenderer;
    public final zzgwb networkMap;
    public final zzgwb viewTrack;
    public final zzgwb viewHandlers;
    public final zzgwb trackerRenderer;
    public final zzgwb trackerCore;
    public final zzgwb sessionRenderer;
    public final zzgwb sessionHandler;
    public final zzgwb sessionSource;
    public final zzgwb sessionTimer;
    public final zzgwb timerRenderer;
    public final zzgwb timerNative;
    public final zzgwb rendererChain;
    public final zzgwb rendererChainTop;
    public final zzgwb rendererSession;
    public final zzgwb durationRenderer;
    public final zzgwb durationCore;
    public final zzgwb durationTimer;
    public final zzgwb durationBase;
    public final zzgwb durationHelper;
    public final zzgwb durationList;
    public final zzgwb durationFinal;
    public final zzgwb rendererFP;
    public final zzgwb eventHandlerMain;
    public final zzgwb protectedRenderer;
    public final zzgwb switchAndroidRenderer;
    public final zzgwb protectedHandler;
    public final zzgwb locationProviderFp;
    public final zzgwb protectedListener;
    public final zzgwb nexusSchemaFp;
    public final zzgwb eventTracker;
    public final zzgwb vsyncRenderer;
    public final zzgwb forcePortraitRenderer;
    public final zzgwb strataRendererNative;
    public final zzgwb itemsTracker;
    public final zzgwb uniqueIdInput;
    public final zzgwb smsSourceRenderer;
    public final zzgwb visibilityRenderer;
    public final zzgwb viewEventRenderer;
    public final zzgwb usageRenderer;
    public final zzgwb captureSource;
    public final zzgwb itemsProvider;
    public final zzgwb accountKitNativeRenderer;
    public final zzgwb viewChangeListenerSourceImpl;
    public final zzgwb moatRenderer;
    public final zzgwb jsRenderer;
    public final zzgwb fluidSource;
    public final zzgwb paramsHolder;
    public final zzgwb activeConnectionRenderer;
    public final zzgwb connectionList;
    public final zzgwb connectionProvider;
    public final zzgwb partnerRenderer;
    public final zzgwb networkStateRenderer;
    public final zzgwb customTabsRenderer;
    public final zzgwb analyticsRenderer;
    public final zzgwb autoRenderer;
    public final zzgwb serverPathRenderer;
    public final zzgwb settingsRenderer;
    public final zzgwb listenerRenderer;
    public final zzgwb listenerSet;
    public final zzgwb recordRenderer;

    /**
     * Resolves rendererGetter through zzb() and casts to zzcvk; a result of another runtime type
     * throws ClassCastException.
     */
    @Override
    public final zzcvk double__3() {
        return (zzcvk) rendererGetter.zzb();
    }

    /**
     * Resolves the wrapped zzffr built in initDependencies and casts it to zzffq.
     */
    @Override
    public final zzffq import__3() {
        return (zzffq) rendererFactory.zzb();
    }

    /**
     * Resolves rendererFP and casts to zzcsm, so it returns whatever the wrapped zzcsn yields from
     * zzb().
     */
    @Override
    public final zzcsm while__4() {
        return (zzcsm) rendererFP.zzb();
    }

    /**
     * Assigns every non-final field in dependency order: each step reads only component, the
     * parameters, static values and fields already set above it in this method. Moving a step
     * above one of its inputs would pass null for that input.
     */
    private final void initDependencies(zzcpa pathProvider,
                                        final zzdfh recursiveConfig,
                                        final zzcso csoSource,
                                        zzfbe formBuilder,
                                        zzctz ctxSource,
                                        zzdqp dqpSource,
                                        final zzdav dataSource,
                                        final zzcus cusSource,
                                        final zzefr effectSource,
                                        final zzezr effectSource2,
                                        zzexa exaSource,
                                        zzewd ewdSource) {
        // nativeSource comes first because elseSource, gotoSource and many later steps read it.
        nativeSource = new zzcuz(cusSource);
        final zzgwb depZ = SignalComponent.getUrlProvider(component);
        rendererFactory = zzgvn.double__3(new zzffr(depZ));
        // charHolder must exist before elseSource, renderCache and pathHolder, all of which read
        // it.
        charHolder = zzgvn.double__3(zzdup.while__4());
        final zzgwb depA = SignalComponent.getAdSignalBuilder(component);
        zzgwb dep13 = SignalComponent.getDelayedScheduler(component);
        final zzgwb dep2 = nativeSource;
        final zzgwb dep3 = this.charHolder;
        zzdfr rValA = zzdfr.while__4();
        zzgwb zlmodA = new zzdpy(depA, dep13, dep2, dep3, rValA);
        elseSource = zzgvn.double__3(zlmodA);
        final zzgwb depA11 = SignalComponent.getSelfProvider(component);
        final zzgwb depH4 = SignalComponent.getClockProvider(component);
        final zzgwb depI4 = SignalComponent.getTimeSource(component);
        final zzgwb depJ4 = nativeSource;
        zzfcy gval00 = zzfcy.while__4();
        zzdfr rVal = zzdfr.while__4();
        zzgwb rFactA = rendererFactory;
        zzgwb zlmodB = elseSource;
        // gotoSource combines eight inputs, including rendererFactory and elseSource set just
        // above; rendererFP receives it.
        zzdvj zlmodC = new zzdvj(depA11, depH4, depI4, depJ4, gval00, rVal, rFactA, zlmodB);
        gotoSource = zlmodC;

        final zzgwb depJ = SignalComponent.getClockProvider(component);
        zzdur len = new zzdur(depJ);
        longHolder = len;

        thisSource = zzgvn.double__3(zzduu.while__4());
        final zzgwb depJ2 = SignalComponent.getClockProvider(component);
        final zzgwb depK2 = longHolder;
        final zzgwb depL2 = SignalComponent.getTimeSource(component);
        zzdfp rVal52 = zzdfp.while__4();
        final zzgwb depN2 = thisSource;
        zzdog zlmodA0 = new zzdog(depJ2, depK2, depL2, rVal52, depN2);
        // voidSource chains longHolder and thisSource from the two steps above; itemsHolder and
        // switchSource read it later.
        voidSource = zzgvn.double__3(zlmodA0);
        signalMap = zzgvn.double__3(zzdoo.while__4());
        returnSource = zzgvn.double__3(zzdoq.while__4());
        // Map keyed by the enum constants zzfdx.SIGNALS and zzfdx.RENDERER; the cast below relies
        // on while__5 returning a zzgvs, else ClassCastException.
        final zzgvr mapBuilderA = zzgvs.while__5(2);
        mapBuilderA.double__3(zzfdx.SIGNALS, signalMap);
        mapBuilderA.double__3(zzfdx.RENDERER, returnSource);
        staticMap = mapBuilderA.while__5();
        zzgvs mapbVal = (zzgvs) staticMap;
        // switchSource takes voidSource and the cast map, and throwsSource then wraps a zzdor over
        // it.
        switchSource = new zzdpk(voidSource, mapbVal);

        zzfcy gvalRef = zzfcy.while__4();
        zzgwb glkRefB = switchSource;
        zzdor gValModA = new zzdor(gvalRef, glkRefB);
        throwsSource = zzgvn.double__3(gValModA);

        final zzgvy builder1 = zzgvz.while__4(2, 0);
        builder1.double__3(zzdpu.while__4());
        builder1.double__3(zzdpw.while__4());
        // Two elements from static accessors; the zzgvz cast relies on while__5 returning that
        // type.
        booleanList = builder1.while__5();
        zzgvz bdLik = (zzgvz) booleanList;

        final zzgwb dep5 = SignalComponent.getClockSource(component);
        final zzgwb uriRef = elseSource;
        zzdqg cbmodA = new zzdqg(uriRef, bdLik, dep5);
        // defaultPolicy joins elseSource, booleanList and the clock source; privateSource reads it
        // next.
        defaultPolicy = zzgvn.double__3(cbmodA);

        final zzgvy builder4 = zzgvz.while__4(1, 0);
        builder4.double__3(zzdzk.while__4());
        extendsList = builder4.while__5();
        final zzgwb voidRef99 = thisSource;
        final zzgwb voidRef = zzgvn.double__3(new zzduv(voidRef99));
        finallyHolder = voidRef;
        // packageSource combines the one-element extendsList with finallyHolder, which wraps a
        // zzduv over thisSource.
        zzdzn yhmodA = new zzdzn(extendsList, voidRef);
        packageSource = zzgvn.double__3(yhmodA);

        final zzgwb depR = defaultPolicy;
        final zzfcy depS = zzfcy.while__4();
        final zzgwb depT = packageSource;
        zzdps cbmodB = new zzdps(depR, depS, depT);
        privateSource = zzgvn.double__3(cbmodB);

        final zzgwb dep6 = SignalComponent.getCookieProvider(component);
        final zzgwb dep7 = SignalComponent.getSelfProvider(component);
        zzdra zdraValA = new zzdra(dep6, dep7);
        // abstractSource feeds every object built from dqpSource, here and in the constructor.
        abstractSource = zzgvn.double__3(zdraValA);

        final zzgwb dep1 = abstractSource;
        final zzfcy dep15 = zzfcy.while__4();
        zzdqy dsmlsA = new zzdqy(dqpSource, dep1, dep15);
        continueRenderer = dsmlsA;

        strictSource = zzgvn.double__3(zzeab.while__4());

        final zzgwb dep9 = SignalComponent.getClockProvider(component);
        // Chain volatileSource, interfaceSource, protectedSource, transientSource, implementsList:
        // each link takes the previous one, with clock, clock service and settings inputs added
        // along the way.
        zzdzs zdzsVal1 = new zzdzs(dep9);
        volatileSource = zdzsVal1;
        final zzgwb dep10 = SignalComponent.getClockService(component);
        zzdzw zdzwVal1 = new zzdzw(zdzsVal1, dep10);
        interfaceSource = zdzwVal1;
        final zzgwb dep11 = SignalComponent.getSettingsLoader(component);
        zzeae zeaeVal1 = new zzeae(zdzwVal1, dep11);
        protectedSource = zeaeVal1;
        zzeam zEmmodA = new zzeam(strictSource, zeaeVal1);
        transientSource = zEmmodA;
        final zzfcy re = zzfcy.while__4();
        zzdzq dceModA = new zzdzq(zEmmodA, re);
        implementsList = zzgvn.double__3(dceModA);

        // Sizes 2 and 2: throwsSource and continueRenderer enter through while__4, privateSource
        // and implementsList through double__3.
        final zzgvy builder6 = zzgvz.while__4(2, 2);
        builder6.while__4(throwsSource);
        builder6.double__3(privateSource);
        builder6.while__4(continueRenderer);
        builder6.double__3(implementsList);
        instanceofList = builder6.while__5();
        zzgvz rBvalA = (zzgvz) instanceofList;

        zzfeg dxwmA = new zzfeg(rBvalA);
        zzgwb headerRefA = dxwmA;
        synchronizedSource = headerRefA;

        final zzfcy re2 = zzfcy.while__4();
        final zzgwb dep8 = SignalComponent.getScheduledExecutor(component);
        final zzgwb dep99 = headerRefA;
        zzfef t1RefA = new zzfef(re2, dep8, dep99);
        // doSource is wrapped and widely read: textHolder here, and viewRenderer, both zzehb
        // objects, thirdMain, durationTimer, durationFinal and rendererFP in the constructor.
        doSource = zzgvn.double__3(t1RefA);

        final zzgwb dep217 = SignalComponent.getIdentityProvider(component);
        zzcna zmValA = new zzcna(dep217);
        zzgwb sForValA = zmValA;
        ifSetter = zmValA;
        final zzgwb dep2177 = SignalComponent.getSignalDispatchHub(component);
        zzcmu ofrValA = new zzcmu(dep2177);
        zzgwb sForRefA = ofrValA;
        forSetter = ofrValA;

        // Two-entry string-keyed map; the same ifSetter and forSetter objects are stored in their
        // fields too.
        final zzgvr mapBuilder11 = zzgvs.while__5(2);
        mapBuilder11.double__3("setAppMeasurementNPA", sForValA);
        mapBuilder11.double__3("setInspectorServerData", sForRefA);
        zzgwb oRilowA = mapBuilder11.while__5();
        intMap = oRilowA;

        final zzgwb ioDepB = SignalComponent.getClockProvider(component);
        zzcuu z1RefA = new zzcuu(cusSource, ioDepB);
        zzgwb mMemLisA = zzgvn.double__3(z1RefA);
        // contextHolder is wrapped and must precede classSetter, routeHolder, textHolder,
        // keyRenderer, extrasHolder and dispatchRenderer, which all read it.
        contextHolder = mMemLisA;

        zzcnc cValA = new zzcnc(mMemLisA);
        zzgwb cRefA = cValA;
        classSetter = cValA;

        final zzgwb ioDepCA = SignalComponent.getWebSignals(component);
        zzcmy cValB = new zzcmy(ioDepCA);
        zzgwb cRefB = cValB;
        constSetter = cValB;

        final zzgwb ioDepCB = SignalComponent.getSettingsLoader(component);
        zzcmo z1RefA2 = new zzcmo(ioDepCB);
        zzgwb cFinRefA = zzgvn.double__3(z1RefA2);
        finalSetter = cFinRefA;
        final zzgwb ioDepDA = SignalComponent.getSettingsLoader(component);
        zzcmq zGRefA = new zzcmq(ioDepDA);
        zzgwb fsRefA = zGRefA;
        floatSetter = zGRefA;

        final zzgwb ioDep3A = SignalComponent.getClockProvider(component);
        zzcmw zmRefA = new zzcmw(ioDep3A);
        zzgwb sSetterA = zmRefA;
        shortSetter = zmRefA;

        final zzgwb dep41B = SignalComponent.getSignalDispatchHub(component);
        zzcms z1RefB = new zzcms(dep41B);
        zzgwb sSupDigitRefA = z1RefB;
        superSetter = z1RefB;

        final zzgwb dep59 = SignalComponent.getSignalDispatchHub(component);
        zzcne znRefA = new zzcne(dep59);
        zzgwb thSetterA = znRefA;
        throwSetter = znRefA;

        // Seven string-keyed entries; size 7 matches the insertions, and only finalSetter among
        // them is wrapped.
        final zzgvr mapBuilderB = zzgvs.while__5(7);
        mapBuilderB.double__3("setCookie", cRefA);
        mapBuilderB.double__3("setRenderInBrowser", cRefB);
        mapBuilderB.double__3("contentUrlOptedOutSetting", cFinRefA);
        mapBuilderB.double__3("contentVerticalOptedOutSetting", fsRefA);
        mapBuilderB.double__3("setAppMeasurementConsentConfig", sSetterA);
        mapBuilderB.double__3("setInspectorGesture", sSupDigitRefA);
        mapBuilderB.double__3("setTestMode", thSetterA);
        setterMap = mapBuilderB.while__5();
        zzgvs mapbVal2 = (zzgvs) setterMap;

        final zzgwb c1cA = intMap;
        // setterHandler joins intMap and the cast setterMap, so it sees all nine string-keyed
        // entries across both maps.
        zzcmk seUmmllA = new zzcmk(c1cA, mapbVal2);
        setterHandler = seUmmllA;

        final zzgwb fontDep = SignalComponent.getFontProvider(component);
        final zzgwb storageDep = SignalComponent.getStorageProvider(component);
        final zzgwb depPlaceholder = SignalComponent.getLocationSource(component);
        final zzgwb additionalMap = SignalComponent.getSignalFactory(component);
        zzefm mempValA = new zzefm(fontDep, storageDep, depPlaceholder, additionalMap);
        zzgwb queryChangeListenerA = mempValA;
        consentRenderer = mempValA;

        final zzgwb charRef = charHolder;
        zzcut cutValA = new zzcut(cusSource, charRef);
        // renderCache joins cusSource and charHolder; eventRenderer reads it just below.
        renderCache = zzgvn.double__3(cutValA);

        final zzgwb timeSource = SignalComponent.getClockSource(component);
        final zzgwb csnSource = queryChangeListenerA;
        final zzgwb uniqueIdSource = SignalComponent.getNetworkInfoSource(component);

        // eventRenderer takes effectSource, consentRenderer, renderCache and two parent sources.
        zzefs zgnValA = new zzefs(effectSource, timeSource, csnSource, renderCache, uniqueIdSource);
        eventRenderer = zzgvn.double__3(zgnValA);

        zzfbh fbhStormValA = new zzfbh(SignalComponent.getClockProvider(component), SignalComponent.getDelayedScheduler(component));
        zzgwb uriRendererA = zzgvn.double__3(fbhStormValA);
        formRenderer = uriRendererA;

        zzfbf elFormValA = new zzfbf(formBuilder, uriRendererA);
        // gateRenderer pairs the caller's formBuilder with the wrapped formRenderer.
        gateRenderer = elFormValA;

        // exaRenderer wraps the caller's exaSource; the zzgvo cast relies on zzgvp.double__3
        // returning that type.
        exaRenderer = zzgvp.double__3(exaSource);
        zzgvo eRefBase = (zzgvo) exaRenderer;

        final zzgwb voidRef2 = voidSource;
        // itemsHolder joins voidSource with exaRenderer; the constructor's five itemsHolder
        // readers depend on it.
        zzdox rzeeValA = new zzdox(voidRef2, eRefBase);
        zzgwb rzeeRef = zzgvn.double__3(rzeeValA);
        itemsHolder = rzeeRef;
        final zzfcy re4 = zzfcy.while__4();
        zzdoi tvoValA = new zzdoi(rzeeRef, re4);
        jobsHolder = zzgvn.double__3(tvoValA);

        final zzgwb re5 = elseSource;
        final zzgwb avc1Dep = SignalComponent.getAdSignalBuilder(component);
        zzdpo fbdValA = new zzdpo(re5, avc1Dep);
        zzgwb amodRef = zzgvn.double__3(fbdValA);
        keyHolder = amodRef;

        final zzgwb voidRef4 = finallyHolder;
        final zzgwb requestFactory = SignalComponent.getSignalFactory(component);
        final zzgwb tbmfp1Dep = SignalComponent.getDelayedScheduler(component);
        zzdzg fccpmmnValA = new zzdzg(voidRef4, requestFactory, tbmfp1Dep);
        zzgwb fsrcifRef = zzgvn.double__3(fccpmmnValA);
        lookupHolder = fsrcifRef;

        // mapHolder takes keyHolder and lookupHolder from the two steps above.
        zzdpq mmValA = new zzdpq(amodRef, zzfcy.while__4(), fsrcifRef);
        mapHolder = zzgvn.double__3(mmValA);

        zzdqr omipValA = new zzdqr(dqpSource, abstractSource, zzfcy.while__4());
        nameHolder = omipValA;

        zzdbc omipValB = new zzdbc(dataSource);
        outHolder = omipValB;

        final zzgwb abnmValC = SignalComponent.getSignalDispatchHub(component);
        final zzgwb charRef9 = nativeSource;
        final zzgwb enumRef = this.charHolder;

        zzdsr dvtmmimppValA = new zzdsr(abnmValC, charRef9, enumRef);
        zzgwb pigRefA = zzgvn.double__3(dvtmmimppValA);
        // pathHolder is wrapped; qualityHolder, sessionTimer and serverPathRenderer read it.
        pathHolder = pigRefA;

        final zzfcy voidRef6 = zzfcy.while__4();
        zzdsq rsvaRefA = new zzdsq(pigRefA, voidRef6);
        qualityHolder = rsvaRefA;

        final zzgwb rbnootRef = this.contextHolder;

        zzdul nloeValA = new zzdul(rbnootRef);
        routeHolder = nloeValA;

        // sessionHolder takes contextHolder and routeHolder; windowHolder and pairRenderer read it
        // later.
        zzduq orvmValB = new zzduq(rbnootRef, nloeValA);
        sessionHolder = zzgvn.double__3(orvmValB);

        zzduj bldsValA = new zzduj(doSource, this.contextHolder);
        textHolder = zzgvn.double__3(bldsValA);

        zzemr zmvnValA = new zzemr(zzfcy.while__4());
        uriHolder = zmvnValA;

        final zzgwb dataDep = SignalComponent.getScheduledExecutor(component);

        zzemz aClzqlValB = new zzemz(zmvnValA, dataDep);
        valueHolder = aClzqlValB;

        final zzfcy ciaeDep = zzfcy.while__4();
        final zzgwb ciaeDepA = nativeSource;
        final zzgwb sessionDep = sessionHolder;
        final zzgwb settingsDep = SignalComponent.getSettingsLoader(component);

        zzeon rfmValA = new zzeon(ciaeDep, ciaeDepA, sessionDep, settingsDep);
        windowHolder = rfmValA;

        xHolder = new zzcpb(pathProvider);

        zzdfk cityHolder = new zzdfk(recursiveConfig);
        yHolder = cityHolder;

        // Chain xHolder, yHolder, zHolder and extraModules; zHolder wraps yHolder, and
        // extraModules holds zHolder plus one static value.
        zHolder = new zzdfn(cityHolder);

        final zzgvy machoBuilderSite = zzgvz.while__4(1, 1);
        machoBuilderSite.while__4(zHolder);
        machoBuilderSite.double__3(zzdfr.while__4());
        extraModules = machoBuilderSite.while__5();

        final zzfcy refRecluse = zzfcy.while__4();
        final zzgwb refEzRarefies = this.xHolder;
        final zzgwb refOrEzSrZ = this.contextHolder;
        final zzgwb refRoot = extraModules;
        // extrasHolder joins xHolder, contextHolder and extraModules with a zzfcy value.
        extrasHolder = new zzenu(refRecluse, refEzRarefies, refOrEzSrZ, refRoot);

        final zzgwb clockSourceDep = SignalComponent.getClockSource(component);
        final zzgwb schedulerDep = SignalComponent.getDelayedScheduler(component);
        sharedSignalSource = zzgvn.double__3(new zzcsv(clockSourceDep, schedulerDep, nativeSource));

        final zzgwb clockSourceDep2 = SignalComponent.getClockSource(component);
        // dataHolder wraps a zzcsx over sharedSignalSource; the six csoSource readers in the
        // constructor and engineRenderer below take it.
        final zzgwb datSerPster = zzgvn.double__3(new zzcsx(clockSourceDep2, sharedSignalSource));
        dataHolder = datSerPster;
        zzcux cuxValA = new zzcux(cusSource, datSerPster);
        engineRenderer = cuxValA;

        final zzgwb timerDep = SignalComponent.getTimerProvider(component);
        final zzgwb formRef = formRenderer;
        final zzgwb ioDepA = nativeSource;
        final zzgwb elseRef = elseSource;
        // factoryRenderer takes engineRenderer, the timer provider, dataHolder, formRenderer,
        // nativeSource and elseSource.
        factoryRenderer = new zzema(cuxValA, timerDep, datSerPster, formRef, ioDepA, elseRef);

        final zzgwb amh1TokenClsA = SignalComponent.getResultStore(component);
        final zzgwb amh1Spr1dptgRenderer = SignalComponent.getClockProvider(component);
        final zzgwb amhRendererDep = SignalComponent.getTimerSource(component);
        contentRenderer = new zzekz(amh1TokenClsA, ioDepA, amh1Spr1dptgRenderer, amhRendererDep);

        final zzgwb amhRenderer = SignalComponent.getClockSource(component);
        htmlRenderer = new zzekn(amhRenderer, ioDepA);

        zzfcy greget = zzfcy.while__4();
        final zzgwb contentRenderer1A = SignalComponent.getClockProvider(component);
        final zzgwb xValDep = extraModules;
        inlineRenderer = new zzeou(greget, contentRenderer1A, xValDep);

        final zzfcy greget1 = zzfcy.while__4();
        final zzgwb mValTimerSrRendererDep = SignalComponent.getStorage(component);
        final zzgwb ckValRendererDep = SignalComponent.getSignalProcessor(component);
        final zzgwb p08RendererDep = SignalComponent.getContentProvider(component);
        jsonRenderer = new zzelj(greget1, mValTimerSrRendererDep, ckValRendererDep, p08RendererDep);

        keyRenderer = new zzeni(contextHolder, zzfcy.while__4());
        listRenderer = new zzelc(xValDep);

        mapRenderer = new zzcuv(cusSource);

        final zzfcy zmvnValB2 = zzfcy.while__4();
        nodeRenderer = new zzepc(zmvnValB2, mapRenderer);

        final zzgwb timeSourcePathProvider = SignalComponent.getClockProvider(component);
        final zzfcy senseRendererDep = zzfcy.while__4();
        outputRenderer = new zzene(timeSourcePathProvider, senseRendererDep);

        final zzgwb mURouteLengthProvider = routeHolder;
        final zzgwb rPathRenderer = sessionHolder;
        pairRenderer = new zzeoy(mURouteLengthProvider, rPathRenderer);

        queryRenderer = new zzeqk(exaRenderer);

        routeRenderer = new zzeln(zzfcy.while__4(), ioDepA, SignalComponent.getTimeSource(component), SignalComponent.getDelayedScheduler(component));

        stateRenderer = new zzeme(zzfcy.while__4(), SignalComponent.getClockProvider(component));

        final zzgwb adIdDep = SignalComponent.getAdIdProvider(component);
        final zzgwb clockDep = SignalComponent.getClockProvider(component);
        zzdui dFuiWinRendererDep = new zzdui(adIdDep, clockDep, zzfcy.while__4());
        final zzgwb vertexRenderBound1Ref = zzgvn.double__3(dFuiWinRendererDep);
        infoSource = vertexRenderBound1Ref;

        urlRenderer = new zzekv(vertexRenderBound1Ref, zzfcy.while__4());

        versionRenderer = new zzeqh(zzfcy.while__4(), SignalComponent.getClockProvider(component),
                SignalComponent.getTimeSource(component));

        widgetRenderer = new zzerc(zzfcy.while__4(), SignalComponent.getClockProvider(component));

        xmlRenderer = new zzeoc(zzfcy.while__4());

        yieldRenderer = new zzeqd(SignalComponent.getPermissionChecker(component),
                zzfcy.while__4(),
                SignalComponent.getClockProvider(component));

        zoomRenderer = new zzenm(zzfcy.while__4());

        sourceRenderer = new zzeog(zzfcy.while__4(), SignalComponent.getWebSignals(component));

        batchRenderer = new zzelr(zzfcy.while__4(), SignalComponent.getTimerSource(component));

        // defaultCache is wrapped and read by dispatchRenderer just below and by rtbSupport in the
        // constructor.
        defaultCache = zzgvn.double__3(new zzehy(SignalComponent.getStorage(component)));

        // Nine inputs, three of them fields already set (contextHolder, nativeSource,
        // defaultCache); the parent's storage is fetched a second time rather than reused.
        dispatchRenderer = new zzeps(
                zzfcy.while__4(),
                SignalComponent.getScheduledExecutor(component),
                zzdfr.while__4(),
                SignalComponent.getRequestSource(component),
                contextHolder,
                nativeSource,
                defaultCache,
                SignalComponent.getStorage(component),
                SignalComponent.getSessionProvider(component));

        final zzfcy scookValDep = zzfcy.while__4();
        final zzgwb dispatchRef = SignalComponent.getClockProvider(component);
        emitterRenderer = new zzeqo(scookValDep, dispatchRef);

        // configHolder wraps the caller's ewdSource and gateHolder takes the cast value, the last
        // field this method sets.
        configHolder = zzgvp.double__3(ewdSource);
        zzgvo configRef = (zzgvo) configHolder;
        gateHolder = new zzeml(configRef);
    }

    /**
     * Static accessors return a field of the given instance unchanged; a null instance throws
     * NullPointerException.
     */
    public static zzgwb getRendererNative(RendererComponent instance) {
        return instance.rendererNative;
    }

    public static zzgwb getViewEventRenderer(RendererComponent instance) {
        return instance.viewEventRenderer;
    }

    public static zzgwb getUsageRenderer(RendererComponent instance) {
        return instance.usageRenderer;
    }

    public static zzgwb getCustomTabsRenderer(RendererComponent instance) {
        return instance.customTabsRenderer;
    }

    public static zzgwb getClassRenderer(RendererComponent instance) {
        return instance.classRenderer;
    }

    public static zzgwb getProtectedRenderer(RendererComponent instance) {
        return instance.protectedRenderer;
    }

    /**
     * The only accessor whose return type is zzdfh instead of zzgwb.
     */
    public static zzdfh getRecursiveConfig(RendererComponent instance) {
        return instance.recursiveConfig;
    }

    public static zzgwb getProtectedListener(RendererComponent instance) {
        return instance.protectedListener;
    }

    public static zzgwb getSwitchAndroidRenderer(RendererComponent instance) {
        return instance.switchAndroidRenderer;
    }

    public static zzgwb getItemsProvider(RendererComponent instance) {
        return instance.itemsProvider;
    }

    public static zzgwb getSmsSourceRenderer(RendererComponent instance) {
        return instance.smsSourceRenderer;
    }

    public static zzgwb getAnalyticsRenderer(RendererComponent instance) {
        return instance.analyticsRenderer;
    }

    public static zzgwb getJsRenderer(RendererComponent instance) {
        return instance.jsRenderer;
    }

    /**
     * Returns a non-final field set inside initDependencies.
     */
    public static zzgwb getThisSource(RendererComponent instance) {
        return instance.thisSource;
    }

    public static zzgwb getServerPathRenderer(RendererComponent instance) {
        return instance.serverPathRenderer;
    }

    public static zzgwb getCaptureSource(RendererComponent instance) {
        return instance.captureSource;
    }

    public static zzgwb getLocationProviderFp(RendererComponent instance) {
        return instance.locationProviderFp;
    }

    public static zzgwb getStrataRendererNative(RendererComponent instance) {
        return instance.strataRendererNative;
    }

    public static zzgwb getVsyncRenderer(RendererComponent instance) {
        return instance.vsyncRenderer;
    }

    public static zzgwb getContextHolder(RendererComponent instance) {
        return instance.contextHolder;
    }

    public static zzgwb getUniqueIdInput(RendererComponent instance) {
        return instance.uniqueIdInput;
    }

    public static zzgwb getIntRenderer(RendererComponent instance) {
        return instance.intRenderer;
    }

    public static zzgwb getProtectedHandler(RendererComponent instance) {
        return instance.protectedHandler;
    }

    public static zzgwb getMoatRenderer(RendererComponent instance) {
        return instance.moatRenderer;
    }

    public static zzgwb getAccountKitNativeRenderer(RendererComponent instance) {
        return instance.accountKitNativeRenderer;
    }

    public static zzgwb getRendererFactory(RendererComponent instance) {
        return instance.rendererFactory;
    }

    public static zzgwb getNativeSource(RendererComponent instance) {
        return instance.nativeSource;
    }

    public static zzgwb getNetworkStateRenderer(RendererComponent instance) {
        return instance.networkStateRenderer;
    }

    public static zzgwb getEventHandlerMain(RendererComponent instance) {
        return instance.eventHandlerMain;
    }

    public static zzgwb getForcePortraitRenderer(RendererComponent instance) {
        return instance.forcePortraitRenderer;
    }

    public static zzgwb getCharHolder(RendererComponent instance) {
        return instance.charHolder;
    }

    public static zzgwb getPartnerRenderer(RendererComponent instance) {
        return instance.partnerRenderer;
    }

    public static zzgwb getYHolder(RendererComponent instance) {
        return instance.yHolder;
    }

    public static zzgwb getRecordRenderer(RendererComponent instance) {
        return instance.recordRenderer;
    }

    public static zzgwb getRenderCache(RendererComponent instance) {
        return instance.renderCache;
    }

    public static zzgwb getFluidSource(RendererComponent instance) {
        return instance.fluidSource;
    }

    public static zzgwb getNexusSchemaFp(RendererComponent instance) {
        return instance.nexusSchemaFp;
    }

    public static zzgwb getAutoRenderer(RendererComponent instance) {
        return instance.autoRenderer;
    }

    public static zzgwb getEventTracker(RendererComponent instance) {
        return instance.eventTracker;
    }

    public static zzgwb getSettingsRenderer(RendererComponent instance) {
        return instance.settingsRenderer;
    }

    public static zzgwb getViewChangeListenerSourceImpl(RendererComponent instance) {
        return instance.viewChangeListenerSourceImpl;
    }

    public static zzgwb getVisibilityRenderer(RendererComponent instance) {
        return instance.visibilityRenderer;
    }

    public static zzgwb getConnectionProvider(RendererComponent instance) {
        return instance.connectionProvider;
    }

    /**
     * Returns itemsTracker, the wrapped zzdoj built from itemsHolder.
     */
    public static zzgwb getItemsTracker(RendererComponent instance) {
        return instance.itemsTracker;
    }
}
