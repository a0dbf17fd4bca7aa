/*
 * Holds a shared zzh instance that starts as an AdvertisingIdImpl, and volatile makes any
 * reassignment of it visible to every thread.
 */
package com.google.android.gms.internal.ads_identifier;

import android.annotation.TargetApi;

import adsidentifier.AdvertisingIdImpl;

public final class zzi {


  public static volatile zzh while__4 = new AdvertisingIdImpl();


  @TargetApi(28)
  public static void while__4() {
  }


  public static void while__5(int flags) {
  }


}
