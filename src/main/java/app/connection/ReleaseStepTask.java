/*
 * A LockedStep whose execute calls while__6(1) on its zaaj, so the call happens only under the
 * zabi lock while its zabf owner is current.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zaaj;
import com.google.android.gms.common.api.internal.zabf;

public final class ReleaseStepTask
        extends LockedStep {
    public final zaaj releaser;

    public ReleaseStepTask(zaaj releaser, zabf owner) {
        super(owner);
        this.releaser = releaser;
    }

    @Override
    public final void execute() {
        this.releaser.while__6(1);
    }
}
