/*
 * Hands each named event to the zzlf service as an ErrorEventLogger task posted through
 * native__3().double__5, so the event is built later inside that task rather than in onEvent.
 */
package app.analytics4;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzlf;

/**
 * Forwards "_err" events to the measurement service on its worker thread.
 */
public final class AppEventForwarder implements EventListener2 {
    public final zzlf service;

    public AppEventForwarder(zzlf service) {
        this.service = service;
    }

    @Override
    public final void onEvent(String eventName, String unused, Bundle params) {
        // A null or empty name posts nothing, and a message is logged only when zzlf.while__29
        // returns non-null.
        if (TextUtils.isEmpty(eventName)) {
            if (zzlf.while__29(this.service) != null) {
                zzlf.while__29(this.service).double__3().switch__3().while__5("AppId not known when logging event", "_err");
            }
            return;
        }
        this.service.native__3().double__5(new ErrorEventLogger(this, eventName, "_err", params));
    }
}
