/*
 * Decodes LZX-compressed frames into a reusable output buffer, one frame per decompress call. Each
 * call hands the input to the shared BitReader and reads the one-time Intel E8 header after init
 * or reset. It then reads block headers and builds Huffman decode tables through readLengths and
 * makeDecodeTable. Each block goes to decodeVerbatimBlock, decodeAlignedBlock or a raw byte copy,
 * and all three append to the circular window. The last frameSize window bytes are copied out, and
 * when enabled, postProcessE8 turns call operands back into relative form. init must run before
 * the first decompress to allocate the window and tables; tree lengths, recent distances and
 * window contents carry over between frames until init or reset.
 */
package chm;

import java.math.BigInteger;
import java.util.Arrays;

public final class LzxDecoder2
{
	public static final short MAIN_TREE_BITS = 12; // table lookup bits

	public static final short ALIGNED_SYMBOLS = 8;

	public static final short ALIGNED_NUM_ELEMENTS = 8;

	public static final short ALIGNED_TREE_BITS = 7; // table lookup bits

	public static final short LENGTH_TREE_BITS = MAIN_TREE_BITS; // table lookup bits

	public static final short LENGTH_TREE_CAPACITY = 250; // max is 249 symbols

	public static final short PRETREE_BITS = 6;

	public static final short PRETREE_SYMBOLS = 20;

	public static final short PRETREE_NUM_ELEMENTS = 20;

	/**
	 * 256 literals plus 8 length headers for each of at most 50 position slots: 256 + 50 * 8 =
	 * 656.
	 */
	public static final short MAIN_TREE_SIZE = 656;

	/**
	 * readLengths checks runs against the full array length, so a zero or same-length run may
	 * write past the requested count into this padding.
	 */
	public static final short LENGTH_TABLE_SAFETY = 64; // extra room behind each length table

	public static final short NUM_CHARS = 256;

	/**
	 * Used both as a mask on the low 3 bits of a match symbol and as the escape value meaning that
	 * more length comes from the length tree.
	 */
	public static final short NUM_PRIMARY_LENGTHS = 7;

	public static final short NUM_SECONDARY_LENGTHS = 249;

	public static final short MIN_MATCH = 2;

	public static final short MAX_MATCH = 257;

	public static final short NO_BLOCK_TYPE = 0;

	public static final short BLOCK_TYPE_VERBATIM = 1;

	public static final short BLOCK_TYPE_ALIGNED = 2;

	public static final short BLOCK_TYPE_UNCOMPRESSED = 3;

	/**
	 * Number of extra distance bits read for each position slot, indexed by the slot taken from
	 * the main tree symbol.
	 */
	public static final byte[] EXTRA_BITS = { 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11,
			12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17 };

	/**
	 * Base value for each position slot; the match distance is base minus 2 plus the extra bits,
	 * so slot 4 (base 4, 1 extra bit) yields distance 2 or 3.
	 */
	public static final long[] POSITION_BASE = { 0L, 1L, 2L, 3L, 4L, 6L, 8L, 12L, 16L, 24L, 32L, 48L, 64L, 96L, 128L, 192L, 256L,
			384L, 512L, 768L, 1024L, 1536L, 2048L, 3072L, 4096L, 6144L, 8192L, 12288L, 16384L, 24576L, 32768L, 49152L,
			65536L, 98304L, 131072L, 196608L, 262144L, 393216L, 524288L, 655360L, 786432L, 917504L, 1048576L, 1179648L,
			1310720L, 1441792L, 1572864L, 1703936L, 1835008L, 1966080L, 2097152L };

	public short[] pretreeLengths;

	public int[] pretreeTable;

	public short[] mainTreeLengths; // code length

	public int[] mainTreeTable;

	public short[] lengthTreeLengths; // max is 249 symbols

	public int[] lengthTreeTable;

	public short[] alignedTreeLengths;

	public int[] alignedTreeTable;

	public byte[] window;

	/**
	 * Power of two set by init; decompress wraps windowPos with windowSize - 1, and the window
	 * array may be longer than this.
	 */
	public int windowSize;

	public int frameSize;

	public int windowPos;

	public int frameIndex;

	/**
	 * Count of output bytes from earlier frames, advanced by frameSize in postProcessE8; it gives
	 * the stream position of the current frame's first byte for the E8 conversion.
	 */
	public long reservedCounter;

