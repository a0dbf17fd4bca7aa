/*
 * Static helpers that build fixed-width integers from a byte array in big- or little-endian order,
 * plus a helper that cuts a slash-separated path at its last slash. Each reader masks every byte
 * with 255 before shifting, so negative Java bytes cannot sign-extend into the upper bits.
 */
package chm;

public final class ByteUtils {
    public static long readLongBE(byte[] source, int offset) {
        return ((((long) source[offset]) & 255) << 56) | ((((long) source[offset + 1]) & 255) << 48)
                | ((((long) source[offset + 2]) & 255) << 40) | ((((long) source[offset + 3]) & 255) << 32)
                | ((((long) source[offset + 4]) & 255) << 24) | ((((long) source[offset + 5]) & 255) << 16)
                | ((((long) source[offset + 6]) & 255) << 8) | (((long) source[offset + 7]) & 255);
    }

    public static int readIntBE(byte[] source, int offset) {
        return ((((source[offset] & 255) << 24) | ((source[offset + 1] & 255) << 16)) | ((source[offset + 2] & 255) << 8)) | (source[offset + 3] & 255);
    }

    /**
     * The result is always in 0..65535, because only two masked bytes are combined.
     */
    public static int readShortLE(byte[] source, int offset) {
        return ((source[offset + 1] & 255) << 8) | (source[offset] & 255);
    }

    /**
     * The least significant byte comes first: bytes 01 02 03 04 give 0x04030201. A fourth byte of
     * 128 or more makes the int negative, as it does in readIntBE.
     */
    public static int readIntLE(byte[] source, int offset) {
        return ((((source[offset + 3] & 255) << 24) | ((source[offset + 2] & 255) << 16)) | ((source[offset + 1] & 255) << 8)) | (source[offset] & 255);
    }

    public static int readShortBE(byte[] source, int offset) {
        return ((source[offset] & 255) << 8) | (source[offset + 1] & 255);
    }

    public static long readLongLE(byte[] source, int offset) {
        return ((((long) source[offset + 7]) & 255) << 56) | ((((long) source[offset + 6]) & 255) << 48)
                | ((((long) source[offset + 5]) & 255) << 40) | ((((long) source[offset + 4]) & 255) << 32)
                | ((((long) source[offset + 3]) & 255) << 24) | ((((long) source[offset + 2]) & 255) << 16)
                | ((((long) source[offset + 1]) & 255) << 8) | (((long) source[offset]) & 255);
    }

    /**
     * Returns the text before the last '/' (47), so "/a/b.htm" gives "/a". A null path, a path
     * with no slash and a path such as "/x" all give "".
     */
    public static String parentPath(String fullPath) {
        if (fullPath != null) {
            int pos = fullPath.lastIndexOf(47);
            if (-1 != pos) {
                return fullPath.substring(0, pos);
            }
        }
        return "";
    }
}
