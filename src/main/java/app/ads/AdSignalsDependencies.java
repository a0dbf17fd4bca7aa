/*
 * Holds four collaborators for the zzddh contract (a loader, a request factory, request info and a
 * timeout provider), all set once in the constructor as final public fields with no further logic.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzddh;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzegr;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezr;

public final class AdSignalsDependencies implements zzddh {
	public final zzegr loader;
	public final zzezr requestFactory;
	public final zzezf requestInfo;
	public final zzeby timeoutProvider;

	public AdSignalsDependencies(final zzegr zzegr, final zzezr zzezr,
			final zzezf zzezf, final zzeby zzeby) {
		this.loader = zzegr;
		this.requestFactory = zzezr;
		this.requestInfo = zzezf;
		this.timeoutProvider = zzeby;
	}
}
