/*
 * Builds at class load a table of seven entries indexed by zzgov ordinal, where ordinals 0 to 6
 * give codes 6, 7, 3, 1, 2, 4 and 5. Each code from 1 to 7 appears exactly once, so no slot stays
 * 0, and an ordinal of 7 or above throws ArrayIndexOutOfBoundsException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

/**
 * 响应类型序号映射表
 *
 * 将 zzgov 序号映射到代码值
 */
public final class ResponseTypeOrdinalMap {
    public static final int[] ordinalToCode;

    static {
        zzgov.while__4();
        ordinalToCode = new int[7];
        try {
            ordinalToCode[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalToCode[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalToCode[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalToCode[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalToCode[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalToCode[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalToCode[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
