/*
 * A closed interval of doubles that includes both ends and meets the generic ClosedRange contract
 * by unboxing any Number. A range whose start is greater than its end is empty, and all empty
 * ranges are equal to each other and hash to -1, so equals and hashCode agree for them.
 */
package app.ranges;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoubleRange implements ClosedRange {
    public final double start;
    public final double endInclusive;

    @Override
    @NotNull
    public Double getStart() {
        return this.start;
    }

    @Override
    @NotNull
    public Double getEndInclusive() {
        return this.endInclusive;
    }

    public DoubleRange(double start, double endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean contains(Comparable value) {
        // The value must be a Number, or the cast throws ClassCastException; for example,
        // contains(3) on 1.0..5.0 becomes containsDouble(3.0) and returns true.
        return this.containsDouble(((Number) value).doubleValue());
    }

    public boolean containsDouble(double value) {
        // Every comparison with NaN is false, so a NaN value is never contained.
        return value >= this.start && value <= this.endInclusive;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof DoubleRange) {
            return this.isEmpty() && ((DoubleRange) other).isEmpty()
                    || this.start == ((DoubleRange) other).start && this.endInclusive == ((DoubleRange) other).endInclusive;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.isEmpty() ? -1 : Double.valueOf(this.start).hashCode() * 31 + Double.valueOf(this.endInclusive).hashCode();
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
    public boolean lessThanOrEquals(Comparable a, Comparable b) {
        return this.isLessOrEqual(((Number)a).doubleValue(), ((Number)b).doubleValue());
    }

    public boolean isLessOrEqual(double a, double b) {
        return (a <= b);
    }
}
