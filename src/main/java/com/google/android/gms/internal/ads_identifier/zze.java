/*
 * Turns a binder into a zzf. A null binder gives null, a local object that already implements zzf
 * is returned as it is, and any other binder is wrapped in a zzd proxy.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class zze extends zzb implements zzf {
  public static zzf while__5(IBinder binder) {
    if (binder == null) {
      return null;
    }

    IInterface iface = binder.queryLocalInterface("com.google.android.gms" +
        ".ads.identifier.internal.IAdvertisingIdService");
    if (iface instanceof zzf) {
      return (zzf) iface;
    }

    return new zzd(binder);
  }
}
