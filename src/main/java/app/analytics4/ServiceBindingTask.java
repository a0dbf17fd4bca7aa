package app.analytics4;

import android.content.ComponentName;

import com.google.android.gms.measurement.internal.zzjx;
import com.google.android.gms.measurement.internal.zzjy;

/**
 * Runnable that passes the connection's d field and the captured ComponentName to the static
 * zzjy.while__15.
 */
public final class ServiceBindingTask
        implements Runnable {
    public final zzjx connection;
    public final ComponentName componentName;

    @Override
    public final void run() {
        zzjy.while__15(this.connection.d,
                this.componentName);
    }

    /**
     * The ComponentName is stored at construction and used unchanged when run executes.
     */
    public ServiceBindingTask(zzjx paramzzjx, ComponentName paramComponentName) {
        this.connection = paramzzjx;
        this.componentName = paramComponentName;
    }
}
