/*
 * A function that casts its input to Exception and returns null. A non-Exception input makes the
 * cast throw ClassCastException, while a null input passes the cast.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzewi;
import com.google.android.gms.internal.ads.zzfon;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class NullingFunction implements zzfon {
   @Override
   public final @NullableDecl Object apply(@NullableDecl Object input) {
      Exception error = (Exception)input;
      return null;
   }

   public NullingFunction(zzewi owner) {
   }
}
