/*
 * Runs once a service binder arrives. It wraps the IBinder with zzfnk.zzb, hands the result to the
 * connection's zzfnz manager, and calls two more manager hooks. It then runs each queued Runnable
 * from the manager's list.
 */
package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzfnk;
import com.google.android.gms.internal.ads.zzfnp;
import com.google.android.gms.internal.ads.zzfnz;

import java.util.Iterator;

public final class BinderCallbackTask extends zzfnp {
    public final IBinder binder;
    public final ServiceConnectionImpl service;

    public BinderCallbackTask(ServiceConnectionImpl serviceConnectionImpl, IBinder iBinder) {
        this.service = serviceConnectionImpl;
        this.binder = iBinder;
    }

    @Override
    public final void while__5() {
        zzfnz.while__10(this.service.manager, zzfnk.zzb(this.binder));
        zzfnz.this__3(this.service.manager);
        zzfnz.while__11(this.service.manager, false);
        Iterator it = zzfnz.char__4(this.service.manager).iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        // Clearing after the loop means a later call will not run the same queued tasks a second
        // time.
        zzfnz.char__4(this.service.manager).clear();
    }
}
