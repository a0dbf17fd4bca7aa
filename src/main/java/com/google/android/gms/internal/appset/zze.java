/*
 * Receives the AppSet ID callback on the binder side. Only transaction code 1 is handled: it
 * unpacks a Status and an optional AppSet info object and passes both to while__4.
 */
package com.google.android.gms.internal.appset;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class zze extends zzb implements zzf {
  public zze() {
    super("com.google.android.gms.appset.internal.IAppSetIdCallback");
  }

  @Override
  public final boolean while__5(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code != 1) {
      return false;
    }

    // The reads follow a fixed order, Status first and then the info object, and each one consumes
    // its own presence flag.
    while__4(zzc.while__4(data, Status.CREATOR),
        zzc.while__4(data, com.google.android.gms.appset.zzc.CREATOR));
    return true;
  }
}
