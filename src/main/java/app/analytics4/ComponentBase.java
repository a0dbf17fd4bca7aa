/*
 * Component base that hands its services object to ServicesBase, passes it to
 * Preconditions.while__7, and on setup calls char__4 on whatever native__3 returns.
 */
package app.analytics4;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzge;

public class ComponentBase extends ServicesBase implements AppServices {

    public ComponentBase(zzge services) {
        super(services);
        Preconditions.while__7(services);
    }

    @Override
    public final void onSetup() {
        this.services.native__3().char__4();
    }
}
