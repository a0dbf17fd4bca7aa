/*
 * Wires the providers for one session from a context, a string key and the shared SignalComponent.
 * zza gives the object from mainProvider and zzb the one from responseHandler. The context and the
 * string become providers through zzgvp. clientInfo, sessionSource and sessionStore feed
 * requestBuilder, and requestBuilder together with sessionSource and sessionStore feeds both
 * responseHandler and mainProvider. The two products are therefore built over the same
 * requestBuilder, session source and store providers.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzewz;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzeyt;
import com.google.android.gms.internal.ads.zzeyw;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzeyz;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzezd;
import com.google.android.gms.internal.ads.zzezx;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

public final class SessionComponents
implements zzeyz {
    public final SessionComponents self = this;
    public final SignalComponent components;
    public final zzgwb appContext;
    public final zzgwb clientInfo;
    public final zzgwb sessionSource;
    public final zzgwb sessionStore;
    public final zzgwb requestBuilder;
    public final zzgwb responseHandler;
    public final zzgwb keyProvider;
    public final zzgwb mainProvider;

    /**
     * The zzckm argument is never kept. Assignments follow dependency order: requestBuilder must
     * be set before responseHandler and mainProvider.
     */
    public SessionComponents(SignalComponent components, Context context, String string, zzckm ignored) {
        this.components = components;
        appContext = zzgvp.while__4(context);
        // clientInfo is a plain zzewz, not wrapped by zzgvn.double__3 like the providers after it,
        // and it takes the budget tracker and pause state from SignalComponent.
        clientInfo = new zzewz(appContext, SignalComponent.budgetTracker(this.components), SignalComponent.pauseState(this.components));
        sessionSource = zzgvn.double__3(new zzeyj(SignalComponent.budgetTracker(this.components)));
        sessionStore = zzgvn.double__3(zzezx.while__4());
        requestBuilder = zzgvn.double__3(new zzeyt(appContext, SignalComponent.backgroundExecutor(this.components), SignalComponent.selfProvider(this.components), clientInfo, sessionSource, zzfac.while__4(), sessionStore));
        responseHandler = zzgvn.double__3(new zzezd(requestBuilder, sessionSource, sessionStore));
        keyProvider = zzgvp.double__3(string);
        // mainProvider adds the key, the component time source, the ad id provider and the
        // location source to the shared requestBuilder, session source and store.
        mainProvider = zzgvn.double__3(new zzeyx(keyProvider, requestBuilder, appContext, sessionSource, sessionStore, SignalComponent.timeSource(this.components), SignalComponent.adIdProvider(this.components), SignalComponent.getLocationSource(this.components)));
    }

    @Override
    public final zzeyw zza() {
        return (zzeyw)this.mainProvider.zzb();
    }

    @Override
    public final zzezc zzb() {
        return (zzezc)this.responseHandler.zzb();
    }
}
