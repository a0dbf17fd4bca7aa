/*
 * Reports the connection events of one sub-connection back to a ChapterBoundaryListener. Each
 * callback takes the listener's lock, records the outcome or the suspension state through the
 * listener's static helpers, and then lets updateState react, so every state change happens under
 * that one lock.
 */
package app.connection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.common.api.internal.zay;

public final class DisconnectConnectionCallbacks implements zabz {
    public final ChapterBoundaryListener service;

    public DisconnectConnectionCallbacks(ChapterBoundaryListener service, zay callbacks) {
        this.service = service;
    }

    /**
     * The failed result is stored and the state re-evaluated. The unlock sits in finally, so an
     * exception from updateState cannot leave the lock held.
     */
    @Override
    public final void while__9(@NonNull ConnectionResult result) {
        ChapterBoundaryListener.getLock(this.service).lock();
        try {
            ChapterBoundaryListener.setResult(this.service, result);
            ChapterBoundaryListener.updateState(this.service);
        } finally {
            ChapterBoundaryListener.getLock(this.service).unlock();
        }
    }

    /**
     * A successful connection is recorded as ConnectionResult.E before the state is re-evaluated.
     */
    @Override
    public final void while__11(@Nullable Bundle connectionHint) {
        ChapterBoundaryListener.getLock(this.service).lock();
        try {
            ChapterBoundaryListener.setResult(this.service, ConnectionResult.E);
            ChapterBoundaryListener.updateState(this.service);
        } finally {
            ChapterBoundaryListener.getLock(this.service).unlock();
        }
    }

    /**
     * While the listener is stopping, the in-progress flag is cleared and
     * handleConnectionSuspended receives the cause and the origin. Otherwise the flag is set and
     * only the cause is forwarded to the callbacks from getCallbacks.
     */
    @Override
    public final void while__4(int cause, boolean fromService) {
        ChapterBoundaryListener.getLock(this.service).lock();
        try {
            if (ChapterBoundaryListener.isStopping(this.service)) {
                ChapterBoundaryListener.setInProgress(this.service, false);
                ChapterBoundaryListener.handleConnectionSuspended(this.service, cause, fromService);
            } else {
                ChapterBoundaryListener.setInProgress(this.service, true);
                ChapterBoundaryListener.getCallbacks(this.service).onConnectionSuspended(cause);
            }
        } finally {
            ChapterBoundaryListener.getLock(this.service).unlock();
        }
    }
}
