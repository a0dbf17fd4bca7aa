/*
 * Encodes the 8-byte frame header and a reversible byte scrambler. The header holds byte 0
 * version, byte 1 header length, bytes 2-3 flags and bytes 4-7 counter, with multi-byte fields
 * little-endian. scrambleBytes and unscrambleBytes advance the counter by the same step per byte
 * and return the final counter. Passing it into the next call on the following chunk therefore
 * equals one call over all the bytes. Among the methods, only reset touches instance state.
 */
package app.http.monitor;

public class FrameCodec {
    // flag bits
    public final static short FLAG_ENCRYPTED = 1;
    public final static short FLAG_HAS_LENGTH = 2;
    public final static short FLAG_CHECKSUM = 4;

    // protocol field version
    public static final short VERSION_1 = 1;
    public final static short HEADER_SIZE = 8;     // in bytes
    public byte[] headerBuffer = new byte[HEADER_SIZE];
    public int counter;
    public boolean decryptEnabled;

    public static int scrambleBytes(byte[] bytes, int offset, int length, int counter) {
        for (int i = offset; i < offset + length; i++) {
            int x = bytes[i];
            // int overflow wraps modulo 2^32 the same way in both methods, so they stay in step;
            // the XOR mask is counter bits 16 to 23.
            counter = counter * 215065 + 6623931;
            int key = counter >>> 16;
            // move bits 0-1 to 6-7, bits 2-4 to 3-5 and bits 5-7 to 0-2
            int y = (x & 0x03) << 6 | (x & 0x1c) << 1 | (x & 0xe0) >>> 5;
            // unscrambleBytes undoes this step by XORing first, then complementing, then applying
            // the inverse permutation.
            bytes[i] = (byte) (~y ^ (key & 0xff));
        }
        return counter;
    }

    public static int unscrambleBytes(byte[] bytes, int offset, int length, int counter) {
        for (int i = offset; i < offset + length; i++) {
            int x = bytes[i];
            counter = counter * 215065 + 6623931;
            int key = counter >>> 16;
            int y = ~(x ^ (key & 0xff)) & 0xff;
            // move bits 0-2 to 5-7, bits 3-5 to 2-4 and bits 6-7 to 0-1
            bytes[i] = (byte) ((y & 0x07) << 5 | (y & 0x38) >>> 1 | (y & 0xc0) >>> 6);
        }
        return counter;
    }

    /**
     * Little-endian: bytes {0x02, 0x01} give 0x0102.
     */
    public static short readShort(byte[] buffer, int offset) {
        int heightBits = buffer[offset + 1] & 0xFF;
        int lowBits = buffer[offset] & 0xFF;
        return (short) (lowBits | heightBits << 8);
    }

    public static void writeShort(byte[] buffer, int offset, short value) {
        buffer[offset + 0] = (byte) (value & 0xFF);
        buffer[offset + 1] = (byte) (value >>> 8 & 0xFF);
    }

    /**
     * Encodes the payload as a monitored frame stream of bytes
     *
     * @param payload   the bytes to wrap
     * @param encrypted true to scramble the payload
     * @return the header followed by the payload
     */
    public static byte[] wrapPayload(byte[] payload, boolean encrypted) {
        // A null payload throws NullPointerException here; an empty one yields just the 8-byte
        // header.
        byte[] bytes = new byte[HEADER_SIZE + payload.length];
        // Version
        bytes[0] = VERSION_1;
        // Header len
        bytes[1] = HEADER_SIZE;

        short flag = 0;
        if (encrypted) {
            flag = FLAG_ENCRYPTED;
        }
        // Only FLAG_ENCRYPTED can be set; the counter written next is the same value that seeds
        // scrambleBytes below.
        writeShort(bytes, 2, flag);

        int counter = 572146543;
        writeInt(bytes, 4, counter);

        System.arraycopy(payload, 0, bytes, HEADER_SIZE, payload.length);
        if (encrypted) {
            scrambleBytes(bytes, HEADER_SIZE, bytes.length - HEADER_SIZE, counter);
        } else {
            System.arraycopy(payload, 0, bytes, HEADER_SIZE, payload.length);
        }
        return bytes;
    }

    public static void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset + 0] = (byte) (value & 0xFF);
        buffer[offset + 1] = (byte) (value >>> 8 & 0xFF);
        buffer[offset + 2] = (byte) (value >>> 16 & 0xFF);
        buffer[offset + 3] = (byte) (value >>> 24);
    }

    public static int readInt(byte[] buffer, int offset) {
        // Byte 3 shifts into the sign bit, so a value whose top byte is 0x80 or more comes back
        // negative, just as writeInt stored it.
        int heightBits = (buffer[offset + 3] & 0xFF) << 24 |
                (buffer[offset + 2] & 0xFF) << 16 |
                (buffer[offset + 1] & 0xFF) << 8;
        int lowBits = buffer[offset] & 0xFF;
        return heightBits | lowBits;
    }

    public void reset() {
        counter = 0;
    }
}
