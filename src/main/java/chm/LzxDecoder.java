/*
 * Decodes LZX-style compressed data into a byte window. initWindow sizes the window and allocates
 * the tables, readLengths and buildTable turn delta-coded code lengths into Huffman lookup tables,
 * decodeBlock or decodeBlockAlt expand literals and matches into the window, and translateE8
 * rewrites the four bytes after 0xE8 bytes. All methods share the public fields, so bitStream must
 * be assigned and initWindow called before decoding. The three repeat offsets persist across calls
 * in repeatOffset0..2, and outputPos marks where the next decode call resumes in the window.
 */
package chm;

import java.math.BigInteger;

public final class LzxDecoder {

    public static final short NUM_CHARS = 256;
    public static final short PRETREE_NUM_ELEMENTS = 20;
    public static final short ALIGNED_NUM_ELEMENTS = 8;
    public static final short NUM_PRIMARY_LENGTHS = 7;
    public static final short NUM_SECONDARY_LENGTHS = 249;
    public static final short PRETREE_MAXSYMBOLS = PRETREE_NUM_ELEMENTS;
    public static final short PRETREE_TABLEBITS = 6;
    /**
     * 656 symbols: 256 literal bytes plus 8 length headers for each of 50 position slots.
     */
    public static final short MAINTREE_MAXSYMBOLS = NUM_CHARS
            + (50 * 8);
    public static final short MAINTREE_TABLEBITS = 12;
    public static final short LENGTH_MAXSYMBOLS = NUM_SECONDARY_LENGTHS + 1;
    public static final short LENGTH_TABLEBITS = 12;
    public static final short ALIGNED_MAXSYMBOLS = ALIGNED_NUM_ELEMENTS;
    public static final short ALIGNED_TABLEBITS = 7;
    /**
     * Slack added to every length array, so runs from readLengths that go past the requested range
     * still land inside the array.
     */
    public static final short LENTABLE_SAFETY = 64;
    /**
     * Total bytes expected. Decode calls save the repeat offsets only when their target equals
     * this, and translateE8 scans at most this many bytes.
     */
    public long outputSize;
    /**
     * Window index where the next decode call starts; it is set to the requested target after each
     * call, even when decoding stopped early.
     */
    public int outputPos;
    /**
     * Reduced by outputSize on each translateE8 call; its value before that is the start position
     * for offset conversion.
     */
    public long translationPos;
    public long windowBytes;
    public long windowSize;
    /**
     * Set by initWindow to 256 plus eight symbols per position slot for the chosen window size.
     */
    public int mainTreeBase;
    public long blockEnd;
    public int blockRemaining;
    public int headerMode;

    public long matchLength;

    public short[] mainLengths;
    public short[] lengthLengths;
    public short[] pretreeLengths;

    /**
     * Lookup tables filled by buildTable: 2^tablebits direct entries, followed by room for two
     * tree-node slots per symbol for longer codes.
     */
    public int[] mainTable;
    public int[] pretreeTable;
    public int[] alignedTable;
    public int[] lengthTable;
    public short[] alignedLengths;
    /**
     * The three most recent match offsets, all 1 after a reset; position slots 0, 1 and 2 reuse
     * them.
     */
    public long repeatOffset0;
    public long repeatOffset1;
    public long repeatOffset2;
    public int blockType;
    public long blockStart;
    /**
     * Output buffer of 2^windowBits bytes; matches copy from earlier bytes in it.
     */
    public byte[] window;
    /**
     * Exclusive upper bound on the values translateE8 converts, and the amount it adds to negative
     * ones.
     */
    public long translationSize;
    public BitReader bitStream = null;

    public static final short MIN_MATCH = 2;
    public static final short MAIN_LENGTH_BASE = 257;
    public static final short BLOCK_NONE = 0;
    public static final short BLOCK_VERBATIM = 0x1;
    public static final short BLOCK_ALIGNED = 0x2;
    public static final short BLOCK_UNCOMPRESSED = 0x3;

