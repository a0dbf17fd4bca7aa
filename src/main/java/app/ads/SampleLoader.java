/*
 * Immutable holder, set once in the constructor, of a zzcx format, a frame index and a long
 * position.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcx;

public final class SampleLoader {
  public final zzcx format;
  public final int frameIndex;
  public final long positionUs;

  public SampleLoader(zzcx format, int frameIndex, long positionUs) {
    this.format = format;
    this.frameIndex = frameIndex;
    this.positionUs = positionUs;
  }
}
