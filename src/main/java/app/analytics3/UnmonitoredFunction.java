/*
 * Script function named unmonitored whose call returns the function object itself, without
 * evaluating any argument or touching the scope. The constructor keeps neither the logger nor the
 * key.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzt;

import java.util.List;

public final class UnmonitoredFunction extends zzai {
    public UnmonitoredFunction(zzt logger, String key) {
        super("unmonitored");
    }

    @Override
    public final zzap while__6(zzg scope, List arguments) {
        return this;
    }
}
