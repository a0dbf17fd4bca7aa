/*
 * Adds a one-shot initialized flag on top of ComponentBase. initialize and forceInitialize each
 * refuse a second run, and checkInitialized throws until the flag is set. canInitialize decides
 * whether initialize does the work.
 */
package app.analytics4;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzge;

public abstract class InitializableComponent extends ComponentBase {

    public boolean initialized;

    public InitializableComponent(zzge services) {
        super(services);
        this.services.char__4();
    }

    public abstract boolean canInitialize();

    public final void checkInitialized() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A component that initializes itself is not marked here
        if (!this.canInitialize()) {
            this.services.public__4();
            this.initialized = true;
        }
    }

    @WorkerThread
    public void onPreInitialize() {
    }

    public final void forceInitialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The hook runs before public__4 and before the flag is set, so an exception in it leaves
        // the component uninitialized and forceInitialize can be called again.
        this.onPreInitialize();
        this.services.public__4();
        this.initialized = true;
    }

    public final boolean isInitialized() {
        if (this.initialized) {
            return true;
        }
        return false;
    }
}
