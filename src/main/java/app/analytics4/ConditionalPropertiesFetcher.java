/*
 * Runnable that queries the connected zzek service for conditional properties by origin and name,
 * and hands the list to another thread through a shared AtomicReference. run holds the reference's
 * monitor for its whole body and ends with notify in a finally block. A thread waiting on that
 * reference therefore wakes whether the query succeeded, found no connection or failed remotely.
 * Both failure paths store an empty list in the reference.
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

public final class ConditionalPropertiesFetcher implements Runnable {
    public final zzq request;
    public final AtomicReference resultHolder;
    public final zzjy service;
    public final String origin;
    public final String name;

    public ConditionalPropertiesFetcher(zzjy service, AtomicReference atomicReference, String appId, String origin, String name, zzq request) {
        this.service = service;
        this.resultHolder = atomicReference;
        this.origin = origin;
        this.name = name;
        this.request = request;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.resultHolder;
        // The notify in the finally block needs this monitor; without it, notify would throw
        // IllegalMonitorStateException.
        synchronized (atomicReference) {
            try {
                zzek measurementService = zzjy.while__23(this.service);
                if (measurementService == null) {
                    this.service.while__4.double__3().switch__3().while__7("(legacy) Failed to get conditional properties; not connected to service", null, this.origin, this.name);
                    this.resultHolder.set(Collections.emptyList());
                    return;
                }
                if (!TextUtils.isEmpty(null)) {
                    this.resultHolder.set(measurementService.while__7(null, this.origin, this.name));
                } else {
                    // The request-based query needs a non-null request. checkNotNull throws
                    // otherwise, and the finally block still notifies.
                    Preconditions.checkNotNull(this.request);
                    this.resultHolder.set(measurementService.while__6(this.origin, this.name, this.request));
                }
                // Reached only after a result was stored; the not-connected and exception paths
                // skip it.
                zzjy.native__4(this.service);
            } catch (RemoteException remoteException) {
                this.service.while__4.double__3().switch__3().while__7("(legacy) Failed to get conditional properties; remote exception", null, this.origin, remoteException);
                this.resultHolder.set(Collections.emptyList());
            } finally {
                this.resultHolder.notify();
            }
        }
    }
}
