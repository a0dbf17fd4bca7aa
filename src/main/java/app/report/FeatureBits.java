/*
 * Holds a timestamped array of 64-bit words whose bits are set by word index and one-based bit
 * position.
 */
package app.report;

import java.util.Date;

public class FeatureBits
  extends TimedItem
{
  public long[] words;

  public FeatureBits(Date date, int size)
  {
    super(date);
    this.words = new long[size];
  }

  public int getWordCount()
  {
    if (this.words == null) {
      return 0;
    }
    return this.words.length;
  }

  public long getWord(int index) throws IndexOutOfBoundsException
  {
    // Only the upper bound is checked; a negative index fails at the array access with
    // ArrayIndexOutOfBoundsException.
    if (index >= getWordCount()) {
      throw new IndexOutOfBoundsException("Feature Index > Max");
    }
    return this.words[index];
  }
  
  public void setBit(int index,int bitIndex) throws IndexOutOfBoundsException,IllegalArgumentException{
    if (index >= getWordCount()) {
      throw new IndexOutOfBoundsException("Feature Index > Max");
    }
    // Bit positions are one-based: 1 sets the lowest bit and 64 the sign bit, so setBit(0, 3) ORs
    // 4 into words[0].
    if(bitIndex<=0||bitIndex>64){
    	throw new IllegalArgumentException("FeatureBit Error");
    }
    this.words[index] |= (1L<<bitIndex-1);
  }

  public void setWord(int index, long word) throws IndexOutOfBoundsException
  {
    if (index >= getWordCount()) {
      throw new IndexOutOfBoundsException("Feature Index > Max");
    }
    this.words[index] = word;
  }
}
