/*
 * Pairs a success flag with an optional Throwable. When the class loads, shared TRUE and FALSE
 * instances without a Throwable are created, unless zzfuf.e is set. In that case both stay null,
 * so users must handle null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfuf;

import javax.annotation.CheckForNull;

public final class ValueOrError {
    @CheckForNull
    public static ValueOrError FALSE;
    @CheckForNull
    public static ValueOrError TRUE;
    public final boolean success;
    @CheckForNull
    public final Throwable failure;

    static {
        if (zzfuf.e) {
            TRUE = null;
            FALSE = null;
        } else {
            FALSE = new ValueOrError(false, null);
            TRUE = new ValueOrError(true, null);
        }
    }

    public ValueOrError(boolean z, @CheckForNull Throwable th) {
        this.success = z;
        this.failure = th;
    }
}
