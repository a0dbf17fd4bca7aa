/*
 * Runnable that captures one call's arguments: a name, an origin, a timestamp, a Bundle, three
 * flags and a referrer string. It replays them later on a zzij service through while__10.
 */
package app.analytics4;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzij;

public final class DeferredLogTask implements Runnable {

    public final long timestamp;
    public final String name;
    public final boolean persistent;
    public final boolean realtime;
    public final boolean deferred;
    public final String referrer;
    public final Bundle params;
    public final String origin;

    public final zzij service;

    /**
     * Parameter order matches the order run passes the values on, so the three booleans land in
     * while__10 in the same sequence they were given here. The Bundle reference is stored as
     * passed, so changes made to it before run executes are what gets sent.
     */
    public DeferredLogTask(zzij paramzzij, String paramString1, String paramString2, long paramLong, Bundle paramBundle, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3,
                    String paramString3) {
        this.service = paramzzij;
        this.name = paramString1;
        this.origin = paramString2;
        this.timestamp = paramLong;
        this.params = paramBundle;
        this.realtime = paramBoolean1;
        this.persistent = paramBoolean2;
        this.deferred = paramBoolean3;
        this.referrer = paramString3;
    }

    @Override
    public final void run() {
        this.service.while__10(
                this.name,
                this.origin,
                this.timestamp,
                this.params,
                this.realtime,
                this.persistent,
                this.deferred,
                this.referrer);
    }
}
