/*
 * Wires providers for building renderers, all inside the constructor. Providers built on the
 * source object, on the dependency component and on the parent component are combined into three
 * groups and one composite. All of these feed a single renderer provider. That provider is then
 * combined with two services and a background executor into the factory that zza draws from. zza
 * checks each produced renderer with zzgvw.while__5 before returning it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcjo;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcql;
import com.google.android.gms.internal.ads.zzcqm;
import com.google.android.gms.internal.ads.zzcqn;
import com.google.android.gms.internal.ads.zzcqo;
import com.google.android.gms.internal.ads.zzcqp;
import com.google.android.gms.internal.ads.zzcqq;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcte;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

public final class InterstitialRendererImpl implements zzcqm {

    /**
     * Holds this same instance and is set before any other field.
     */
    public final InterstitialRendererImpl self;
    public final AdsComponent2 dependencies;
    public final ComponentFactory parentComponent;
    public final zzcqn serviceFactory;
    public final zzgwb titleProvider;
    public final zzgwb bodyProvider;
    public final zzgwb firstGroupValues;
    public final zzgwb firstGroupProvider;
    public final zzgwb secondGroupValues;
    public final zzgwb secondGroupProvider;
    public final zzgwb counterProvider;
    public final zzgwb clickProvider;
    public final zzgwb compositeProvider;
    public final zzgwb thirdProvider;
    public final zzgwb thirdGroupValues;
    public final zzgwb thirdGroupProvider;
    public final zzgwb rendererProvider;
    public final zzgwb serviceA;
    public final zzgwb serviceB;
    public final zzgwb rendererFactory;

    public InterstitialRendererImpl(ComponentFactory parentComponent, AdsComponent2 dependencies, zzcru source, zzcqn serviceFactory, zzcjo config) {
        this.self = this;
        this.parentComponent = parentComponent;
        this.dependencies = dependencies;
        this.serviceFactory = serviceFactory;

        // Four providers are built on the same source: title and body here, counter and click
        // below. The body provider is shared between the composite and the renderer provider.
        this.titleProvider = new zzcry(source);
        this.bodyProvider = new zzcrv(source);

        // In every group built here, the first argument to zzgvz.while__4 equals the number of
        // double__3 calls and the second equals the number of while__4 calls: 0 and 2 here, 4 and
        // 3 for the second group, 1 and 1 for the third.
        zzgvy firstGroup = zzgvz.while__4(0, 2);
        firstGroup.while__4(AdsComponent2.getUrlProvider(this.dependencies));
        firstGroup.while__4(AdsComponent2.getFDependency(this.dependencies));
        this.firstGroupValues = firstGroup.while__5();
        this.firstGroupProvider = zzgvn.double__3(new zzcwi(this.firstGroupValues));

        // Four double__3 entries and three while__4 entries, matching the arguments (4, 3).
        zzgvy secondGroup = zzgvz.while__4(4, 3);
        secondGroup.double__3(AdsComponent2.getCDependency(this.dependencies));
        secondGroup.double__3(AdsComponent2.getElseDependency(this.dependencies));
        secondGroup.double__3(AdsComponent2.getLongDependency(this.dependencies));
        secondGroup.while__4(AdsComponent2.getFloatDependency(this.dependencies));
        secondGroup.while__4(AdsComponent2.getStaticDependency(this.dependencies));
        secondGroup.while__4(AdsComponent2.getGDependency(this.dependencies));
        secondGroup.double__3(AdsComponent2.getPrivateDependency(this.dependencies));
        this.secondGroupValues = secondGroup.while__5();
        this.secondGroupProvider = zzgvn.double__3(new zzcwv(this.secondGroupValues));

        this.counterProvider = new zzcrw(source);
        this.clickProvider = new zzcrx(source);

        // The composite combines three source providers (body, counter, click) with two providers
        // from the dependency component, in this argument order.
        this.compositeProvider = new zzcvc(
                this.bodyProvider,
                this.counterProvider,
                AdsComponent2.getNativeDependency(this.dependencies),
                this.clickProvider,
                AdsComponent2.getFinallyDependency(this.dependencies)
        );

        // Built only from zzczr.while__4(), with nothing taken from the source or the
        // dependencies.
        this.thirdProvider = zzgvn.double__3(zzczr.while__4());

        // One while__4 entry and one double__3 entry, matching the arguments (1, 1).
        zzgvy thirdGroup = zzgvz.while__4(1, 1);
        thirdGroup.while__4(AdsComponent2.getSwitchDependencyValue(this.dependencies));
        thirdGroup.double__3(AdsComponent2.getRendererSessionDependency(this.dependencies));
        this.thirdGroupValues = thirdGroup.while__5();
        // Unlike the first two groups, this group's provider is not wrapped in zzgvn.double__3.
        this.thirdGroupProvider = new zzcwz(this.thirdGroupValues);

        zzgwb volatileValue = AdsComponent2.getVolatileDependency(this.dependencies);

        // Eight inputs are passed positionally, so their order has to match the order zzcte's
        // constructor expects.
        this.rendererProvider = new zzcte(
                this.titleProvider,
                this.bodyProvider,
                this.firstGroupProvider,
                this.secondGroupProvider,
                volatileValue,
                this.compositeProvider,
                this.thirdProvider,
                this.thirdGroupProvider
        );

        // Both services are built from the same serviceFactory passed to the constructor.
        this.serviceA = new zzcqp(serviceFactory);
        this.serviceB = new zzcqo(serviceFactory);

        // The executor comes from the parent component rather than the dependency component.
        zzgwb backgroundExecutor = ComponentFactory.getBackgroundExecutor(this.parentComponent);
        this.rendererFactory = zzgvn.double__3(new zzcqq(
                this.rendererProvider,
                this.serviceA,
                this.serviceB,
                backgroundExecutor
        ));
    }

    @Override
    public zzcpd zza() {
        // The factory's result is cast to zzcql, so any other type throws ClassCastException.
        // zzgvw.while__5 runs on the renderer before it is returned.
        zzcql renderer = (zzcql) this.rendererFactory.zzb();
        zzgvw.while__5(renderer);
        return renderer;
    }
}
