/*
 * Wraps a zzgc cause in a zzgq whose message prefixes the given string with "Invalid content
 * range: ".
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzgq;

public final class InvalidContentRangeException extends zzgq {
   public InvalidContentRangeException(String str, zzgc cause) {
      super("Invalid content range: ".concat(String.valueOf(str)), cause, 2000, 1);
   }
}
