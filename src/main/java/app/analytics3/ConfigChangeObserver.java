/*
 * Content observer that calls settings.import__3() on every change notification.
 */
package app.analytics3;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzhe;

public final class ConfigChangeObserver extends ContentObserver {
    public final zzhe settings;

    public ConfigChangeObserver(final zzhe settings, final Handler handler) {
        // With a null Handler, Android calls onChange on the thread that delivers the
        // notification.
        super(null);
        this.settings = settings;
    }

    @Override
    public final void onChange(final boolean b) {
        settings.import__3();
    }
}
