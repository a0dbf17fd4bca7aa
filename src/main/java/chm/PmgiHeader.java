/*
 * Reads one little-endian int at the reader's current position into length; the signature field is
 * preset, not read from the file. An IOException is recorded in ErrorLog and turns into a false
 * result.
 */
package chm;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PmgiHeader {
    public static final int INDEX_FLAG = 8;
    public static final int LENGTH_SIZE = 4;
    public static final String SIGNATURE = "PMGI";
    public int length = 0;
    public String signature = SIGNATURE;

    public boolean read(RandomAccessFile reader) {
        byte[] buf = new byte[4];
        try {
            reader.read(buf, 0, 4);
            this.length = ByteUtils.readIntLE(buf, 0);
            return true;
        } catch (IOException e) {
            ErrorLog.getInstance().set(1, SIGNATURE, "read", e.getLocalizedMessage());
            return false;
        }
    }
}
