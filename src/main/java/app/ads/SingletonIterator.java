/*
 * Iterator over exactly one element: the first next() returns the stored value, even null, and
 * every later call throws NoSuchElementException while hasNext() reports false.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzftr;

import java.util.NoSuchElementException;

public final class SingletonIterator extends zzftr {
  public boolean consumed;
  public final Object value;

  public SingletonIterator(Object value) {
    this.value = value;
  }

  @Override
  public boolean hasNext() {
    return !consumed;
  }

  @Override
  public Object next() {
    if (consumed) {
      throw new NoSuchElementException();
    }
    consumed = true;
    return value;
  }
}
