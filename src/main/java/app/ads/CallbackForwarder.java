/*
 * Every callback follows the same path: zzdrr.double__3(delegate) gives the target object, and
 * zzdrr.while__5(delegate) is passed as the first argument of each forwarded call. Nothing is kept
 * between calls, so each call forwards at once on the calling thread, and any RemoteException from
 * the target goes to the caller.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbvr;
import com.google.android.gms.internal.ads.zzdrr;

// Forwards each callback to the listener held by the wrapped zzdrr.
public final class CallbackForwarder extends zzbvr {
    public final zzdrr delegate;

    public CallbackForwarder(zzdrr delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void double__3(zzbvm request) throws RemoteException {
        // The zzbvm request is passed through unchanged after the value taken from the delegate.
        zzdrr.double__3(delegate).while__7(zzdrr.while__5(delegate), request);
    }

    @Override
    public final void public__4(int errorCode) throws RemoteException {
        // Both error forms end in import__4: here the raw int code is passed on.
        zzdrr.double__3(delegate).import__4(zzdrr.while__5(delegate), errorCode);
    }

    @Override
    public final void native__3(zze error) throws RemoteException {
        // The zze error is reduced to its zza field, so its other data does not reach import__4.
        zzdrr.double__3(delegate).import__4(zzdrr.while__5(delegate), error.zza);
    }

    @Override
    public final void zzj() throws RemoteException {
        zzdrr.double__3(delegate).return__3(zzdrr.while__5(delegate));
    }

    @Override
    public final void zze() throws RemoteException {
        zzdrr.double__3(delegate).goto__4(zzdrr.while__5(delegate));
    }

    @Override
    public final void zzf() throws RemoteException {
        zzdrr.double__3(delegate).this__3(zzdrr.while__5(delegate));
    }

    @Override
    public final void zzg() throws RemoteException {
        zzdrr.double__3(delegate).long__3(zzdrr.while__5(delegate));
    }
}
