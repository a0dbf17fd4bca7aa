/*
 * Turns the zzcwr error callbacks into at most one error report to a zzcal listener. The reported
 * flag lets only the first of the three error methods through, and later ones return at once. All
 * methods lock this object, so callers on different threads see the flag in turn. zzd sends a null
 * success to the listener whatever the flag holds.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcwr;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzebz;
import com.google.android.gms.internal.ads.zzeha;

public final class ErrorNotifier implements zzcwr {
    public final zzeha errorSource;
    public final zzeby request;
    public final zzcal listener;
    /**
     * Set on the first error and never cleared, so one instance reports at most one error.
     */
    public boolean reported;

    public ErrorNotifier(zzeha errorSource, zzeby request, zzcal listener) {
        this.errorSource = errorSource;
        this.request = request;
        this.listener = listener;
        this.reported = false;
    }

    @Override
    public synchronized void double__3(int errorCode) {
        if (reported) {
            return;
        }
        reported = true;
        // With no message given, zzeha.while__5 builds one from the request's while__4 field and
        // the code.
        String message = zzeha.while__5(request.while__4, errorCode);
        reportError(new zze(errorCode, message, "undefined", null, null));
    }

    @Override
    public synchronized void while__4(int errorCode, @Nullable String message) {
        if (reported) {
            return;
        }
        reported = true;
        // A non-null message is kept as given, and only null falls back to the derived text.
        String resolvedMessage = message == null ? zzeha.while__5(request.while__4, errorCode) : message;
        reportError(new zze(errorCode, resolvedMessage, "undefined", null, null));
    }

    @Override
    public synchronized void zzb(zze error) {
        if (reported) {
            return;
        }
        reported = true;
        reportError(error);
    }

    @Override
    public synchronized void zzd() {
        // zzd does not check reported, so success can still reach the listener after an error.
        listener.zzd(null);
    }

    private synchronized void reportError(zze error) {
        // The platform code is 3 when the zzbbk.o4 flag reads true, otherwise 1.
        int platformCode = (true == ((Boolean) zzba.zzc().while__4(zzbbk.o4)).booleanValue()) ? 3 : 1;
        listener.zze(new zzebz(platformCode, error));
    }
}
