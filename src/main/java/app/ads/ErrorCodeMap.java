/*
 * Builds a seven-slot int table once, at class initialization, after first calling
 * zzgov.while__4(). Slots 0 through 6 end up holding 6, 7, 3, 1, 2, 4 and 5 respectively.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

public final class ErrorCodeMap {
    public static final int[] codes;

    static {
        zzgov.while__4();
        int[] arr = new int[7];
        codes = arr;
        // Each store sits in its own try, so a NoSuchFieldError leaves that slot at 0 without
        // stopping the stores that follow.
        try {
            arr[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codes[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
