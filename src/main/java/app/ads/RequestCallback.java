/*
 * Reports a future's outcome for one zzfdi request to the zzfdv found from owner.char__4. Failures
 * pass the throwable, and successes pass only the request and drop the result.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzfdv;
import com.google.android.gms.internal.ads.zzfvn;

public final class RequestCallback implements zzfvn {
    public final zzfdu owner;
    public final zzfdi request;

    public RequestCallback(zzfdu owner, zzfdi request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void zza(Throwable t) {
        zzfdv.while__6(owner.char__4).while__5(request, t);
    }

    @Override
    public final void zzb(Object result) {
        zzfdv.while__6(owner.char__4).double__3(request);
    }
}
