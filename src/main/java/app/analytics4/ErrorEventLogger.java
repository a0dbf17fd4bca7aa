/*
 * Runnable that builds an event through the owner's zzlf service from the stored name and bundle.
 * It uses the fixed origin, the string "auto", import__3().while__4() and two flags, then passes
 * the event with its name to while__8.
 */
package app.analytics4;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaw;

public final class ErrorEventLogger
implements Runnable {
    public final String origin;
    public final AppEventForwarder owner;
    public final String eventName;
    public final Bundle params;

    public ErrorEventLogger(AppEventForwarder appEventForwarder, String eventName, String origin, Bundle bundle) {
        this.owner = appEventForwarder;
        this.eventName = eventName;
        // always "_err", whatever the caller passes
        this.origin = "_err";
        this.params = bundle;
    }

    @Override
    public final void run() {
        zzaw event = this.owner.service.strictfp__2().while__43(this.eventName, this.origin, this.params, "auto", this.owner.service.import__3().while__4(), false, true);
        // A null event from while__43 makes checkNotNull throw, so while__8 is not reached.
        this.owner.service.while__8(Preconditions.checkNotNull(event), this.eventName);
    }
}
