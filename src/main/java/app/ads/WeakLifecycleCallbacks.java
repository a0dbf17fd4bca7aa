/*
 * Relays each Activity lifecycle callback to another ActivityLifecycleCallbacks held only through
 * a WeakReference, so registering this wrapper with the Application does not keep the target
 * reachable. Each callback wraps its arguments in a zzarf event, and dispatchToCallbacks replays
 * that event on the target if the target is still alive. Once the target has been collected, the
 * wrapper unregisters itself from the application and sets unregistered so this happens only once.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzarf;

import java.lang.ref.WeakReference;

public final class WeakLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final WeakReference callbacksRef;
    public final Application application;
    /**
     * Becomes true after self-unregistration, so later callbacks arriving before removal takes
     * effect do not unregister again.
     */
    public boolean unregistered = false;

    public WeakLifecycleCallbacks(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.callbacksRef = new WeakReference(callbacks);
        this.application = application;
    }

    public final void onActivityCreated(Activity act, Bundle bundle) {
        this.dispatchToCallbacks(new ActivityCreatedEvent(this, act, bundle));
    }

    public final void onActivityDestroyed(Activity act) {
        this.dispatchToCallbacks(new ActivityDestroyedEvent(this, act));
    }

    public final void onActivityPaused(Activity act) {
        this.dispatchToCallbacks(new ActivityPausedEvent(this, act));
    }

    public final void onActivityResumed(Activity act) {
        this.dispatchToCallbacks(new ActivityResumedEvent(this, act));
    }

    public final void onActivitySaveInstanceState(Activity act, Bundle bundle) {
        this.dispatchToCallbacks(new ActivitySaveInstanceStateEvent(this, act, bundle));
    }

    public final void onActivityStarted(Activity act) {
        this.dispatchToCallbacks(new ActivityStartedEvent(this, act));
    }

    public final void onActivityStopped(Activity act) {
        this.dispatchToCallbacks(new ActivityStoppedEvent(this, act));
    }

    /**
     * Any exception from the event or the target is caught and dropped, so it never reaches the
     * Application's dispatch loop.
     */
    public final void dispatchToCallbacks(zzarf event) {
        try {
            Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) this.callbacksRef.get();
            if (callbacks != null) {
                event.while__4(callbacks);
            } else if (!this.unregistered) {
                // The wrapped callbacks were collected, so stop listening
                this.application.unregisterActivityLifecycleCallbacks(this);
                this.unregistered = true;
            }
        } catch (Exception e) {
        }

    }
}
