/*
 * Holds one zzclw, created when the class loads, that every getInstance call returns.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzclw;

public final class SingletonClwHolder {
    public static final zzclw instance = new zzclw();

    public static zzclw getInstance() {
        return instance;
    }
}
