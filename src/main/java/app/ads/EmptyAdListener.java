/*
 * zzcz subclass that drops every error callback; the constructor keeps nothing.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdsz;

import javax.annotation.Nullable;

public final class EmptyAdListener extends zzcz {
    public EmptyAdListener(zzdsz bar) {
    }

    /**
     * Accepts any error, including null, and does nothing.
     */
    @Override
    public final void zze(@Nullable zze error) {
    }
}
