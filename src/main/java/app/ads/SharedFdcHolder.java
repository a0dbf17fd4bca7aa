/*
 * Holds one zzfdc created at class load and returns that same instance from every getInstance
 * call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfdc;

public final class SharedFdcHolder {
    public static final zzfdc instance = new zzfdc();

    public static zzfdc getInstance() {
        return instance;
    }
}
