package app.connection;

import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.api.internal.zabi;

public abstract class LockedStep {
    public final zabf owner;

    public LockedStep(zabf owner) {
        this.owner = owner;
    }

    // Runs the step under the manager's lock, only while this step's owner is still current
    public final void runIfCurrent(zabi manager) {
        zabi.double__5(manager).lock();
        try {
            // Identity check: a step whose owner has since been replaced is dropped without
            // running.
            if (zabi.while__14(manager) != owner) {
                return;
            }
            execute();
            return;
        } finally {
            zabi.double__5(manager).unlock();
        }
    }

    public abstract void execute();
}
