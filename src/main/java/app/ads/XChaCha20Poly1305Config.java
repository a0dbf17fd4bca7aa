/*
 * Registers four objects for the XChaCha20Poly1305 key type with a zzgds registry. Each object is
 * built once in a static field from a zzgce-to-zzgch value and a pair of classes.
 * primitiveSetFactory and keyTypeRegistration are also keyed by typeUrl, the Tink type URL of
 * XChaCha20Poly1305Key.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgby;
import com.google.android.gms.internal.ads.zzgcd;
import com.google.android.gms.internal.ads.zzgce;
import com.google.android.gms.internal.ads.zzgcf;
import com.google.android.gms.internal.ads.zzgcg;
import com.google.android.gms.internal.ads.zzgch;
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
 * Static methods for registering primitives.
 */
public final class XChaCha20Poly1305Config {

  public static final int VERSION = 0;

  /** Type URL of the XChaCha20Poly1305 key. */
  public static final zzgmu typeUrl = zzgew.while__4("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
  /** Registers the {@code XChaCha20Poly1305} objects with the given registry. */
  public static void register(zzgds registry) throws GeneralSecurityException {
    // Hands each of the four static fields to a different zzgds method; all of them are
    // initialized when the class loads, before this method can run.
    registry.while__8(aeadKeyManager);
    registry.while__7(primitiveSetFactory);
    registry.while__6(keyManager);
    registry.while__5(keyTypeRegistration);
  }

  public static final zzgea aeadKeyManager = zzgea.while__4(zzgce.while__4, zzgcd.class, zzgem.class);

  /**
   * Uses typeUrl, which must stay declared above this field: static fields initialize in textual
   * order, so a later declaration would leave it null here.
   */
  public static final zzgdw primitiveSetFactory = zzgdw.while__4(zzgcf.while__4, typeUrl, zzgem.class);
  /**
   * keyManager and keyTypeRegistration follow the same pattern with zzgby and zzgel in place of
   * zzgcd and zzgem.
   */
  public static final zzgde keyManager = zzgde.while__4(zzgcg.while__4, zzgby.class, zzgel.class);
  public static final zzgda keyTypeRegistration = zzgda.while__4(zzgch.while__4, typeUrl, zzgel.class);
}
