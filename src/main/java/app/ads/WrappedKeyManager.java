/*
 * Passes the key and primitive classes to zzgee with a null third argument. Each primitive is
 * built by handing the zzfxb key proto to the zzgec delegate, whose GeneralSecurityException
 * propagates unchanged.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfxb;
import com.google.android.gms.internal.ads.zzgec;
import com.google.android.gms.internal.ads.zzgee;

import java.security.GeneralSecurityException;

/** Key manager that creates primitives through a {@link zzgec}. */
public final class WrappedKeyManager extends zzgee {

  public final zzgec delegate;

  public WrappedKeyManager(Class keyClass, Class primitiveClass, zzgec delegate) {
    super(keyClass, primitiveClass, null);
    this.delegate = delegate;
  }

  @Override
  public Object while__6(zzfxb keyProto) throws GeneralSecurityException {
    return delegate.while__4(keyProto);
  }
}
