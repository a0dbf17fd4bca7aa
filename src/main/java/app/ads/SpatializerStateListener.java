/*
 * Reacts the same way to both Spatializer availability and enabled-state changes, calling
 * zzwv.while__16 on the stored owner whatever the new flag value is.
 */
package app.ads;

import android.media.Spatializer;

import com.google.android.gms.internal.ads.zzwv;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
   public final zzwv target;

   public SpatializerStateListener(SpatializerController controller, zzwv owner) {
      this.target = owner;
   }

   public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
      zzwv.while__16(this.target);
   }

   public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
      zzwv.while__16(this.target);
   }

}
