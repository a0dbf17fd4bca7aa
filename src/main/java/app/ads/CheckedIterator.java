/*
 * Iterates a TrackedCollection's backing collection and fails fast when that collection has been
 * swapped out. Each hasNext and next first refreshes the owner, then compares its current delegate
 * with the one captured at construction. Removal goes through the wrapped iterator, then lowers
 * the owning multimap's total size by one, and only then notifies the owner.
 */
package app.ads;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * 已检查的迭代器
 *
 * 包装 Iterator 或 ListIterator，在集合发生变化时抛出 ConcurrentModificationException
 */
public class CheckedIterator implements Iterator {
    public final TrackedCollection owner;

    public final Iterator delegate;

    public final Collection expectedCollection;

    public CheckedIterator(TrackedCollection collection) {
        this.owner = collection;
        this.expectedCollection = collection.delegate;
        Collection delegate = collection.delegate;
        this.delegate = delegate instanceof List
            ? ((List) delegate).listIterator()
            : delegate.iterator();
    }

    public CheckedIterator(TrackedCollection collection, Iterator delegate) {
        this.owner = collection;
        this.expectedCollection = collection.delegate;
        this.delegate = delegate;
    }

    public final void checkForComodification() {
        owner.refresh();
        // Compares by reference, so an owner whose delegate was replaced by a new collection, even
        // an equal one, makes the next hasNext or next throw ConcurrentModificationException.
        if (owner.delegate != expectedCollection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkForComodification();
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        checkForComodification();
        return delegate.next();
    }

    @Override
    public final void remove() {
        delegate.remove();
        AbstractMapBasedMultimap.setTotalSize(owner.multimap,
            AbstractMapBasedMultimap.getTotalSize(owner.multimap) - 1);
        owner.afterRemove();
    }
}
