package app.ads;

import com.google.android.gms.internal.ads.zzgno;

import java.util.NoSuchElementException;

/**
 * A byte iterator over a ByteString.
 */
public final class ByteStringIterator extends ByteIteratorBase {
  public final zzgno bytes;
  // Index of the next byte to return.
  public int position = 0;
  public final int limit;

  public ByteStringIterator(zzgno bytes) {
    this.bytes = bytes;
    // The size is read once here. hasNext and nextByte compare only against this stored limit.
    limit = bytes.double__6();
  }

  @Override
  public boolean hasNext() {
    return position < limit;
  }

  @Override
  public byte nextByte() {
    int i = position;
    if (i >= limit) {
      throw new NoSuchElementException();
    }
    position = i + 1;
    return bytes.char__4(i);
  }
}
