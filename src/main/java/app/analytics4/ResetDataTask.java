/*
 * Calls while__13 on the owner with its timestamp and true. Only after that returns does it call
 * while__17 with a new AtomicReference holding null.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzij;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetDataTask implements Runnable {

    public final zzij owner;
    public final long timestamp;

    public ResetDataTask(zzij owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.while__13(this.timestamp, true);
        this.owner.while__4.protected__2().while__17(new AtomicReference<>());
    }
}
