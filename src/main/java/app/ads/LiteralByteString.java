/*
 * Implements a byte string over one byte array that is wrapped, not copied. Slicing, writing,
 * buffer views, hashing, UTF-8 checks, decoding and comparison each pass the array, the start from
 * getOffsetIntoBytes() and a length to a helper. getOffsetIntoBytes() is 0 here and can be
 * overridden by subclasses. Substrings become SubByteString views sharing the same array. Equality
 * compares lengths, then nonzero hash codes, then bytes.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgnd;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgnw;
import com.google.android.gms.internal.ads.zzgpg;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * This class implements a {@link zzgno} backed by a single array of bytes, contiguous
 * in memory. It supports substring by pointing to only a sub-range of the underlying byte
 * array, meaning that a substring will reference the full byte-array of the string it's made from.
 */
public class LiteralByteString extends AbstractMatcher {
    public final byte[] bytes;

    /**
     * Creates a {@code LiteralByteString} backed by the given array, without copying.
     *
     * @param bytes array to wrap
     */
    public LiteralByteString(byte[] bytes) {
        // A null array is rejected at once with NullPointerException, through throw null, instead
        // of failing on first access.
        if (bytes == null) {
            throw null;
        }
        this.bytes = bytes;
    }

    @Override
    public byte char__4(int index) {
        // Indexes the raw array without adding getOffsetIntoBytes(), so the index is taken from
        // the array's start.
        return bytes[index];
    }

    @Override
    public byte double__5(int index) {
        return bytes[index];
    }

    @Override
    public int double__6() {
        return bytes.length;
    }

    @Override
    public final zzgno double__8(int beginIndex, int endIndex) {
        final int length = zzgno.import__4(beginIndex, endIndex, double__6());

        if (length == 0) {
            // An empty range returns the shared zzgno.c instance instead of allocating a view.
            return zzgno.c;
        }

        // The view shares this array and starts at this string's own offset plus beginIndex, so no
        // bytes are copied.
        return new SubByteString(bytes, getOffsetIntoBytes() + beginIndex, length);
    }

    @Override
    public final void while__11(zzgnd output)
            throws IOException {
        output.while__4(bytes, getOffsetIntoBytes(), double__6());
    }

    @Override
    public final ByteBuffer char__5() {
        // The read-only wrapper keeps callers from writing through the buffer into the shared
        // array.
        return ByteBuffer.wrap(bytes,
                getOffsetIntoBytes(),
                double__6()).asReadOnlyBuffer();
    }

    @Override
    public final zzgnw native__3() {
        return zzgnw
                .while__5(bytes, getOffsetIntoBytes(), double__6(), true);
    }

    @Override
    public final int while__9(int h,
                                             int offset,
                                             int length) {
        // Hashes only the requested window, turning the string-relative offset into an array index
        // by adding the backing offset.
        return zzgpg.while__4(h, bytes, getOffsetIntoBytes() + offset, length);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof zzgno)) {
            return false;
        }

        // Different lengths settle inequality before any byte is examined.
        if (double__6() != ((zzgno) other).double__6()) {
            return false;
        }
        if (double__6() == 0) {
            return true; // Empty strings are always equal.
        }

        if (other instanceof LiteralByteString) {
            LiteralByteString otherAsLiteral = (LiteralByteString) other;
            // Two known, differing hash codes mean the contents differ.
            int thisHash = goto__4();
            int thatHash = otherAsLiteral.goto__4();
            // A hash of 0 counts as unknown, so only two nonzero, unequal hashes short-circuit.
            // Equal or unknown hashes still need the byte comparison.
            if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
                return false;
            }
            return matches(otherAsLiteral, 0, double__6());
        }

        // For other zzgno types, the answer is delegated to the other object's equals, with this
        // as the argument.
        return other.equals(this);
    }

    @Override
    public final boolean else__4() {
        int offset = getOffsetIntoBytes();
        // The third argument is an absolute end index, offset plus length, not a length.
        return Utf8Codec.isValidUtf8(bytes, offset, double__6() + offset);
    }

    @Override
    public final int double__7(int state, int offset, int length) {
        int index = getOffsetIntoBytes() + offset;
        // Continues a UTF-8 check from an earlier state over the array window from index to index
        // + length, and returns the resulting state.
        return Utf8Codec.validateRemainder(state, bytes, index, index + length);
    }

    @Override
    public void while__12(byte[] target,
                                         int sourceOffset,
                                         int targetOffset,
                                         int numberToCopy) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
    }

    @Override
    public final boolean matches(zzgno other, int offset, int length) {
        // Both length and offset + length are checked against the other string's size; if either
        // does not fit, IllegalArgumentException is thrown.
        if (length > other.double__6()) {
            throw new IllegalArgumentException("Length too large: " + length + double__6());
        }
        if (offset + length > other.double__6()) {
            throw new IllegalArgumentException(
                    "Ran off end of other: " + offset + ", " + length + ", " + other.double__6());
        }

        if (other instanceof LiteralByteString) {
            LiteralByteString lbsOther = (LiteralByteString) other;
            byte[] thisBytes = bytes;
            byte[] otherBytes = lbsOther.bytes;
            int stopIndex = getOffsetIntoBytes() + length;
            // Walks this string from its start and the other from offset, for length bytes, and
            // stops at the first mismatch. For example, length 3 and offset 2 compare this
            // string's bytes 0 to 2 with the other's bytes 2 to 4, each relative to its own
            // backing offset.
            for (int thisIndex = getOffsetIntoBytes(),
                 otherIndex = lbsOther.getOffsetIntoBytes() + offset;
                 thisIndex < stopIndex; ++thisIndex, ++otherIndex) {
                if (thisBytes[thisIndex] != otherBytes[otherIndex]) {
                    return false;
                }
            }
            return true;
        }

        // For other zzgno types, both sides are cut into equal-length substrings and compared
        // through equals.
        return other.double__8(offset, offset + length).equals(double__8(0, length));
    }

    @Override
    public final String while__10(Charset charset) {
        return new String(bytes, getOffsetIntoBytes(), double__6(), charset);
    }

    /**
     * Position of this string's first byte in the array. The slicing, writing, hashing, validation
     * and comparison paths add it, so a subclass that overrides it shifts all of those together.
     */
    public int getOffsetIntoBytes() {
        return 0;
    }
}
