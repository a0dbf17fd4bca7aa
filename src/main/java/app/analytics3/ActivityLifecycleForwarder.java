/*
 * Forwards every Android activity lifecycle callback to the measurement object. Each callback
 * packs its Activity, and the Bundle where one is given, with this forwarder into a task object
 * and passes it to zzee.while__29 together with measurement. Saving instance state is the one
 * callback that reads something back, copying a returned Bundle into the outgoing state.
 */
package app.analytics3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class ActivityLifecycleForwarder
        implements Application.ActivityLifecycleCallbacks {

    public final zzee measurement;

    public ActivityLifecycleForwarder(zzee measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        zzee.while__29(measurement, new ActivityCreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        zzee.while__29(measurement, new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        zzee.while__29(measurement, new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        zzee.while__29(measurement, new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        zzee.while__29(measurement, new ActivityStoppedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The zzbz is handed to the task before it is read. while__5 is called with 50L, and a
        // non-null Bundle result is merged with putAll, so a null result leaves the system's
        // bundle unchanged.
        zzbz callback = new zzbz();
        zzee.while__29(measurement, new ActivitySaveStateTask(this, activity, callback));
        Bundle bundle2 = callback.while__5(50L);
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        zzee.while__29(measurement, new ActivityDestroyedTask(this, activity));
    }

}
