/*
 * Routes event callbacks to four collaborators. Overlay events go to overlayReporter, error-side
 * events to errorReporter, page-state events and their items to pageStateListener, and clicks to
 * clickListener's onAdClicked. throws__3, while__6, zzg and zzi take no action.
 */
package app.ads;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzbvi;
import com.google.android.gms.internal.ads.zzcvg;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzddf;
import com.google.android.gms.internal.ads.zzegr;

public final class AdEventListener extends zzbvg {
   public final zzcxo errorReporter;
   public final zzcvg clickListener;
   public final zzcwp overlayReporter;
   public final zzddf pageStateListener;

   public AdEventListener(zzegr owner, zzcxo errorReporter, zzcvg clickListener, zzcwp overlayReporter, zzddf pageStateListener) {
      this.errorReporter = errorReporter;
      this.clickListener = clickListener;
      this.overlayReporter = overlayReporter;
      this.pageStateListener = pageStateListener;
   }

   @Override
   public final void char__4(IObjectWrapper wrapper) {
      this.overlayReporter.zze();
   }

   @Override
   public final void import__3(IObjectWrapper wrapper) {
      // Always reports with the fixed code 4, whatever the wrapper holds.
      this.errorReporter.zzf(4);
   }

   @Override
   public final void public__4(IObjectWrapper wrapper) {
      this.pageStateListener.zzc();
   }

   @Override
   public final void throws__3(IObjectWrapper wrapper) {
   }

   @Override
   public final void void__3(IObjectWrapper wrapper) {
      this.overlayReporter.zzb();
   }

   @Override
   public final void while__5(IObjectWrapper wrapper, zzbvi item) {
      // Hands the received item straight to the page-state listener without changing it.
      this.pageStateListener.while__4(item);
   }

   @Override
   public final void while__6(IObjectWrapper wrapper, int code) {
   }

   @Override
   public final void zze(IObjectWrapper wrapper) {
      this.clickListener.onAdClicked();
   }

   @Override
   public final void zzg(IObjectWrapper wrapper, int code) {
   }

   @Override
   public final void zzi(IObjectWrapper wrapper) {
   }

   @Override
   public final void zzj(IObjectWrapper wrapper) {
      // Goes to errorReporter.zzb, unlike import__3, which calls zzf with a code.
      this.errorReporter.zzb();
   }
}
