/*
 * Records a name and the clock's elapsedRealtime() at construction. When no name is supplied, the
 * name comes from clock.strictfp__2().static__3(); the zzld arguments are never used.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzld;
import com.google.android.gms.measurement.internal.zzlf;

/**
 * Holds a name and the elapsed realtime at which it was created.
 */
public final class ElapsedTimer {

    public final String timerName;
    public long startTime;

    public ElapsedTimer(zzlf clock, zzld ignored_accessor) {
        this(clock, clock.strictfp__2().static__3());
    }

    public ElapsedTimer(zzlf clock, String name) {
        this.timerName = name;
        // startTime is set once here; nothing in this class updates it later.
        this.startTime = clock.import__3().elapsedRealtime();
    }

    public ElapsedTimer(zzlf clock, String name, zzld ignored_accessor) {
        this(clock, name);
    }
}
