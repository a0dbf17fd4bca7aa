/*
 * Pairs a SyncFuture with an exclusive-owner thread slot. run does nothing, toString reports the
 * SyncFuture, and setOwnerThread records a thread through AbstractOwnableSynchronizer.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfvw;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class SyncRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final SyncFuture sync;

    /**
     * The zzfvw argument is not kept.
     */
    public SyncRunnable(SyncFuture sync, zzfvw marker) {
        this.sync = sync;
    }

    @Override
    public final void run() {}

    @Override
    public final String toString() {
        return this.sync.toString();
    }

    public static void setOwnerThread(SyncRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }
}
