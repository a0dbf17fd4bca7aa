/*
 * Singleton factory that chooses a box object from its type string. "moov" and "mvhd" each get
 * their own class, and every other type, unknown ones included, gets a generic object that keeps
 * the type string.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzamu;
import com.google.android.gms.internal.ads.zzamw;
import com.google.android.gms.internal.ads.zzamx;
import com.google.android.gms.internal.ads.zzamy;

public final class BoxParserFactory extends zzamq {

    public static final BoxParserFactory INSTANCE = new BoxParserFactory();

    @Override
    public zzamu while__5(String boxType, byte[] boxData, String uri) {
        if ("moov".equals(boxType)) {
            return new zzamw();
        }
        if ("mvhd".equals(boxType)) {
            return new zzamx();
        }
        // No branch reads boxData or uri; only boxType decides the result, and the string
        // comparisons are case-sensitive.
        return new zzamy(boxType);
    }
}
