/*
 * Runs a one-time setup on an object built around the inherited measurement reference, on which
 * the constructor calls char__4. initialize runs the onInitialize hook, calls public__4 and sets
 * the flag. tryInitialize sets the flag without the hook, but only when canInitialize returns
 * false. checkInitialized throws until one of them has succeeded.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzge;

public abstract class AbstractInitializer extends ServicesBase {
    public boolean initialized;

    public AbstractInitializer(zzge measurement) {
        super(measurement);
        this.measurement.char__4();
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        this.onInitialize();
        this.measurement.public__4();
        // Set last, so a hook that throws leaves the object uninitialized and initialize may be
        // called again.
        this.initialized = true;
    }

    public final void checkInitialized() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void tryInitialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!this.canInitialize()) {
            this.measurement.public__4();
            this.initialized = true;
        }
    }

    public void onInitialize() {
    }

    public abstract boolean canInitialize();

    public final boolean isInitialized() {
        if (this.initialized) {
            return true;
        }
        return false;
    }
}
