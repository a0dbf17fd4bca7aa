/*
 * Completion callback that casts a successful result to zzezr and hands it to the object returned
 * by zzdxk.while__5 for resultHandler.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdxk;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfvn;

public final class ResultCallbackAdapter implements zzfvn {
   public final zzdxk resultHandler;

   public ResultCallbackAdapter(zzdxk resultHandler) {
      this.resultHandler = resultHandler;
   }

   @Override
   public final void zza(Throwable error) {
   }

   @Override
   public final void zzb(Object result) {
      zzezr response = (zzezr)result;
      zzdxk.while__5(this.resultHandler).while__8(response);
   }
}
