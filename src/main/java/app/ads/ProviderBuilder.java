/*
 * Builder that takes a zzetd request through a chained setter, then zzb passes it with its class
 * to zzgvw.while__6 and builds a SessionModule with the parent component. The zzcig constructor
 * argument is not stored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcig;
import com.google.android.gms.internal.ads.zzerw;
import com.google.android.gms.internal.ads.zzerx;
import com.google.android.gms.internal.ads.zzetd;
import com.google.android.gms.internal.ads.zzgvw;

public final class ProviderBuilder implements zzerw {
    public final SignalComponent parent;
    public zzetd request;

    public ProviderBuilder(SignalComponent signalComponent, zzcig signalsDatabase) {
        this.parent = signalComponent;
    }

    @Override
    public final zzerw while__4(zzetd signalRequest) {
        // Unlike ContextBuilder's setters, this one stores a null without a check.
        this.request = signalRequest;
        return this;
    }

    @Override
    public final zzerx zzb() {
        zzgvw.while__6(this.request, zzetd.class);
        return new SessionModule(this.parent, this.request, null);
    }
}
