/*
 * Script function named log. It evaluates its arguments in scope and writes one entry through the
 * logger, passing the debug and shadow flags unchanged, and it returns zzap.boolean__3 on every
 * path.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends zzai {
    public final zzt logger;
    public final boolean debug;
    public final boolean shadow;

    public LogFunction(zzt logger, boolean debug, boolean shadow) {
        super("log");
        this.logger = logger;
        this.debug = debug;
        this.shadow = shadow;
    }

    @Override
    public final zzap while__6(zzg scope, List arguments) {
        // zzh.double__4 receives the name, 1 and the argument list before any argument is read.
        zzh.double__4("log", 1, arguments);
        // With a single argument, that argument is the message, logged at level 3 with no extra
        // parameters.
        if (arguments.size() == 1) {
            zzt.while__8(this.logger)
                    .while__4(3, scope.while__5((zzap) arguments.get(0)).zzi(), Collections.emptyList(), this.debug,
                            this.shadow);
            return zzap.boolean__3;
        }
        int rawLevel = zzh.double__3(scope.while__5((zzap) arguments.get(0)).zzh());
        // Map the script's level argument to the logger's level; unknown values fall back to 3
        int level = 3;
        // Example: a level argument of 3 becomes logger level 1, and 6 becomes 2.
        if (rawLevel == 2) {
            level = 4;
        } else if (rawLevel == 3) {
            level = 1;
        } else if (rawLevel == 5) {
            level = 5;
        } else if (rawLevel == 6) {
            level = 2;
        }
        String message = scope.while__5((zzap) arguments.get(1)).zzi();
        if (arguments.size() == 2) {
            zzt.while__8(this.logger)
                    .while__4(level, message, Collections.emptyList(), this.debug, this.shadow);
            return zzap.boolean__3;
        }
        ArrayList arrayList = new ArrayList();
        // Only arguments 2 to 4 become parameters. With seven arguments, indices 2, 3 and 4 are
        // evaluated and the rest are ignored.
        for (int i2 = 2; i2 < Math.min(arguments.size(), 5); i2++) {
            arrayList.add(scope.while__5((zzap) arguments.get(i2)).zzi());
        }
        zzt.while__8(this.logger)
                .while__4(level, message, arrayList, this.debug, this.shadow);
        return zzap.boolean__3;
    }
}
