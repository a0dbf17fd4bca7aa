/*
 * Iterable whose iterator() call returns the one shared iterator from EmptyIterators every time.
 */
package app.analytics3;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    @Override
    public final Iterator iterator() {
        return EmptyIterators.emptyIterator();
    }
}
