/*
 * Encodes values in protobuf wire format into a caller-supplied byte array, starting at index 0
 * and advancing position with every byte. Tagged writes first put the tag through import__5: the
 * field number shifted left by 3, with the wire type in the low 3 bits. The payload then follows
 * as a varint, a little-endian fixed32 or fixed64, or a length-prefixed block. Running off the
 * array end raises IndexOutOfBoundsException, which most writers rewrap as zzjj; bytes already
 * written stay.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.measurement.zzjl;

import java.io.IOException;

public final class ByteArrayWriter extends zzjl {
    public final byte[] buffer;
    public final int limit;
    /**
     * Index of the next byte to write, and also the count written so far, since writing starts at
     * 0.
     */
    public int position;

    public ByteArrayWriter(final byte[] buffer, final int offset, final int n) {
        super(null);
        if (buffer != null) {
            final int length = buffer.length;
            // OR of two ints is negative when either is, so this one test requires 0 <= n <=
            // buffer.length; with length 10 and n 12, 10 - 12 = -2 makes the result negative and
            // the constructor throws.
            if ((length - n | n) >= 0) {
                this.buffer = buffer;
                this.position = 0;
                this.limit = n;
                return;
            }
            throw new IllegalArgumentException(String.format("Array range is invalid. Buffer.length=%d, offset=%d, length=%d", length, 0, n));
        }
        else {
            throw new NullPointerException("buffer");
        }
    }

    @Override
    public final void double__5(final int n, final int n2) throws IOException {
        // Wire type 0; the int goes through double__4, so a negative value takes ten bytes.
        this.import__5(n << 3);
        this.double__4(n2);
    }

    @Override
    public final void import__6(final int n, final int n2) throws IOException {
        // The caller supplies the wire type, which must fit in 3 bits or it spills into the field
        // number.
        this.import__5(n << 3 | n2);
    }

    @Override
    public final void native__4(final int n, final int n2) throws IOException {
        this.import__5(n << 3);
        // The value is written as an unsigned varint, so a negative int takes five bytes.
        this.import__5(n2);
    }

    @Override
    public final void while__18(final int n, final boolean b) throws IOException {
        this.import__5(n << 3);
        byte b2;
        if (b) {
            b2 = 1;
        }
        else {
            b2 = 0;
        }
        // A boolean varint is always one byte, 0 or 1, so it is stored directly.
        this.while__12(b2);
    }

    @Override
    public final void import__5(int n) throws IOException {
        try {
            if ((n & 0xFFFFFF80) == 0x0) {
                this.buffer[this.position++] = (byte)n;
                return;
            }
            byte[] buffer;
            int position;
            while ((n & 0xFFFFFF80) != 0x0) {
                buffer = this.buffer;
                position = this.position;
                this.position = position + 1;
                buffer[position] = (byte)((n & 0x7F) | 0x80);
                // Unsigned shift, so a negative int clears its high bits after four rounds and
                // ends as five bytes in all.
                n >>>= 7;
            }
            this.buffer[this.position++] = (byte)n;
        }
        catch (IndexOutOfBoundsException ex) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", this.position, this.limit, 1), ex);
        }
    }

    @Override
    public final void double__4(final int n) throws IOException {
        // Non-negative ints use the 32-bit varint; negatives are sign-extended to long and take
        // ten bytes, as protobuf int32 requires.
        if (n >= 0) {
            this.import__5(n);
        }
        else {
            this.double__7(n);
        }
    }

    @Override
    public final void while__16(final int n, final zzjd zzjd) throws IOException {
        // Wire type 2: the length prefix comes from zzjd.while__6(), then zzjd.while__9 writes the
        // bytes, so the two must agree or the framing breaks.
        this.import__5(n << 3 | 0x2);
        this.import__5(zzjd.while__6());
        zzjd.while__9(this);
    }

    @Override
    public final void while__17(final int n, final String s) throws IOException {
        this.import__5(n << 3 | 0x2);
        this.writeStringNoTag(s);
    }

    @Override
    public final void while__12(final byte b) throws IOException {
        try {
            this.buffer[this.position++] = b;
        }
        catch (IndexOutOfBoundsException ex) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", this.position, this.limit, 1), ex);
        }
    }

    @Override
    public final int double__3() {
        // Space left before limit; with limit 10 and position 4 this is 6.
        return this.limit - this.position;
    }

    @Override
    public final void while__20(final byte[] array, final int n, final int n2) throws IOException {
        // Raw bytes with no tag or length prefix.
        this.writeByteArrayNoTag(array, n, n2);
    }

    @Override
    public final void while__14(final int n, final int n2) throws IOException {
        // Wire type 5: four little-endian bytes.
        this.import__5(n << 3 | 0x5);
        this.while__13(n2);
    }

    @Override
    public final void while__13(final int n) throws IOException {
        try {
            this.buffer[this.position++] = (byte)(n & 0xFF);
            this.buffer[this.position++] = (byte)(n >> 8 & 0xFF);
            this.buffer[this.position++] = (byte)(n >> 16 & 0xFF);
            this.buffer[this.position++] = (byte)(n >> 24 & 0xFF);
        }
        catch (IndexOutOfBoundsException ex) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", this.position, this.limit, 1), ex);
        }
    }

    @Override
    public final void double__6(final int n, final long n2) throws IOException {
        this.import__5(n << 3);
        this.double__7(n2);
    }

    @Override
    public final void while__15(final int n, final long n2) throws IOException {
        // Wire type 1: eight little-endian bytes.
        this.import__5(n << 3 | 0x1);
        this.while__19(n2);
    }

    public final void writeByteArrayNoTag(final byte[] array, final int n, final int n2) throws IOException {
        try {
            System.arraycopy(array, n, this.buffer, this.position, n2);
            // position moves only after arraycopy succeeds, and arraycopy rejects a bad range
            // before copying anything.
            this.position += n2;
        }
        catch (IndexOutOfBoundsException ex) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", this.position, this.limit, n2), ex);
        }
    }

    @Override
    public final void while__19(final long n) throws IOException {
        try {
            this.buffer[this.position++] = (byte)((int)n & 0xFF);
            this.buffer[this.position++] = (byte)((int)(n >> 8) & 0xFF);
            this.buffer[this.position++] = (byte)((int)(n >> 16) & 0xFF);
            this.buffer[this.position++] = (byte)((int)(n >> 24) & 0xFF);
            this.buffer[this.position++] = (byte)((int)(n >> 32) & 0xFF);
            this.buffer[this.position++] = (byte)((int)(n >> 40) & 0xFF);
            this.buffer[this.position++] = (byte)((int)(n >> 48) & 0xFF);
            this.buffer[this.position++] = (byte)((int)(n >> 56) & 0xFF);
        }
        catch (IndexOutOfBoundsException ex) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", this.position, this.limit, 1), ex);
        }
    }

    @Override
    public final void double__7(long n) throws IOException {
        // With ten bytes of room any long fits, so when zzjl.import__4() is true the UnsafeUtil
        // path writes without index checks; otherwise the checked loop runs.
        if (zzjl.import__4() && this.limit - this.position >= 10) {
            while ((n & 0xFFFFFFFFFFFFFF80L) != 0x0L) {
                UnsafeUtil.putByte(this.buffer, this.position++, (byte)((n & 0x7FL) | 0x80L));
                n >>>= 7;
            }
            UnsafeUtil.putByte(this.buffer, this.position++, (byte)n);
            return;
        }
        while (true) {
            try {
                if ((n & 0xFFFFFFFFFFFFFF80L) == 0x0L) {
                    this.buffer[this.position++] = (byte)n;
                    return;
                }
                final byte[] buffer = this.buffer;
                final int position = this.position;
                this.position = position + 1;
                buffer[position] = (byte)((int)(n & 0x7FL) | 0x80);
                n >>>= 7;
            }
            catch (IndexOutOfBoundsException ex) {
                throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", this.position, this.limit, 1), ex);
            }
        }
    }

    public final void writeStringNoTag(final String s) throws IOException {
        // Start of the field, kept so the prefix can be written there afterwards or the position
        // restored on failure.
        final int position = this.position;
        int end = 0;
        try {
            // Each UTF-16 char encodes to at most three UTF-8 bytes, so this bounds the encoded
            // length.
            final int n = s.length() * 3;
            final int maxLengthVarIntSize = zzjl.native__3(n);
            final int minLengthVarIntSize = zzjl.native__3(s.length());
            // When zzjl.native__3 gives different values for the bound and the char count, the
            // exact byte length is computed and written first, then the text is encoded after it.
            if (minLengthVarIntSize != maxLengthVarIntSize) {
                this.import__5(Utf8.encodedLength(s));
                final byte[] buffer = this.buffer;
                final int position2 = this.position;
                // Utf8.encode returns the index just past its last byte, which becomes the new
                // position.
                end = Utf8.encode(s, buffer, position2, this.limit - position2);
                this.position = end;
            }
            else {
                // The length prefix size is known up front, so encode after it and write the prefix afterwards.
                this.position += minLengthVarIntSize;
                // Encodes after the reserved prefix width w; for "héllo" with w = 1 the text takes
                // 6 bytes, so end is start + 7.
                end = Utf8.encode(s, this.buffer, this.position, this.limit - this.position);
                // Rewinds to the field start to write the byte count end - start - w into the
                // reserved space, then the next step jumps back past the text.
                this.position = position;
                this.import__5(end - position - minLengthVarIntSize);
                this.position = end;
            }
        }
        catch (UnpairedSurrogateException ex) {
            // Rewinds so the partly encoded text gets overwritten, then hands the string and
            // exception to while__6.
            this.position = position;
            this.while__6(s, ex);
        }
        catch (IndexOutOfBoundsException ex) {
            throw new zzjj(ex);
        }
    }
}
