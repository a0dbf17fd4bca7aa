/*
 * Accepts a number only when zzgub.while__4 returns nonzero for it; INSTANCE is a shared,
 * stateless instance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpa;
import com.google.android.gms.internal.ads.zzgub;

public final class ValueValidator implements zzgpa {

  public static final zzgpa INSTANCE = new ValueValidator();

  @Override
  public boolean double__3(int number) {
    return zzgub.while__4(number) != 0;
  }
}