	public boolean headerRead;

	/**
	 * Frames decoded since init or reset; E8 conversion is applied only while it is below 32768.
	 */
	public long frameNum;

	/**
	 * Translation size from the stream header; zero disables E8 post-processing.
	 */
	public long intelFileSize;

	public boolean e8Translation;

	/**
	 * Leftover from the last block decode: zero, or negative when a final match ran past the
	 * requested byte count.
	 */
	public int bytesRemaining;

	/**
	 * The three most recent match distances, all 1 after init or reset; position slots 0 to 2
	 * reuse them.
	 */
	public long recentOffset0;

	public long recentOffset1;

	public long recentOffset2;

	public int blockType;

	public int blockLength;

	/**
	 * Bytes of the current block still to decode; zero makes decompress read a new block header.
	 */
	public int blockBytesLeft;

	public BitReader bitReader = new BitReader();

	/**
	 * Main tree symbol count for the configured window: 256 plus 8 per position slot.
	 */
	public int activeMainTreeSize;

	public byte[] outputBuffer = null;
	/**
	 * Holds the frame produced by the previous decompress call; the two buffers are swapped at
	 * every call.
	 */
	public byte[] previousOutputBuffer = null;

	public LzxDecoder2()
	{
		// -1 marks that no frame has been decoded yet.
		this.frameIndex = -1;
	}

	public byte[] getOutput()
	{
		return this.outputBuffer;
	}

