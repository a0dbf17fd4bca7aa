/*
 * At call time, zzb copies the held set into a new ArrayList, wraps it in a zzela, and returns the
 * zzfwb future from zzfvr.while__9. zza always reports the fixed value 8.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzela;
import com.google.android.gms.internal.ads.zzeqq;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.ArrayList;
import java.util.Set;

public final class SetToListSource implements zzeqq {
    public final Set values;

    public SetToListSource(Set set) {
        this.values = set;
    }

    @Override
    public final zzfwb zzb() {
        ArrayList arrayList = new ArrayList();
        // The cast assumes every element is a String; any other element type fails with a
        // ClassCastException during this loop.
        for (String value : (Set<String>) this.values) {
            arrayList.add(value);
        }
        return zzfvr.while__9(new zzela(arrayList));
    }

    @Override
    public final int zza() {
        return 8;
    }
}
