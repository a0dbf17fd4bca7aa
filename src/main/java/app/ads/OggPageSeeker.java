/*
 * Runs a state machine over an Ogg stream that reads page headers with OggPageReader and returns
 * byte positions for the caller to move to. When totalGranules is unknown, it jumps near the
 * payload end and scans to the last page to learn it, then returns to where it started. startSeek
 * clamps a target granule and begins a bisection over the payload range that interpolates by
 * granule. It switches to a page-by-page forward scan once the target is less than 72000 granules
 * ahead or the range is under 100000 bytes. The scan ends by returning -(lowGranule + 2) and going
 * idle.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzdy;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageSeeker implements Extractor {

  public final FrameExtractor streamSource;
  public final long payloadStart;
  public final long payloadEnd;

  public final OggPageReader pageReader = new OggPageReader();

  /** Position to return to once the last page has been read. */
  public long firstPagePosition;
  /** The granule for {@link #lowPosition}. */
  public long lowGranule;
  /** Lower bound of the byte range searched for {@link #targetGranule}. */
  public long lowPosition;
  /** The granule for {@link #highPosition}. */
  public long highGranule;
  /** Upper bound of the byte range searched for {@link #targetGranule}. */
  public long highPosition;
  /**
   * Comes from the constructor when the length is known, or from the last page's granule in state
   * 1; while it is zero, createSeekMap returns null.
   */
  public long totalGranules;

  /** 0: seek to end, 1: read last page, 2: seek, 3: skip pages, 4: idle. */
  public int seekState;
  public long targetGranule;

  public OggPageSeeker(
      FrameExtractor streamSource,
      long payloadStart,
      long payloadEnd,
      long streamLength,
      long totalGranules,
      boolean resumingDownload) {
    // Requires payloadStart >= 0 and payloadEnd > payloadStart.
    zzdy.while__7(payloadStart >= 0 && payloadEnd > payloadStart);
    this.streamSource = streamSource;
    this.payloadStart = payloadStart;
    this.payloadEnd = payloadEnd;
    // A stream length equal to the payload length, or a resumed download, means the given
    // totalGranules is used and no end scan is needed.
    if (streamLength == payloadEnd - payloadStart || resumingDownload) {
      this.totalGranules = totalGranules;
      seekState = 4;
    } else {
      seekState = 0;
    }
  }

  @Override
  @Nullable
  public final zzabn createSeekMap() {
    return totalGranules != 0 ? new OggSeekMap(this, null) : null;
  }

  @Override
  public final void startSeek(long granule) {
    // Example with totalGranules 1000: a request of 5000 becomes 999, and -3 becomes 0.
    targetGranule = Math.max(0, Math.min(granule, totalGranules - 1));
    seekState = 2;
    lowPosition = payloadStart;
    highPosition = payloadEnd;
    lowGranule = 0;
    highGranule = totalGranules;
  }

  @Override
  public final long readSeekPosition(zzaap input)
      throws IOException {
    switch (seekState) {
      case 0:
        // Saved so state 1 can return here after measuring the stream.
        firstPagePosition = input.zzf();
        seekState = 1;
        // 65307 bytes is the largest possible Ogg page.
        long lastPagePosition = payloadEnd - 65307L;
        // If the last-page window does not lie beyond the current position, no jump is made and
        // the scan starts from here.
        if (lastPagePosition > firstPagePosition) {
          return lastPagePosition;
        }
        // Fall through.
      case 1:
        pageReader.reset();
        if (!pageReader.skipToPageHeader(input, -1L)) {
          throw new EOFException();
        }
        pageReader.readPageHeader(input, false);
        ((zzaae) input).double__6(pageReader.headerSize + pageReader.payloadLength, false);
        long lastGranulePosition = pageReader.granule;
        // Header type flag 4 marks the last page of the stream.
        while ((pageReader.headerType & 4) != 4
            && pageReader.skipToPageHeader(input, -1L)
            && input.zzf() < payloadEnd
            && pageReader.readPageHeader(input, true)
            && zzaas.while__7(input, pageReader.headerSize + pageReader.payloadLength)) {
          lastGranulePosition = pageReader.granule;
        }
        totalGranules = lastGranulePosition;
        seekState = 4;
        return firstPagePosition;
      case 2:
        long nextPosition;
        // A collapsed range yields -1, which moves straight to the forward scan.
        if (lowPosition == highPosition) {
          nextPosition = -1;
        } else {
          long currentPosition = input.zzf();
          // If no page header is found before highPosition, the search restarts from lowPosition,
          // unless it already started there.
          if (!pageReader.skipToPageHeader(input, highPosition)) {
            if (lowPosition == currentPosition) {
              throw new IOException("No ogg page can be found.");
            }
            nextPosition = lowPosition;
          } else {
            pageReader.readPageHeader(input, false);
            input.zzj();
            long granuleDistance = targetGranule - pageReader.granule;
            int pageSize = pageReader.headerSize + pageReader.payloadLength;
            // A page beyond the target becomes the high bound at its start; a page too far before
            // the target becomes the low bound just past its end.
            if (granuleDistance < 0 || granuleDistance >= 72000) {
              if (granuleDistance < 0) {
                highPosition = currentPosition;
                highGranule = pageReader.granule;
              } else {
                lowPosition = input.zzf() + pageSize;
                lowGranule = pageReader.granule;
              }
              // Under 100000 bytes, both bounds meet at lowPosition so the next call scans forward
              // from there.
              if (highPosition - lowPosition < 100000) {
                highPosition = lowPosition;
                nextPosition = lowPosition;
              } else {
                // Example: pageSize 4000, granuleDistance 200000, range 0 to 1000000 bytes,
                // granules 0 to 2000000, input.zzf() at 100000 gives 100000 - 4000 + 100000 =
                // 196000, then clamped to [0, 999999]. Backing up twice the page size when the
                // target is behind steps past the page just read.
                long offset = pageSize * (granuleDistance <= 0 ? 2L : 1L);
                long nextPosition2 = input.zzf() - offset
                    + (granuleDistance * (highPosition - lowPosition)
                    / (highGranule - lowGranule));
                nextPosition = Math.max(lowPosition,
                    Math.min(nextPosition2, highPosition - 1));
              }
            } else {
              nextPosition = -1;
            }
          }
        }

        if (nextPosition != -1) {
          return nextPosition;
        }

        // The target is close; scan forward page by page.
        seekState = 3;
        // Fall through.
      case 3:
        // Each page at or before the target moves lowPosition and lowGranule past it. The first
        // page beyond the target stops the scan; with lowGranule 48000 the result is -48002.
        while (true) {
          pageReader.skipToPageHeader(input, -1L);
          pageReader.readPageHeader(input, false);
          if (pageReader.granule > targetGranule) {
            input.zzj();
            seekState = 4;
            return -(lowGranule + 2);
          }
          ((zzaae) input).double__6(pageReader.headerSize + pageReader.payloadLength, false);
          lowPosition = input.zzf();
          lowGranule = pageReader.granule;
        }
      default:
        // State 4 (idle) and any unknown state return -1.
        return -1;
    }
  }

  /**
   * Static accessors for the seeker's bounds, granule total and source.
   */
  public static long getPayloadStart(OggPageSeeker seeker) {
    return seeker.payloadStart;
  }

  public static long getTotalGranules(OggPageSeeker seeker) {
    return seeker.totalGranules;
  }

  public static FrameExtractor getStreamSource(OggPageSeeker seeker) {
    return seeker.streamSource;
  }

  public static long getPayloadEnd(OggPageSeeker seeker) {
    return seeker.payloadEnd;
  }

}
