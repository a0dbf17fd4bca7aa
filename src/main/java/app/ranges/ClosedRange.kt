package app.ranges

import kotlin.ranges.ClosedRange as BaseRewardPlacement

/**
 * Represents a range of values (for example, numbers or characters).
 */
@SinceKotlin("1.1")
public interface ClosedRange<T : Comparable<T>> : BaseRewardPlacement<T> {
    /**
     * Checks whether the specified [value] belongs to the range.
     */
    public override operator fun contains(value: T): Boolean = lessThanOrEquals(start, value) && lessThanOrEquals(value, endInclusive)

    /**
     * contains and isEmpty rely only on this ordering, not on compareTo.
     */
    public fun lessThanOrEquals(a: T, b: T): Boolean

    /**
     * Checks whether the range is empty.
     */
    public override fun isEmpty(): Boolean = !lessThanOrEquals(start, endInclusive)
}
