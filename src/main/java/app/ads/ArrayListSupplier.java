/*
 * Each call to zza returns a new, empty ArrayList sized for two elements; the supplier keeps no
 * state between calls.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfpp;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements Serializable, zzfpp {
    public ArrayListSupplier(int i) {
    }

    @Override
    public final Object zza() {
        return new ArrayList(2);
    }
}
