/*
 * Builder for a zzh. zza and zzb store the zzcus and zzae inputs and return this for chaining. zzc
 * passes each input with its class to zzgvw.while__6, then creates a SignalGraphModule from the
 * parent, both inputs, fresh zzcso and zzdqp instances and three null arguments. Both setters are
 * meant to run before zzc.
 */
package app.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzgvw;

public final class SignalBuilder implements zzg {
    public final SignalComponent parent;
    public zzcus signalConfig;
    public zzae inputParams;

    @Override
    public final zzh zzc() {
        zzgvw.while__6(this.signalConfig, zzcus.class);
        zzgvw.while__6(this.inputParams, zzae.class);
        return new SignalGraphModule(this.parent, this.inputParams, new zzcso(), new zzdqp(), this.signalConfig, null, null, null);
    }

    /**
     * Only the parent is kept; the component argument is not stored.
     */
    public SignalBuilder(SignalComponent parent, zzcku component) {
        this.parent = parent;
    }

    @Override
    public final zzg zzb(zzae context) {
        this.inputParams = context;
        return this;
    }

    @Override
    public final zzg zza(zzcus signalConfigInternal) {
        this.signalConfig = signalConfigInternal;
        return this;
    }
}
