/*
 * A zzaar whose three methods all throw UnsupportedOperationException, so any call to it fails at
 * once, whatever the arguments. It suits places that need a zzaar but must never use one.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaar;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzabr;

public final class UnsupportedTrackOutput implements zzaar {
    @Override
    final public zzabr while__5(int id, int variant) {
        throw new UnsupportedOperationException();
    }

    @Override
    final public void native__3() {
        throw new UnsupportedOperationException();
    }

    @Override
    final public void while__13(zzabn seekMap) {
        throw new UnsupportedOperationException();
    }
}
