/*
 * Keeps a single zzezv, created at class load and returned by getInstance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzezv;

public final class ParserHolder {
    public static final zzezv instance = new zzezv();

    public static zzezv getInstance() {
        return instance;
    }
}
