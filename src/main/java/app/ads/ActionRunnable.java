/*
 * Wraps a zzate as a Runnable, so running it hands the stored target to zzate's static while__5.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzate;

public final class ActionRunnable implements Runnable {
    public final zzate target;

    public ActionRunnable(zzate target) {
        this.target = target;
    }

    @Override
    public final void run() {
        zzate.while__5(target);
    }
}
