/*
 * Validates, measures, encodes and decodes UTF-8. Validation and decoding go through the shared
 * Utf8Processor, while encodedLength and encodeUtf8 work directly on a CharSequence. The combine
 * and partialState helpers pack a lead byte and up to two trailing bytes into one int state, or
 * return -1 when the bytes do not fit the allowed ranges.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpi;

import java.nio.ByteBuffer;

public final class Utf8Codec {
    public static final Utf8Processor processor;

    static {
        if (PlatformChecks.isAndroidRuntime() && PlatformChecks.hasUnsafeSupport()) {
            int apiLevel = PlatformConstants.API_LEVEL;
        }
        // processor is assigned only here, so every static method shares this SafeUtf8Processor.
        processor = new SafeUtf8Processor();
    }

    public static boolean isValidUtf8(final byte[] b) {
        return processor.isValidUtf8Range(b, 0, b.length);
    }

    public static boolean isValidUtf8Range(final byte[] b, final int index, final int limit) {
        return processor.isValidUtf8Range(b, index, limit);
    }

    public static int combineTwoBytes(final int byte1, final int byte2) {
        // A lead byte must be at most -12 (0xF4) and a trailing byte at most -65 (0xBF), which in
        // signed form covers 0x80 to 0xBF; otherwise the state is -1.
        if (byte1 > -12 || byte2 > -65) {
            return -1;
        }
        // Example: -30 and -126 pack to 0x7DE2, 32226, because the XOR cancels the sign-extended
        // high bits.
        return byte1 ^ (byte2 << 8);
    }

    public static int combineThreeBytes(final int byte1, final int byte2, final int byte3) {
        if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
            return -1;
        }
        return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }

    public static int stateFromTwoBytes(final int leadByte, final int byte1) {
        return combineTwoBytes(leadByte, byte1);
    }

    public static int stateFromThreeBytes(final int leadByte, final int byte1, final int byte2) {
        return combineThreeBytes(leadByte, byte1, byte2);
    }

    public static int validateRemainder(int leadByte, final byte[] bytes, int index, final int limit) {
        return processor.partialIsValidUtf8(leadByte, bytes, index, limit);
    }

    public static String decodeUtf8(final byte[] bytes, final int index, final int size) throws zzgpi {
        return processor.decodeUtf8(bytes, index, size);
    }

    public static String decodeUtf8Buffer(ByteBuffer buffer, final int index, final int size) throws zzgpi {
        final Utf8Processor processor = Utf8Codec.processor;
        // Array-backed buffers decode straight from the backing array, shifted by arrayOffset; any
        // other buffer goes to the static Utf8Processor.decodeUtf8Buffer.
        return buffer.hasArray()
                ? processor.decodeUtf8(buffer.array(), buffer.arrayOffset() + index, size)
                : buffer.isDirect()
                        ? Utf8Processor.decodeUtf8Buffer(buffer, index, size)
                        : Utf8Processor.decodeUtf8Buffer(buffer, index, size);
    }

    public static int partialState(byte[] bytes, int lastOffset, int limit) {
        // The lead byte sits just before lastOffset, so lastOffset must be at least 1 and at most
        // two bytes may follow it.
        final int num = limit - lastOffset;
        final byte b = bytes[lastOffset - 1];
        switch (num) {
            case 0: {
                // With no trailing bytes, the lead byte itself is the state.
                if (b <= -12) {
                    return b;
                }
                return -1;
            }
            case 1: {
                return combineTwoBytes(b, bytes[lastOffset]);
            }
            case 2: {
                return combineThreeBytes(b, bytes[lastOffset], bytes[lastOffset + 1]);
            }
            default: {
                throw new AssertionError();
            }
        }
    }

    public static int encodedLength(CharSequence in) {
        // Starts at one byte per char and adds the extra ones; e.g. "aé€" has k 3, é adds 1 and €
        // adds 2, giving 6.
        int k = in.length();
        int utf16Length = 0;
        int n = 0;
        // Quick path for ASCII characters
        while (utf16Length < k && in.charAt(utf16Length) < '\u0080') {
            utf16Length++;
        }
        int utf8Length = k;
        int j = utf16Length;
        while (true) {
            if (j < k) {
                char c = in.charAt(j);
                if (c < '\u0800') {
                    // (127 - c) >>> 31 is 1 for c above 127 and 0 otherwise, so é (233) adds one
                    // byte.
                    utf8Length += (127 - c) >>> 31;
                    j++;
                } else {
                    // Once a char of 0x800 or more appears, this loop handles the rest of the
                    // string and the outer loop ends.
                    int inUtf16Length = in.length();
                    for (; j < inUtf16Length; j++) {
                        char someChar = in.charAt(j);

                        if (someChar < '\u0800') {
                            n += (127 - someChar) >>> 31;
                        } else {
                            // Adds 2 over the base byte. For a surrogate pair, the two chars
                            // already give 2 base bytes, so the pair totals 4 and j skips the low
                            // half.
                            n += 2;
                            if (someChar >= '\ud800' && someChar <= '\udfff') {
                                int cp = Character.codePointAt(in, j);
                                // Without a valid pair at j, codePointAt returns the lone
                                // surrogate, which is below 65536.
                                if (cp < 65536) {
                                    throw new UnpairedSurrogateException(j, inUtf16Length);
                                }
                                j++;
                            }
                        }
                    }
                    utf8Length += n;
                    break;
                }
            } else {
                break;
            }
        }

        // Adding 4294967296 gives the true length when the int total wrapped once.
        if (utf8Length < k) {
            // Provide a better exception if UTF-8 length overflows.
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
        } else {
            return utf8Length;
        }
    }

    public static int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        // Writes from offset without passing offset + length and returns the index after the last
        // written byte.
        final int inLength = in.length();
        int off = offset;
        final int limit = off + length;
        int charIdx = 0;

        // Optimize for ASCII characters at the beginning of the string
        while (charIdx < inLength && charIdx + off < limit) {
            char c = in.charAt(charIdx);
            if (c >= '\u0080') {
                break;
            }
            out[off + charIdx] = (byte) c;
            charIdx++;
        }
        if (charIdx == inLength) {
            // Input was successfully encoded with ASCII fast-path
            return offset + inLength;
        }

        // Position the output cursor immediately after the ASCII prefix
        off += charIdx;

        for (; charIdx < inLength; charIdx++) {
            char c = in.charAt(charIdx);

            if (c < '\u0080' && off < limit) {
                out[off++] = (byte) c;
            } else if (c < '\u0800' && off <= (limit - 2)) {
                // Two-byte sequence
                out[off++] = (byte) ((c >>> 6) | (960));
                // The byte cast keeps only the low 8 bits, so 960 leaves the 0xC0 prefix and '?'
                // (63) masks six bits; é (0xE9) becomes 0xC3 0xA9.
                out[off++] = (byte) ((c & '?') | 128);
            } else if ((c >= '\ud800' && c <= '\udfff') || off > limit - 3) {
                // Surrogate pair, or not enough room left in the output
                if (off <= limit - 4) {
                    // A valid high and low surrogate become one code point written as four bytes.
                    if (charIdx + 1 != inLength) {
                        final char high = c;
                        final char low = in.charAt(++charIdx);
                        if (Character.isSurrogatePair(high, low)) {
                            int codepoint = Character.toCodePoint(high, low);
                            out[off++] = (byte) ((codepoint >>> 18) | 240);
                            out[off++] = (byte) (((codepoint >>> 12) & 63) | 128);
                            out[off++] = (byte) (((codepoint >>> 6) & 63) | 128);
                            out[off++] = (byte) ((codepoint & 63) | 128);
                            continue;
                        }
                    }
                    // We are surrogates and couldn't interpret proper pairs.
                    throw new UnpairedSurrogateException(--charIdx, inLength);
                }
                // With fewer than four bytes free, an unpaired surrogate is reported as such
                // rather than as lack of room.
                if ((c >= '\ud800' && c <= '\udfff') && (charIdx + 1 == inLength ||
                        !Character.isSurrogatePair(c, in.charAt(charIdx + 1)))) {
                    throw new UnpairedSurrogateException(charIdx, inLength);
                }
                // Reached when a char needs more bytes than remain, e.g. when the ASCII prefix
                // filled the output and a char is still left.
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + off);
            } else {
                // 480 likewise leaves the 0xE0 prefix after the cast; € (0x20AC) becomes 0xE2 0x82
                // 0xAC.
                out[off++] = (byte) ((c >>> 12) | 480);
                out[off++] = (byte) (((c >>> 6) & 63) | 128);
                out[off++] = (byte) ((c & '?') | 128);
            }
        }
        return off;
    }
}
