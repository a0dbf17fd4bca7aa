/*
 * ApiStatus holder that wraps one string taken from a reader. getCount returns a fixed constant
 * that does not depend on that string.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfol;

public final class CartoonReadSession implements ApiStatus {

    public final String value;

    public static CartoonReadSession fromReader(zzfd reader) {
        // The inner reader call double__4 runs first, and its result becomes the first argument of
        // while__8.
        return new CartoonReadSession(reader.while__8(reader.double__4(), zzfol.import__3));
    }

    public CartoonReadSession(String raw) {
        this.value = raw;
    }

    @Override
    public int getCount() {
        return 1852994675;
    }
}
