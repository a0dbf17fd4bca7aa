/*
 * Creates one shared instance eagerly when the class loads and hands that same object to every
 * caller.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzchv;

public final class InstanceHolder4 {
    public static final zzchv sharedInstance = new zzchv();

    public static zzchv getSharedInstance() {
        return sharedInstance;
    }
}
