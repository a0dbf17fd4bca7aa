/*
 * Declares an extractor over zzaap input with calls to seek to a time, sniff input at a position,
 * and report an error position.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzce;

import java.io.IOException;

public interface SeekableExtractor {

  void seek(long timeUs);

  boolean sniff(zzaap mediaInput, long positionInud) throws IOException;

  void onError(int transportStreamPosn, long currTSPosUs) throws zzce;

}
