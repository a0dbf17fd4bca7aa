/*
 * Forwards an activity-creation callback as a deferred task. The constructor captures the
 * forwarder, the activity and its saved state. run() later builds a reduced Bundle and calls
 * onActivityCreated on the object zzee.double__9 returns for the forwarder's measurement, passing
 * the wrapped activity and the inherited elapsedTimestamp.
 */
package app.analytics3;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzee;

public final class ActivityCreatedTask extends MeasurementTask {
    public final ActivityLifecycleForwarder app;
    public final Activity activity;
    public final Bundle savedInstanceState;

    public ActivityCreatedTask(ActivityLifecycleForwarder activityLifecycleForwarder, Bundle bundle, Activity activity) {
        // The task is bound to the forwarder's measurement object, the same object run() later
        // looks up.
        super(activityLifecycleForwarder.measurement, true);
        this.app = activityLifecycleForwarder;
        this.savedInstanceState = bundle;
        this.activity = activity;
    }

    @Override
    public final void run() throws RemoteException {
        Bundle bundle2 = null;
        // Only the screen service entry of the saved state is passed on
        if (this.savedInstanceState != null) {
            // A non-null saved state always yields a non-null, possibly empty, Bundle, while a
            // null saved state passes null through.
            bundle2 = new Bundle();
            if (this.savedInstanceState.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.savedInstanceState.get("com.google.app_measurement.screen_service");
                // A value stored under the key that is not a Bundle is dropped silently, leaving
                // bundle2 empty.
                if (obj instanceof Bundle) {
                    bundle2.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        }
        Preconditions.checkNotNull(zzee.double__9(this.app.measurement)).onActivityCreated(ObjectWrapper.wrap(this.activity), bundle2, this.elapsedTimestamp);
    }
}
