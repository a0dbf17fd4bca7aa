/*
 * Script function named getVersion that ignores its scope and arguments and returns a new zzah
 * holding 0.0 on every call.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzah;
import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzy;

import java.util.List;

public final class GetVersionFunction extends zzai {
    public GetVersionFunction(zzy app, String key) {
        super("getVersion");
    }

    @Override
    public final zzap while__6(zzg scope, List arguments) {
        // No argument is evaluated, so any side effects the arguments would have never happen.
        return new zzah(0.0d);
    }
}
