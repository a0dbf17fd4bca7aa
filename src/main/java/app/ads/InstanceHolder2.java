/*
 * Holds one zzfcy created when the class loads and returns that same instance on every call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfcy;

public final class InstanceHolder2 {
    public static final zzfcy INSTANCE = new zzfcy();

    public static zzfcy getInstance() {
        return INSTANCE;
    }
}
