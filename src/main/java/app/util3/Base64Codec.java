package app.util3;

/**
 * Simple Base64 text encoder/decoder using the standard Base64 alphabet.
 *
 * It is a non-streaming encoder/decoder (reads all data, all at once).
 * Decoding returns null for input that is not valid Base64.
 */
public class Base64Codec {

    public static final char PAD_CHAR = '=';
    public static final int ALPHABET_SIZE = 64;
    public static final int HIGH_BIT_MASK = 0x80;

    // base64 byte data tables
    public static final byte[] DECODE_TABLE = new byte[128];
    public static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    public static final int BITS_PER_BYTE = 8;
    public static final int BITS_PER_GROUP = 24;
    public static final int QUAD_GROUP_SIZE = 4;

    public static final int HALF_GROUP_BITS = 16;

    public static final int SIGN_BIT_MASK = -128;
    public static final boolean DEBUG = false;

    // setup static alphabet tables
    static {
        // alphabet characters (ascii) upper, lower, numeric, base64 symbols for the wonky ones
        final int ASCII_LIMIT = 128;
        // Every entry starts at -1 so that anything not mapped below, including '=' and
        // whitespace, reads as invalid. This fill must run before the mappings.
        for (int i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1; // default for invalid character
        }

        // reverse map: char --> base64 index
        for (int i = 0x5A; i >= 0x41; i--) DECODE_TABLE[i] = (byte)(i - 0x41); // A - Z
        // Lowercase follows the 26 uppercase letters, so 'a' maps to 26 and 'z' to 51. Digits
        // start at 52, so '0' maps to 52.
        for (int i = 0x7A; i >= 0x61; i--) DECODE_TABLE[i] = (byte)(i - 0x61 + 26); // a - z
        for (int i = 0x39; i >= 0x30; i--) DECODE_TABLE[i] = (byte)(i - 0x30 + 52); // 0 - 9
        DECODE_TABLE['+'] = 62; // base64 + sign
        DECODE_TABLE['/'] = 63; // base64 / sign

        // setup the forward map: base64 index --> char
        for (int bx = 0; bx <= 25; bx++) ENCODE_TABLE[bx] = (char)('A' + (bx - 0));
        for (int bx = 26; bx <= 51; bx++) ENCODE_TABLE[bx] = (char)('a' + (bx - 26));
        for (int bx = 52; bx <= 61; bx++) ENCODE_TABLE[bx] = (char)('0' + (bx - 52));
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
    
    public static boolean isPadding(char ch) {
        return ch == PAD_CHAR;
    }

    public static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\n' || ch == '\t' || ch == '\r';
    }

    public static boolean isBase64Char(char ch) {
        // The range check must come first, because a char of 128 or more would index past the
        // 128-entry table.
        return ch < HIGH_BIT_MASK && DECODE_TABLE[ch] != -1;
    }

    /** Remove whitespace from cleanData array in place, returning the remaining length. */
    public static int removeWhitespace(char[] cleanData) {
        // Only the first returned-length entries are meaningful, and the tail keeps stale chars. A
        // null array counts as empty.
        if (cleanData == null) return 0;
        int length = 0;
        for (int index = 0, size = cleanData.length; index < size; index++) {
            char ch = cleanData[index];
            if (! isWhitespace(ch)) {
                cleanData[length++] = ch;
            }
        }
        return length;
    }

