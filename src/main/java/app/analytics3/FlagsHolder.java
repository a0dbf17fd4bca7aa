/*
 * Holder type with two constructors and no fields.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzjb;

public final class FlagsHolder {
    public FlagsHolder(zzjb flags) {
    }

    public FlagsHolder() {
    }
}
