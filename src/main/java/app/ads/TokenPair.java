/*
 * Groups a label and two zzfdx values in final fields and exposes each through a static getter
 * that takes the pair as its argument.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfdx;

public final class TokenPair {
    public final String label;
    public final zzfdx first;
    public final zzfdx second;

    /**
     * Each static getter throws NullPointerException when given a null pair.
     */
    public static zzfdx getFirst(TokenPair tokenPair) {
        return tokenPair.first;
    }

    public static String getLabel(TokenPair tokenPair) {
        return tokenPair.label;
    }

    public static zzfdx getSecond(TokenPair tokenPair) {
        return tokenPair.second;
    }

    public TokenPair(String label, zzfdx first, zzfdx second) {
        // The passed label is ignored; the label is always fixed.
        this.label = "ttc";
        this.first = first;
        this.second = second;
    }
}
