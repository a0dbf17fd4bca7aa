/*
 * Yields first, first+step and onward up to last as primitive longs. It stops by checking the
 * current value for exact equality with last, so last must be reachable from first in whole steps.
 * An empty progression starts with next set to last and hasNext false.
 */
package app.ranges;

import java.util.NoSuchElementException;

import collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    public final long step;
    public final long end;
    public boolean hasNext;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean notEmpty;
        if (step > 0) {
            notEmpty = first <= last;
        } else {
            notEmpty = first >= last;
        }

        this.hasNext = notEmpty;
        long firstValue;
        if (!this.hasNext) {
            firstValue = this.end;
        } else {
            firstValue = first;
        }

        this.next = firstValue;
    }

    public final long getStep() {
        return this.step;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // Reaching end returns that value once and then clears hasNext; for example, 10 down to 4
        // with step -3 yields 10, 7 and 4, and a further call throws NoSuchElementException.
        if (value == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next += this.step;
        }

        return value;
    }
}
