/*
 * Holds no state: both constructors do nothing, and the argument of the second one is ignored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfow;

public final class Placeholder {
    public Placeholder() {
    }

    public Placeholder(zzfow ignored) {
    }
}
