/*
 * Presents a sorted set limited to the elements the zzfpa predicate accepts, taking ordering and
 * range views from the unfiltered set. Range views rewrap the backing view with the same
 * predicate, so they stay filtered too.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfpa;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

public final class FilteredSortedSet extends FilteredCollection implements SortedSet {

  public FilteredSortedSet(SortedSet unfiltered, zzfpa predicate) {
    super(unfiltered, predicate);
  }

  @Override
  @CheckForNull
  public Comparator<Object> comparator() {
    return ((SortedSet) unfiltered).comparator();
  }

  @Override
  public SortedSet<Object> subSet(Object fromElement, Object toElement) {
    return new FilteredSortedSet(((SortedSet) unfiltered).subSet(fromElement, toElement),
        predicate);
  }

  @Override
  public SortedSet<Object> headSet(Object toElement) {
    return new FilteredSortedSet(((SortedSet) unfiltered).headSet(toElement), predicate);
  }

  @Override
  public SortedSet<Object> tailSet(Object fromElement) {
    return new FilteredSortedSet(((SortedSet) unfiltered).tailSet(fromElement),
        predicate);
  }

  /**
   * Walks the unfiltered set in ascending order and returns the first accepted element; it throws
   * NoSuchElementException when nothing matches, including on an empty set.
   */
  @Override
  public Object first() {
    Iterator<Object> it = unfiltered.iterator();
    zzfpa predicate = FilteredSortedSet.this.predicate;
    if (it == null) {
      throw new NullPointerException();
    }
    if (predicate == null) {
      throw new NullPointerException();
    }
    while (it.hasNext()) {
      Object element = it.next();
      if (predicate.zza(element)) {
        return element;
      }
    }
    throw new NoSuchElementException();
  }

  /**
   * Tests the largest element, then narrows to the head set strictly below it. Example: {1,2,3,4}
   * with an odd-only predicate tests 4, then takes headSet(4) = {1,2,3} and returns 3; with no
   * match, last() on the emptied view throws NoSuchElementException.
   */
  @Override
  public Object last() {
    SortedSet<Object> sortedUnfiltered = (SortedSet<Object>) unfiltered;
    while (true) {
      Object element = sortedUnfiltered.last();
      if (predicate.zza(element)) {
        return element;
      }
      sortedUnfiltered = sortedUnfiltered.headSet(element);
    }
  }
}
