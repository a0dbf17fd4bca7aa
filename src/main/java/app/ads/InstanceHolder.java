package app.ads;

import com.google.android.gms.internal.ads.zzcqg;

// Holds a single shared zzcqg instance.
public final class InstanceHolder {
    /**
     * Created once when the class initialises; every caller gets this same object.
     */
    public static final zzcqg instance = new zzcqg();

    // Returns the shared instance.
    public static zzcqg getInstance() {
        return instance;
    }
}
