/*
 * Collects a key and a value through chainable setters that return this, then builds an
 * OverlayDismissRequest from them with null as the third argument. A field that was never set is
 * passed as null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfmr;
import com.google.android.gms.internal.ads.zzfms;

/**
 * 参数构建器
 */
public final class ParamBuilder extends zzfmr {
    public String key;
    public String value;

    @Override
    public final zzfmr double__3(String key) {
        this.key = key;
        return this;
    }

    @Override
    public final zzfmr while__4(String value) {
        this.value = value;
        return this;
    }

    @Override
    public final zzfms while__5() {
        return new OverlayDismissRequest(key, value, null);
    }
}
