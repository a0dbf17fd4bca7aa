/*
 * Content observer, built with no handler, that calls zzia.import__3 on every change notification
 * whatever selfChange says.
 */
package app.analytics3;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzia;

public final class FlagChangeObserver extends ContentObserver {
    public FlagChangeObserver(ObserverOwner owner, Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        zzia.import__3();
    }
}
