/*
 * Provider that returns one zzaol, built once in the static initializer by calling this__5("E") on
 * a fresh builder. Every provide call returns that same instance.
 */
package app.ads;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzaol;

@VisibleForTesting
public final class StaticConfigProvider implements Provider {
    public static final zzaol defaultConfig;

    static {
        zzano builder = zzaol.continue__2();
        builder.this__5("E");
        defaultConfig = (zzaol) builder.else__4();
    }

    @Override
    public final zzaol provide() {
        return defaultConfig;
    }
}
