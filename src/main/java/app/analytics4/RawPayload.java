/*
 * Holds a byte array and two strings as given; the array reference is kept, not copied, so later
 * writes to it show through.
 */
package app.analytics4;

/**
 * Raw binary payload with two descriptive strings.
 */
public final class RawPayload {
    public final byte[] data;
    public final String mimeType;
    public final String fileName;

    public RawPayload(byte[] data, String mimeType, String fileName) {
        this.data = data;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }
}