    /**
     * Extra offset bits for each of the 51 position slots. Slot s gives an offset of
     * POSITION_BASE[s] - 2 plus that many bits; for example, slot 5 reads 1 bit over base 4,
     * giving 4 or 5.
     */
    public static final byte[] EXTRA_BITS = {
            0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6,
            7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14,
            15, 15, 16, 16, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17,
            17, 17, 17, 17, 17
    };

    /**
     * Base value per position slot, indexed like EXTRA_BITS; each base plus 2^extra bits reaches
     * the next base, e.g. 16 + 2^3 = 24.
     */
    public static final long[] POSITION_BASE = {
            0, 1, 2, 3, 4, 6, 8, 12, 16, 24, 32, 48, 64, 96, 128,
            192, 256, 384, 512, 768, 1024, 1536, 2048, 3072, 4096, 6144,
            8192, 12288, 16384, 24576, 32768, 49152, 65536, 98304, 131072,
            196608, 262144, 393216, 524288, 655360, 786432, 917504,
            1048576, 1179648, 1310720, 1441792, 1572864, 1703936, 1835008,
            1966080, 2097152
    };

    /**
     * Restores the repeat offsets to 1, clears the block bookkeeping, and zeroes the main and
     * length code lengths, so the next delta-coded readLengths starts from zero. The arrays are
     * allocated by initWindow, so it must run first. The window, the tables and outputPos are left
     * as they are.
     */
    public void resetState() {
        int i;

        this.repeatOffset0 = 1;
        this.repeatOffset1 = 1;
        this.repeatOffset2 = 1;
        this.headerMode = 0;
        this.blockEnd = 0;
        this.translationPos = 0;
        this.blockRemaining = 0;
        this.matchLength = 0;
        this.blockType = 0;
        this.blockStart = 0;

        for (i = 0; i < MAINTREE_MAXSYMBOLS; i++) {
            mainLengths[i] = 0;
        }

        for (i = 0; i < LENGTH_MAXSYMBOLS; i++) {
            lengthLengths[i] = 0;
        }
    }

    public LzxDecoder() {

    }

    /**
     * Accepts windowBits only from 15 to 21, returning false and allocating nothing otherwise. On
     * success it allocates a 2^windowBits-byte window, every table and length array, and resets
     * the decoding state the same way resetState does.
     */
    public boolean initWindow(int windowBits) {

        int windowSize = 1 << windowBits;

        if ((windowBits < 15) || (windowBits > 21)) {

            return false;
        }

        window = new byte[windowSize];

        this.windowBytes = windowSize;
        this.windowSize = windowBytes;

        mainTreeBase = 256;

        // The main tree base grows with the window size.
        int temp = 0;
        // Example: windowBits 16 gives 32 slots, so mainTreeBase = 256 + 32*8 = 512; bits 20 and
        // 21 use 42 and 50 slots, giving 592 and 656.
        if (windowBits == 20) {
            temp = 42;
        } else if (windowBits == 21) {
            temp = 50;
        } else {
            temp = (windowBits << 1);
        }
        mainTreeBase += (temp << 3);

        this.repeatOffset0 = 1;
        this.repeatOffset1 = 1;
        this.repeatOffset2 = 1;
        this.headerMode = 0;
        this.blockEnd = 0;
        this.translationPos = 0;
        this.blockRemaining = 0;
        this.matchLength = 0;
        this.blockType = 0;
        this.blockStart = 0;

        // Allocate and initialize some variables.
        this.pretreeTable = new int[(1 << PRETREE_TABLEBITS) + (PRETREE_MAXSYMBOLS << 1)];
        this.pretreeLengths = new short[PRETREE_MAXSYMBOLS + LENTABLE_SAFETY];
        this.mainTable = new int[(1 << MAINTREE_TABLEBITS) + (MAINTREE_MAXSYMBOLS << 1)];
        this.mainLengths = new short[MAINTREE_MAXSYMBOLS + LENTABLE_SAFETY];
        this.lengthTable = new int[(1 << LENGTH_TABLEBITS) + (LENGTH_MAXSYMBOLS << 1)];
        this.lengthLengths = new short[LENGTH_MAXSYMBOLS + LENTABLE_SAFETY];
        this.alignedTable = new int[(1 << ALIGNED_TABLEBITS) + (ALIGNED_MAXSYMBOLS << 1)];
        this.alignedLengths = new short[ALIGNED_MAXSYMBOLS + LENTABLE_SAFETY];

        for (int ii = 0; ii < MAINTREE_MAXSYMBOLS; ii++) {
            mainLengths[ii] = 0;
        }

        for (int ii = 0; ii < LENGTH_MAXSYMBOLS; ii++) {
            lengthLengths[ii] = 0;
        }

        return true;
    }

