/*
 * Holds a BasePendingResult. When the garbage collector finalizes this object, the value from
 * BasePendingResult.while__15 is passed to BasePendingResult.import__5 before the usual
 * finalization, and the timing of that depends on the collector.
 */
package app.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zar;

public final class PendingResultReleaser {
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(BasePendingResult basePendingResult, zar zar) {
        this.pendingResult = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.import__5(BasePendingResult.while__15(this.pendingResult));
        super.finalize();
    }
}
