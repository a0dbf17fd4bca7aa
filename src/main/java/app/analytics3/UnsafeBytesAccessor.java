/*
 * Unsafe-based accessor that reads and writes raw values at an object and offset. float and double
 * are built on the int and long accessors, and boolean and byte go to the big- or little-endian
 * UnsafeUtil helpers chosen by UnsafeUtil.IS_BIG_ENDIAN.
 */
package app.analytics3;

import sun.misc.Unsafe;

public final class UnsafeBytesAccessor extends UnsafeAccessor {
    public UnsafeBytesAccessor(final Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final float getFloat(final Object o, final long n) {
        // Reinterprets the int bits as a float, so an int of 0x3F800000 reads as 1.0f.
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
        // Stores the raw long bits; Double.doubleToLongBits collapses every NaN to one canonical
        // pattern, so a NaN payload is not kept.
        this.putLong(o, n, Double.doubleToLongBits(n2));
    }

    @Override
    public final void putFloat(final Object o, final long n, final float n2) {
        this.putInt(o, n, Float.floatToIntBits(n2));
    }
}
