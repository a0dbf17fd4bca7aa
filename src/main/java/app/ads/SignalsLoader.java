/*
 * Supplies the request signals as a future and reuses cachedSignals once it is set. On a miss, a
 * flag read from zzbdk.while__4 picks the path. One path builds the signals now from loadSettings
 * and stores them. The other fetches through clientProvider and loader, passes the result to
 * CacheSignalsFunction on the executor, and sends zzdwc failures to FallbackSignalsFunction. The
 * static accessors at the end give code outside the instance access to the private loadSettings
 * and to cachedSignals.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.zzbdk;
import com.google.android.gms.internal.ads.zzcup;
import com.google.android.gms.internal.ads.zzdwc;
import com.google.android.gms.internal.ads.zzewn;
import com.google.android.gms.internal.ads.zzewr;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfbm;
import com.google.android.gms.internal.ads.zzfbw;
import com.google.android.gms.internal.ads.zzfvi;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.concurrent.Executor;

public final class SignalsLoader {
    /**
     * Null until the synchronous path below or setCachedSignals assigns it; once it is non-null,
     * getOrFetchSignals returns it directly.
     */
    public zzewr cachedSignals;
    public final Executor executor;
    public final zzcup clientProvider;
    public final zzfbm loader;

    public SignalsLoader(zzfbm loader, zzcup clientProvider, Executor executor) {
        this.loader = loader;
        this.clientProvider = clientProvider;
        this.executor = executor;
    }

    public final zzfwb getOrFetchSignals() {
        // The field is read once into a local so the null check and the return use the same value.
        // On a hit the value is returned without the zzewn.while__4 step that follows both miss
        // paths.
        zzewr cached = this.cachedSignals;
        if (cached == null) {
            // With the flag off the signals are built from the current settings; otherwise they are fetched, with a fallback on failure.
            return zzfvr.while__13(!((Boolean) zzbdk.while__4.while__7()).booleanValue()
                    ? zzfvr.while__9(this.cachedSignals = new zzewr(null, loadSettings(), null))
                    : zzfvr.while__6(zzfvr.while__13(zzfvi.native__4(clientProvider.zzb().while__6(loader.zza())),
                    new CacheSignalsFunction(this), executor), zzdwc.class, new FallbackSignalsFunction(this), executor), zzewn.while__4, executor);
        }
        return zzfvr.while__9(cached);
    }

    @Deprecated
    private final zzfbw loadSettings() {
        zzfaa clientSettings = clientProvider.zzg();
        zzl request = clientSettings.native__3;
        String adUnit = clientSettings.char__4;
        zzw options = clientSettings.this__3;
        return loader.while__4(request, adUnit, options);
    }

    /**
     * Static bridge to the private loadSettings, so code holding a SignalsLoader can build
     * settings from it.
     */
    public static zzfbw loadSettingsFor(SignalsLoader signalsLoader) {
        return signalsLoader.loadSettings();
    }

    public static zzewr getCachedSignals(SignalsLoader signalsLoader) {
        return signalsLoader.cachedSignals;
    }

    /**
     * Overwrites any cached value; passing null makes the next getOrFetchSignals call take a miss
     * path again.
     */
    public static void setCachedSignals(SignalsLoader signalsLoader, zzewr signals) {
        signalsLoader.cachedSignals = signals;
    }
}
