/*
 * Feeds the connection events of one sub-connection into a ChapterBoundaryListener under its lock.
 * Outcomes go into the failure-result slot, a successful connect also applies the connection hint,
 * and every change ends with updateState, with the lock released in finally.
 */
package app.connection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.common.api.internal.zaw;

public final class LockedConnectionCallbacks implements zabz {
    public final ChapterBoundaryListener service;

    public LockedConnectionCallbacks(ChapterBoundaryListener service, zaw callbacks) {
        this.service = service;
    }

    /**
     * The reported result overwrites the stored failure result before updateState runs.
     */
    @Override
    public final void while__9(@NonNull ConnectionResult result) {
        ChapterBoundaryListener.getLock(this.service).lock();
        try {
            ChapterBoundaryListener.setFailureResult(this.service, result);
            ChapterBoundaryListener.updateState(this.service);
        } finally {
            ChapterBoundaryListener.getLock(this.service).unlock();
        }
    }

    /**
     * The hint is applied before the result is set to ConnectionResult.E, so updateState sees both
     * changes.
     */
    @Override
    public final void while__11(@Nullable Bundle connectionHint) {
        ChapterBoundaryListener.getLock(this.service).lock();
        try {
            ChapterBoundaryListener.applyConnectionBundle(this.service, connectionHint);
            ChapterBoundaryListener.setFailureResult(this.service, ConnectionResult.E);
            ChapterBoundaryListener.updateState(this.service);
        } finally {
            ChapterBoundaryListener.getLock(this.service).unlock();
        }
    }

    /**
     * Suspension is forwarded, with the in-progress flag set, to the listener from getListener
     * only when the service is not stopping and a stored failure result exists whose new__2
     * returns true. In every other case, including when no result is stored yet, the flag is
     * cleared and handleConnectionSuspended receives the cause and the origin.
     */
    @Override
    public final void while__4(int cause, boolean fromService) {
        ChapterBoundaryListener.getLock(this.service).lock();
        try {
            // The null check comes before new__2, so a missing result is never dereferenced.
            if (ChapterBoundaryListener.isStopping(this.service) || ChapterBoundaryListener.getFailureResult(this.service) == null || !ChapterBoundaryListener.getFailureResult(this.service).new__2()) {
                ChapterBoundaryListener.setInProgress(this.service, false);
                ChapterBoundaryListener.handleConnectionSuspended(this.service, cause, fromService);
            } else {
                ChapterBoundaryListener.setInProgress(this.service, true);
                ChapterBoundaryListener.getListener(this.service).onConnectionSuspended(cause);
            }
        } finally {
            ChapterBoundaryListener.getLock(this.service).unlock();
        }
    }
}
