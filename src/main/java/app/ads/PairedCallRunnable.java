/*
 * Runnable that passes its two stored ints to while__4 on the object zzcbg.while__16 returns for
 * the stored view. It does nothing when that object is null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbg;

public final class PairedCallRunnable implements Runnable {
   public final zzcbg adView;
   public final int runnableOrdinal;
   public final int secondValue;

   public PairedCallRunnable(zzcbg adView, int runnableOrdinal, int secondValue) {
      this.adView = adView;
      this.runnableOrdinal = runnableOrdinal;
      this.secondValue = secondValue;
   }

   public final void run() {
      zzcbg view = this.adView;
      if (zzcbg.while__16(view) != null) {
         zzcbg.while__16(view).while__4(this.runnableOrdinal, this.secondValue);
      }

   }
}
