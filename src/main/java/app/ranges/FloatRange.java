/*
 * A closed interval of floats that includes both ends and meets the generic ClosedRange contract
 * by unboxing any Number to float. A range whose start is greater than its end is empty, and all
 * empty ranges are equal to each other and hash to -1, so equals and hashCode agree for them.
 */
package app.ranges;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FloatRange implements ClosedRange {
    public final float start;
    public final float endInclusive;

    @Override
    @NotNull
    public Float getStart() {
        return this.start;
    }

    @Override
    @NotNull
    public Float getEndInclusive() {
        return this.endInclusive;
    }

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean contains(Comparable value) {
        // The value must be a Number, or the cast throws; a double such as 2.5 is narrowed to
        // float before the bounds check.
        return this.containsFloat(((Number)value).floatValue());
    }

    public boolean isLessOrEqual(float a, float b) {
        return (a <= b);
    }

    public boolean containsFloat(float value) {
        // Every comparison with NaN is false, so a NaN value is never contained.
        return value >= this.start && value <= this.endInclusive;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof FloatRange) {
            return this.isEmpty() && ((FloatRange)other).isEmpty()
                    || this.start == ((FloatRange)other).start && this.endInclusive == ((FloatRange)other).endInclusive;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.isEmpty() ? -1 : Float.valueOf(this.start).hashCode() * 31 + Float.valueOf(this.endInclusive).hashCode();
    }

    @Override
    public boolean isEmpty() {
        // Written as a negation rather than as start > end, so a NaN bound also makes the range
        // empty.
        return !(this.start <= this.endInclusive);
    }

    @Override
    @NotNull
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }

    @Override
    public boolean lessThanOrEquals(Comparable a, Comparable b)  {
        return this.isLessOrEqual(((Number)a).floatValue(), ((Number)b).floatValue());
    }
}