    /**
     * Reads length table.
     */
    public void readLengths(short[] lens, int first, int last) {
        // The bit reader state at entry is noted here; the stream is left after the lengths read.

        int bitBuffer = this.bitStream.bitBuffer;
        int bitsLeft = this.bitStream.bitCount;
        int bit_buffer_current_offset = this.bitStream.position;

        // Reads 20 pretree code lengths of 4 bits each and builds the pretree table; that table
        // then decodes the lengths for lens[first..last).
        for (int ii = 0; ii < PRETREE_MAXSYMBOLS; ii++) {
            short len = (short) this.bitStream.readBits(4);
            this.pretreeLengths[ii] = len;
        }

        this.buildTable(PRETREE_MAXSYMBOLS, PRETREE_TABLEBITS, pretreeLengths,
                pretreeTable);

        // Pretree symbols 0-16 give one delta. 17 writes 4-19 zeros, 18 writes 20-51 zeros, and 19
        // writes 4 or 5 copies of one delta-coded value. The runs check only lens.length, so they
        // may write past last into the safety slack.
        for (int ii = first; ii < last; /* Nothing */) {
            int jj = 0;

            int z = this.bitStream.decodeSymbol(this.pretreeTable, this.pretreeLengths, PRETREE_TABLEBITS, PRETREE_MAXSYMBOLS);
            if (17 == z) {
                jj = 4 + this.bitStream.readBits(4);
                for (; jj != 0 && ii < lens.length; jj--) {
                    lens[ii++] = 0;
                }
            } else if (18 == z) {
                jj = 20 + this.bitStream.readBits(5);
                for (; jj != 0 && ii < lens.length; jj--) {
                    lens[ii++] = 0;
                }
            } else if (19 == z) {
                jj = 4 + this.bitStream.readBits(1);

                z = this.bitStream.decodeSymbol(this.pretreeTable, this.pretreeLengths, PRETREE_TABLEBITS, PRETREE_MAXSYMBOLS);
                // Same modulo-17 delta as a single length, taken against lens[ii] and then
                // repeated over the whole run.
                z = lens[ii] - z;
                if (z < 0) {
                    z += 17;
                }
                for (; jj != 0 && ii < lens.length; jj--) {
                    lens[ii++] = (short) z;
                }
            } else {
                // A length is stored as a delta modulo 17 against the previous value at the same
                // index; e.g. old value 3 and symbol 5 give 3 - 5 + 17 = 15.
                z = lens[ii] - z;
                if (z < 0) {
                    z += 17;
                }

                lens[ii++] = (short) z;
            }
        }

    }

