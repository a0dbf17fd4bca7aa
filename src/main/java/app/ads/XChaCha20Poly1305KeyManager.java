/*
 * Key manager for XChaCha20-Poly1305 keys, built on the zzgdg base with the key class passed to
 * the constructor. A new key is built by setting 0 through while__8 on a zzglf builder and adding
 * 32 bytes from zzgmq.while__4. Key formats are parsed from bytes with zzglj.while__25. Two named
 * templates are offered, differing only in the int given to zzgdf.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgcb;
import com.google.android.gms.internal.ads.zzgdf;
import com.google.android.gms.internal.ads.zzgdg;
import com.google.android.gms.internal.ads.zzglf;
import com.google.android.gms.internal.ads.zzglg;
import com.google.android.gms.internal.ads.zzglj;
import com.google.android.gms.internal.ads.zzgmq;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class XChaCha20Poly1305KeyManager extends zzgdg {
    public final zzgcb keyFormat;

    public XChaCha20Poly1305KeyManager(zzgcb keyFormat, Class cls) {
        super(cls);
        this.keyFormat = keyFormat;
    }

    @Override
    public final void double__3(zzgqg message) throws GeneralSecurityException {
        zzglj format = (zzglj) message;
    }

    @Override
    public final zzgqg while__6(zzgqg message) throws GeneralSecurityException {
        zzglj format = (zzglj) message;
        zzglf builder = zzglg.extends__3();
        builder.while__8(0);
        // XChaCha20-Poly1305 uses a 256-bit key, which is why 32 bytes are requested.
        byte[] keyBytes = zzgmq.while__4(32);
        builder.while__7(zzgno.while__6(keyBytes, 0, keyBytes.length));
        return (zzglg) builder.else__4();
    }

    @Override
    public final zzgqg while__5(zzgno bytes) throws zzgpi {
        return zzglj.while__25(bytes, zzgoi.while__5());
    }

    @Override
    public final Map while__4() throws GeneralSecurityException {
        HashMap hashMap = new HashMap();
        // Both names share the same default format. The map is returned unmodifiable, so callers
        // cannot add or replace templates.
        hashMap.put("XCHACHA20_POLY1305", new zzgdf(zzglj.default__3(), 1));
        hashMap.put("XCHACHA20_POLY1305_RAW", new zzgdf(zzglj.default__3(), 3));
        return Collections.unmodifiableMap(hashMap);
    }
}
