/*
 * Posts one zzfif task immediately and another after 200 ms through the object returned by
 * zzfif.native__3. It does nothing when that object is null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfif;

public final class OverlayPollRunnable implements Runnable {
   @Override
   public final void run() {
      if (zzfif.native__3() != null) {
         zzfif.native__3().post(zzfif.else__4());
         zzfif.native__3().postDelayed(zzfif.char__4(), 200L);
      }
   }
}
