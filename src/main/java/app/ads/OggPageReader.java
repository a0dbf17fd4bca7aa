package app.ads;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzce;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfd;

import java.io.IOException;

/**
 * This class is not thread safe.
 */
public final class OggPageReader {

  /**
   * The sum of the lace values of the page.
   */
  public int payloadLength;
  /**
   * The lace values of the page.
   */
  public final int[] laceValues;
  /**
   * Scratch buffer for reading header bytes.
   */
  public final zzfd scratch;
  /**
   * The header type of the page.
   */
  public int version;
  /**
   * The granule position
   */
  public long granule;
  /**
   * The number of segments in the page.
   */
  public int segmentCount;
  /**
   * The header size of the ogg page.
   */
  public int headerSize;

  public OggPageReader() {
    // 255 is the largest segment count a page can declare, because the count is a single byte.
    laceValues = new int[255];
    scratch = new zzfd(255);
  }

  /**
   * Resets the state of the page header.
   */
  public final void reset() {
    version = 0;
    granule = 0;
    segmentCount = 0;
    headerSize = 0;
    payloadLength = 0;
  }

  /**
   * Reads the header of the next page.
   *
   * @param input Input to read the page from.
   * @param hirepage Whether an unsupported stream revision returns false instead of throwing.
   * @return True if the header was read.
   */
  public final boolean readPageHeader(zzaap input, boolean hirepage)
      throws IOException {
    reset();
    // The fixed part of a page header is 27 bytes, which come before the segment table.
    scratch.while__6(/* limit= */ 27);
    byte[] buffer = scratch.while__10();
    // Returns false when the 27 bytes cannot be read or the first four bytes do not hold the
    // expected value.
    if (!zzaas.while__6(input, buffer, /* offset= */ 0, /* length= */ 27, hirepage)
        || scratch.finally__3() != 1332176723) {
      return false;
    }
    // The stream structure version byte must be 0. Whether another value throws or returns false
    // depends on hirepage.
    if (scratch.break__3() != 0x00) {
      if (!hirepage) {
        throw zzce.zzc("unsupported bit stream revision");
      }
      return false;
    }

    version = scratch.break__3();

    // Bytes 6 to 13 of the header hold the granule position.
    granule = scratch.boolean__3();

    // These calls step past the serial number, sequence number and checksum, which this reader
    // does not keep.
    scratch.default__3();
    scratch.default__3();
    scratch.default__3();

    segmentCount = scratch.break__3();
    // For example, 3 segments give a 30-byte header.
    headerSize = 27 + segmentCount;

    // scratch is reused for the segment table, so every fixed header field must be read out before
    // this.
    scratch.while__6(segmentCount);
    if (!zzaas.while__6(input, scratch.while__10(), 0, segmentCount, hirepage)) {
      return false;
    }
    for (int i = 0; i < segmentCount; i++) {
      laceValues[i] = scratch.break__3();
      // For example, lace values 255, 255 and 10 give a payload length of 520.
      payloadLength += laceValues[i];
    }

    return true;
  }

  /**
   * Skips to the next page header, searching up to {@code limit} (-1 for no limit).
   *
   * @param input Input to search.
   * @param limit The position in the stream until which to search.
   * @return True if a page header was found within the limit.
   */
  public final boolean skipToPageHeader(zzaap input, long limit)
      throws IOException {
    // Checked before anything is read: zzf() and zze() must be equal on entry.
    zzdy.while__7(input.zzf() == input.zze());
    scratch.while__6(/* limit= */ 4);
    // The +4 keeps the whole four-byte probe before limit.
    while ((limit == -1 || input.zzf() + 4 < limit)
        && zzaas.while__6(
            input, scratch.while__10(), /* offset= */ 0, /* length= */ 4, true)) {
      scratch.import__3(0);
      if (scratch.finally__3() != 1332176723) {
        ((zzaae) input).double__6(1, false);
        continue;
      }
      input.zzj();
      return true;
    }
    // When no header is found, bytes are consumed one at a time up to limit or the end of input,
    // and then false is returned.
    while ((limit == -1 || input.zzf() < limit) && input.double__5(1) != -1) {
      // Do nothing.
    }
    return false;
  }
}
