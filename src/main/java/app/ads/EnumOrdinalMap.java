/*
 * Each slot is assigned once in the static initializer and never changed after it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

// Lookup table from zzgov ordinals to switch case numbers.
public final class EnumOrdinalMap {
    public static final int[] caseByOrdinal;

    static {
        // Runs zzgov.while__4() before the table is filled.
        zzgov.while__4();
        // Seven slots, one for each ordinal 0 to 6; all seven are set below, so none keeps the
        // default 0.
        caseByOrdinal = new int[7];
        try {
            // Example: ordinal 3 reads case 1, and ordinal 0 reads case 6.
            caseByOrdinal[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
