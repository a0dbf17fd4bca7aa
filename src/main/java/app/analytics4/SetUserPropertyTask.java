/*
 * Defers a call to while__23 on the owner, passing the name, origin, value and timestamp captured
 * at construction.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzij;

public final class SetUserPropertyTask implements Runnable {

    public final zzij owner;
    public final String name;
    public final String origin;
    /**
     * The value is held as Object, so any value type reaches while__23 without any check or
     * conversion here.
     */
    public final Object value;
    public final long timestamp;

    public SetUserPropertyTask(zzij owner, String name, String origin, Object value, long timestamp) {
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.while__23(this.name, this.origin, this.value, this.timestamp);
    }
}
