/*
 * Holds one shared iterator and one shared iterable. The accessors return these same instances on
 * every call instead of allocating new ones.
 */
package app.analytics3;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterator EMPTY_ITERATOR = new EmptyIterator();
    public static final Iterable EMPTY_ITERABLE = new EmptyIterable();

    public static Iterator emptyIterator() {
        return EMPTY_ITERATOR;
    }

    public static Iterable emptyIterable() {
        return EMPTY_ITERABLE;
    }
}
