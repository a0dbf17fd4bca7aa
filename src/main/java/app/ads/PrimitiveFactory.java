/*
 * zzgef subclass for a given primitive class. Its while__5 takes a zzgkp key, reads
 * default__3().boolean__3() from it, and returns zzfxr.while__4 of that value followed by zzb().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfxr;
import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzgkp;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class PrimitiveFactory extends zzgef {

    public PrimitiveFactory(Class primitive) {
        super(primitive);
    }

    @Override
    public final Object while__5(zzgqg key) throws GeneralSecurityException {
        // A key that is not a zzgkp fails here with ClassCastException, not
        // GeneralSecurityException.
        zzgkp hmacKey = (zzgkp) key;
        return zzfxr.while__4(hmacKey.default__3().boolean__3()).zzb();
    }
}
