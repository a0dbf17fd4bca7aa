/*
 * Helper whose isEnabled always reports false. Its static resolveUnsupported throws
 * SecurityException for every input instead of returning a value.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzlf;

public final class FallbackConfigProvider extends AnalyticsHelperBase {

    public FallbackConfigProvider(zzlf service) {
        super(service);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public static final String resolveUnsupported(String instanceId, String keyName) {
        throw new SecurityException("This implementation should not be used.");
    }
}
