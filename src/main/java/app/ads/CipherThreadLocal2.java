package app.ads;

import com.google.android.gms.internal.ads.zzgma;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** A {@link ThreadLocal} holder for {@code Cipher} instances. */
public final class CipherThreadLocal2 extends ThreadLocal {
  /**
   * Each thread builds its own Cipher on first get(), so no Cipher is shared between threads.
   */
  @Override
  public Object initialValue() {
    return newCipher();
  }

  /** Returns a new {@code Cipher}. */
  public static final Cipher newCipher() {
    try {
      return (Cipher) zzgma.double__3.while__4("AES/ECB/NOPADDING");
    } catch (GeneralSecurityException e) {
      // initialValue cannot throw checked exceptions, so the failure is rethrown unchecked.
      throw new IllegalStateException(e);
    }
  }
}
