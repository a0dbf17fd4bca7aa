/*
 * Serves bits most-significant-first from a byte array. Each refill joins two bytes, with the
 * first byte low, and shifts the 16-bit value into bitBuffer just below the bits it still holds;
 * reads then take bits from the top. position, bitBuffer and bitCount are shared state, so the
 * byte and 32-bit reads start wherever the last refill left position. setInput must be called
 * before reading, and refills past the end add zero bits.
 */
package chm;

/**
 * 從輸入資料中讀取位元資料，提供解碼需要的位元運算功能。
 * 透過 bitBuffer 和 bitCount 管理位元讀取，每次從 input 讀取 16 位元進行操作。
 * 支援動態設定輸入資料，並可清空緩衝區以重用。
 */
public final class BitReader {
    public static final short WORD_BITS = 32;
    /**
     * Entry j is 1 << (j - 1) and entry 0 is zero, so index 32 - nBits picks the bit just below an
     * nBits prefix: for nBits 10, entry 22 is bit 21.
     */
    public static final int[] BIT_MASKS = {0x00000000, 0x00000001, 0x00000002, 0x00000004,
            0x00000008, 0x00000010, 0x00000020, 0x00000040,
            0x00000080, 0x00000100, 0x00000200, 0x00000400,
            0x00000800, 0x00001000, 0x00002000, 0x00004000,
            0x00008000, 0x00010000, 0x00020000, 0x00040000,
            0x00080000, 0x00100000, 0x00200000, 0x00400000,
            0x00800000, 0x01000000, 0x02000000, 0x04000000,
            0x08000000, 0x10000000, 0x20000000, 0x40000000};


    public int position = 0;
    /**
     * Unread bits are left-aligned, and only the top bitCount bits are meaningful.
     */
    public int bitBuffer = 0;
    public int bitCount = 0;
    public byte[] input = null;

    public int byteAt(int pos) {
        if (pos < input.length)
            return input[pos] & 0xff;
        else
            return 0;
    }

    // Return the bits without adjusting the bit pointer
    public int peekBits(int bits) {
        // Nothing is refilled here, so the result is complete only when bitCount >= bits.
        return bitBuffer >>> (WORD_BITS - bits);
    }

    public int readBits(int bits) {
        int temp;

        if (bitCount < bits) {
            temp = 0;

            if (position < input.length)
                temp = input[position++] & 0xff;
            if (position < input.length)
                temp |= (input[position++] & 0xff) << 8;

            // Shifting by 16 - bitCount places the new word directly below the held bits; with
            // bitCount 3, its top bit lands at bit 28.
            bitBuffer |= temp << (WORD_BITS / 2 - bitCount);
            bitCount += WORD_BITS / 2;
        }

        temp = bitBuffer;
        bitBuffer <<= bits;
        bitCount -= bits;
        return temp >>> (WORD_BITS - bits);
    }

    public void clearBuffer() {
        bitCount = bitBuffer = 0;
    }

    public void setInput(byte[] input) {
        position = bitCount = bitBuffer = 0;
        this.input = input;
    }

    public long readUInt32LE() {
        long temp;

        temp = input[position++] & 0xff;
        temp |= (long) (input[position++] & 0xff) << 8;
        temp |= (long) (input[position++] & 0xff) << 16;
        temp |= (long) (input[position++] & 0xff) << 24;

        return temp;
    }

    public long readAlignedUInt32() {
        long temp;

        ensureBits(WORD_BITS / 2);

        // With more than 16 bits buffered, position steps back over the two bytes loaded last so
        // the four-byte read starts at them; the bit buffer is not changed.
        if (bitCount > WORD_BITS / 2)
            position -= 2;

        temp = input[position++] & 0xff;
        temp |= (long) (input[position++] & 0xff) << 8;
        temp |= (long) (input[position++] & 0xff) << 16;
        temp |= (long) (input[position++] & 0xff) << 24;

        return temp;
    }

    public void dropBits(int bits) {
        bitBuffer <<= bits;
        bitCount -= bits;
    }

    public void ensureBits(int bits) {
        if (bitCount < bits) {
            // Unlike readBits, this advances position by two even past the end, with byteAt giving
            // zeros.
            int temp = byteAt(position++) | byteAt(position++) << 8;
            bitBuffer |= (temp << (WORD_BITS / 2 - bitCount));
            bitCount += WORD_BITS / 2;
        }
    }

    // Decodes one Huffman symbol using the lookup table and the code lengths
    public int decodeSymbol(int[] table, short[] lengths, int nBits, int level) {
        int		sym;

        if (bitCount < WORD_BITS / 2) {
            int temp = 0;

            if (position < input.length)
                temp = input[position++] & 0xff;
            if (position < input.length)
                temp |= (input[position++] & 0xff) << 8;

            bitBuffer |= temp << (WORD_BITS / 2 - bitCount);
            bitCount += WORD_BITS / 2;
        }

        sym = table[bitBuffer >>> (WORD_BITS - nBits)];

        // A value at or above level continues the walk: each step appends the next lower buffered
        // bit, picked through BIT_MASKS, and looks up table again until a value below level
        // appears or the bits run out.
        if (sym >= level) {
            int j = WORD_BITS - nBits;

            do {
                sym <<= 1;
                sym |= ((bitBuffer & BIT_MASKS[j]) == 0) ? 0 : 1;
                sym = table[sym];
            } while (--j >= 0 && sym >= level);
        }

        // Only the symbol's own code length is consumed, not nBits.
        bitBuffer <<= lengths[sym];
        bitCount -= lengths[sym];
        return sym;
    }

    public long readRawUInt32LE() {
        int b1 = input[position++] & 0xFF;
        int b2 = input[position++] & 0xFF;
        int b3 = input[position++] & 0xFF;
        int b4 = input[position++] & 0xFF;
        return (((long) b1) | ((long) b2) << 8 | ((long) b3) << 16 | ((long) b4) << 24);
    }

    public byte readByte() {
        if (position < input.length)
            return input[position++];
        return 0;
    }
}
