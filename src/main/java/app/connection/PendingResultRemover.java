/*
 * Status listener that, once its pending result reports a status, removes that result from the
 * collection returned by zaad.while__9 for the registry. The Status is not inspected, so every
 * outcome triggers the removal.
 */
package app.connection;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class PendingResultRemover implements PendingResult.StatusListener {
    public final zaad registry;
    public final BasePendingResult pendingResult;

    public PendingResultRemover(zaad registry, BasePendingResult pendingResult) {
        this.registry = registry;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void while__4(Status status) {
        zaad.while__9(this.registry).remove(this.pendingResult);
    }
}
