/*
 * Single-method contract that turns a zzap value into a zzg.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public interface ValueConverter {
    zzg convert(zzap value);
}
