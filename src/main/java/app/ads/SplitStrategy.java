/*
 * Single-method interface that turns a zzfpm and a character sequence into an Iterator.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfpm;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator split(zzfpm splitter, CharSequence sequence);
}
