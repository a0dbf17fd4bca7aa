/*
 * Fills a seven-slot int table once at class load, after calling zzgov.while__4(), giving each
 * index from 0 to 6 a distinct value from 1 to 7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class EnumMapping {
    public static final int[] ordinalMap = new int[7];

    static {
        // Calling a static method here forces zzgov to initialize before the table is filled.
        zzgov.while__4();

        // The resulting table maps index 3 to 1, 4 to 2, 2 to 3, 5 to 4, 6 to 5, 0 to 6 and 1 to
        // 7.
        try {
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