    /**
     * Decodes symbols from bitStream into window, from outputPos up to out_bytes, using the main
     * and length trees and plain extra bits for offsets. inbuffer holds earlier output, so a match
     * reaching before window index 0 reads from inbuffer's tail.
     */
    public void decodeBlock(int out_bytes, byte[] inbuffer) {
        long r0 = this.repeatOffset0;
        long r1 = this.repeatOffset1;
        long r2 = this.repeatOffset2;

        // Code lengths of the length tree, passed to decodeSymbol together with lengthTable.
        short[] tablePosition = lengthLengths;

        int window_posn = this.outputPos;

        int match_length = 0;

        // Copy over decompressed data
        while (window_posn < out_bytes && window_posn < this.window.length) {

            int mainElement = this.bitStream.decodeSymbol(this.mainTable,
                    this.mainLengths, MAINTREE_TABLEBITS, MAINTREE_MAXSYMBOLS);
            // Symbols below 256 are literal bytes.
            if (mainElement < NUM_CHARS) {
                byte b = (byte) mainElement;
                this.window[window_posn++] = b;
            } else {

                mainElement -= NUM_CHARS;

                // The low 3 bits are the length header, and 7 means a length-tree symbol follows.
                // Example: symbol 299 is 43 after subtracting 256, so header 3 gives length 3 + 2
                // = 5, and the slot is 43 >>> 3 = 5.
                match_length = mainElement & NUM_PRIMARY_LENGTHS;
                if (match_length == NUM_PRIMARY_LENGTHS) {
                    int length_footer = this.bitStream.decodeSymbol(
                            this.lengthTable, tablePosition, LENGTH_TABLEBITS,
                            LENGTH_MAXSYMBOLS);
                    match_length += length_footer;
                }
                match_length += MIN_MATCH;

                int ofsBits = 0;
                int ofsBase = 0;
                int match_offset = 0;
                int formatedOffset = mainElement >>> 3;

                // Slots above 2 carry a new offset: slot 3 is offset 1, and the others are
                // POSITION_BASE - 2 plus extra bits. A new offset shifts r0 into r1 and r1 into
                // r2. Slots 0, 1 and 2 reuse r0, r1 or r2, swapping the chosen one into r0.
                if (formatedOffset > (2)) {
                    if (formatedOffset != 3) {
                        ofsBits = EXTRA_BITS[formatedOffset];
                        ofsBase = (int) (POSITION_BASE[formatedOffset] - 2);
                        match_offset = ofsBase
                                + this.bitStream.readBits(ofsBits);
                    } else {
                        match_offset = 1;
                    }

                    r2 = r1;
                    r1 = r0;
                    r0 = match_offset;
                } else if ((formatedOffset == (0))) {
                    match_offset = (int) (r0);
                } else if ((1 == formatedOffset)) {
                    match_offset = (int) (r1);
                    r1 = r0;
                    r0 = match_offset;

                } else {
                    match_offset = (int) (r2);
                    r2 = r0;
                    r0 = match_offset;
                }

                int rundest = window_posn;

                int srcPostion = rundest - match_offset;

                // Index of the last byte the match writes.
                int rundest_max = rundest + match_length - 1;

                // A match that would end past out_bytes or the window stops the decoding of this
                // call.
                if (rundest_max > out_bytes || rundest_max >= this.window.length) {
                    break;
                }

                // Also stops on a non-positive offset, or on one reaching further back than the
                // window start plus all of inbuffer.
                if (match_offset <= 0 || (srcPostion < 0 && inbuffer.length + srcPostion < 0)) {
                    break;
                }

                // A negative source copies from the tail of inbuffer, then continues from
                // window[0] if the match crosses into the window. Example: position 2, offset 5,
                // length 4 gives source -3, so three bytes come from the end of inbuffer and 4 - 3
                // = 1 byte from window[0].
                if (srcPostion < 0) {
                    if (srcPostion + match_length <= 0) {
                        int dataLength = (inbuffer.length + srcPostion);
                        while (match_length-- > 0) {
                            this.window[rundest++] = inbuffer[dataLength++];
                        }
                    } else {
                        int dataLength = (inbuffer.length + srcPostion);
                        while (dataLength < inbuffer.length) {
                            this.window[rundest++] = inbuffer[dataLength++];
                        }
                        dataLength = 0;
                        match_length += srcPostion;
                        while (match_length-- > 0) {
                            this.window[rundest++] = this.window[dataLength++];
                        }
                    }
                } else {
                    // The copy goes byte by byte, so a match whose offset is shorter than its
                    // length repeats recent output; offset 1 replicates one byte.
                    while (match_length-- > 0) {
                        this.window[rundest++] = this.window[srcPostion++];
                    }
                }
                window_posn = rundest_max + 1;
            }
        }

        // outputPos moves to out_bytes even after an early break.
        this.outputPos = out_bytes;

        // Repeat offsets are saved only when this call reaches the full output size; otherwise the
        // next call starts from the values held before this one.
        if (out_bytes == outputSize) {
            this.repeatOffset0 = r0;
            this.repeatOffset1 = r1;
            this.repeatOffset2 = r2;
        }
    }

