/*
 * zzgfp implementation holding one zzfya primitive; the zzgfq parameters passed to the constructor
 * are not kept.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfya;
import com.google.android.gms.internal.ads.zzgfp;
import com.google.android.gms.internal.ads.zzgfq;

public final class WrappedPrimitive implements zzgfp {
    public final zzfya primitive;

    public WrappedPrimitive(zzfya primitive, zzgfq parameters) {
        this.primitive = primitive;
    }
}
