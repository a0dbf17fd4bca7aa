/*
 * Parses a fixed 40-byte block of reset-table fields followed by an array of 8-byte offsets. The
 * input comes either from a RandomAccessFile at its current pointer or from a byte array already
 * read. Failures are recorded in ErrorLog and reported as false.
 */
package chm;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 *  LZXC Reset Table
 */
public class LzxcResetTable {
    public static final int MIN_LENGTH = 0x28; // 40 bytes

    // members

    public int version;
    public int resetInterval;
    public int windowSize;
    public int windowsPerReset;
    public long uncompressedLength;
    public long compressedLength; // 壓縮後大小
    public long tableOffset; // offset to reset table
    public long[] resetTable;

    public boolean read(RandomAccessFile file, int tableLength) {
        // Shorter lengths are raised to 40 so parse can always read the fixed fields.
        if (tableLength < MIN_LENGTH) {
            tableLength = MIN_LENGTH;
        }

        byte[] buffer;

        try {
            long remaining = file.length() - file.getFilePointer();
            // A length of exactly 40 is still read even when fewer bytes remain in the file.
            if (tableLength > MIN_LENGTH && tableLength > remaining) {
                ErrorLog.getInstance().set(1, "LZXCResetTable", "read", "length error:" + tableLength);
                return false;
            }

            buffer = new byte[tableLength];
            file.read(buffer, 0, tableLength);
        } catch (IOException e) {
            ErrorLog.getInstance().set(1, "LZXCResetTable", "read", e.getLocalizedMessage());
            return false;
        }

        return parse(buffer);
    }

    public boolean parse(byte[] buffer) {
        version = ByteUtils.readIntLE(buffer, 0x00);
        // Only version 2 is accepted; on failure the other fields keep their prior values.
        if (version != 2) {
            ErrorLog.getInstance().set(1, "LZXCResetTable", "read", "version error:" + version);
            return false;
        }

        resetInterval = ByteUtils.readIntLE(buffer, 0x04);
        windowSize = ByteUtils.readIntLE(buffer, 0x08);
        windowsPerReset = ByteUtils.readIntLE(buffer, 0x0C);
        uncompressedLength = ByteUtils.readLongLE(buffer, 0x10);
        compressedLength = ByteUtils.readLongLE(buffer, 0x18);
        tableOffset = ByteUtils.readLongLE(buffer, 0x20);

        // Trailing bytes that don't fill 8 are dropped: a 60-byte buffer gives (60 - 40) / 8 = 2
        // entries.
        int totalLength = (buffer.length - 0x28) / 8;
        int index = 0x28;

        resetTable = new long[totalLength];

        for (int i = 0; i < totalLength; i++, index += 8) {
            resetTable[i] = ByteUtils.readLongLE(buffer, index);
        }

        return true;
    }
}
