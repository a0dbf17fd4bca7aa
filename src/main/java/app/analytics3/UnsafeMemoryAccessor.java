/*
 * Unsafe-based accessor that behaves like UnsafeBytesAccessor. float and double go through the int
 * and long accessors as raw bits, and boolean and byte go to the big- or little-endian UnsafeUtil
 * helper picked by UnsafeUtil.IS_BIG_ENDIAN.
 */
package app.analytics3;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(final Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final float getFloat(final Object o, final long n) {
        return Float.intBitsToFloat(this.getInt(o, n));
    }

    @Override
    public final boolean getBoolean(final Object o, final long n) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            return UnsafeUtil.getBooleanBigEndian(o, n);
        }
        return UnsafeUtil.getBooleanLittleEndian(o, n);
    }

    @Override
    public final double getDouble(final Object o, final long n) {
        // Reinterprets the long from getLong as a double, so 0x3FF0000000000000 reads as 1.0.
        return Double.longBitsToDouble(this.getLong(o, n));
    }

    @Override
    public final void putBoolean(final Object o, final long n, final boolean b) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putBooleanBigEndian(o, n, b);
        } else {
            UnsafeUtil.putBooleanLittleEndian(o, n, b);
        }
    }

    @Override
    public final void putByte(final Object o, final long n, final byte b) {
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(o, n, b);
        } else {
            UnsafeUtil.putByteLittleEndian(o, n, b);
        }
    }

    @Override
    public final void putDouble(final Object o, final long n, final double n2) {
        this.putLong(o, n, Double.doubleToLongBits(n2));
    }

    @Override
    public final void putFloat(final Object o, final long n, final float n2) {
        // Stores the raw int bits; Float.floatToIntBits maps every NaN to one canonical pattern,
        // so NaN payloads are lost.
        this.putInt(o, n, Float.floatToIntBits(n2));
    }
}
