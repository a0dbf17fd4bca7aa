/*
 * Builds four registration entries for the HMAC key type once, in static fields, and installs them
 * into a zzgds registry on request. Two entries pair zzggg and zzgfw with zzgem and zzgel. The
 * other two tie zzgem and zzgel to the HmacKey type URL. register adds them in a fixed order and
 * lets any GeneralSecurityException from the registry propagate, so a failure part way leaves the
 * earlier entries added.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgda;
import com.google.android.gms.internal.ads.zzgde;
import com.google.android.gms.internal.ads.zzgds;
import com.google.android.gms.internal.ads.zzgdw;
import com.google.android.gms.internal.ads.zzgea;
import com.google.android.gms.internal.ads.zzgel;
import com.google.android.gms.internal.ads.zzgem;
import com.google.android.gms.internal.ads.zzgew;
import com.google.android.gms.internal.ads.zzgfw;
import com.google.android.gms.internal.ads.zzggg;
import com.google.android.gms.internal.ads.zzggh;
import com.google.android.gms.internal.ads.zzggi;
import com.google.android.gms.internal.ads.zzggj;
import com.google.android.gms.internal.ads.zzggk;
import com.google.android.gms.internal.ads.zzgmu;

import java.security.GeneralSecurityException;

public final class HmacRegistry {
    public static final int version = 0;
    /**
     * The primitive entry and the key-factory entry share this type URL, so both refer to the same
     * key type.
     */
    public static final zzgmu hmacKeyTypeUrl = zzgew.while__4("type.googleapis.com/google.crypto.tink.HmacKey");
    public static final zzgea hmacKeyManagerEntry = zzgea.while__4(zzggh.while__4, zzggg.class, zzgem.class);
    public static final zzgdw hmacPrimitiveEntry = zzgdw.while__4(zzggi.while__4, hmacKeyTypeUrl, zzgem.class);
    public static final zzgde hmacParamsEntry = zzgde.while__4(zzggj.while__4, zzgfw.class, zzgel.class);
    public static final zzgda hmacKeyFactoryEntry = zzgda.while__4(zzggk.while__4, hmacKeyTypeUrl, zzgel.class);

    /**
     * Each call adds the same four shared entry objects. Whether a repeated call is accepted is up
     * to the registry.
     */
    public static void register(zzgds registry) throws GeneralSecurityException {
        registry.while__8(hmacKeyManagerEntry);
        registry.while__7(hmacPrimitiveEntry);
        registry.while__6(hmacParamsEntry);
        registry.while__5(hmacKeyFactoryEntry);
    }
}
