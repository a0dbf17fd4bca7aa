/*
 * Builds a seven-slot lookup table, filled once when the class is first initialized.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

// Switch map over the ordinals of zzgov.
public final class OrdinalSwitchMap {
    public static final int[] ordinalMap;
    static {
        // zzgov.while__4() runs before the table is filled.
        zzgov.while__4();
        ordinalMap = new int[7];
        try {
            // Each index from 0 to 6 gets a distinct value from 1 to 7. For example, ordinal 3
            // maps to 1 and ordinal 1 maps to 7.
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
