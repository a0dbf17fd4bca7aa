/*
 * Relays ad lifecycle callbacks to a zzdrg listener, passing with each call the value that
 * zzdrn.while__5 reads from the owner. Both error forms arrive at while__6: zze with its int code,
 * and zzf with the error object's zza field. zzg, zzh and zzk do nothing, and RemoteExceptions
 * from the listener propagate to the caller.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbg;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzdrn;

public final class ForwardingAdListener extends zzbg {

	public final zzdrg listener;
	public final zzdrn owner;

	public ForwardingAdListener(final zzdrn owner, final zzdrg listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void zzc() throws RemoteException {
		this.listener.while__5(zzdrn.while__5(this.owner));
	}

	@Override
	public final void zzd() throws RemoteException {
		this.listener.double__3(zzdrn.while__5(this.owner));
	}

	@Override
	public final void zze(final int errorCode) throws RemoteException {
		this.listener.while__6(zzdrn.while__5(this.owner), errorCode);
	}

	@Override
	public final void zzf(final zze error) throws RemoteException {
		// The error must be non-null; only its zza code is forwarded, and the rest of the object
		// is dropped.
		this.listener.while__6(zzdrn.while__5(this.owner), error.zza);
	}

	@Override
	public final void zzg() {
	}

	@Override
	public final void zzh() {
	}

	@Override
	public final void zzi() throws RemoteException {
		this.listener.import__3(zzdrn.while__5(this.owner));
	}

	@Override
	public final void zzj() throws RemoteException {
		this.listener.public__4(zzdrn.while__5(this.owner));
	}

	@Override
	public final void zzk() {
	}
}
