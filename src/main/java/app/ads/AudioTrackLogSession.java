package app.ads;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzof;

/** Helper class to apply a log session id to an {@code AudioTrack}. */
@RequiresApi(31)
public final class AudioTrackLogSession {

  @DoNotInline
  public static void applyLogSessionId(AudioTrack track, zzof sessionId) {
    LogSessionId logSessionId = sessionId.while__4();
    // A NONE id is never applied, so the track keeps whatever session id it already has.
    if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
      track.setLogSessionId(logSessionId);
    }
  }
}
