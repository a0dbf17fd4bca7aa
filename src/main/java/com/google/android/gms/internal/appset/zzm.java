/*
 * A RemoteCall that asks the connected AppSet service for an ID. It casts its two arguments to the
 * client and a TaskCompletionSource, then sends an empty request together with a callback that
 * completes that task.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.AppSetIdTaskCallback;

public final class zzm implements RemoteCall {
  public final zzp while__4;

  //加载数据
  @Override
  public final void while__4(Object var, Object tsk)
      throws RemoteException {
    zzp appSetIdClientImpl = this.while__4;
    // var must be a zzd client and tsk a TaskCompletionSource, because any other types make these
    // casts throw ClassCastException.
    BaseGmsClient client = (zzd) var;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) tsk;
    ((zzg)
        client.getService())
        .while__5(new com.google.android.gms.appset.zza(null, null),
            new AppSetIdTaskCallback(appSetIdClientImpl, taskCompletionSource));

  }

  public zzm(zzp appSetIdClientImpl) {
    this.while__4 = appSetIdClientImpl;
  }

}
