/*
 * An immutable value holding a status code and a nullable session token, with equality, hashing
 * and text form defined over just those two. equals accepts any zzfnf and compares through its
 * while__4 and double__3 accessors, so an instance can equal another zzfnf implementation holding
 * the same values.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfmm;
import com.google.android.gms.internal.ads.zzfnf;

public final class OverlayDisplayState extends zzfnf {
   public final int statusCode;
   public final String sessionToken;

   @Override
   public final boolean equals(Object other) {
      return other == this
         ? true
         : other instanceof zzfnf
            && this.statusCode == ((zzfnf)other).while__4()
            && (
               this.sessionToken == null ? ((zzfnf)other).double__3() == null : this.sessionToken.equals(((zzfnf)other).double__3())
            );
   }

   @Override
   public final int hashCode() {
      // A null token hashes as 0, so the result is then (statusCode ^ 1000003) * 1000003, and int
      // overflow wraps silently.
      int hash = this.statusCode ^ 1000003;
      String token = this.sessionToken;
      int tokenHash = 0;
      if (token != null) {
         tokenHash = token.hashCode();
      }

      return hash * 1000003 ^ tokenHash;
   }

   @Override
   public final String toString() {
      int code = this.statusCode;
      String token = this.sessionToken;
      return "OverlayDisplayState{statusCode=" + code + ", sessionToken=" + token + "}";
   }

   @Override
   public final @Nullable String double__3() {
      return this.sessionToken;
   }

   @Override
   public final int while__4() {
      return this.statusCode;
   }

   public OverlayDisplayState(int statusCode, String sessionToken, zzfmm marker) {
      this.statusCode = statusCode;
      this.sessionToken = sessionToken;
   }
}
