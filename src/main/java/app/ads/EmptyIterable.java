/*
 * Iterable whose every iterator comes from EmptyIterators.getEmptyIterator().
 */
package app.ads;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    @Override
    public final Iterator iterator() {
        return EmptyIterators.getEmptyIterator();
    }
}
