/*
 * Static lookup table built once when the class initializes, after zzkd.while__4() runs.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzkd;

public final class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        zzkd.while__4();
        // All seven slots, indices 0 to 6, receive distinct values from 1 to 7. Each store sits in
        // its own NoSuchFieldError handler, which lets later stores run if an earlier one throws.
        ordinalMap = new int[7];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
