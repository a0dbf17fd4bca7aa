/*
 * Runnable that queries the connected zzek service for conditional properties by origin and name,
 * and delivers them to a zzcf callback instead of to a waiting thread. The list starts empty and
 * is replaced only on success. The finally block passes whatever list it holds, with the callback,
 * to implements__2().while__17, so the callback gets an empty list when the service is missing or
 * throws.
 */
package app.analytics4;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzln;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;

public final class ConditionalPropertiesListFetcher
implements Runnable {
    public final String origin;
    public final String name;
    public final zzjy service;
    public final zzq request;
    public final zzcf callback;

    public ConditionalPropertiesListFetcher(zzjy service, String origin, String name, zzq request, zzcf callback) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList();
        try {
            zzek measurementService = zzjy.while__23(this.service);
            if (measurementService == null) {
                this.service.while__4.double__3().switch__3().while__6("Failed to get conditional properties; not connected to service", this.origin, this.name);
                return;
            }
            Preconditions.checkNotNull(this.request);
            // The raw result goes through zzln.while__8 before delivery, and zzjy.native__4 runs
            // only on this successful path.
            arrayList = zzln.while__8(measurementService.while__6(this.origin, this.name, this.request));
            zzjy.native__4(this.service);
            return;
        } catch (RemoteException remoteException) {
            this.service.while__4.double__3().switch__3().while__7("Failed to get conditional properties; remote exception", this.origin, this.name, remoteException);
            return;
        }
        finally {
            this.service.while__4.implements__2().while__17(this.callback, arrayList);
        }
    }
}
