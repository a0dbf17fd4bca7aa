/*
 * Content observer that, on any change, calls set(true) on the object zzgz.while__6() returns.
 */
package app.analytics3;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzgz;

public final class InvalidationObserver extends ContentObserver {
    public InvalidationObserver(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        zzgz.while__6().set(true);
    }
}
