/*
 * Callable that runs one lookup against the store. It first calls public__4() on the object
 * returned by zzgw.while__21(store). It then returns the result of that object's
 * throws__3().double__7 for the captured appId, name and origin.
 */
package app.analytics4;

import com.google.android.gms.measurement.internal.zzgw;

import java.util.concurrent.Callable;

public final class DatabaseQueryTask
        implements Callable {
    public final String appId;
    public final String name;
    public final String origin;
    public final zzgw store;

    @Override
    public final Object call() throws Exception {
        zzgw.while__21(this.store).public__4();

        return zzgw.while__21(this.store).
                throws__3().
                double__7(this.appId, this.name, this.origin);
    }

    /**
     * Parameters arrive as store, then the three strings in the order they are later passed to
     * double__7.
     */
    public DatabaseQueryTask(zzgw paramzzgw, String paramString1, String paramString2, String paramString3) {
        this.store = paramzzgw;
        this.appId = paramString1;
        this.name = paramString2;
        this.origin = paramString3;
    }
}
