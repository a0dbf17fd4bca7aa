/*
 * Reads 16 bytes at the reader's current position as four little-endian ints: length, previous
 * block, next block and free size. The signature field is preset rather than read, and an
 * IOException is logged to ErrorLog and yields false.
 */
package chm;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PmglHeader {
    public static final int HEADER_SIZE = 20;
    public static final int LIST_OFFSET = 16;
    public static final String SIGNATURE = "PMGL";
    public int freeSize = 0;
    public int length = 0;
    public int nextBlock = 0;
    public int prevBlock = 0;
    public String signature = SIGNATURE;

    public boolean read(RandomAccessFile reader) {
        byte[] buf = new byte[16];
        try {
            reader.read(buf, 0, 16);
            this.length = ByteUtils.readIntLE(buf, 0);
            this.prevBlock = ByteUtils.readIntLE(buf, 4);
            this.nextBlock = ByteUtils.readIntLE(buf, 8);
            this.freeSize = ByteUtils.readIntLE(buf, 12);
            return true;
        } catch (IOException e) {
            ErrorLog.getInstance().set(1, SIGNATURE, "read", e.getLocalizedMessage());
            return false;
        }
    }
}
