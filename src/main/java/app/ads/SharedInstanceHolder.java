package app.ads;

import com.google.android.gms.internal.ads.zzfcu;

/**
 * One zzfcu is created when the class loads and returned to every caller, so all callers share it.
 */
public final class SharedInstanceHolder {
    public static final zzfcu sharedInstance = new zzfcu();

    public static zzfcu getSharedInstance() {
        return sharedInstance;
    }
}