    /**
     * Encodes a byte array as a Base64 string.
     * @param data Data to encode (byte array).
     * @return The string result of the base64 encoding of the input data.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        // Sizes here are in bits. For example, 4 bytes is 32 bits: one full 24-bit group plus 8
        // left over gives 2 groups and 8 chars ending in "==". 5 bytes leaves 16 bits and ends in
        // one '='.
        final int inputSize = data.length * BITS_PER_BYTE;
        if (inputSize == 0) {
            return "";
        }
        final int remainderSize = inputSize % BITS_PER_GROUP;
        final int fullSize = inputSize / BITS_PER_GROUP;
        final int groupCount = remainderSize == 0 ? fullSize : (fullSize + 1);
        final int resultSize = groupCount * QUAD_GROUP_SIZE;
        final char[] result = new char[resultSize];

        // precompute and assemble the chunks
        int src = 0;
        int dst = 0;
        // Each full group packs 3 bytes into four 6-bit indices. For example, "Man" (0x4D 0x61
        // 0x6E) encodes as "TWFu".
        for (int g = 0; g < fullSize; g++) {
            // there are three 8-bit values that represent four 6-bit values
            int low1 = 0x00ff & data[src++];
            int low2 = 0x00ff & data[src++];
            int low3 = 0x00ff & data[src++]; // note: actually int valued 0x00yz

            // get the base64 index values for each chunk
            int bx1 = low1 & 0x03; // two
            int bx2 = (low1 >> 2) & 0x3f; // six
            int bx3 = (low2 >> 4) & 0x0f; // four
            int bx4 = (low2 & 0x0f);  // four
            int bx5 = (low3 >> 6) & 0x03; // two
            int bx6 = (low3 & 0x3f);  // six

            // map chunk to ascii, re-pack, and store in result string we're building
            result[dst++] = ENCODE_TABLE[bx2];
            // The second char joins the low 2 bits of the first byte with the high 4 bits of the
            // second byte.
            result[dst++] = ENCODE_TABLE[(bx1 << 4) | bx3];
            result[dst++] = ENCODE_TABLE[(bx4 << 2) | bx5];
            result[dst++] = ENCODE_TABLE[bx6];
        }

        // now put the last batch in
        switch (remainderSize) {
            // The remainder is 0, 8 or 16 bits. Zero needs no tail because the loop already
            // consumed every byte. The shift fills the unused low index bits with zeros.
            case 8: {
                // last one is 8 bits:
                // split the one value byte into chunks + derived values
                int low1 = 0x00ff & data[src++];
                int bx1 = low1 & 0x03;
                int bx2 = (low1 >> 2) & 0x3f;
                result[dst++] = ENCODE_TABLE[bx2];
                result[dst++] = ENCODE_TABLE[(bx1 << 4)];
                result[dst++] = PAD_CHAR;
                result[dst++] = PAD_CHAR;
                break;
            }
            case 16: {
                // last one is 16 bits:
                // split the two value bytes into chunks + derived values
                int low1 = 0x00ff & data[src++];
                int low2 = 0x00ff & data[src++];
                int bx1 = (low1 & 0x03);
                int bx2 = (low1 >> 2) & 0x3f;
                int bx3 = (low2 >> 4) & 0x0f;
                int bx4 = (low2 & 0x0f);
                result[dst++] = ENCODE_TABLE[bx2];
                result[dst++] = ENCODE_TABLE[(bx1 << 4) | bx3];
                result[dst++] = ENCODE_TABLE[(bx4 << 2)];
                result[dst++] = PAD_CHAR;
                break;
            }
        }

        // tada, the string
        return new String(result);
    }

    /**
     * Decodes a base64 string to a byte sequence.
     *
     * Automatically removes whitespace allowing the input to have spaces in the data
     * (ignores line breaks, tabs and spaces). Any other invalid character makes the
     * whole input invalid.
     * @param base64data the Base64 string data to decode.
     * @return A byte array with the decoded data, or null if the input is not valid Base64.
     */
    public static byte[] decode(String base64data) {
        if (base64data == null) return null; // invalid input data

        // strip whitespace in place before decoding
        final char[] data = base64data.toCharArray();
        int dataSize = removeWhitespace(data);

        // This is checked after whitespace removal, so line-wrapped input still counts in quads.
        // Empty or all-whitespace input yields an empty array, not null.
        if (dataSize % 4 != 0) {
            return null; // invalid base64, needs to be in quadruplets even with padding
        }

        // determine the size of the output
        // ----------------------------------
        final int groupCount = dataSize / QUAD_GROUP_SIZE;
        if (groupCount == 0) {
            return new byte[0];
        }

        // result shell assuming no padding; shrunk below if the last group is padded
        final byte[] result = new byte[groupCount * 3];

        int src = 0;
        int dst = 0;

        for (int g = 0; g < groupCount - 1; g++) {
            // the last group may contain padding, so it is handled separately below

            char c1 = data[src++];
            // '=' maps to -1, so padding in any group but the last fails here and yields null.
            if (! isBase64Char(c1)) return null; // invalid value, we can't use this for input

            char c2 = data[src++];
            if (! isBase64Char(c2)) return null;

            char c3 = data[src++];
            if (! isBase64Char(c3)) return null;

            char c4 = data[src++];
            if (! isBase64Char(c4)) return null; // invalid value, we can't use this for input

            // it is a valid group of characters, convert them to base64 byte values
            int b1 = DECODE_TABLE[c1];
            int b2 = DECODE_TABLE[c2];
            int b3 = DECODE_TABLE[c3];
            int b4 = DECODE_TABLE[c4];

            // now assemble and decode it into three bytes of data
            byte low = (byte)((b1 << 2) | (b2 >> 4));
            // The byte cast drops bits above 8, so the high bits of b2 need no mask here.
            byte mid = (byte)((b2 << 4) | ((b3 >> 2) & 0x0f));
            byte high =(byte)((b3 << 6) | (b4));

            result[dst++] = low;
            result[dst++] = mid;
            result[dst++] = high;
        }

        // finally, read the last group
        char c1 = data[src++];
        if (! isBase64Char(c1)) return null; // invalid value, we can't use this for input

        char c2 = data[src++];
        if (! isBase64Char(c2)) return null;

        // it is a valid pair of characters, convert them to base64 byte values
        int b1 = DECODE_TABLE[c1];
        int b2 = DECODE_TABLE[c2];

        char c3 = data[src++];
        char c4 = data[src++];

        // Any other c3/c4 combination, such as '=' followed by a data char, falls through to the
        // final null.
        if (isBase64Char(c3) && isBase64Char(c4)) {
            // no padding: three bytes of data
            int b3 = DECODE_TABLE[c3];
            int b4 = DECODE_TABLE[c4];

            result[dst++] = (byte)((b1 << 2) | (b2 >> 4));
            result[dst++] = (byte)(((b2 & 0x0f) << 4) | ((b3 >> 2) & 0x0f));
            result[dst++] = (byte)(b4 | (b3 << 6));
            return result;
        }

        if (isPadding(c3) && isPadding(c4)) {
            // two padding characters: only one byte of data, the unused bits must be zero
            if ((b2 & 0x0f) != 0) return null;
            // This trims the shell to the bytes from full groups plus the one decoded here.
            byte[] copy = new byte[dst + 1];
            System.arraycopy(result, 0, copy, 0, dst);
            copy[dst] = (byte)((b1 << 2) | (b2 >> 4));
            return copy;
        }

        if (! isPadding(c3) && isPadding(c4)) {
            // one padding character: two bytes of data, the unused bits must be zero
            int b3 = DECODE_TABLE[c3];
            // With one pad, the low 2 bits of the third index carry no data and must be zero.
            if ((b3 & 0x03) != 0) return null;
            byte[] copy = new byte[dst + 2];
            System.arraycopy(result, 0, copy, 0, dst);
            copy[dst] = (byte)((b1 << 2) | (b2 >> 4));
            copy[dst + 1] = (byte)(((b3 >> 2) & 0x0f) | ((b2 & 0x0f) << 4));
            return copy;
        }

        return null; // invalid encoding last quartet
    }

}
