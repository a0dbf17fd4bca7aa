/*
 * Fetches properties for a package and origin from the zzek service that zzjy.while__23 returns,
 * then packs them into a Bundle. The finally block sends a Bundle to the callback through
 * implements__2, so the callback also hears back on the no-service return and after a
 * RemoteException.
 */
package app.analytics4;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public final class FetchUserPropertiesTask implements Runnable {

    public final zzjy owner;
    public final String packageName;
    public final String origin;
    public final zzq request;
    public final boolean includeInternal;
    public final zzcf callback;

    public FetchUserPropertiesTask(zzjy owner, String packageName, String origin, zzq request, boolean includeInternal, zzcf callback) {
        this.owner = owner;
        this.packageName = packageName;
        this.origin = origin;
        this.request = request;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The Bundle starts empty so that the finally block has something to send if the lookup
        // returns null or the call throws.
        Bundle bundle = new Bundle();
        try {
            zzek service = zzjy.while__23(this.owner);
            // With no service, the package and origin are logged and the task returns; the empty
            // Bundle still goes out.
            if (service == null) {
                this.owner.while__4.double__3().switch__3().while__6("Failed to get user properties; not connected to service", this.packageName, this.origin);
                return;
            }
            Preconditions.while__7(this.request);
            // A RemoteException here skips packing and native__4, and the callback gets the empty
            // Bundle.
            List<zzli> list = service.while__8(this.packageName, this.origin, this.includeInternal, this.request);
            bundle = new Bundle();
            if (list != null) {
                // Each entry is keyed by c. The value comes from f if non-null, else e as a long,
                // else h as a double, and an entry with all three null is skipped. A null list
                // leaves the Bundle empty, and a repeated key overwrites the earlier value.
                for (zzli property : list) {
                    String string = property.f;
                    if (string != null) {
                        bundle.putString(property.c, string);
                        continue;
                    }
                    Long l = property.e;
                    if (l != null) {
                        bundle.putLong(property.c, l.longValue());
                        continue;
                    }
                    Double d = property.h;
                    if (d == null) continue;
                    bundle.putDouble(property.c, d.doubleValue());
                }
            }
            // This is reached only after a successful fetch, never on the no-service path or after
            // an exception.
            zzjy.native__4(this.owner);
        } catch (RemoteException throwable) {
            this.owner.while__4.double__3().switch__3().while__6("Failed to get user properties; remote exception", this.packageName, throwable);
        } finally {
            this.owner.while__4.implements__2().while__18(this.callback, bundle);
        }
    }
}
