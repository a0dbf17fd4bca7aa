/*
 * Runnable that, when run, calls the static zziy.while__17 with its stored owner and a null second
 * argument.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zziy;

public final class ClearSessionTask2 implements Runnable {

    public final zziy owner;

    public ClearSessionTask2(zziy owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zziy.while__17(owner, null);
    }
}
