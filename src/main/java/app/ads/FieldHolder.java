/*
 * Mutable holder of a zzfaa payload and a label, both public and null until assigned; neither
 * constructor sets them.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzewu;
import com.google.android.gms.internal.ads.zzeyq;
import com.google.android.gms.internal.ads.zzfaa;

public final class FieldHolder implements zzewu {
    public zzfaa payload;
    public String label;

    public FieldHolder() {
    }

    public FieldHolder(zzeyq source) {
    }
}
