package app.ads;

import com.google.android.gms.internal.ads.zzdsi;

/**
 * One zzdsi is created when the class loads and returned to every caller, so all callers share it.
 */
public final class SharedSignalHolder {
    public static final zzdsi sharedSignal = new zzdsi();

    public static zzdsi getSharedSignal() {
        return sharedSignal;
    }
}
