/*
 * Event handler that casts the target to zzcfb and calls zzbj for action "pause" or zzbk for
 * "resume"; any other action, or none, does nothing.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class PauseResumeListener implements zzbii {

    @Override
    public final void while__4(Object target, Map params) {
        // A target that is not a zzcfb throws ClassCastException here.
        zzl adView = (zzcfb) target;
        String action = (String) params.get("action");
        // Calling equals on the literal means a missing action yields false instead of a
        // NullPointerException.
        if ("pause".equals(action)) {
            adView.zzbj();
        } else if ("resume".equals(action)) {
            adView.zzbk();
        }
    }
}
