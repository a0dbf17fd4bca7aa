/*
 * Keeps a single zzczr, made at class load and returned by getInstance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzczr;

public final class SignalHolder {
    public static final zzczr instance = new zzczr();

    public static zzczr getInstance() {
        return instance;
    }
}
