/*
 * When zza fires, fails the held zzcal future with a zzbmn error and then calls import__3 on the
 * held zzbme.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcan;

public final class JavascriptEngineCallback implements zzcan {
    public final zzcal future;
    public final zzbme resource;

    public JavascriptEngineCallback(final zzbnc zzbnc, final zzcal future, final zzbme javascriptWebViewSource) {
        this.future = future;
        this.resource = javascriptWebViewSource;
    }

    @Override
    public final void zza() {
        // The future fails before the resource call, so it already carries the error even if
        // import__3 throws.
        future.zze(new zzbmn("Unable to obtain a JavascriptEngine."));
        resource.import__3();
    }
}
