/*
 * Wraps a zzxw as a Runnable whose run calls target.else__4() on whichever thread executes it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzxw;

public final class DelegatingRunnable implements Runnable {

    public final zzxw target;

    public DelegatingRunnable(final zzxw target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.else__4();
    }
}
