/*
 * Runnable that, when run, passes the target's while__4 field to zzbbk.while__4.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzarr;
import com.google.android.gms.internal.ads.zzbbk;

public final class DispatchRunnable implements Runnable {
	public final zzarr target;
	@Override
	public final void run() {
		zzbbk.while__4(this.target.while__4);
	}
	
	    public DispatchRunnable(zzarr target) {
	        this.target = target;
	   }
}
