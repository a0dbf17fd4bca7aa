/*
 * Fills a seven-slot table once at class load, indexed by zzgov ordinal, mapping ordinals 0 to 6
 * to codes 6, 7, 3, 1, 2, 4 and 5. Every slot gets a distinct code from 1 to 7, so 0 never comes
 * out. An ordinal of 7 or more throws ArrayIndexOutOfBoundsException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

/**
 * 请求类型序号映射表
 *
 * 将 zzgov 序号映射到代码值
 */
public final class RequestTypeOrdinalMap {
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
