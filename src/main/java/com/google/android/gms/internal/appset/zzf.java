/*
 * A callback interface whose single method delivers a Status and a possibly null AppSet info
 * result.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

public interface zzf extends IInterface {
  void while__4(Status status, @Nullable com.google.android.gms.appset.zzc info)
      throws RemoteException;
}
