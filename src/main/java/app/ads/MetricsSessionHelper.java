/*
 * Produces a zzof holding a log session id, for API 31 and later. The id comes from the manager
 * that zzob.while__8 returns for the given context.
 */
package app.ads;

import android.content.Context;
import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.internal.ads.zzob;
import com.google.android.gms.internal.ads.zzof;

@RequiresApi(31)
public final class MetricsSessionHelper {
    @DoNotInline
    public static zzof createSessionId(Context context, MetricsListener metricsListener, boolean useMetricsListener) {
        zzob metricsManager = zzob.while__8(context);
        // With no manager, it logs a warning and falls back to LogSessionId.LOG_SESSION_ID_NONE
        // instead of failing.
        if (metricsManager == null) {
            zzer.native__3("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return new zzof(LogSessionId.LOG_SESSION_ID_NONE);
        }
        // The manager is added to metricsListener only on request, but the returned id comes from
        // the manager either way.
        if (useMetricsListener) {
            metricsListener.addListener(metricsManager);
        }
        return new zzof(metricsManager.while__7());
    }
}
