/*
 * Wraps an OutputStream, passing each byte through a char lookup table on write and forwarding
 * flush and close unchanged.
 */
package app.encode;

import java.io.IOException;
import java.io.OutputStream;

public class EncodingOutputStream extends OutputStream
{
  /**
   * Needs an entry for each index 0–255 before write is called.
   */
  public char table[]={};

  public OutputStream out;

  public EncodingOutputStream(OutputStream out)
  {
    if(out==null)
      throw null;

    this.out=out;
  }
	
  @Override
  public void close() throws IOException
  {
    out.close();
  }

  @Override
  public void flush() throws IOException
  {
    out.flush();
  }
	
  // each byte is replaced by its entry in the translation table
  @Override
  public void write(int n) throws IOException
  {
		out.write((int)table[(int)(n&0xff)]);
  }
}
