/*
 * Handler that reads the "disabled" map entry and passes its negation to the zzcfb target's
 * native__4.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class DisabledFlagHandler implements zzbii {
    /**
     * An absent or non-"true" value parses as false, so the target then receives true.
     */
    @Override
    public final void while__4(Object target, Map map) {
        ((zzcfb) target).native__4(!Boolean.parseBoolean((String) map.get("disabled")));
    }
}
