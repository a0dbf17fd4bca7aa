/*
 * A Runnable that carries a sign-in zak response and, when run, hands it together with its zact
 * manager to the static zact.while__6.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.signin.internal.zak;

public final class ForwardSignInResponseTask
        implements Runnable {
    public final zak response;
    public final zact manager;

    public ForwardSignInResponseTask(zact manager, zak response) {
        this.manager = manager;
        this.response = response;
    }

    @Override
    public final void run() {
        zact.while__6(this.manager, this.response);
    }
}
