/*
 * Tracks frame boundaries in a stream of typed units and reports each finished frame to a zzabr
 * sink. startFrame is called for each unit with its position, type and time, and onData scans that
 * unit's bytes for one header bit. onSample marks where a sample ends. The positions recorded in
 * startFrame give each emitted frame its size, and the time saved when a frame opens becomes its
 * reported timestamp.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabr;

public final class TimestampTracker {
  public final zzabr sink;

  public boolean needsHeader;
  public boolean hasPendingFrame;
  public boolean hasSyncFrame;
  public boolean isSyncPoint;
  public boolean isStarted;
  public boolean hasOpenFrame;
  public boolean isKeyFrame;

  public long lastSampleUs;
  public long frameStartUs;
  public long lastTimestampUs;

  public long baseTimestampUs;
  public int headerOffset;

  public TimestampTracker(zzabr sink) {
    this.sink = sink;
  }

  public void reset() {
    needsHeader = false;
    hasPendingFrame = false;
    hasSyncFrame = false;
    isStarted = false;
    hasOpenFrame = false;
  }

  public void onSample(long pesTimeUs, int dataOffset, boolean lastPacketOfSample) {
    if (hasOpenFrame && hasPendingFrame) {
      isSyncPoint = isKeyFrame;
      hasOpenFrame = false;
    } else if (hasSyncFrame || hasPendingFrame) {
      if (lastPacketOfSample && isStarted) {
        emitFrame(dataOffset + (int) (pesTimeUs - baseTimestampUs));
      }
      lastSampleUs = baseTimestampUs;
      lastTimestampUs = frameStartUs;
      isSyncPoint = isKeyFrame;
      isStarted = true;
    }
  }

  public void onData(byte[] data, int offset, int limit) {
    if (needsHeader) {
      // The bit sits two bytes into the unit, and headerOffset counts the bytes already passed in
      // earlier chunks. Example: a 1-byte chunk (offset 0, limit 1) gives index 2, which is out of
      // range, so headerOffset becomes 1; the next chunk, starting at 0, reads data[1].
      int evidenceOffset = offset + 2 - headerOffset;
      if (evidenceOffset < limit) {
        hasPendingFrame = (data[evidenceOffset] & 0x80) != 0;
        needsHeader = false;
        return;
      }

      headerOffset += (limit - offset);
    }
  }

  public void startFrame(long position, int headerOffset, int nalUnitType, long pesTimeUs,
                         boolean sampleLoaded) {
    hasPendingFrame = false;
    hasSyncFrame = false;
    frameStartUs = pesTimeUs;
    this.headerOffset = 0;
    baseTimestampUs = position;

    // Unit types from 32 on, except 40, close a started frame.
    if (nalUnitType >= 32 && nalUnitType != 40) {
      if (isStarted && !hasOpenFrame) {
        if (sampleLoaded) {
          emitFrame(headerOffset);
        }
        isStarted = false;
      }
      // Types 32 to 35 and 39 open a frame, and hasSyncFrame is set only when no frame was already
      // open.
      if (nalUnitType <= 35
          || nalUnitType == 39) {
        hasSyncFrame = !hasOpenFrame;
        hasOpenFrame = true;
      }
    }

    // Example: type 19 is a key frame and needs the header bit; type 12 needs neither.
    isKeyFrame = nalUnitType >= 16
        && nalUnitType <= 21;
    needsHeader = isKeyFrame || nalUnitType <= 9;
  }

  private void emitFrame(int frameOffset) {
    // Skip while no timestamp is set.
    if (lastTimestampUs == -9223372036854775807L) {
      return;
    }

    int sampleFlags = isSyncPoint ? 1 : 0;
    // The size is the distance from the previous sample's recorded position to the current one.
    long sampleSize = baseTimestampUs - lastSampleUs;
    sink.while__8(lastTimestampUs, sampleFlags, (int) sampleSize,
        frameOffset, null);
  }
}
