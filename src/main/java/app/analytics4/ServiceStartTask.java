package app.analytics4;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.measurement.internal.zzjx;
import com.google.android.gms.measurement.internal.zzjy;

/**
 * Runnable that calls connection.d.while__4.this__3(). It then builds a ComponentName naming
 * com.google.android.gms.measurement.AppMeasurementService in the app's context, and passes it
 * with connection.d to zzjy.while__15.
 */
public final class ServiceStartTask implements Runnable {
    public final zzjx connection;

    public ServiceStartTask(zzjx paramzzjx) {
        this.connection = paramzzjx;
    }

    @Override
    public final void run() {
        zzjy service = this.connection.d;
        // The context is read before this__3 is called, and the ComponentName is built after it.
        Context context = service.while__4.while__4();
        zzjx connection = this.connection;
        connection.d.while__4.this__3();

        zzjy.while__15(service, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
