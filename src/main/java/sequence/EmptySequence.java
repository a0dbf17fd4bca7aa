/*
 * Sequence with no elements, shared as one singleton: iteration returns the empty iterator, and
 * take or drop return that same instance for any count.
 */
package sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

import iterators.EmptyIterator;

public final class EmptySequence implements Sequence, SlicableSequence {
    @NotNull
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    @NotNull
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    @NotNull
    public EmptySequence take(int n) {
        return INSTANCE;
    }

    @Override
    @NotNull
    public EmptySequence drop(int n) {
        return INSTANCE;
    }
}
