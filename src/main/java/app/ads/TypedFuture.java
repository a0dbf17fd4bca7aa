/*
 * Extends zzfwb<V> with no members of its own, so it only gives that type another name.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfwb;

public interface TypedFuture<V> extends zzfwb<V> {
}
