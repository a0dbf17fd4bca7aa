package app.lifecycle2;

import android.app.Application;

/**
 * Abstracts registering Application activity lifecycle callbacks behind one method.
 */
public interface ActivityLifecycleRegistrar {
    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);
}
