/*
 * Reads and writes fields and array elements by raw memory offset through a sun.misc.Unsafe
 * instance. Int, long and object access, and the offset and scale queries, call Unsafe directly.
 * The boolean, float and double accessors and putByte are left abstract for subclasses. Field
 * offsets come from getObjectFieldOffset; array element offsets come from getArrayBaseOffset plus
 * the index times getArrayIndexScale.
 */
package app.analytics3;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    /**
     * Unsafe checks neither bounds nor types, so a wrong target or offset reads or overwrites
     * memory instead of throwing.
     */
    public final Unsafe unsafe;

    public abstract boolean getBoolean(Object target, long offset);

    public abstract double getDouble(Object target, long offset);

    public abstract float getFloat(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public final Object getObject(Object target, long offset) {
        return this.unsafe.getObject(target, offset);
    }

    public final int getArrayIndexScale(Class<?> clazz) {
        return this.unsafe.arrayIndexScale(clazz);
    }

    public final int getInt(Object target, long offset) {
        return this.unsafe.getInt(target, offset);
    }

    public final long getLong(Object target, long offset) {
        return this.unsafe.getLong(target, offset);
    }

    /**
     * For an array element, add the index times the scale to this offset; if the base were 16 and
     * the int[] scale 4, index 3 would sit at 28.
     */
    public final int getArrayBaseOffset(Class<?> clazz) {
        return this.unsafe.arrayBaseOffset(clazz);
    }

    /**
     * The offset depends only on the field's class, so it can be computed once and reused for
     * every instance.
     */
    public final long getObjectFieldOffset(Field field) {
        return this.unsafe.objectFieldOffset(field);
    }

    public final void putInt(Object target, long offset, int value) {
        this.unsafe.putInt(target, offset, value);
    }

    public final void putLong(Object target, long offset, long value) {
        this.unsafe.putLong(target, offset, value);
    }

    public final void putObject(Object target, long offset, Object value) {
        this.unsafe.putObject(target, offset, value);
    }

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }
}
