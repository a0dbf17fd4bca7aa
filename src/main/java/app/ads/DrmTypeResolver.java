/*
 * Reports 1 for a format whose switch__3 field is set, and 0 when it is null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzqr;

public final class DrmTypeResolver implements zzqr {
    @Override
    public final int while__4(zzam format) {
        return format.switch__3 != null ? 1 : 0;
    }
}
