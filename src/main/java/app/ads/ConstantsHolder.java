/*
 * Holds one eagerly created zzclt instance, shared by every caller of getInstance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzclt;

public final class ConstantsHolder {
    public static final zzclt instance = new zzclt();

    public static zzclt getInstance() {
        return instance;
    }
}
