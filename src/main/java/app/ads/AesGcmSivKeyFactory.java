/*
 * Builds a zzgll primitive from a key: the primitive class goes to the zzgef constructor, and the
 * result is made from two values read from the key as a zzghx.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzghx;
import com.google.android.gms.internal.ads.zzgll;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

/**
 * This factory is used to create {@link zzgll} instances.
 */
public final class AesGcmSivKeyFactory extends zzgef {

    public AesGcmSivKeyFactory(Class primitiveClass) {
        super(primitiveClass);
    }

    @Override
    public final Object while__5(zzgqg key)
            throws GeneralSecurityException {
        // The cast assumes every key passed in is a zzghx; any other zzgqg subtype fails here with
        // ClassCastException.
        zzghx format = (zzghx) key;
        return new zzgll(format.extends__3().while__4(),
                format.default__3().boolean__3());
    }
}
