/*
 * Routes zzr log requests to one of the channels reached through double__3 of service.while__4.
 * The channel is chosen by priority and two flags, and the message is then written with the
 * parameter list.
 */
package app.analytics4;

import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.measurement.internal.zzes;
import com.google.android.gms.measurement.internal.zzfv;

import java.util.List;

public final class EventLogDispatcher implements zzr {

    public final zzfv service;

    public EventLogDispatcher(zzfv service) {
        this.service = service;
    }

    @Override
    public final void while__4(int priority, String message, List params, boolean hasDebugInfo, boolean truncated) {
        // Pick the log channel for the priority, then log with up to three arguments
        zzes log;
        // Priority is shifted down by one, so priority 1 hits case 0, 2 hits case 1, 4 hits case 3
        // and 5 hits case 4; priority 3 (case 2) and any other value go to default__3.
        switch (priority - 1) {
            case 0: {
                log = this.service.while__4.double__3().static__3();
                break;
            }

            case 1: {
                // hasDebugInfo wins over truncated: if hasDebugInfo is true the channel is
                // boolean__3 whatever truncated is; otherwise false truncated gives throws__3 and
                // true gives switch__3.
                if (hasDebugInfo) {
                    log = this.service.while__4.double__3().boolean__3();
                } else if (!truncated) {
                    log = this.service.while__4.double__3().throws__3();
                } else {
                    log = this.service.while__4.double__3().switch__3();
                }
                break;
            }

            case 3: {
                log = this.service.while__4.double__3().extends__3();
                break;
            }

            case 4: {
                // This is the same three-way choice as priority 2, using private__2, package__3
                // and finally__3.
                if (hasDebugInfo) {
                    log = this.service.while__4.double__3().private__2();
                } else if (!truncated) {
                    log = this.service.while__4.double__3().package__3();
                } else {
                    log = this.service.while__4.double__3().finally__3();
                }
                break;
            }

            default: {
                log = this.service.while__4.double__3().default__3();
                break;
            }
        }
        // Only list sizes 1 to 3 pass parameters. An empty list, or one with four or more entries,
        // logs the bare message and drops every parameter; for example, size 4 goes to
        // while__4(message).
        switch (params.size()) {
            case 1: {
                log.while__5(message, params.get(0));
                return;
            }
            case 2: {
                log.while__6(message, params.get(0), params.get(1));
                return;
            }
            case 3: {
                log.while__7(message, params.get(0), params.get(1), params.get(2));
                return;
            }
            default: {
                log.while__4(message);
            }
        }
    }
}