	/**
	 * Decodes main-tree symbols until outLen bytes have been appended to the window at windowPos.
	 * Symbols below 256 are literals; the others carry a length header in the low 3 bits and a
	 * position slot above them. The recent distances live in locals and are stored back, with the
	 * leftover count, only when the loop finishes.
	 */
	public boolean decodeVerbatimBlock(int outLen)
	{
		int nextPos;

		int symbol, matchLength, matchOffset, lengthFooterBits, lengthBase, verbatimBits, positionSlot;

		long recentThree0 = this.recentOffset0;
		long recentThree1 = this.recentOffset1;
		long recentThree2 = this.recentOffset2;

		int position, matchPos;

		BitReader reader = this.bitReader;

		byte[] extraBitsTable = EXTRA_BITS;

		long[] positionBaseTable = POSITION_BASE;

		while (outLen > 0)
		{
			symbol = reader.decodeSymbol(this.mainTreeTable, this.mainTreeLengths, MAIN_TREE_BITS, MAIN_TREE_SIZE);

			if (symbol < NUM_CHARS)
			{
				if (this.windowPos >= this.windowSize)
				{
					ErrorLog.getInstance().set(1, "LZXBlock", "decompressVerbatim", "wPos:" + this.windowPos + " >= wSize:" + this.windowSize);
					return false;
				}
				this.window[this.windowPos++] = (byte) symbol;
				outLen--;
			}
			else
			{
				symbol -= NUM_CHARS;
				matchLength = symbol & NUM_PRIMARY_LENGTHS;
				// Header 7 escapes to the length tree, so length-tree symbol 10 gives 7 + 10 + 2 =
				// 19 bytes.
				if (matchLength == NUM_PRIMARY_LENGTHS)
				{
					matchLength += reader.decodeSymbol(this.lengthTreeTable, this.lengthTreeLengths, LENGTH_TREE_BITS, LENGTH_TREE_CAPACITY);
				}
				matchLength += MIN_MATCH;
				positionSlot = symbol >>> 3;
				// Slots above 2 give a new distance that pushes the recent list down; slot 3 has
				// base 3 and no extra bits, so its distance is 1.
				if (positionSlot > 2)
				{
					if (positionSlot != 3)
					{
						lengthFooterBits = extraBitsTable[positionSlot];
						verbatimBits = reader.readBits(lengthFooterBits);
						// For example slot 10 reads 4 extra bits on base 32, giving distances 30
						// to 45.
						matchOffset = (int)(positionBaseTable[positionSlot] - 2 + verbatimBits);
					}
					else
					{
						matchOffset = 1;
					}

					recentThree2 = recentThree1;
					recentThree1 = recentThree0;
					recentThree0 = matchOffset;
				}
				else
				{
					// Slots 0, 1 and 2 reuse R0, R1 and R2; using R1 or R2 swaps it with R0 so the
					// chosen distance becomes the most recent.
					if (0 == positionSlot)
					{
						matchOffset = (int) recentThree0;
					}
					else if (1 == positionSlot)
					{
						matchOffset = (int) recentThree1;
						long temp = matchOffset;
						recentThree1 = recentThree0;
						recentThree0 = temp;
					}
					else
					{
						matchOffset = (int) recentThree2;
						long temp = matchOffset;
						recentThree2 = recentThree0;
						recentThree0 = temp;
					}
				}

				if (matchOffset < 0 || matchOffset > this.windowSize)
				{
					ErrorLog.getInstance().set(1, "LZXBlock", "decompressVerbatim", "offset:" + matchOffset + " > wSize:" + this.windowSize);
					return false;
				}

				// windowPos is advanced by the full match length before copying, and a match that
				// would run past the window end is rejected.
				position = this.windowPos;
				matchPos = position - matchOffset;
				lengthBase = position + matchLength;
				if ((this.windowPos = lengthBase) > this.windowSize)
				{
					ErrorLog.getInstance().set(1, "LZXBlock", "decompressVerbatim", "wPos:" + this.windowPos + " > wSize:" + this.windowSize);
					return false;
				}

				outLen -= matchLength;

				// copy the part of the match that wraps around the window end
				do
				{
					// A negative matchPos reads from the end of the window, the data left there
					// before windowPos wrapped; for example matchPos -3 with windowSize 65536
					// copies from 65533.
					if (matchPos < 0)
					{
						nextPos = matchLength - 1;
						if (matchLength > 0)
						{
							this.window[position] = this.window[matchPos + this.windowSize];
							matchPos++;
							position++;
							matchLength = nextPos;
						}
						else
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
				while (true);

				// Byte-by-byte forward copy, so a distance shorter than the length repeats freshly
				// written bytes: distance 1 and length 5 repeats the last byte five times.
				do
				{
					nextPos = matchLength - 1;
					if (matchLength > 0)
					{
						this.window[position] = this.window[matchPos];
						position++;
						matchPos++;
						matchLength = nextPos;
					}
					else
					{
						break;
					}
				}
				while (true);
			}
		}

		this.bytesRemaining = outLen;
		this.recentOffset0 = recentThree0;
		this.recentOffset1 = recentThree1;
		this.recentOffset2 = recentThree2;
		return true;
	}

	/**
	 * Sets up the decoder for a 2^windowBits-byte window, falling back to 16 bits for values
	 * outside 15 to 21. It keeps an existing window that is large enough, resets the per-stream
	 * state and allocates fresh decode tables.
	 */
	public boolean init(int windowBits)
	{
		if ((windowBits < 15) || (windowBits > 21))
		{
			windowBits = 16;
		}

		int windowSize = 1 << windowBits;

		if (this.window == null || this.window.length < windowSize)
		{
			this.window = new byte[windowSize];
		}
		this.windowSize = windowSize;

		// 20 and 21 window bits have 42 and 50 position slots; smaller windows have two per bit,
		// so 16 bits gives 32 slots and 256 + 32 * 8 = 512 main tree symbols.
		int positionSlot = windowBits == 20 ? 42 : windowBits == 21 ? 50 : windowBits << 1;

		this.recentOffset2 = 1;
		this.recentOffset1 = 1;
		this.recentOffset0 = 1;

		this.activeMainTreeSize = (positionSlot << 3) + NUM_CHARS;

		this.frameNum = 0;
		this.headerRead = false;
		this.blockBytesLeft = 0;
		this.blockType = NO_BLOCK_TYPE;
		this.reservedCounter = 0;
		this.e8Translation = false;
		this.windowPos = 0;
		this.blockLength = 0;
		this.outputBuffer = null;
		this.frameIndex = -1;

		// Each table has 2^bits direct entries followed by room for two node entries per symbol,
		// which makeDecodeTable uses for codes longer than the direct lookup.
		this.pretreeTable = new int[(1 << PRETREE_BITS) + (PRETREE_SYMBOLS << 1)];
		this.pretreeLengths = new short[PRETREE_SYMBOLS + LENGTH_TABLE_SAFETY];

		// main tree
		this.mainTreeTable = new int[(1 << MAIN_TREE_BITS) + (MAIN_TREE_SIZE << 1)];
		this.mainTreeLengths = new short[MAIN_TREE_SIZE + LENGTH_TABLE_SAFETY];

		// length tree
		this.lengthTreeTable = new int[(1 << LENGTH_TREE_BITS) + (LENGTH_TREE_CAPACITY << 1)];
		this.lengthTreeLengths = new short[LENGTH_TREE_CAPACITY + LENGTH_TABLE_SAFETY];

		// aligned offset tree
		this.alignedTreeTable = new int[(1 << ALIGNED_TREE_BITS) + (ALIGNED_SYMBOLS << 1)];
		this.alignedTreeLengths = new short[ALIGNED_SYMBOLS + LENGTH_TABLE_SAFETY];

		return true;
	}

	/**
	 * Starts a new stream on the window and tables that init already set up, recording frameIndex.
	 * Main and length tree lengths are zeroed because readLengths encodes each new length as a
	 * difference from the previous one.
	 */
	public void reset(int frameIndex)
	{
		this.frameNum = 0;
		this.recentOffset2 = 1;
		this.recentOffset1 = 1;
		this.recentOffset0 = 1;

		this.headerRead = false;
		this.blockBytesLeft = 0;
		this.blockType = NO_BLOCK_TYPE;
		this.reservedCounter = 0;
		this.e8Translation = false;
		this.windowPos = 0;
		this.outputBuffer = null;

		this.bytesRemaining = 0;

		this.frameIndex = frameIndex;

		Arrays.fill(this.mainTreeLengths, (short) 0);

		Arrays.fill(this.lengthTreeLengths, (short) 0);

		if (null != this.outputBuffer)
		{
			Arrays.fill(this.outputBuffer, (byte) 0);
		}

		if (null != this.previousOutputBuffer)
		{
			Arrays.fill(this.previousOutputBuffer, (byte) 0);
		}
	}

	public int getFrameIndex()
	{
		return this.frameIndex;
	}

	/**
	 * Fills outputBuffer from index bytesRemaining up to outLen with raw bytes from the bit
	 * reader, then records outLen as the new fill level.
	 */
	public void copyUncompressed(int outLen)
	{
		int i;

		for (i = this.bytesRemaining; i < outLen; ++i)
		{
			this.outputBuffer[i] = this.bitReader.readByte();
		}
		this.bytesRemaining = outLen;
	}

	/**
	 * Builds a canonical Huffman lookup table from code lengths. Codes up to tableBits long each
	 * fill 2^(tableBits - length) direct entries, in length order and then symbol order. Longer
	 * codes, up to 16 bits, hang off a direct entry as binary tree nodes stored after the direct
	 * part. Returns false when the lengths over-fill the table, and true for a full table or for
	 * all-zero lengths.
	 */
	public boolean makeDecodeTable(int count, int tableBits, short[] lengthTable, int[] decodeTable)
	{

		long bc_len;
		long k; // bit mask
		long tableSize;
		long nextNode; // next free node for codes longer than tableBits

		long symbolCount, bc_odd, pos, fillIdx;

		int node, nodeIdx, symbol, offset;

		bc_odd = 0;
		bc_len = 1;

		tableSize = 1 << tableBits;
		k = tableSize >> 1;
		// Node pairs are allocated at nextNode * 2, so starting at half the table size places the
		// first pair right after the direct entries.
		nextNode = k;

		nodeIdx = 0; // node index

		for (; bc_len <= tableBits; ++bc_len, bc_len = (byte) bc_len)
		{
			for (symbol = 0; symbol < count; ++symbol)
			{
				if (lengthTable[symbol] == bc_len)
				{
					// With tableBits 6, a length-2 code fills 16 consecutive entries; running past
					// tableSize means the lengths are over-subscribed.
					bc_odd = nodeIdx + k;

					if (bc_odd > tableSize)
					{
						return false;
					}

					symbolCount = k;
					while (symbolCount-- > 0)
					{
						decodeTable[nodeIdx++] = symbol;
					}

					nodeIdx = (int) bc_odd;
				}
			}
			k >>= 1;
		}

		// Unfilled entries are zeroed because 0 marks a direct entry with no subtree yet.
		if (nodeIdx != tableSize)
		{
			for (symbol = nodeIdx; symbol < tableSize; ++symbol)
			{
				decodeTable[symbol] = 0;
			}

			// Positions switch to 16.16 fixed point so that longer codes advance by fractions of a
			// direct entry; the first step, 1 << 15, is half an entry for length tableBits + 1 and
			// halves for each further bit.
			nodeIdx <<= 16;
			tableSize <<= 16;
			bc_odd = 1 << 15;

			for (; bc_len <= 16; ++bc_len, bc_len = (byte) bc_len)
			{
				// iterate symbols
				for (symbol = 0; symbol < count; ++symbol)
				{
					if (lengthTable[symbol] == bc_len)
					{
						pos = nodeIdx >> 16;

						// Walks one tree level per bit beyond tableBits. It allocates a zeroed
						// child pair when the link is still 0 and picks the child by the next bit
						// of the fixed-point position below its integer part.
						for (fillIdx = 0; fillIdx < bc_len - tableBits; ++fillIdx)
						{
							if (decodeTable[(int) pos] == 0)
							{
								node = (int) (nextNode << 1);
								decodeTable[node] = 0;
								decodeTable[node + 1] = 0;
								decodeTable[(int) pos] = (int) nextNode;
								nextNode++;
							}

							pos = decodeTable[(int) pos] << 1;
							offset = (nodeIdx >> (int) (15 - fillIdx)) & 1;
							pos += offset;
						}
						decodeTable[(int) pos] = symbol;

						if ((nodeIdx += bc_odd) > tableSize)
						{
							ErrorLog.getInstance().set(1, "LZXBlock", "makeDecodeTable", "table overflow");
							return false;
						}
					}
				}
				bc_odd >>= 1;
			}
		}

		// A partly filled table is accepted only when every length is zero, meaning the tree is
		// empty.
		if (nodeIdx == tableSize)
		{
			return true;
		}

		for (symbol = 0; symbol < count; ++symbol)
		{
			if (lengthTable[symbol] != 0)
			{
				ErrorLog.getInstance().set(1, "LZXBlock", "makeDecodeTable", "length table not 0");
				return false;
			}
		}

		return true;
	}

	/**
	 * Reads a pretree of 20 4-bit lengths, then uses it to decode lengthTable entries from
	 * boundary up to count. Symbols 0 to 16 set the length to (old - symbol) mod 17, so old 3 and
	 * symbol 5 give 15. Symbols 17 and 18 write runs of 4 to 19 and 20 to 51 zeros; 19 writes 4 or
	 * 5 copies of one delta-decoded length. Returns false on a bad pretree or a run past the array
	 * end.
	 */
	public boolean readLengths(short[] lengthTable, int boundary, int count)
	{
		BitReader reader = this.bitReader;
		int i, symbol, diff, z, pos;

		for (i = 0; i < PRETREE_SYMBOLS; ++i)
		{
			this.pretreeLengths[i] = (short) reader.readBits(4);
		}

		if (!makeDecodeTable(PRETREE_SYMBOLS, PRETREE_BITS, this.pretreeLengths, this.pretreeTable))
		{
			return false;
		}

		pos = boundary;
		while (pos < count)
		{

			symbol = reader.decodeSymbol(this.pretreeTable, this.pretreeLengths, PRETREE_BITS, (int) PRETREE_SYMBOLS);

			if (17 == symbol)
			{
				z = reader.readBits(4) + 4;
				if (pos + z > lengthTable.length)
				{
					return false;
				}
				while (z-- > 0)
				{
					lengthTable[pos++] = 0;
				}
			}
			else if (18 == symbol)
			{
				z = reader.readBits(5) + 20;
				if (pos + z > lengthTable.length)
				{
					return false;
				}
				while (z-- > 0)
				{
					lengthTable[pos++] = 0;
				}
			}
			else if (19 == symbol)
			{
				z = reader.readBits(1) + 4;
				if (pos + z > lengthTable.length)
				{
					return false;
				}
				symbol = reader.decodeSymbol(this.pretreeTable, this.pretreeLengths, PRETREE_BITS, PRETREE_SYMBOLS);
				// The delta base is the old length at the run's first position only.
				diff = lengthTable[pos] - symbol;
				if (diff < 0)
				{
					diff += 17;
				}

				while (z-- > 0)
				{
					lengthTable[pos++] = (short) diff;
				}
			}
			else
			{
				diff = lengthTable[pos] - symbol;
				if (diff < 0)
				{
					diff += 17;
				}
				lengthTable[pos++] = (short) diff;
			}
		}

		return true;
	}

	/**
	 * Turns E8 call operands in outputBuffer from absolute back into relative form, using
	 * reservedCounter as the stream position of the frame start; reservedCounter advances by
	 * frameSize on both paths.
	 */
	public void postProcessE8()
	{
		int dataPos;
		long pos2;
		byte[] bytes;
		byte[] buffer = this.outputBuffer;
		int Pos = 0;

		if (frameSize <= 6 || !e8Translation)
		{
			this.reservedCounter += this.frameSize;
			return;
		}

		// Scanning stops 10 bytes before the frame end, so Pos + 4 stays inside the buffer.
		dataPos = this.frameSize - 10;
		pos2 = this.reservedCounter;
		this.reservedCounter += this.frameSize;

		/* Undo the E8 call address translation. */
		while (Pos < dataPos)
		{
			if ((buffer[Pos] & 0xFF) != 0xE8)
			{
				Pos++;
				pos2++;
				continue;
			}

			bytes = new byte[]
			{ buffer[Pos + 4], buffer[Pos + 3], buffer[Pos + 2], buffer[Pos + 1], };

			// The bytes are reversed into big-endian order, so BigInteger yields the signed
			// little-endian 32-bit operand.
			BigInteger v = new BigInteger(bytes);
			long val = v.longValue();
			// Only values in [-pos2, intelFileSize) are converted: a non-negative value becomes
			// value - pos2 and a negative one value + intelFileSize; pos2 100 and value 150 give
			// 50. The result is stored back little-endian.
			if (val >= -pos2 && val < this.intelFileSize)
			{
				val = val >= 0 ? val - pos2 : val + intelFileSize;
				buffer[Pos + 1] = (byte) (val & 0xFF);
				buffer[Pos + 2] = (byte) ((val >>> 8) & 0xFF);
				buffer[Pos + 3] = (byte) ((val >>> 16) & 0xFF);
				buffer[Pos + 4] = (byte) ((val >>> 24) & 0xFF);
			}
			// Skips the opcode and its 4 operand bytes.
			Pos += 5;
			pos2 += 5;
		}

	}

	/**
	 * Works like decodeVerbatimBlock, except for new distances: when a slot has 3 or more extra
	 * bits, the lowest 3 come from the aligned offset tree.
	 */
	public boolean decodeAlignedBlock(int outLen)
	{
		int nextPos, symbol, matchLength, matchOffset, extraBits, extraOffset;

		long recentThree0 = this.recentOffset0;
		long recentThree1 = this.recentOffset1;
		long recentThree2 = this.recentOffset2;

		BitReader reader = this.bitReader;

		byte[] extraBitsTable = EXTRA_BITS;

		long[] positionBaseTable = POSITION_BASE;

		while (outLen > 0)
		{

			symbol = reader.decodeSymbol(this.mainTreeTable, this.mainTreeLengths, MAIN_TREE_BITS, MAIN_TREE_SIZE);

			if (symbol < NUM_CHARS)
			{
				if (this.windowPos >= this.windowSize)
				{
					ErrorLog.getInstance().set(1, "LZXBlock", "decompressAlignedBlk", "wPos:" + this.windowPos + " >= wSize:" + this.windowSize);
					return false;
				}
				this.window[this.windowPos++] = (byte) symbol;
				outLen--;
			}
			else
			{
				symbol -= NUM_CHARS;
				matchLength = symbol & NUM_PRIMARY_LENGTHS;
				if (matchLength == NUM_PRIMARY_LENGTHS)
				{
					matchLength += reader.decodeSymbol(this.lengthTreeTable, this.lengthTreeLengths, LENGTH_TREE_BITS, LENGTH_TREE_CAPACITY);
				}
				matchLength += MIN_MATCH;
				symbol >>>= 3;

				if (symbol > 2)
				{
					extraBits = extraBitsTable[symbol];
					extraOffset = (int)(positionBaseTable[symbol] - 2);

					// the lowest 3 offset bits come from the aligned offset tree
					if (extraBits > 3)
					{
						extraBits -= 3;
						// For slot 10 with 4 extra bits: 1 raw bit shifted left by 3, plus an
						// aligned symbol 0 to 7, plus 30 gives distances 30 to 45.
						extraOffset += reader.readBits(extraBits) << 3;
						symbol = reader.decodeSymbol(this.alignedTreeTable, this.alignedTreeLengths, ALIGNED_TREE_BITS, LENGTH_TREE_CAPACITY);
						matchOffset = symbol + extraOffset;
					}
					else if (3 == extraBits)
					{
						symbol = reader.decodeSymbol(this.alignedTreeTable, this.alignedTreeLengths, ALIGNED_TREE_BITS, LENGTH_TREE_CAPACITY);
						matchOffset = symbol + extraOffset;
					}
					else
					{
						if (extraBits > 0)
						{
							symbol = reader.readBits(extraBits);
							matchOffset = symbol + extraOffset;
						}
						else
						{
							// Only slot 3 reaches here with no extra bits, and its distance is 1.
							matchOffset = 1;
						}
					}

					recentThree2 = recentThree1;
					recentThree1 = recentThree0;
					recentThree0 = matchOffset;
				}
				else
				{
					if (0 == symbol)
					{
						matchOffset = (int) recentThree0;
					}
					else if (1 == symbol)
					{
						matchOffset = (int) recentThree1;
						long temp = matchOffset;
						recentThree1 = recentThree0;
						recentThree0 = temp;
					}
					else
					{
						matchOffset = (int) recentThree2;
						long temp = matchOffset;
						recentThree2 = recentThree0;
						recentThree0 = temp;
					}
				}

				if (matchOffset < 0 || matchOffset > this.windowSize)
				{
					ErrorLog.getInstance().set(1, "LZXBlock", "decompressAlignedBlk", "offset:" + matchOffset + " > wSize:" + this.windowSize);
					return false;
				}

				int position = this.windowPos;
				int matchPos = position - matchOffset;
				extraOffset = position + matchLength;
				if ((this.windowPos = extraOffset) > this.windowSize)
				{
					ErrorLog.getInstance().set(1, "LZXBlock", "decompressAlignedBlk", "wPos:" + this.windowPos + " > wSize:" + this.windowSize);
					return false;
				}
				outLen -= matchLength;

				// Same wrap-around copy followed by an overlapping forward copy as in
				// decodeVerbatimBlock.
				while (matchPos < 0)
				{
					nextPos = matchLength - 1;
					if (matchLength <= 0)
					{
						matchLength = nextPos;
						break;
					}

					this.window[position] = this.window[matchPos + this.windowSize];
					matchPos++;
					matchLength = nextPos;
					position++;
				}

				while ((nextPos = matchLength - 1) >= 0)
				{
					this.window[position] = this.window[matchPos];
					matchLength = nextPos;
					position++;
					matchPos++;
				}
			}
		}

		this.bytesRemaining = outLen;
		this.recentOffset0 = recentThree0;
		this.recentOffset1 = recentThree1;
		this.recentOffset2 = recentThree2;
		return true;
	}

	/**
	 * Decompresses one frame into the output buffer.
	 * 
	 * <pre>
	 * 	block type: 3 bits
	 * 	block size: 24 bits
	 * </pre>
	 */
	public boolean decompress(int frameIndex, byte[] inData, int frameSize)
	{
		byte[] temp;

		// After the swap, the previous frame stays in previousOutputBuffer, and a swapped-in
		// buffer of the wrong length is replaced.
		if (null == this.previousOutputBuffer)
		{
			this.previousOutputBuffer = new byte[frameSize];
		}

		if (null == this.outputBuffer)
		{
			this.outputBuffer = new byte[frameSize];
		}

		temp = this.previousOutputBuffer;
		this.previousOutputBuffer = this.outputBuffer;
		this.outputBuffer = temp;

		if (temp.length != frameSize)
		{
			this.outputBuffer = new byte[frameSize];
		}

		this.bytesRemaining = 0;
		this.frameSize = frameSize;
		this.frameIndex = frameIndex;

		BitReader reader = this.bitReader;
		reader.setInput(inData);

		// Read once per stream: a 1 bit followed by a 32-bit translation size in two 16-bit
		// halves, or a 0 bit for no translation.
		if (!this.headerRead)
		{
			// check e8 translation
			this.headerRead = true;
			if (1 == reader.readBits(1))
			{
				this.intelFileSize = reader.readBits(16) << 16;

				this.intelFileSize |= reader.readBits(16);
			}
			else
			{
				this.intelFileSize = 0;
			}
		}

		boolean ret = false;
		int inUnwritten = 0, todo = 0;
		inUnwritten = this.frameSize;
		while (inUnwritten > 0)
		{
			if (this.blockBytesLeft == 0)
			{
				if (this.blockType == BLOCK_TYPE_UNCOMPRESSED)
				{
					// An uncompressed block of odd length is followed by one padding byte, which
					// is skipped before the bit buffer is cleared for the next header.
					if ((this.blockLength & 1) == 1)
					{
						reader.position++; /* realign bitstream to word */
					}
					reader.clearBuffer();
				}

				this.blockType = reader.readBits(3);

				// The 24-bit block length is read as 16 high bits and 8 low bits.
				int hi = reader.readBits(16);
				int lo = reader.readBits(8);
				this.blockLength = this.blockBytesLeft = (hi << 8) | lo;

				switch (this.blockType)
				{
				case BLOCK_TYPE_ALIGNED:
					for (int i = 0; i < 8; ++i)
					{
						this.alignedTreeLengths[i] = (short) reader.readBits(3);
					}

					if (!makeDecodeTable(ALIGNED_SYMBOLS, ALIGNED_TREE_BITS, this.alignedTreeLengths, this.alignedTreeTable))
					{
						return ret;
					}

				// Aligned blocks fall through to here, since they also carry main and length
				// trees.
				case BLOCK_TYPE_VERBATIM:
					// Main tree lengths come in two passes: the literals first, then the match
					// symbols up to activeMainTreeSize.
					if (!readLengths(this.mainTreeLengths, 0, 256))
					{
						return ret;
					}

					if (!readLengths(this.mainTreeLengths, 256, this.activeMainTreeSize))
					{
						return ret;
					}

					if (!makeDecodeTable(MAIN_TREE_SIZE, MAIN_TREE_BITS, this.mainTreeLengths, this.mainTreeTable))
					{
						return ret;
					}

					// E8 conversion is switched on once symbol 0xE8 has a code, and stays on until
					// init or reset.
					if (this.mainTreeLengths[0xE8] != 0)
					{
						this.e8Translation = true;
					}

					if (!readLengths(this.lengthTreeLengths, 0, NUM_SECONDARY_LENGTHS))
					{
						return ret;
					}

					if (!makeDecodeTable(LENGTH_TREE_CAPACITY, LENGTH_TREE_BITS, this.lengthTreeLengths, this.lengthTreeTable))
					{
						return ret;
					}

					break;

				case BLOCK_TYPE_UNCOMPRESSED:
					// An uncompressed block stores the three recent distances as 32-bit values
					// ahead of its raw bytes.
					this.e8Translation = true;
					this.recentOffset0 = reader.readAlignedUInt32();
					this.recentOffset1 = reader.readUInt32LE();
					this.recentOffset2 = reader.readRawUInt32LE();
					break;

				default:
					return ret;
				}
			}

			// Decodes only what fits in this frame; the rest of the block continues in the next
			// call.
			todo = this.blockBytesLeft;
			if (todo > inUnwritten)
			{
				todo = inUnwritten;
			}

			inUnwritten -= todo;
			this.blockBytesLeft -= todo;
			// Wraps windowPos to 0 once it reaches the window end; for example 65536 & 65535 = 0.
			this.windowPos &= (this.windowSize - 1);

			switch (this.blockType)
			{
			case BLOCK_TYPE_VERBATIM:
				ret = decodeVerbatimBlock(todo);
				break;

			case BLOCK_TYPE_ALIGNED:
				ret = decodeAlignedBlock(todo);
				break;

			case BLOCK_TYPE_UNCOMPRESSED:
				if (this.windowPos + todo > this.windowSize)
				{
					return false;
				}
				for (int i = 0; i < todo; ++i)
				{
					this.window[this.windowPos++] = reader.readByte();
				}
				ret = true;
				break;

			default:
				return false;
			}

			if (!ret)
			{
				return false;
			}
		}

		// The frame is the frameSize bytes ending at windowPos, or at the window end when
		// windowPos is below frameSize; with window 65536, frameSize 32768 and windowPos 65536,
		// bytes 32768 to 65535 are copied.
		int pos = (this.windowPos < this.frameSize) ? this.windowSize : this.windowPos;

		// output the uncompressed data
		System.arraycopy(this.window, pos - this.frameSize, this.outputBuffer, 0, this.frameSize);

		// intel E8 decoding
		if ((this.frameNum++ < 32768L) && (this.intelFileSize != 0))
		{
			postProcessE8();
		}

		return true;
	}

}
