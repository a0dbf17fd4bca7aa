/*
 * Runnable that reports the "surfaceDestroyed" event, with an empty argument array, through
 * zzcbq.while__13 for the host.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbq;

public final class SurfaceDestroyedRunnable implements Runnable {
    public final zzcbq host;

    @Override
    public final void run() {
        zzcbq.while__13(this.host, "surfaceDestroyed", new String[0]);
    }

    public SurfaceDestroyedRunnable(zzcbq host) {
        this.host = host;
    }
}
