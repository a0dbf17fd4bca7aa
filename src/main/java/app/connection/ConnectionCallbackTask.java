/*
 * A LockedStep whose execute reaches its zaaj through zaaj.while__9 and calls while__11 on that
 * object's field p with a null argument.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zaaj;
import com.google.android.gms.common.api.internal.zabf;

public final class ConnectionCallbackTask extends LockedStep {
    public final zaaj owner2;

    public ConnectionCallbackTask(zaaj owner2, zabf owner) {
        super(owner);
        this.owner2 = owner2;
    }

    @Override
    public final void execute() {
        zaaj.while__9(this.owner2).p.while__11(null);
    }
}
