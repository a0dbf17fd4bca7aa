/*
 * Quits the Looper of whichever thread runs it, so it must run on a thread that has a Looper.
 */
package app.ads;

import android.os.Looper;

public final class LooperQuitRunnable implements Runnable {
    public LooperQuitRunnable(LooperThread thread) {
    }

    @Override
    public final void run() {
        Looper.myLooper().quit();
    }
}
