/*
 * Runnable that passes its stored binder to the static zzbkd.double__3 when it runs.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbkd;

public final class ReleaseTask implements Runnable {

    public final zzbkd binder;

    public ReleaseTask(zzbkd binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        zzbkd.double__3(binder);
    }
}
