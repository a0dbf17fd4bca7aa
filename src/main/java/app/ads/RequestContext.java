/*
 * Groups a zztn source, a zztm config and an AdSlotInfo in final fields set once by the
 * constructor, which takes them in source, config, slot order.
 */
package app.ads;

import com.google.android.gms.internal.ads.zztm;
import com.google.android.gms.internal.ads.zztn;

public final class RequestContext {
    public final zztm config;
    public final zztn source;
    public final AdSlotInfo slot;

    public RequestContext(zztn source, zztm config, AdSlotInfo adSlotInfo) {
        this.source = source;
        this.config = config;
        this.slot = adSlotInfo;
    }
}
