/*
 * LRU cache of at most 20 entries keyed by string. On a miss, create rejects a null or empty key
 * and builds the value through zzfv.while__10 with the owner.
 */
package app.analytics4;

import androidx.collection.LruCache;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfv;

public final class AppInstanceIdCache
extends LruCache {
    public final zzfv owner;

    public AppInstanceIdCache(zzfv owner, int size) {
        super(20);
        this.owner = owner;
    }

    @Override
    public final Object create(Object object) {
        String string = (String)object;
        Preconditions.checkNotEmpty(string);
        return zzfv.while__10(this.owner, string);
    }
}
