// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Stand-in for the native engine's file helpers (com.torbedor.iReader.JNI.Common), which can't be
 * had here: a data file is its bytes followed by a 2-byte CRC-16 (CCITT) of them, checked on load.
 */
public class Common {

    /** Reads size data bytes of the file into data; the length read, or -1 when the file is short or its CRC is wrong. */
    public static int FileLoadDataCRC(String path, byte[] data, int size) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            in.readFully(data, 0, size);
            return in.readUnsignedShort() == crc16(data, size) ? size : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Writes len bytes of data and their CRC; 0, or -1 when the file can't be written. */
    public static int FileSaveDataCRC(String path, byte[] data, int len) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            int crc = crc16(data, len);
            out.write(data, 0, len);
            out.write(new byte[]{(byte) (crc >> 8), (byte) crc});
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Scrambles len bytes of data in place with the key (the account's hash); DataDecode undoes it. */
    public static void DataEncode(byte[] data, int len, int key) {
        for (int i = 0; i < len; i++) {
            data[i] ^= (byte) (key >>> ((i & 3) * 8));
        }
    }

    public static void DataDecode(byte[] data, int len, int key) {
        DataEncode(data, len, key);
    }

    static int crc16(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
