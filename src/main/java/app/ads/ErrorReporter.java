/*
 * Handles the outcome of an asynchronous request by passing status numbers to a handler, but only
 * while a flag is enabled. On failure, a number is extracted from the exception message with the
 * handler's shared pattern; on success, two values are read from nested fields of the response.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdvd;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.regex.Matcher;

public final class ErrorReporter implements zzfvn {
    public final zzdvd handler;

    public ErrorReporter(zzdvd handler) {
        this.handler = handler;
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zza(Throwable th) {
        zzbbc flag = zzbbk.c5;
        if (((Boolean) zzba.zzc().while__4(flag)).booleanValue()) {
            // matches() requires the entire message to fit the pattern, not just a part of it, and
            // capture group 1 is then parsed as a decimal int.
            Matcher matcher = zzdvd.while__6().matcher(th.getMessage());
            if (matcher.matches()) {
                String group = matcher.group(1);
                zzdvd.while__5(this.handler).while__6(Integer.parseInt(group));
            }
        }
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zzb(Object obj) {
        zzezr response = (zzezr) obj;
        zzbbc flag = zzbbk.c5;
        if (((Boolean) zzba.zzc().while__4(flag)).booleanValue()) {
            // Both calls go to the same object obtained from the handler: first the value from
            // public__4, then the one from char__4.
            zzdvd.while__5(this.handler).while__6(response.double__3.double__3.public__4);
            zzdvd.while__5(this.handler).native__4(response.double__3.double__3.char__4);
        }
    }
}
