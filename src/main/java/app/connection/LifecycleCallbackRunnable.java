/*
 * Replays the lifecycle stages that a zzb helper has already reached onto a LifecycleCallback.
 * Callback methods are called in order, up to the stage that zzb.while__7 reports.
 */
package app.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;

public final class LifecycleCallbackRunnable implements Runnable {
    public final LifecycleCallback callback;
    public final String bundleKey;
    public final zzb lifecycleHelper;

    public LifecycleCallbackRunnable(zzb lifecycleHelper, LifecycleCallback callback, String bundleKey) {
        this.lifecycleHelper = lifecycleHelper;
        this.callback = callback;
        this.bundleKey = bundleKey;
    }

    /**
     * The stage is re-read before each step. A stage of 3 yields onCreate, onStart and onResume, a
     * stage of 5 adds onStop and onDestroy, and a stage of 0 calls nothing.
     */
    @Override
    public final void run() {
        if (zzb.while__7(this.lifecycleHelper) > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            // When zzb.double__3 returns null, onCreate receives null instead of the bundle stored
            // under bundleKey.
            Bundle bundle = zzb.double__3(this.lifecycleHelper) != null ? zzb.double__3(this.lifecycleHelper).getBundle(this.bundleKey) : null;
            lifecycleCallback.onCreate(bundle);
        }
        if (zzb.while__7(this.lifecycleHelper) >= 2) {
            this.callback.onStart();
        }
        if (zzb.while__7(this.lifecycleHelper) >= 3) {
            this.callback.onResume();
        }
        if (zzb.while__7(this.lifecycleHelper) >= 4) {
            this.callback.onStop();
        }
        if (zzb.while__7(this.lifecycleHelper) >= 5) {
            this.callback.onDestroy();
        }
    }
}
