/*
 * Runnable that queries the connected zzek service for user properties by origin and name, passing
 * the includeInternal flag through. It hands the list to another thread through a shared
 * AtomicReference. run holds the reference's monitor throughout and notifies in a finally block. A
 * thread waiting on the reference therefore wakes after success, a missing connection or a
 * RemoteException, and both failure paths store an empty list.
 */
package app.analytics4;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetcher
implements Runnable {
    public final zzq request;
    public final String origin;
    public final String name;
    private final String appId;
    public final AtomicReference resultHolder;
    public final zzjy service;
    public final boolean includeInternal;

    public UserPropertiesFetcher(zzjy service, AtomicReference atomicReference, String appId, String origin, String name, zzq request, boolean includeInternal) {
        this.service = service;
        this.resultHolder = atomicReference;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.request = request;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.resultHolder;
        // The notify in the finally block needs this monitor; calling notify without owning it
        // throws IllegalMonitorStateException.
        synchronized (atomicReference) {
            try {
                zzek measurementService = zzjy.while__23(this.service);
                if (measurementService == null) {
                    this.service.while__4.double__3().switch__3().while__7("(legacy) Failed to get user properties; not connected to service", null, this.origin, this.name);
                    this.resultHolder.set(Collections.emptyList());
                    return;
                }
                // The app id picks the query. A non-empty id uses while__9 with that id. A null or
                // empty id uses while__8 with the request, which must then be non-null or
                // checkNotNull throws before the finally block notifies.
                if (!TextUtils.isEmpty(this.appId)) {
                    this.resultHolder.set(measurementService.while__9(this.appId, this.origin, this.name, this.includeInternal));
                } else {
                    Preconditions.checkNotNull(this.request);
                    this.resultHolder.set(measurementService.while__8(this.origin, this.name, this.includeInternal, this.request));
                }
                // Reached only after a result was stored; both failure paths skip it.
                zzjy.native__4(this.service);
            } catch (RemoteException remoteException) {
                this.service.while__4.double__3().switch__3().while__7("(legacy) Failed to get user properties; remote exception", null, this.origin, remoteException);
                this.resultHolder.set(Collections.emptyList());
            } finally {
                this.resultHolder.notify();
            }
        }
    }
}
