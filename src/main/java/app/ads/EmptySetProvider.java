/*
 * Subclass of zzddt whose two set-returning overrides give an empty, immutable set for any
 * component, so it contributes no entries.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzehv;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider extends zzddt {
    public EmptySetProvider(zzehv ignored, zzdey source) {
        // The first argument is dropped; the superclass receives the source and null.
        super(source, null);
    }

    @Override
    public final Set double__3(zzcuf component) {
        return Collections.emptySet();
    }

    @Override
    public final Set while__5(zzcuf component) {
        return Collections.emptySet();
    }
}
