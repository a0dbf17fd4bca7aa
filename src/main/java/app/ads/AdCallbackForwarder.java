/*
 * Receives three callbacks and forwards each one to the object returned by zzdrr.double__3 for
 * adHost, passing the value of zzdrr.while__5 for adHost with it. Both error callbacks use the
 * same double__4 target; the first passes the int code directly and the second passes the error's
 * zza field.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbvv;
import com.google.android.gms.internal.ads.zzdrr;

public final class AdCallbackForwarder extends zzbvv {
   public final zzdrr adHost;

   public AdCallbackForwarder(zzdrr adHost) {
      this.adHost = adHost;
   }

   @Override
   public final void zze(int errorCode) throws RemoteException {
      zzdrr.double__3(this.adHost).double__4(zzdrr.while__5(this.adHost), errorCode);
   }

   @Override
   public final void zzf(zze error) throws RemoteException {
      zzdrr.double__3(this.adHost).double__4(zzdrr.while__5(this.adHost), error.zza);
   }

   @Override
   public final void zzg() throws RemoteException {
      zzdrr.double__3(this.adHost).void__3(zzdrr.while__5(this.adHost));
   }
}
