/*
 * Builds four static registration objects for the Tink AES-EAX key type and installs them into a
 * zzgds registry through registerAll. Two of the objects pair a class with zzgem or zzgel. The
 * other two pair the shared type URL with those same classes.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfzk;
import com.google.android.gms.internal.ads.zzfzs;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzfzu;
import com.google.android.gms.internal.ads.zzfzv;
import com.google.android.gms.internal.ads.zzfzw;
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

/**
 * AES-EAX 密钥注册表
 *
 * 注册 AES-EAX 密钥管理器和封装包装器
 */
public final class AesEaxRegistry {
    public static final int VERSION = 0;

    /**
     * Declared before the two objects that take it, because static fields initialize top to
     * bottom; placed lower, those objects would receive null instead of the type URL.
     */
    public static final zzgmu AES_EAX_TYPE_URL = zzgew.while__4("type.googleapis.com/google.crypto.tink.AesEaxKey");

    public static final zzgea AES_EAX_KEY_MANAGER = zzgea.while__4(zzfzt.while__4, zzfzs.class, zzgem.class);

    public static final zzgdw AES_EAX_WRAPPER = zzgdw.while__4(zzfzu.while__4, AES_EAX_TYPE_URL, zzgem.class);

    public static final zzgde AES_CTR_HMAC_WRAPPER = zzgde.while__4(zzfzv.while__4, zzfzk.class, zzgel.class);

    public static final zzgda AES_EAX_SECONDARY_WRAPPER = zzgda.while__4(zzfzw.while__4, AES_EAX_TYPE_URL, zzgel.class);

    /**
     * Registers in a fixed order, with a different registry method for each object; a
     * GeneralSecurityException from one call skips the remaining registrations and reaches the
     * caller.
     */
    public static void registerAll(zzgds registry) throws GeneralSecurityException {
        registry.while__8(AES_EAX_KEY_MANAGER);
        registry.while__7(AES_EAX_WRAPPER);
        registry.while__6(AES_CTR_HMAC_WRAPPER);
        registry.while__5(AES_EAX_SECONDARY_WRAPPER);
    }
}
