/*
 * Decodes one base-128 number, seven bits per byte with the high bit marking continuation, and
 * records where the next field starts; bytes 0x81 0x05 give a value of 133 and a nextPos of start
 * + 2.
 */
package chm;

public final class EncodedInt {
    public int nextPos;
    public long value = 0;

    public EncodedInt(byte[] buf, int start) {
        int i = start;
        long x = 0;
        // bytes with the high bit set continue the value
        while ((buf[i] & 0x80) != 0) {
            x = (x << 7) + ((long) (buf[i] & 127));
            i++;
        }
        this.nextPos = i + 1;
        this.value = (x << 7) + ((long) buf[i]);
    }

    public long getValue() {
        return this.value;
    }

    public int getNextPos() {
        return this.nextPos;
    }
}
