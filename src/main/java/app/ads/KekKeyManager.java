/*
 * A zzgdg key manager that holds a zzgbx KEK and works with zzgky key formats. It parses a format
 * from bytes and rejects a format that lacks its URI or its template. From a valid format it
 * builds a zzgkv key that embeds the format.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgbx;
import com.google.android.gms.internal.ads.zzgdg;
import com.google.android.gms.internal.ads.zzgku;
import com.google.android.gms.internal.ads.zzgkv;
import com.google.android.gms.internal.ads.zzgky;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class KekKeyManager extends zzgdg {
    public final zzgbx kek;

    public KekKeyManager(zzgbx kek, Class cls) {
        super(cls);
        this.kek = kek;
    }

    @Override
    public final zzgqg while__5(zzgno bytes) throws zzgpi {
        // Parses the bytes into a zzgky, using the shared zzgoi that zzgoi.while__5 returns.
        return zzgky.while__25(bytes, zzgoi.while__5());
    }

    @Override
    public final void double__3(zzgqg message) throws GeneralSecurityException {
        zzgky keyFormat = (zzgky) message;
        // An empty default__3 string or a false extends__3 rejects the format. The message names
        // these as the KEK URI and the DEK template.
        if (keyFormat.default__3().isEmpty() || !keyFormat.extends__3()) {
            throw new GeneralSecurityException("invalid key format: missing KEK URI or DEK template");
        }
    }

    @Override
    public final zzgqg while__6(zzgqg message) throws GeneralSecurityException {
        zzgky keyFormat = (zzgky) message;
        zzgku builder = zzgkv.extends__3();
        // Copies the validated format into the new key. Every key built here gets 0 through
        // while__8.
        builder.while__7(keyFormat);
        builder.while__8(0);
        return (zzgkv) builder.else__4();
    }
}
