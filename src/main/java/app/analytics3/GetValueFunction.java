/*
 * Script function named getValue. It looks up the name given as its first argument through
 * valueGetter and falls back to its second argument.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzat;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.internal.measurement.zzo;

import java.util.List;

public final class GetValueFunction extends zzai {
    public final zzo valueGetter;

    public GetValueFunction(zzn version, String key, zzo valueGetter) {
        super("getValue");
        this.valueGetter = valueGetter;
    }

    @Override
    public final zzap while__6(zzg scope, List arguments) {
        zzh.while__9("getValue", 2, arguments);
        zzap name = scope.while__5((zzap) arguments.get(0));
        // Both arguments are evaluated before the lookup, so the default is evaluated even when a
        // value is found.
        zzap defaultValue = scope.while__5((zzap) arguments.get(1));
        String value = this.valueGetter.zza(name.zzi());
        // A found string is wrapped in zzat. A null lookup returns the evaluated default
        // unchanged.
        return value != null ? new zzat(value) : defaultValue;
    }
}
