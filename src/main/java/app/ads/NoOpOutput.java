/*
 * A zztx that declares nothing beyond a no-argument constructor.
 */
package app.ads;

import com.google.android.gms.internal.ads.zztx;

public final class NoOpOutput implements zztx {
    public NoOpOutput() {
    }
}
