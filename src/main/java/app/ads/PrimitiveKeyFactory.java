/*
 * Builds a zzgmt from a key format for the primitive class given to the zzgef base.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzglg;
import com.google.android.gms.internal.ads.zzgmt;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class PrimitiveKeyFactory extends zzgef {
    public PrimitiveKeyFactory(Class primitiveClass) {
        super(primitiveClass);
    }

    @Override
    public final Object while__5(zzgqg keyFormat) throws GeneralSecurityException {
        // Any format other than zzglg fails here with ClassCastException rather than
        // GeneralSecurityException.
        zzglg proto = (zzglg) keyFormat;
        return new zzgmt(proto.default__3().while__4());
    }
}
