/*
 * Parses the binary nine-patch chunk that a bitmap carries into stretch divisors, padding and
 * region colors. deserialize reads the fields in order from a buffer in native byte order. It
 * checks the divisor counts, then reads the arrays with readInts.
 */
package app.theme;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    public static final int TYPE_FIXED   = 1;
    public static final int TYPE_STRETCH = 0;
    public int[] colors;
    public Rect  padding;
    public int[] xDivs;
    public int[] yDivs;

    public NinePatchChunk() {
        this.padding = new Rect();
    }

    /**
     * A divisor count must be nonzero and even: 2 or 4 pass, while 0 or 3 throws RuntimeException.
     */
    public static void checkDivisor(int divisor) {
        if (divisor == 0 || (divisor & 1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + divisor);
        }
    }

    public static NinePatchChunk deserialize(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        // A zero first byte returns null before anything else is read.
        if (buffer.get() == 0) {
            return null; // The chunk is not a nine-patch chunk.
        }

        NinePatchChunk chunk = new NinePatchChunk();
        // Each count is a single byte, read in the order x divisors, y divisors, colors, and sizes
        // its array.
        chunk.xDivs = new int[buffer.get()];
        chunk.yDivs = new int[buffer.get()];
        chunk.colors = new int[buffer.get()];

        checkDivisor(chunk.xDivs.length);

        checkDivisor(chunk.yDivs.length);

        // skip 8 bytes
        buffer.getInt();
        buffer.getInt();

        // padding
        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();

        // skip 4 bytes
        buffer.getInt();

        // The arrays follow a fixed header: 1 flag byte, 3 count bytes, 8 skipped bytes, 16
        // padding bytes and 4 skipped bytes. xDivs therefore start at byte offset 32.
        readInts(chunk.xDivs, buffer);
        readInts(chunk.yDivs, buffer);
        readInts(chunk.colors, buffer);

        return chunk;
    }

    /**
     * Fills the whole array from the buffer's current position, advancing 4 bytes per element;
     * reading past the end throws BufferUnderflowException.
     */
    public static void readInts(int[] array, ByteBuffer buffer) {
        for (int i = 0, n = array.length; i < n; i++) {
            array[i] = buffer.getInt();
        }
    }
}
