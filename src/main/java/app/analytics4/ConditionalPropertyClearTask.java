/*
 * Replays a stored zziq event through the static zziy.while__19 with a false flag and the captured
 * timestamp, then clears owner state in two places.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zziq;
import com.google.android.gms.measurement.internal.zziy;

public final class ConditionalPropertyClearTask implements Runnable {

    public final zziy owner;
    public final zziq event;
    public final long timestamp;

    public ConditionalPropertyClearTask(zziy owner, zziq event, long timestamp) {
        this.owner = owner;
        this.event = event;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zziy.while__19(owner, event, false, timestamp);

        owner.public__4 = null;
        // After the owner's public__4 field is set to null, the same null is passed to while__10
        // on the object from protected__2.
        owner.while__4.protected__2().while__10(null);
    }
}
