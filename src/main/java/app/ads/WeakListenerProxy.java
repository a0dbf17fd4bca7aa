/*
 * Listener that forwards events to a delegate while holding its target only through a
 * WeakReference, so the proxy does not keep the target reachable. Once the target has been
 * collected, the next event removes the proxy from the manager under eventName instead of
 * forwarding it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdlx;
import com.google.android.gms.internal.ads.zzdlz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakListenerProxy implements zzbii {
    public final zzdlz manager;
    public final WeakReference targetRef;
    public final String eventName;
    public final zzbii delegate;

    @Override
    public final void while__4(Object target, Map params) {
        Object referent = this.targetRef.get();
        if (referent == null) {
            // The target is gone, so unregister this listener.
            this.manager.double__4(this.eventName, this);
        } else {
            // The delegate receives the live referent in place of the target argument passed to
            // this method.
            this.delegate.while__4(referent, params);
        }

    }

    public WeakListenerProxy(zzdlz manager, WeakReference targetRef, String eventName, zzbii delegate, zzdlx marker) {
        this.manager = manager;
        this.targetRef = targetRef;
        this.eventName = eventName;
        this.delegate = delegate;
    }
}
