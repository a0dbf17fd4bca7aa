/*
 * Holds one zzfdf created when the class loads, and getInstance returns that same object.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfdf;

public final class InstanceHolder3 {
    public static final zzfdf instance = new zzfdf();

    public static zzfdf getInstance() {
        return instance;
    }
}
