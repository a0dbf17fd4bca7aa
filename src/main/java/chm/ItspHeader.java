/*
 * Reads the fixed 84-byte directory header from the reader's current position and copies its
 * little-endian int fields into public fields. read returns false and records the cause in
 * ErrorLog when the first four bytes are not "ITSP" or the version is not 1. In that case the
 * remaining fields keep their earlier values.
 */
package chm;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ItspHeader {
    public static final int HEADER_SIZE = 84;
    public static final String SIGNATURE = "ITSP";
    public static final int VERSION = 1;
    public int blockCount;
    public int blockLength;
    public int dataOffset;
    public int dirLength;
    public int dirOffset;
    public int firstPmglBlock;
    public int firstPmgiBlock;
    public int indexRoot;
    public int lastPmglBlock;
    public String signature;
    public int version;

    public boolean read(RandomAccessFile reader) throws IOException {
        byte[] buf = new byte[84];
        // readFully throws EOFException when fewer than 84 bytes remain. On success the reader has
        // moved exactly 84 bytes, whether or not the checks below pass.
        reader.readFully(buf, 0, HEADER_SIZE);
        this.signature = new String(buf, 0, 4);
        if (this.signature.equals(SIGNATURE)) {
            this.version = ByteUtils.readIntLE(buf, 4);
            if (this.version != 1) {
                ErrorLog.getInstance().set(1, SIGNATURE, "read", "version error:" + this.version);
                return false;
            }
            this.dirOffset = ByteUtils.readIntLE(buf, 8);
            this.dataOffset = ByteUtils.readIntLE(buf, 16);
            this.dirLength = ByteUtils.readIntLE(buf, 20);
            this.blockLength = ByteUtils.readIntLE(buf, 24);
            this.indexRoot = ByteUtils.readIntLE(buf, 28);
            this.firstPmglBlock = ByteUtils.readIntLE(buf, 32);
            this.lastPmglBlock = ByteUtils.readIntLE(buf, 36);
            // Bytes 12 to 15 and 40 to 43 are not read into any field.
            this.blockCount = ByteUtils.readIntLE(buf, 44);
            this.firstPmgiBlock = ByteUtils.readIntLE(buf, 48);
            return true;
        }
        ErrorLog.getInstance().set(1, SIGNATURE, "read", "signature error:" + this.signature);
        return false;
    }
}
