/*
 * Decodes a single UTF-8 sequence into chars, writing into the caller's array at index i and
 * throwing zzko.zzc() on malformed input. Bytes are signed, so continuation bytes 0x80 to 0xBF are
 * -128 to -65, which is why isNotTrailingByte tests for a value above -65.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzko;

public final class Utf8Decoder {
    public static void decodeFourBytes(byte b, byte b2, byte b3, byte b4, char[] chars, int i) throws zzko {
        if (isNotTrailingByte(b2) || (((b << 28) + (b2 + 112)) >> 30) != 0 || isNotTrailingByte(b3) || isNotTrailingByte(b4)) {
            throw zzko.zzc();
        }
        int i2 = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
        // A code point above 0xFFFF becomes a surrogate pair, and the caller must leave room at
        // i+1. The constant 55232 is 0xD800 minus 64, which folds the subtraction of 0x10000 into
        // the high surrogate, so U+1F600 yields 0xD83D and 0xDE00.
        chars[i] = (char) ((i2 >>> 10) + 55232);
        chars[i + 1] = (char) ((i2 & 1023) + 56320);
    }

    public static void decodeThreeBytes(byte b, byte b2, byte b3, char[] chars, int i) throws zzko {
        // A lead of -32 (0xE0) with b2 below -96 (0xA0) would be an overlong form, and a lead of
        // -19 (0xED) with b2 at 0xA0 or above would encode a surrogate.
        if (isNotTrailingByte(b2) || ((b == -32 && b2 < -96) || ((b == -19 && b2 >= -96) || isNotTrailingByte(b3)))) {
            throw zzko.zzc();
        }
        chars[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
    }

    public static void decodeTwoBytes(byte b, byte b2, char[] chars, int i) throws zzko {
        // A lead byte below -62 (0xC2) would be an overlong encoding of a value under 0x80.
        if (b < -62 || isNotTrailingByte(b2)) {
            throw zzko.zzc();
        }
        chars[i] = (char) (((b & 31) << 6) | (b2 & 63));
    }

    public static boolean isOneByte(byte b) {
        // ASCII bytes are exactly the non-negative signed byte values.
        return b >= 0;
    }

    public static boolean isNotTrailingByte(byte b) {
        return b > -65;
    }
}
