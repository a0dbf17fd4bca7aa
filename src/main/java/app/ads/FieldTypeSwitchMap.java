/*
 * Builds a seven-entry table once, during class initialization, translating ordinals 0 to 6 into
 * case numbers 1 to 7. Each case number is used exactly once; for example, ordinal 3 gives case 1
 * and ordinal 1 gives case 7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

/** Maps ordinals to switch case numbers. */
public final class FieldTypeSwitchMap {

    public static final int[] ordinalMap;

    static {
        // Calling zzgov.while__4() first forces zzgov's class initialization to run before any
        // entry is written.
        zzgov.while__4();
        ordinalMap = new int[7];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
