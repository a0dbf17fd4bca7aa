/*
 * Builds four registration objects once, as static constants, from the zzgea, zzgdw, zzgde and
 * zzgda factories, and registerAll hands them to a zzgds registry. Static fields initialize in the
 * order they are written, so AES_GCM_TYPE_URL must stay above the two constants that pass it in,
 * or they would receive null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgab;
import com.google.android.gms.internal.ads.zzgaj;
import com.google.android.gms.internal.ads.zzgak;
import com.google.android.gms.internal.ads.zzgal;
import com.google.android.gms.internal.ads.zzgam;
import com.google.android.gms.internal.ads.zzgan;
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

public final class AesGcmRegistrar {
  /** Type URL of AES-GCM keys. */
  public static final zzgmu AES_GCM_TYPE_URL =
      zzgew.while__4("type.googleapis.com/google.crypto.tink.AesGcmKey");

  public static final int KEY_VERSION = 0;

  /**
   * Built from zzgak.while__4 with the zzgaj and zzgem class objects; AEAD_KEY_MANAGER below
   * reuses zzgem.class.
   */
  public static final zzgea AEAD_PRIMITIVE_WRAPPER =
        zzgea.while__4(
            zzgak.while__4, zzgaj.class, zzgem.class);

  public static final zzgdw AEAD_KEY_MANAGER =
      zzgdw.while__4(
          zzgal.while__4,
          AES_GCM_TYPE_URL,
          zzgem.class);

  public static final zzgde MAC_KEY_MANAGER =
        zzgde.while__4(
            zzgam.while__4,
            zzgab.class,
            zzgel.class);

  public static final zzgda MAC_PRIMITIVE_WRAPPER =
        zzgda.while__4(
            zzgan.while__4,
            AES_GCM_TYPE_URL,
            zzgel.class);

  /**
   * Registers in a fixed order through four distinct registry methods; a GeneralSecurityException
   * from any call propagates, and the calls after it are not made.
   */
  public static void registerAll(zzgds registry) throws GeneralSecurityException {
    registry.while__8(AEAD_PRIMITIVE_WRAPPER);
    registry.while__7(AEAD_KEY_MANAGER);
    registry.while__6(MAC_KEY_MANAGER);
    registry.while__5(MAC_PRIMITIVE_WRAPPER);
  }
}
