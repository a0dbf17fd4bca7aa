/*
 * Reads typed values by key from the store returned by zzbbi.while__6(preferences). When the first
 * typed read throws ClassCastException, it reads the value as another stored type.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzbdt;

public final class PreferencesFlagReader implements zzbdt {
    public final zzbbi preferences;

    public PreferencesFlagReader(final zzbbi preferences) {
        this.preferences = preferences;
    }

    @Override
    public final Boolean while__4(final String s, final boolean b) {
        try {
            return zzbbi.while__6(preferences).getBoolean(s, b);
        } catch (final ClassCastException ex) {
            // Boolean.valueOf(String) is true only for "true" in any letter case, so a stored
            // "yes" reads as false.
            return Boolean.valueOf(zzbbi.while__6(preferences).getString(s, String.valueOf(b)));
        }
    }

    @Override
    public final String while__7(final String s, final String s2) {
        return zzbbi.while__6(preferences).getString(s, s2);
    }

    @Override
    public final Long while__6(final String s, long long1) {
        // Falls back to an int value stored under the same key
        try {
            return zzbbi.while__6(preferences).getLong(s, long1);
        } catch (ClassCastException ex) {
            // The int cast narrows the default, so 4294967297 becomes 1.
            return (long) zzbbi.while__6(preferences).getInt(s, (int) long1);
        }
    }

    @Override
    public final Double while__5(final String s, final double n) {
        try {
            // Going through float loses precision: a default of 0.1 comes back as
            // 0.10000000149011612.
            return (double) zzbbi.while__6(preferences).getFloat(s, (float) n);
        } catch (final ClassCastException ex) {
            // A stored string that is not a number makes Double.valueOf throw
            // NumberFormatException.
            return Double.valueOf(zzbbi.while__6(preferences).getString(s, String.valueOf(n)));
        }
    }
}
