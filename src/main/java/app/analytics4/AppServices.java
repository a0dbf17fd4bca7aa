/*
 * Accessors for context, clock, logger, task runner and config. DelayedTask uses the context for
 * its main looper, the clock when scheduling and the logger when a post fails.
 */
package app.analytics4;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzgb;

public interface AppServices {
    Context getContext();

    Clock getClock();

    zzeu getLogger();

    zzgb getTaskRunner();

    zzab getConfig();
}