    /**
     * Works like decodeBlock, except that new offsets with 3 or more extra bits take their low 3
     * bits from a symbol decoded with alignedTable.
     */
    public void decodeBlockAlt(int out_bytes, byte[] inbuffer) {

        long r0 = this.repeatOffset0;
        long r1 = this.repeatOffset1;
        long r2 = this.repeatOffset2;

        short[] tablePosition = this.lengthLengths;

        int window_posn = this.outputPos;
        int match_length = 0;
        int match_offset = 0;

        while (window_posn < out_bytes && window_posn < this.window.length) {
            int mainElement = this.bitStream.decodeSymbol(
                    this.mainTable, this.mainLengths, MAINTREE_TABLEBITS,
                    MAINTREE_MAXSYMBOLS);
            if (mainElement < NUM_CHARS) {
                byte b = (byte) mainElement;
                this.window[window_posn++] = b;
            } else {
                mainElement -= NUM_CHARS;

                match_length = mainElement & NUM_PRIMARY_LENGTHS;
                if (match_length == NUM_PRIMARY_LENGTHS) {
                    int length_footer = this.bitStream.decodeSymbol(
                            this.lengthTable, tablePosition, LENGTH_TABLEBITS,
                            LENGTH_MAXSYMBOLS);
                    match_length += length_footer;
                }
                match_length += MIN_MATCH;

                int ofsBits = 0;
                int ofsBase = 0;

                int formatedOffset = mainElement >>> 3;
                if (formatedOffset > (2)) {
                    // not 0, not 1 not 2
                    ofsBits = EXTRA_BITS[formatedOffset];
                    ofsBase = (int) (POSITION_BASE[formatedOffset] - 2);
                    // Example, slot 10: 4 extra bits and base 32 - 2 = 30. One raw bit b is read
                    // and shifted left 3, then the aligned symbol a is added, giving 30 + 8b + a.
                    if (ofsBits > (3)) {

                        ofsBits -= 3;
                        ofsBase += (this.bitStream.readBits(ofsBits) << 3);
                        int length_footer = this.bitStream.decodeSymbol(this.alignedTable, this.alignedLengths,
                                ALIGNED_TABLEBITS, LENGTH_MAXSYMBOLS);
                        match_offset = ofsBase + length_footer;
                    } else if ((3) == ofsBits) {
                        int length_footer = this.bitStream.decodeSymbol(this.alignedTable, this.alignedLengths,
                                ALIGNED_TABLEBITS, LENGTH_MAXSYMBOLS);
                        match_offset = ofsBase + length_footer;
                    } else if (ofsBits > (0)) {
                        match_offset = ofsBase + this.bitStream.readBits(ofsBits);
                    } else {
                        // Among slots above 2, only slot 3 has no extra bits; its offset is 1.
                        match_offset = 1;
                    }

                    r2 = r1;
                    r1 = r0;
                    r0 = match_offset;
                } else {
                    if ((formatedOffset == (0))) {
                        match_offset = (int) (r0);
                    } else if ((1 == formatedOffset)) {
                        match_offset = (int) (r1);
                        r1 = r0;
                        r0 = match_offset;
                    } else {
                        match_offset = (int) (r2);
                        r2 = r0;
                        r0 = match_offset;
                    }
                }

                int rundest = window_posn;
                int srcPostion = rundest - match_offset;
                int rundest_max = rundest + match_length - 1;

                if (rundest_max > out_bytes || rundest_max >= this.window.length) {
                    break;
                }

                if (match_offset <= 0 || (srcPostion < 0 && inbuffer.length + srcPostion < 0)) {
                    break;
                }

                if (srcPostion < 0) {
                    if (srcPostion + match_length <= 0) {
                        int dataLength = (inbuffer.length + srcPostion);
                        while (match_length-- > 0) {
                            this.window[rundest++] = inbuffer[dataLength++];
                        }
                    } else {
                        int dataLength = (inbuffer.length + srcPostion);
                        while (dataLength < inbuffer.length) {
                            this.window[rundest++] = inbuffer[dataLength++];
                        }
                        dataLength = 0;
                        match_length += srcPostion;
                        while (match_length-- > 0) {
                            this.window[rundest++] = this.window[dataLength++];
                        }
                    }
                } else {
                    while (match_length-- > 0) {
                        this.window[rundest++] = this.window[srcPostion++];
                    }
                }

                window_posn = rundest_max + 1;
            }
        }

        this.outputPos = out_bytes;

        if (out_bytes == outputSize) {
            this.repeatOffset0 = r0;
            this.repeatOffset1 = r1;
            this.repeatOffset2 = r2;
        }
    }

