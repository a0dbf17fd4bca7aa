/*
 * Immutable holder of a boolean flag, a long value and an int count, all set once in the
 * constructor.
 */
package app.ads;

public final class CountedFlag
{
  public final boolean enabled;
  public final long value;
  public final int count;
  
  public CountedFlag(long l, boolean b, int i)
  {
    value = l;
    enabled = b;
    count = i;
  }
}
