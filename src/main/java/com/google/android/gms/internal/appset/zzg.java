/*
 * A client-side proxy for the AppSet service: while__5 packs the request and the callback into a
 * parcel and sends them as transaction 1.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements IInterface {

  public zzg(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
  }


  public final void while__5(com.google.android.gms.appset.zza request, zzf callback)
      throws RemoteException {
    Parcel out = zza();
    // request must not be null, since zzc.while__5 calls writeToParcel on it directly after
    // writing the flag 1.
    zzc.while__5(out, request);
    zzc.while__6(out, callback);
    while__4(1, out);
  }

}
