/*
 * Casts the target to zzcfb: a "start" key calls double__7(true) and a "stop" key calls
 * double__7(false), with values ignored. When both keys are present, false is applied last.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class StartStopHandler implements zzbii {
    @Override
    public final void while__4(final Object o, final Map map) {
        final zzcfb zzcfb = (zzcfb) o;
        if (map.keySet().contains("start")) {
            zzcfb.double__7(true);
        }
        if (map.keySet().contains("stop")) {
            zzcfb.double__7(false);
        }
    }
}
