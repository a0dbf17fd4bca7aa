package com.torbedor.iReader.read.Font;

/**
 * A font file that cannot be read: an I/O failure, a collection without its "ttcf" tag, or a
 * table version the reader does not support. code says which; value carries the offending value.
 */
public class FontException extends Exception {
    public static final int ERR_IO_EXCEPTION = 1;
    public static final int ERR_TTC_TAG_EXCEPTION = 2;
    public static final int ERR_VERSION_NOT_SUPPORT = 3;

    public int code;
    public int value;

    public FontException() {
    }

    public FontException(int code, int value) {
        this(null, code, value);
    }

    public FontException(String message, int code, int value) {
        super(message);
        this.code = code;
        this.value = value;
    }

    public int getErrCode() {
        return code;
    }
}
