/*
 * Declares the remote calls: two methods return a boolean, one of which takes a boolean argument,
 * and a third returns a String.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzf extends IInterface {

  boolean zzd ()
      throws RemoteException ;

  boolean while__4 (boolean enable)
      throws RemoteException;

  String zzc () throws RemoteException;
}
