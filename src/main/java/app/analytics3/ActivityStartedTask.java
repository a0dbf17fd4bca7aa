/*
 * Defers an activity-start notification: run() wraps the captured activity with ObjectWrapper and
 * calls onActivityStarted on the object zzee.double__9 returns for the forwarder's measurement,
 * passing the inherited elapsedTimestamp.
 */
package app.analytics3;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class ActivityStartedTask extends MeasurementTask {
    public final ActivityLifecycleForwarder app;
    public final Activity activity;

    public ActivityStartedTask(ActivityLifecycleForwarder activityLifecycleForwarder, Activity activity) {
        super(activityLifecycleForwarder.measurement, true);
        this.app = activityLifecycleForwarder;
        this.activity = activity;
    }

    @Override
    public final void run() throws RemoteException {
        Preconditions.checkNotNull(zzee.double__9(this.app.measurement)).onActivityStarted(ObjectWrapper.wrap(this.activity), this.elapsedTimestamp);
    }
}
