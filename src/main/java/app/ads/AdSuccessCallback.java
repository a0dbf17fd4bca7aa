/*
 * Callback for an asynchronous result that ignores failures. On success it treats the result as a
 * zzcfb web view, hands it to the target from zzdgx.while__21, reports the fixed label with true
 * to the owner, and passes true to the target from zzdgx.import__7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzfvn;

public final class AdSuccessCallback implements zzfvn {
	public final zzdgx owner;
	public final String label;

	  public AdSuccessCallback(final zzdgx owner, final String str, final boolean z) {
	    this.owner = owner;
	    this.label = "Google";
	  }

	  @Override
	  public final void zza(final Throwable th) {
	  }

	  @Override
	  public final void zzb(final Object obj) {
	    // A result that is not a zzcfb makes this cast throw ClassCastException before any owner
	    // call runs.
	    zzcfb webView = (zzcfb) obj;
	    zzdgx.while__21(this.owner).double__8(webView);
	    this.owner.while__20(this.label, true);
	    zzdgx.import__7(this.owner).while__6(true);
	  }
}
