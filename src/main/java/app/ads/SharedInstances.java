/*
 * Holds one zzdmi built at class initialization and returns that same instance on each call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdmi;

public final class SharedInstances {
    public static final zzdmi sharedInstance = new zzdmi();

    public static zzdmi getSharedInstance() {
        return sharedInstance;
    }
}
