package font.ttf;

import java.io.DataInput;
import java.io.IOException;

/**
 * 4字节标记（tag）
 * 4字节校验和，可跳过
 * 4字节起始位置
 * 4字节表的长度
 */
public final class TableRecord {
    public byte[] tag = new byte[4];  // Table identifier.
    public long checksum;           // CheckSum for this table.
    public long offset;             // Offset from beginning of file.
    public long length;             // Length of the table.

    public void readRecord(DataInput in) throws IOException {
        in.readFully(tag);
        checksum = 0x07FFFFFFF & in.readInt();
        offset = 0x07FFFFFFF & in.readInt();
        length = 0x07FFFFFFF & in.readInt();
    }

    // Calculates the checksum in the TrueType specification for this table.
    public final boolean verifyChecksum(DataInput in) throws IOException {
        int nLongs = (int) (length + 3L & ~3L) / 4;  // pad to multiple of four bytes
        long check = 0;
        for (int i = 0; i < nLongs; i++) {
            check += 0xFFFFFFFFL & in.readInt();
        }
        return (check & 0x7FFFFFFFL) == checksum;
    }
}
