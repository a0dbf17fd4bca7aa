/*
 * Captures an owner and two strings; run passes both strings to while__5 on whatever
 * zzcbg.while__16 returns for the owner, and does nothing when that is null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbg;

public final class CallbackRunnable implements Runnable {
    public final zzcbg owner;
    public final String firstArg;
    public final String secondArg;

    @Override
    public final void run() {
        zzcbg owner = this.owner;
        if (zzcbg.while__16(owner) != null) {
            zzcbg.while__16(owner).while__5(this.firstArg, this.secondArg);
        }
    }

    public CallbackRunnable(zzcbg owner, String firstArg, String secondArg) {
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
