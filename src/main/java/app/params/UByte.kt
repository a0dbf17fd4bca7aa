package app.params

import kotlin.ranges.UIntRange
import kotlin.SinceKotlin
import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or
import kotlin.experimental.xor
import kotlin.jvm.JvmInline

/**
 * Represents an unsigned 8-bit integer.
 *
 * @constructor Creates a new instance of the UByte with the specified [data] byte value.
 */
@JvmInline
@SinceKotlin("1.5")
public value class UByte @PublishedApi internal constructor(@PublishedApi internal val data: Byte) : Comparable<UByte> {

    /**
     * UByte(-1) stores the byte bits 0xFF, which every reader masks with 0xFF and so sees as 255;
     * MIN_VALUE keeps bits 0x00 and reads as 0. Masking is what makes ordering unsigned: bits 0xC8
     * compare as 200 > 100, while the raw signed byte would be -56 < 100.
     */
    companion object {
        /**
         * A constant holding the minimum value an instance of UByte can have.
         */
        public val MIN_VALUE: UByte = UByte(0)

        /**
         * A constant holding the maximum value an instance of UByte can have.
         */
        public val MAX_VALUE: UByte = UByte(-1)

        /**
         * The number of bytes used to represent an instance of UByte in a binary form.
         */
        public const val SIZE_BYTES: Int = 1

        /**
         * The number of bits used to represent an instance of UByte in a binary form.
         */
        public const val SIZE_BITS: Int = 8
    }

    /**
     * Compares this value with the specified value for order.
     * Returns zero if this object is equal to the specified [other] value,
     * a negative number if it's less than [other],
     * or a positive number if it's greater than [other].
     */
    public override operator fun compareTo(other: UByte): Int = this.toInt().compareTo(other.toInt())

    /**
     * Compares this value with the specified value for order.
     * Returns zero if this object is equal to the specified [other] value,
     * a negative number if it's less than [other],
     * or a positive number if it's greater than [other].
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun compareTo(other: UShort): Int = this.toInt().compareTo(other.toInt())

    /** Compares this value with the specified value for order. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun compareTo(other: UInt): Int = this.toUInt().compareTo(other)

    /** Compares this value with the specified value for order. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun compareTo(other: ULong): Int = this.toULong().compareTo(other)


    /** Adds the other value to this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun plus(other: UByte): UInt = this.toUInt() + other.toUInt()

    /** Adds the other value to this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun plus(other: UShort): UInt = this.toUInt() + other.toUInt()

    /** Adds the other value to this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun plus(other: UInt): UInt = this.toUInt() + other

    /** Adds the other value to this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun plus(other: ULong): ULong = this.toULong() + other

    /** Subtracts the other value from this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun minus(other: UByte): UInt = this.toUInt() - other.toUInt()

    /** Subtracts the other value from this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun minus(other: UShort): UInt = this.toUInt() - other.toUInt()

    /** Subtracts the other value from this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun minus(other: UInt): UInt = this.toUInt() - other

    /** Subtracts the other value from this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun minus(other: ULong): ULong = this.toULong() - other

    /** Multiplies this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun times(other: UByte): UInt = this.toUInt() * other.toUInt()

    /** Multiplies this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun times(other: UShort): UInt = this.toUInt() * other.toUInt()

    /** Multiplies this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun times(other: UInt): UInt = this.toUInt() * other

    /** Multiplies this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun times(other: ULong): ULong = this.toULong() * other

    /** Divides this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun div(other: UByte): UInt = this.toUInt() / other.toUInt()

    /** Divides this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun div(other: UShort): UInt = this.toUInt() / other.toUInt()

    /** Divides this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun div(other: UInt): UInt = this.toUInt() / other

    /** Divides this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun div(other: ULong): ULong = this.toULong() / other

    /** Calculates the remainder of dividing this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun rem(other: UByte): UInt = this.toUInt() % other.toUInt()

    /** Calculates the remainder of dividing this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun rem(other: UShort): UInt = this.toUInt() % other.toUInt()

    /** Calculates the remainder of dividing this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun rem(other: UInt): UInt = this.toUInt() % other

    /** Calculates the remainder of dividing this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun rem(other: ULong): ULong = this.toULong() % other

    /** Divides this value by the other value; for unsigned values this equals [div]. */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun floorDiv(other: UByte): UInt = this.toUInt() / other.toUInt()

    /** Divides this value by the other value; for unsigned values this equals [div]. */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun floorDiv(other: UShort): UInt = this.toUInt() / other.toUInt()

    /** Divides this value by the other value; for unsigned values this equals [div]. */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun floorDiv(other: UInt): UInt = this.toUInt() / other

    /** Divides this value by the other value; for unsigned values this equals [div]. */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun floorDiv(other: ULong): ULong = this.toULong() / other

    /** Calculates the remainder of dividing this value by the other value, narrowed to the type of [other]. */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun mod(other: UByte): UByte = UByte((this.toUInt() % other.toUInt()).toByte())

    /** Calculates the remainder of dividing this value by the other value, narrowed to the type of [other]. */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun mod(other: UShort): UShort = (this.toUInt() % other.toUInt()).toUShort()

    /** Calculates the remainder of dividing this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun mod(other: UInt): UInt = this.toUInt() % other

    /** Calculates the remainder of dividing this value by the other value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun mod(other: ULong): ULong = this.toULong() % other

    /** Increments this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun inc(): UByte = UByte(data.inc())

    /** Decrements this value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun dec(): UByte = UByte(data.dec())

    /** Creates a range from this value to the specified [other] value. */
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun rangeTo(other: UByte): UIntRange = UIntRange(this.toUInt(), other.toUInt())


    /**
     * Performs a bitwise AND operation between the two values.
     */
    @Suppress("NOTHING_TO_INLINE")
    public infix fun and(other: UByte): UByte = UByte(this.data and other.data)

    /**
     * Performs a bitwise OR operation between the two values.
     */
    @Suppress("NOTHING_TO_INLINE")
    public infix fun or(other: UByte): UByte = UByte(this.data or other.data)

    /**
     * Performs a bitwise XOR operation between the two values.
     */
    @Suppress("NOTHING_TO_INLINE")
    public infix fun xor(other: UByte): UByte = UByte(this.data xor other.data)

    /**
     * Inverts the bits in this value.
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun inv(): UByte = UByte(data.inv())


    /**
     * Converts this [UByte] value to [Short].
     *
     * The resulting [Short] value represents the same numerical value as this [UByte].
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toShort(): Short = (data.toInt() and 0xFF).toShort()

    /**
     * Converts this [UByte] value to [Int].
     *
     * The resulting [Int] value represents the same numerical value as this [UByte].
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toInt(): Int = data.toInt() and 0xFF

    /**
     * Converts this [UByte] value to [Long].
     *
     * The resulting [Long] value represents the same numerical value as this [UByte].
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toLong(): Long = data.toLong() and 0xFF

    /**
     * Converts this [UByte] value to [UShort].
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toUShort(): UShort = (data.toInt() and 0xFF).toShort().toUShort()

    /**
     * Converts this [UByte] value to [UInt].
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toUInt(): UInt = (data.toInt() and 0xFF).toUInt()

    /**
     * Converts this [UByte] value to [ULong].
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toULong(): ULong = (data.toLong() and 0xFF).toULong()

    /**
     * Converts this [UByte] value to [Byte].
     *
     * If this value is greater than [Byte.MAX_VALUE], returns the [Byte] value
     * whose value is equal to `(this - UByte.MAX_VALUE - 1)`.
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toByte(): Byte = data

    /**
     * Returns this value.
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toUByte(): UByte = this

    /**
     * Converts this [UByte] value to [Float].
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toFloat(): Float = this.toInt().toFloat()

    /**
     * Converts this [UByte] value to [Double].
     */
    @Suppress("NOTHING_TO_INLINE")
    public inline fun toDouble(): Double = this.toInt().toDouble()

    /**
     * Returns a string representation of this unsigned byte value in decimal radix.
     */
    public override fun toString(): String = toInt().toString()
}
