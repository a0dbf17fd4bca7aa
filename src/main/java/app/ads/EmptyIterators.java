/*
 * Exposes one shared iterator and one shared iterable, created once at class initialization and
 * returned unchanged by the two getters.
 */
package app.ads;

import java.util.Iterator;

public final class EmptyIterators {
    public static Iterator getEmptyIterator() {
        return emptyIterator;
    }
    public static Iterable getEmptyIterable() {
        return emptyIterable;
    }
    public static final Iterator emptyIterator = new EmptyIteratorImpl();
    public static final Iterable emptyIterable = new EmptyIterable();
}
