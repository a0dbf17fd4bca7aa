/*
 * Receives Android service binding callbacks for a zzfnz and logs each one with the component name
 * through the object from native__4. It then hands the real work off by posting a task through the
 * object returned by while__4: a BinderCallbackTask carrying the binder on connect, and a
 * ResetTask on disconnect.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.ads.zzfnx;
import com.google.android.gms.internal.ads.zzfnz;

public final class ServiceConnectionImpl implements ServiceConnection {
    public final zzfnz manager;

    /**
     * The zzfnx argument is accepted but never kept.
     */
    public ServiceConnectionImpl(zzfnz manager, final zzfnx ignored) {
        this.manager = manager;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {
        zzfnz.native__4(this.manager).double__3("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        zzfnz manager = this.manager;
        // The binder is handled by the posted task wherever that post runs it, not inside this
        // system callback.
        manager.while__4().post(new BinderCallbackTask(this, iBinder));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(final ComponentName componentName) {
        zzfnz.native__4(this.manager).double__3("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        zzfnz manager = this.manager;
        manager.while__4().post(new ResetTask(this));
    }
}
