/*
 * Pairs an ad loader with a time read once from zzt.zzB().while__4() in the constructor, so the
 * stored value stays fixed for the object's whole life.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbul;
import com.google.android.gms.internal.ads.zzbuo;

/**
 * 创建时间戳
 */
public final class CreationTimestamp {
    public final zzbul adLoader;

    public final long creationTimeMillis;

    public CreationTimestamp(zzbuo adBuilder, zzbul adLoader) {
        this.adLoader = adLoader;
        this.creationTimeMillis = zzt.zzB().while__4();
    }
}
