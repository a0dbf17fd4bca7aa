/*
 * Wraps one zadc callback, fixed at construction, in a public final field.
 */
package app.connection;

import com.google.android.gms.common.api.internal.zadc;

public final class ApiCallbackHolder {
    public final zadc callback;

    public ApiCallbackHolder(zadc callback) {
        this.callback = callback;
    }

}
