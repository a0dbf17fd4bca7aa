/*
 * Builds four shared objects once, at class initialization, from the zzfyz, zzfza, zzfzb and zzfzc
 * callbacks plus class tokens, and hands them to a zzgds registry. Two of them pair with zzgem and
 * two with zzgel. AEAD_TEMPLATE and SIGNATURE_TEMPLATE both key on TYPE_URL, which wraps the Tink
 * AesCtrHmacAeadKey type string. Because every object is static, repeated registerAll calls pass
 * the same instances each time.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfyp;
import com.google.android.gms.internal.ads.zzfyy;
import com.google.android.gms.internal.ads.zzfyz;
import com.google.android.gms.internal.ads.zzfza;
import com.google.android.gms.internal.ads.zzfzb;
import com.google.android.gms.internal.ads.zzfzc;
import com.google.android.gms.internal.ads.zzgda;
import com.google.android.gms.internal.ads.zzgde;
import com.google.android.gms.internal.ads.zzgds;
import com.google.android.gms.internal.ads.zzgdw;
import com.google.android.gms.internal.ads.zzgea;
import com.google.android.gms.internal.ads.zzgel;
import com.google.android.gms.internal.ads.zzgem;
import com.google.android.gms.internal.ads.zzgew;
import com.google.android.gms.internal.ads.zzgmu;

import java.security.GeneralSecurityException;

public final class AeadKeyTemplates {
    public static final zzgmu TYPE_URL = zzgew.while__4("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
    public static final int VERSION = 0;
    public static final zzgea AEAD_KEY_TEMPLATE = zzgea.while__4(
            zzfyz.while__4,
            zzfyy.class,
            zzgem.class
    );
    public static final zzgdw AEAD_TEMPLATE = zzgdw.while__4(
            zzfza.while__4,
            TYPE_URL,
            zzgem.class
    );
    public static final zzgde STREAMING_TEMPLATE = zzgde.while__4(
            zzfzb.while__4,
            zzfyp.class,
            zzgel.class
    );
    public static final zzgda SIGNATURE_TEMPLATE = zzgda.while__4(
            zzfzc.while__4,
            TYPE_URL,
            zzgel.class
    );

    /**
     * Registers each object through its own registry method, in this order. A
     * GeneralSecurityException from any call propagates and leaves the later objects unregistered.
     */
    public static void registerAll(zzgds registry) throws GeneralSecurityException {
        registry.while__8(AEAD_KEY_TEMPLATE);
        registry.while__7(AEAD_TEMPLATE);
        registry.while__6(STREAMING_TEMPLATE);
        registry.while__5(SIGNATURE_TEMPLATE);
    }
}