    /**
     * Builds a canonical Huffman lookup table from code lengths. Codes of up to numTableBits bits
     * fill runs of direct entries, and longer codes, up to 16 bits, hang off a binary tree stored
     * after the direct area. Returns false when the lengths overfill the code space or an index
     * leaves the table; an incomplete set is accepted only when every length is zero.
     */
    public boolean buildTable(int numSymbols, int numTableBits, short[] lengthArr, int[] table) {
        long pos = 0;
        // Example, numTableBits 6: table_mask is 64, so a length-1 code fills 32 entries and a
        // length-2 code fills 16, while pos tracks the next free entry.
        long table_mask = 1 << numTableBits;
        long bit_mask = table_mask >> 1;
        // Tree nodes are numbered from half the direct size, so node n's child pair sits at 2n and
        // 2n+1, just past the direct area.
        long next_symbol = bit_mask;
        int code, index;

        for (int bit_num = (byte) 1; bit_num <= numTableBits; bit_num++, bit_num = (byte) bit_num) {
            // Within each length, symbols get codes in increasing symbol order, which makes the
            // codes canonical.
            for (int symbol = 0; symbol < numSymbols; symbol++) {
                if (lengthArr[symbol] != bit_num) {
                    continue;
                }
                code = (int) pos;
                long leaf = pos + bit_mask;

                leaf = (int) leaf;

                if (leaf > table_mask) {
                    return false;
                }

                long count = bit_mask;
                while (count-- > 0) {
                    table[code++] = symbol;
                }

                pos = leaf;
            }
            bit_mask >>= 1;
        }

        // Remaining space means longer codes exist. Free direct entries are cleared to 0, meaning
        // no node yet, and pos is scaled by 2^16, so each code of length numTableBits+1 advances
        // pos by 2^15.
        if (pos != table_mask) {
            for (index = (short) pos; index < table_mask; index++) {
                table[index] = 0;
            }

            pos <<= 16;
            table_mask <<= 16;
            bit_mask = (1 << 15);

            for (int bit_num = (byte) (numTableBits + 1); bit_num <= 16;

                 bit_num++, bit_num = (byte) bit_num) {
                for (int symbol = 0; symbol < numSymbols; symbol++) {
                    if (lengthArr[symbol] != bit_num) {
                        continue;
                    }

                    // The high bits of pos pick the direct entry. Each further bit of pos, from
                    // bit 15 downward, picks the left or right child, and a node is created
                    // wherever the entry is still 0.
                    index = (int) (pos >> 16);
                    byte fill = (byte) (bit_num - numTableBits);

                    for (int pad = 0; pad < fill; pad++) {
                        if (index < 0 || index >= table.length) {
                            return false;
                        }
                        if (table[index] == 0) {
                            if ((next_symbol << 1) + 1 >= table.length) {
                                return false;
                            }
                            table[(int) (next_symbol << 1)] = 0;
                            table[(int) (next_symbol << 1) + 1] = 0;
                            table[index] = (int) next_symbol++;
                        }
                        index = table[index] << 1;

                        if (((pos >> (int) (15 - pad)) & 1) != 0) {
                            index++;
                        }
                    }

                    if (index < 0 || index >= table.length) {
                        return false;
                    }
                    table[index] = symbol;
                    pos += bit_mask;
                    if (pos > table_mask) {
                        return false;
                    }
                }
                bit_mask >>= 1;
            }
        }

        if (pos == table_mask) {
            return true;
        }

        // A table that is not full is accepted only if all lengths are zero, meaning the tree is
        // empty.
        for (int symbol = 0; symbol < numSymbols; symbol++) {
            if (lengthArr[symbol] != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Converts the 4 bytes after each 0xE8 byte, read as a signed little-endian int, from an
     * absolute value into a relative one when the value is in range. This runs only for verbatim
     * blocks with more than 6 output bytes; translationPos is reduced by outputSize either way.
     */
    public void translateE8() {
        int pointer;

        if ((this.outputSize <= 6) || (this.blockType != BLOCK_VERBATIM)) {
            this.translationPos -= this.outputSize;
        } else {
            long currentPos = this.translationPos;
            this.translationPos -= this.outputSize;

            // Stops 10 bytes before the end of the output or the window, so the 4-byte reads stay
            // inside the array.
            for (pointer = 0; (pointer < (outputSize - 10)) && (pointer < (this.window.length - 10)); pointer++) {
                if ((this.window[pointer] & 0xFF) != 0xE8) {
                    continue;
                }

                // The bytes are reversed so that BigInteger, which reads big-endian two's
                // complement, yields the signed little-endian value.
                byte[] buf = new byte[4];
                buf[0] = (byte) this.window[pointer + 3];
                buf[1] = (byte) this.window[pointer + 2];
                buf[2] = (byte) this.window[pointer + 1];
                buf[3] = (byte) this.window[pointer + 0];
                BigInteger bi = new BigInteger(buf);
                long absoluteOffset = bi.longValue();

                // Example: with currentPos 100, bytes 10 00 00 00 give 16. That is at least -100
                // and, say, below a translationSize of 1000, so 16 - 100 = -84 is written back as
                // AC FF FF FF. Negative values get translationSize added instead.
                if ((absoluteOffset >= -currentPos)
                        && (absoluteOffset < translationSize)) {
                    // Compute the relative offset for the jump.
                    long relativeOffset = (absoluteOffset >= 0) ? absoluteOffset
                            - currentPos : absoluteOffset + translationSize;

                    this.window[pointer + 0] = (byte) relativeOffset;
                    this.window[pointer + 1] = (byte) (relativeOffset >>> 8);
                    this.window[pointer + 2] = (byte) (relativeOffset >>> 16);
                    this.window[pointer + 3] = (byte) (relativeOffset >>> 24);
                }

                // Skips the 4 rewritten bytes so they are not rescanned, and advances currentPos
                // by the 5 bytes just handled.
                pointer += 3;
                currentPos += 5;
            }
        }
    }
}
