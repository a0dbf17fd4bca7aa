/*
 * Yields first, first+step and onward up to last without boxing. It stops by checking the current
 * value for exact equality with last, so it relies on last being reachable from first in whole
 * steps. An empty progression starts with next set to last and hasNext false.
 */
package app.ranges;

import java.util.NoSuchElementException;

import collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean hasNext;
    public int next;

    public final int getStep() {
        return this.step;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching end returns that value once and then clears hasNext; for example, 1..7 with
        // step 3 yields 1, 4 and 7, and a further call throws NoSuchElementException.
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

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean notEmpty;
        if (step > 0) {
            notEmpty = first <= last;
        } else {
            notEmpty = first >= last;
        }

        this.hasNext = notEmpty;
        int firstValue;
        if (!this.hasNext) {
            firstValue = this.end;
        } else {
            firstValue = first;
        }

        this.next = firstValue;
    }
}
