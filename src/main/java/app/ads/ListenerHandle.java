/*
 * Pairs a Handler with a zzxk listener and a fired flag. The flag starts false, markFired sets it,
 * and nothing here clears it.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzxk;

public final class ListenerHandle {
    /**
     * Not volatile or synchronized, so a write is guaranteed visible only to code on the same
     * thread.
     */
    public boolean fired;
    public final Handler handler;
    public final zzxk listener;

    public ListenerHandle(Handler handler, zzxk listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public static zzxk getListener(ListenerHandle handle) {
        return handle.listener;
    }

    public static boolean isFired(ListenerHandle handle) {
        return handle.fired;
    }

    public static Handler getHandler(ListenerHandle handle) {
        return handle.handler;
    }

    public final void markFired() {
        this.fired = true;
    }
}
