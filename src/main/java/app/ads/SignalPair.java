/*
 * Immutable triple of a name and two zzfdx values. Its static accessors read each field from the
 * instance passed in, so passing null throws NullPointerException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfdx;

public final class SignalPair {
    public final String name;
    public final zzfdx first;
    public final zzfdx second;

    public SignalPair(String name, zzfdx first, zzfdx second) {
        this.name = name;
        this.first = first;
        this.second = second;
    }

    public static zzfdx getFirst(SignalPair obj) {
        return obj.first;
    }

    public static String getName(SignalPair obj) {
        return obj.name;
    }

    public static zzfdx getSecond(SignalPair obj) {
        return obj.second;
    }
}
