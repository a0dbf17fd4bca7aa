/*
 * Passes the map's "string" entry, with a fixed prefix, to zzbzt.zzi, ignoring the first argument.
 * A missing entry becomes the text null through String.valueOf.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbzt;

import java.util.Map;

public final class LogMessageListener implements zzbii {
    @Override
    public final void while__4(Object object, Map map) {
        zzbzt.zzi("Received log message: ".concat(String.valueOf((String)map.get("string"))));
    }
}
